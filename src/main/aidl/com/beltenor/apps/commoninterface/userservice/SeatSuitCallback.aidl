package com.beltenor.apps.commoninterface.userservice;

interface SeatSuitCallback {

}
