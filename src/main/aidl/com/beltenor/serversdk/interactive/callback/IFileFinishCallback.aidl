package com.beltenor.serversdk.interactive.callback;

interface IFileFinishCallback {

}
