/*
 * Holds the AIDL interface version number, currently 350.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

public interface AIDLVersion {
    int VERSION_CODE_350 = 350;
}
