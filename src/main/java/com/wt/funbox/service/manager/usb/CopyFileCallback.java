/*
 * Receives the outcome of a file copy: the destination path, or an error code and message.
 */
package com.wt.funbox.service.manager.usb;

public interface CopyFileCallback {
    void onSuccess(String dstPath);

    void onFailed(int errorCode, String message);
}
