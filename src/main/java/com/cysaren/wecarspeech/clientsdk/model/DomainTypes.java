/*
 * String names for the navigation, music and flight domains, plus a source-only annotation that
 * marks parameters meant to take one of them. The compiler discards the annotation, and nothing
 * enforces the value.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class DomainTypes {
    public static final String DOMAIN_TYPE_NAVI = "navigation";
    public static final String DOMAIN_TYPE_MUSIC = "music";
    public static final String DOMAIN_TYPE_FLIGHT = "flight";

    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface DomainType {}
}
