package com.wt.musicsdk;

interface IMusicDailyRecommendListener {
}
