package com.wt.musicsdk;

interface IMusicOnLineOCloseListener {
}
