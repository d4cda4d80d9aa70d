package com.wt.musicsdk;

interface IIsCollectCallBack {
}
