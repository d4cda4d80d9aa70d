package com.cysaren.wecarspeech.vframework;

parcelable StartRecordResult;
