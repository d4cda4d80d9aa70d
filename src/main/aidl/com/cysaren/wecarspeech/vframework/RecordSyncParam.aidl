package com.cysaren.wecarspeech.vframework;

parcelable RecordSyncParam;
