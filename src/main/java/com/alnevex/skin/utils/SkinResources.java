/*
 * Resolves app resource ids against an optional skin: every getter asks getIdentifier for the
 * skin's matching id and reads from the skin only when that id is non-zero, otherwise from the
 * app. applySkin and reset write the shared skin state (mSkinResources, mSkinPkgName,
 * isDefaultSkin) together, and getIdentifier checks only isDefaultSkin. init has to run once
 * before any caller uses getInstance.
 */
package com.alnevex.skin.utils;

import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Process-wide singleton. getInstance returns null until init has run. Each getter takes an app
 * resource id and looks up the same type and entry name in the applied skin; the app's own value
 * is used while no skin is applied or when the skin lacks that name.
 */
public class SkinResources {

    private static SkinResources instance;

    private final Resources mAppResources;
    /**
     * Stays null while no skin is applied; getIdentifier dereferences it only when isDefaultSkin
     * is false.
     */
    private Resources mSkinResources;
    private String mSkinPkgName = "";
    /**
     * Kept true whenever mSkinResources is null or mSkinPkgName is empty, so getIdentifier never
     * reaches a null mSkinResources.
     */
    private boolean isDefaultSkin = true;

    private SkinResources(Application application) {
        mAppResources = application.getResources();
    }

    /**
     * Calls after the first do nothing.
     */
    static public synchronized void init(Application application) {
        if (instance == null) {
            instance = new SkinResources(application);
        }
    }

    static public SkinResources getInstance() {
        return instance;
    }

    /**
     * Back to the app's own resources.
     */
    public void reset() {
        mSkinResources = null;
        mSkinPkgName = "";
        isDefaultSkin = true;
    }

    /**
     * A null or empty package name leaves the app's own resources in use.
     */
    public void applySkin(Resources resources, String pkgName) {
        mSkinResources = resources;
        mSkinPkgName = pkgName;
        // Both arguments count: applySkin(res, "") stores res but leaves isDefaultSkin true, so
        // every getter still returns the app's value.
        isDefaultSkin = resources == null || TextUtils.isEmpty(pkgName);
    }

    /**
     * The skin's id for the entry of the same type and name as the app's resId, 0 if the skin
     * has none.
     */
    private int getIdentifier(int resId) {
        if (isDefaultSkin) {
            return 0;
        }
        // Reads the app's name and type for resId; an id unknown to the app makes Resources throw
        // NotFoundException here, whether or not a skin is applied.
        String resName = mAppResources.getResourceEntryName(resId);
        String resType = mAppResources.getResourceTypeName(resId);
        // The lookup is by name, not by number: an app colour named "bg" maps to the skin's colour
        // "bg". Resources.getIdentifier returns 0 when the skin has no such entry, and that 0
        // makes the caller fall back to the app.
        return mSkinResources.getIdentifier(resName, resType, mSkinPkgName);
    }

    public int getColor(int resId) {
        int skinId = getIdentifier(resId);
        return skinId == 0 ? mAppResources.getColor(resId) : mSkinResources.getColor(skinId);
    }

    public ColorStateList getColorStateList(int resId) {
        int skinId = getIdentifier(resId);
        return skinId == 0 ? mAppResources.getColorStateList(resId) : mSkinResources.getColorStateList(skinId);
    }

    public Drawable getDrawable(int resId) {
        int skinId = getIdentifier(resId);
        return skinId == 0 ? mAppResources.getDrawable(resId) : mSkinResources.getDrawable(skinId);
    }

    /**
     * A background may be a colour (returned as Integer) or a drawable.
     */
    public Object getBackground(int resId) {
        // The choice rests on the app's type name. A "color" entry comes back as a boxed Integer
        // from getColor, and any other type comes back as a Drawable.
        String resType = mAppResources.getResourceTypeName(resId);
        if ("color".equals(resType)) {
            return getColor(resId);
        }
        return getDrawable(resId);
    }

    /**
     * In pixels, as Resources.getDimension.
     */
    public float getDimen(int resId) {
        int skinId = getIdentifier(resId);
        return skinId == 0 ? mAppResources.getDimension(resId) : mSkinResources.getDimension(skinId);
    }

    public String getString(int resId) {
        int skinId = getIdentifier(resId);
        return skinId == 0 ? mAppResources.getString(resId) : mSkinResources.getString(skinId);
    }

    /**
     * resId names a string resource holding a font path in the assets of the app or of the
     * applied skin. No id, an empty path or a font that can't be read gives the default typeface.
     */
    public Typeface getTypeface(int resId) {
        // The ERROR_ID sentinel returns the default before any lookup, so a missing attribute
        // never reaches getString.
        if (resId == SkinThemeUtils.ERROR_ID) {
            return Typeface.DEFAULT;
        }
        String path = getString(resId);
        if (TextUtils.isEmpty(path)) {
            return Typeface.DEFAULT;
        }
        try {
            // The font is opened from the assets of whichever Resources supplied the path, so a
            // skin's path is read from the skin's own assets. For that, getIdentifier runs a
            // second time with the same result.
            Resources resources = getIdentifier(resId) == 0 ? mAppResources : mSkinResources;
            return Typeface.createFromAsset(resources.getAssets(), path);
        } catch (RuntimeException e) {
            SkinLog.error("typeface " + path + ": " + e.getMessage());
            return Typeface.DEFAULT;
        }
    }
}
