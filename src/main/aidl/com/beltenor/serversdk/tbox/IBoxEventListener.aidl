package com.beltenor.serversdk.tbox;

interface IBoxEventListener {

}
