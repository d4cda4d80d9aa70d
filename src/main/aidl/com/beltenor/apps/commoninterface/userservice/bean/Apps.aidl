package com.beltenor.apps.commoninterface.userservice.bean;

parcelable Apps;
