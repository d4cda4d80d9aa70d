/*
 * Defines the foreground and background string values for a client's active state, plus a
 * source-only annotation for parameters meant to hold such a value.
 */
package com.cysaren.wecarspeech.clientsdk.upload;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 激活状态
 *
 */
public interface IClientActiveStatus {
    /**
     * 前台
     */
    String FG = "fg";
    /**
     * 后台
     */
    String BG = "bg";
    @Target({ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    @interface ClientActiveStatus {
    }
}
