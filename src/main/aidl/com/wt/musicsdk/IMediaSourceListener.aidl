package com.wt.musicsdk;

interface IMediaSourceListener {
}
