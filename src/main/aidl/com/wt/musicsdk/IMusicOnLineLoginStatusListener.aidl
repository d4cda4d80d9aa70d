package com.wt.musicsdk;

interface IMusicOnLineLoginStatusListener {
}
