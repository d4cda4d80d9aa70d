package com.beltenor.serversdk.interactive.theme;

interface IDouThemeInfoCallback {

}
