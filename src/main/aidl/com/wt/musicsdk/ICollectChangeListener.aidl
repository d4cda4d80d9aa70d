package com.wt.musicsdk;

interface ICollectChangeListener {
}
