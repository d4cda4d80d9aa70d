/*
 * Domain fixed to the navigation type name; it starts with a null skill set until skills are added
 * or set.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import com.cysaren.wecarspeech.clientsdk.enums.DomainType;

public class NaviDomain extends Domain {

    public NaviDomain() {
        super(DomainType.navigation.name());
    }
}
