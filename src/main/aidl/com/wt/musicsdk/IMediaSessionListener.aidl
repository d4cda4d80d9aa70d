package com.wt.musicsdk;

interface IMediaSessionListener {
}
