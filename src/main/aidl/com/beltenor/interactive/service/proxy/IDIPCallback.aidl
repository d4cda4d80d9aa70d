package com.beltenor.interactive.service.proxy;

interface IDIPCallback {

}
