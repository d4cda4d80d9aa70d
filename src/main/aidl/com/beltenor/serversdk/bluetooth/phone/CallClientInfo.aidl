package com.beltenor.serversdk.bluetooth.phone;

parcelable CallClientInfo;
