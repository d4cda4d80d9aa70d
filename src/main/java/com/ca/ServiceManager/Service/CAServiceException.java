/*
 * A checked exception, so callers of getService must catch or declare it; the code set at
 * construction is read back with getErrorCode.
 */
package com.ca.ServiceManager.Service;

/**
 * Failure of a service call on the CA service bus: a message and one of the CAServiceErrorCode
 * codes (or a code of the service's own).
 */
public class CAServiceException extends Exception {
    private final int errorCode;

    public CAServiceException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
