package com.cysaren.wecarspeech.vframework;

interface IGeneralCtrlResultCallback {
}
