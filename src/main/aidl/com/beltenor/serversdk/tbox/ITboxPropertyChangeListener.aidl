package com.beltenor.serversdk.tbox;

interface ITboxPropertyChangeListener {

}
