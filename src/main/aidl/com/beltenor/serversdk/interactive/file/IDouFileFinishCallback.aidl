package com.beltenor.serversdk.interactive.file;

interface IDouFileFinishCallback {

}
