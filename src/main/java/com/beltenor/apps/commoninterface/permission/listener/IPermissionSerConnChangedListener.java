/*
 * Callback interface that receives one boolean whenever a permission service connection changes.
 */
package com.beltenor.apps.commoninterface.permission.listener;

public interface IPermissionSerConnChangedListener {
    void permissionSerConnChanged(boolean isConn);
}
