/*
 * Two-method callback passed to PermissionUtils.checkPermission, with confirm and cancel outcomes.
 */
package com.wt.funbox.service.manager.audiorecorder;

/**
 * 权限回调
 */
public interface OnPermissionListener {

    void confirm();

    void cancel();
}
