package com.wt.musicsdk;

interface IMusicOnLineMusicListener {
}
