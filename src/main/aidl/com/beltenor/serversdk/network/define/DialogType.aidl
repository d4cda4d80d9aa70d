package com.beltenor.serversdk.network.define;

parcelable DialogType;
