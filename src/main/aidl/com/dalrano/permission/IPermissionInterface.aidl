package com.dalrano.permission;

import com.dalrano.permission.IPermissionDialogListener;

// The callback is an IPermissionCallbackInterface binder
// (IPermissionCallbackInterface.Stub.asInterface on the service side).
interface IPermissionInterface {
    void registerCallback(IBinder callback);
    void unregisterCallback(IBinder callback);
    boolean hasPermission(int hardwareId);
    void checkPermission(String pkgName, in int[] hardwareIds, IPermissionDialogListener dialogListener);
    void checkPermissionDisplay(int displayType, String pkgName, in int[] hardwareIds, IPermissionDialogListener dialogListener);
    void showPermission();
    void showPermissionDisplay(int displayType);
    void dismissPermission();
}
