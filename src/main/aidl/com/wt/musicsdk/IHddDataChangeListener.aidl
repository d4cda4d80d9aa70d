package com.wt.musicsdk;

interface IHddDataChangeListener {
}
