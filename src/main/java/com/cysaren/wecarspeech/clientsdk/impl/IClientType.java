/*
 * Defines client type flags as single bits, with TYPE_DEFAULT as 0 meaning no bit set, so types
 * can be combined in one long. Example: TYPE_MUSIC | TYPE_VIDEO is 18. ClientType is a source-only
 * parameter marker.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface IClientType {
    long TYPE_NAVI = 1;
    long TYPE_DEFAULT = 0;
    long TYPE_MUSIC = 1 << 1;
    long TYPE_NEWS = 1 << 2;
    long TYPE_MINIPROGRAM = 1 << 3;
    long TYPE_VIDEO = 1 << 4;
    long TYPE_WECHAT = 1 << 5;
    long TYPE_A11Y = 1 << 6;

    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    @interface ClientType {

    }
}
