package com.beltenor.serversdk.tbox;

interface ITboxConnectListener {

}
