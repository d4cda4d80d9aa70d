/*
 * Names the domain categories that system skills can be registered under.
 */
package com.cysaren.wecarspeech.clientsdk.enums;

public enum DomainType {
    /**
     * 导航类技能
     */
    navigation,

    /**
     * 实时路况类技能
     */
    traffic,

    /**
     * 智能车控类技能
     */
    smart_car_control
}
