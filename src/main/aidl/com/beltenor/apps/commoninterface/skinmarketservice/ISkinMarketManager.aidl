package com.beltenor.apps.commoninterface.skinmarketservice;

import com.beltenor.apps.commoninterface.skinmarketservice.IThemeChangeListener;

interface ISkinMarketManager {
    void registerThemeListener(IThemeChangeListener themeChangeListener);
    void unregisterThemeListener(IThemeChangeListener themeChangeListener);
    String getSystemThemeID();
    String getOnlineThemeID();
    int getThemeColor();
    boolean setThemeColor(int color);
    int getThemeFontColor();
    boolean setThemeFontColor(int fontColor);
    String getResourceID(int contract);
    boolean setResourceID(int contract, String id);
    boolean notifyThemeChange(String themeId, boolean state);
    boolean notifyOnlineThemeChange(int status, String downloadPath);
    boolean notifyWallpaperChange(String wallpaperId);
    boolean notifyOnlineWallpaperChange(int status, String wallpaperId);
}
