package com.cysaren.aiassistant.sdk.model;

parcelable VpaData;
