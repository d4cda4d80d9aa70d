/*
 * Chooses which personalized word library an upload targets: online, offline or both.
 */
package com.cysaren.wecarspeech.clientsdk.model;

public enum UpLoadType{
    /**  在线个性化词库   */
    ONLINE,
    /**  离线个性化词库   */
    OFFLINE,
    /**  在线和离线个性化词库都有   */
    BOTH;
}
