package com.wt.musicsdk;

parcelable MusicInfo;
