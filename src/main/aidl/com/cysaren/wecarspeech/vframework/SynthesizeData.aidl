package com.cysaren.wecarspeech.vframework;

parcelable SynthesizeData;
