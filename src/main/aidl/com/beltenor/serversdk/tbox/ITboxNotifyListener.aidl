package com.beltenor.serversdk.tbox;

interface ITboxNotifyListener {

}
