package com.dalrano.permission;

interface IPermissionDialogListener {
    void ok();
    void cancel();
}
