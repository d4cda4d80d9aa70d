package com.wt.musicsdk;

interface IMusicOnLineProgressListener {
    void onProcessUpdate(long position, long duration);
}
