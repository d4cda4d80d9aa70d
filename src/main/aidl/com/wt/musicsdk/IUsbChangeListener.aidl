package com.wt.musicsdk;

interface IUsbChangeListener {
}
