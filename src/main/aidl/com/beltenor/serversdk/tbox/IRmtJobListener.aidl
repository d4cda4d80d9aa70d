package com.beltenor.serversdk.tbox;

interface IRmtJobListener {

}
