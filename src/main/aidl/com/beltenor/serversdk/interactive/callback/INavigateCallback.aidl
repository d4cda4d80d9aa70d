package com.beltenor.serversdk.interactive.callback;

interface INavigateCallback {

}
