/*
 * Base loader for skins stored as package files. A subclass only says where the file for a skin
 * name lives. loadSkinInBackground reads that file as a package archive, gets its Resources from
 * the skin manager, and installs both in SkinCompatResources with this loader as the strategy. The
 * per-resource overrides all return null, so every resource is mapped by the app's own entry name.
 */
package com.dalrano.skin.load;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dalrano.skin.WTSkinManager;
import com.dalrano.skin.app.SkinCompatResources;
import com.dalrano.skin.utils.SkinFileUtils;

/**
 * Loads a skin package (an apk holding only resources) from a file: getSkinPath() turns the skin
 * name into the file's path. The skin's values are then read through SkinCompatResources.
 */
public abstract class SkinSDCardLoader implements WTSkinManager.SkinLoaderStrategy {

    /**
     * Returns the skin name once the skin is set up, an empty string when the file is missing or
     * can't be read as a package.
     */
    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        // A null or empty name returns before any file access.
        if (TextUtils.isEmpty(skinName)) {
            return "";
        }
        String skinPkgPath = getSkinPath(context, skinName);
        if (SkinFileUtils.INSTANCE.isFileExists(skinPkgPath)) {
            // The archive's package name is kept because SkinCompatResources passes it to
            // getIdentifier for every lookup.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(skinPkgPath, 0);
            Resources resources = SkinCompatResources.get().getCustomResources(skinPkgPath);
            // Both must be present; otherwise nothing is installed, and a skin set up earlier
            // stays in SkinCompatResources.
            if (info != null && resources != null) {
                SkinCompatResources.get().setupSkin(resources, info.packageName, skinName, this);
                return skinName;
            }
        }
        return "";
    }

    protected abstract String getSkinPath(Context context, String skinName);

    @Override
    public Drawable getDrawable(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColor(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        // A null here makes getTargetResId use the app resource's own entry name.
        return null;
    }
}
