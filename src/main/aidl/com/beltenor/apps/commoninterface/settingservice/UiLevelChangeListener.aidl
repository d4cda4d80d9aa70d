package com.beltenor.apps.commoninterface.settingservice;

interface UiLevelChangeListener {

}
