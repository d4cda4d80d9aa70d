package com.cysaren.wecarspeech.vframework;

parcelable RecordParam;
