/*
 * Checked exception for VirtualCar calls, with one constructor that folds a numeric status into
 * the message text.
 */
package com.dalrano.virtualcar.exception;

/**
 * Failure of a VirtualCar call. A status code (StatusCode, e.g. -205 when the service is not
 * connected) leads the message, as in "-205 virtual service disconnect".
 */
public class VirtualCarException extends Exception {

    public VirtualCarException(String message) {
        super(message);
    }

    public VirtualCarException(String message, Throwable cause) {
        super(message, cause);
    }

    public VirtualCarException(int code, String message) {
        // The code becomes the first token of the message, e.g. 3 and "timeout" give "3 timeout";
        // no separate code field is kept, so callers recover it only by parsing the message.
        super(code + " " + message);
    }

    public VirtualCarException(Throwable cause) {
        super(cause);
    }
}
