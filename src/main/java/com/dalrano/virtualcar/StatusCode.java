/*
 * Holds the int result codes for car property calls. OK is 0, and each failure is a distinct
 * negative value from -201 to -213, so the sign alone separates success from failure.
 */
package com.dalrano.virtualcar;

public class StatusCode {
    public static final int ACCESS_DENIED = -203;
    public static final int CAR_DISCONNECT = -206;
    public static final int FAILED_NO_ADAPTER = -213;
    public static final int INVALID_ARG = -201;
    public static final int INVALID_RESULT = -211;
    public static final int NOT_AVAILABLE = -208;
    public static final int NO_EXIST = -202;
    public static final int OK = 0;
    public static final int OTHER_EXECUTE_FAILED = -212;
    public static final int SYSTEM_THROW = -210;
    public static final int TRY_AGAIN = -204;
    public static final int VIRTUAL_DISCONNECT = -205;
    public static final int VIRTUAL_SERVICE_READYING = -207;
}
