/*
 * Plain int constants for CAServiceException codes; the private constructor stops the class from
 * being instantiated.
 */
package com.ca.ServiceManager.Service;

/**
 * Error codes of the CA service bus.
 */
public final class CAServiceErrorCode {
    public static final int SERVICE_NOT_FOUND = 1001;
    public static final int METHOD_NOT_FOUND = 1002;
    public static final int ILLEGAL_ARGUMENT = 1003;

    private CAServiceErrorCode() {
    }
}
