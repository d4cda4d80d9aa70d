package com.beltenor.serversdk.tbox;

interface ICallListener {

}
