package com.wt.musicsdk;

interface IBluetoothChangeListener {
}
