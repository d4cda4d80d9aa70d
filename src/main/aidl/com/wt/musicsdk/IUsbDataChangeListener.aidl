package com.wt.musicsdk;

interface IUsbDataChangeListener {
}
