package com.beltenor.serversdk.bluetooth.phone;

interface ICallLogStateChangedListener {

}
