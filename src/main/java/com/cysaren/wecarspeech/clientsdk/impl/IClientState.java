/*
 * Defines client state flags as distinct bits (1, 2, 4, up to 64), so several states can be
 * combined in one long mask. Example: STATE_FRONT | STATE_NAVI is 5. StateType is a source-only
 * marker annotation for parameters.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface IClientState {
    long STATE_FRONT = 1;
    long STATE_PLAYING = 1 << 1;
    long STATE_NAVI = 1 << 2;
    long STATE_POI_VIEW = 1 << 3;
    long STATE_ALIVE = 1 << 4;
    long STATE_NAVI_CARD_OPEN = 1 << 5;
    long STATE_NAVI_MULTI_PLAN_VIEW = 1 << 6;

    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    @interface StateType {
    }
}
