package com.wt.musicsdk;

interface IMusicOnLineFftListener {
    void onFftChange(in byte[] bytes);
}
