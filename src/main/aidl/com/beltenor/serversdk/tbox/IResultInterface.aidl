package com.beltenor.serversdk.tbox;

interface IResultInterface {

}
