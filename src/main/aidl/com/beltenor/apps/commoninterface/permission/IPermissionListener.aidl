package com.beltenor.apps.commoninterface.permission;

interface IPermissionListener {

}
