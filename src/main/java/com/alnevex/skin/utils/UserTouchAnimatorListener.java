/*
 * Abstract animator listener that carries a flag fixed at construction and reads it back through
 * getUserTouch.
 */
package com.alnevex.skin.utils;

import android.animation.AnimatorListenerAdapter;

public abstract class UserTouchAnimatorListener extends AnimatorListenerAdapter {

    private boolean mUserTouch;

    public UserTouchAnimatorListener(boolean userTouch) {
        this.mUserTouch = userTouch;
    }

    public boolean getUserTouch() {
        return this.mUserTouch;
    }
}
