package com.cysaren.aiassistant.sdk.aidl;

interface ICardCallback {
}
