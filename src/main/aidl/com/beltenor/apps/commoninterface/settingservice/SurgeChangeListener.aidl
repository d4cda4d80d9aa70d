package com.beltenor.apps.commoninterface.settingservice;

interface SurgeChangeListener {

}
