package android.car.app.menu;

import android.os.Bundle;

/**
 * A root considered as a starting point before all the other menus.
 *
 */
public class RootMenu {
    private final String mRootId;
    private final Bundle mBundle;

    public RootMenu(String id) {
        // A root built with only an id carries a null extras bundle.
        this(id, null);
    }

    public RootMenu(String id, Bundle extras) {
        mRootId = id;
        mBundle = extras;
    }

    public String getId() {
        return mRootId;
    }

    public Bundle getBundle() {
        // Returns a new Bundle built from the stored one, not the stored instance itself,
        // or null when no bundle is stored.
        return mBundle == null ? null : new Bundle(mBundle);
    }
}
