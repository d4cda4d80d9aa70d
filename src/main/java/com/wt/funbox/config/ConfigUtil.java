/*
 * Single shared configuration that turns immersive mode, the widget and resource division off, and
 * keeps the base defaults for status bar, animation and the more-copy dialog by calling super.
 */
package com.wt.funbox.config;

/**
 * 配置类子类
 */
public class ConfigUtil extends BaseConfig {
    private static ConfigUtil configutil;
    /**
     * Synchronized on the class, so concurrent first calls create one instance; later calls return
     * that same instance.
     */
    public static synchronized ConfigUtil getInstance () {
        if (configutil == null) {
            configutil = new ConfigUtil();
        }
        return configutil;
    }
    private ConfigUtil() {
        super();
    }

    @Override
    public boolean getIsSetImmersive() {
        return false;
    }

    @Override
    public boolean getIsSetStatusBar() {
        return super.getIsSetStatusBar();
    }

    @Override
    public boolean getIsSetAnimation() {
        return super.getIsSetAnimation();
    }

    @Override
    public boolean getIsWTWidget() {
        return false;
    }

    @Override
    public boolean getIsShowMoreCopyDialog() {
        return super.getIsShowMoreCopyDialog();
    }

    @Override
    public boolean getIsResourceDivide() {
        return false;
    }
}
