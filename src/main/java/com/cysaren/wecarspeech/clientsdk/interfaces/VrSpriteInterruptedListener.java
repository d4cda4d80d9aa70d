/*
 * Abstract binder stub told which sprite id was interrupted. It is used by the deprecated sprite
 * activate and hold calls.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

import com.cysaren.wecarspeech.vframework.ISpriteInterruptedListener;

public abstract class VrSpriteInterruptedListener
        extends ISpriteInterruptedListener.Stub {
    @Override
    public abstract void onVrSpriteInterrupted(long spriteId);
}
