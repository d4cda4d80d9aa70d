package com.cysaren.wecarspeech.vframework;

interface IDisplayWidgetListener {
}
