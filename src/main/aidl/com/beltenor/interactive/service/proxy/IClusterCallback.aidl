package com.beltenor.interactive.service.proxy;

interface IClusterCallback {

}
