/*
 * Single no-argument hook for reporting copy progress.
 */
package com.wt.funbox.service.manager.usb;

public interface CopyProgressListener {
    void onProgress();
}
