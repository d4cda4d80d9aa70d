package com.beltenor.apps.commoninterface.permission;

interface IPermissionDialogListener {
    void ok();
    void cancel();
}
