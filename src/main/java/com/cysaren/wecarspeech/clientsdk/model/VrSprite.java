/*
 * Int constants for the voice sprite state (idle 10, loading 20, broadcast 30) and a marker
 * annotation for parameters.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class VrSprite{

    public static final int STATE_IDLE = 10;

    public static final int STATE_LOADING = 20;

    public static final int STATE_BROADCAST = 30;


    /**
     * Kept only in source and declaring no allowed values, so it labels parameters without
     * enforcing any range.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface StateType {
    }
}
