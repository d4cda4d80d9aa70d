package com.beltenor.apps.commoninterface.permission;

import com.beltenor.apps.commoninterface.permission.IPermissionListener;
import com.beltenor.apps.commoninterface.permission.IPermissionDialogListener;

interface IPermissionService {
    void addPermissionListener(IPermissionListener permissionListener);
    void removePermissionListener(IPermissionListener permissionListener);
    void showHardWarePermissionWindow();
    void checkHardWarePermission(String source, in int[] hardWareArray, IPermissionDialogListener dialogListener);
    void dismissPermissionWindow();
    boolean isHardWareAuthor(int hardWare);
}
