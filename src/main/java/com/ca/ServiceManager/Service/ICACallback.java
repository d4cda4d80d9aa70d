/*
 * Callback that delivers either a typed result or a CAServiceException.
 */
package com.ca.ServiceManager.Service;

public interface ICACallback<E> {
    void onSuccess(E result);
    void onFailed(CAServiceException error);
}
