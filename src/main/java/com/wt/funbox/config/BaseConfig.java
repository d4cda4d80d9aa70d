/*
 * Supplies default feature switches that subclasses can override: immersive mode, the widget, the
 * more-copy dialog and resource division default to true, while status bar and entry animation
 * default to false.
 */
package com.wt.funbox.config;

/**
 * 配置类父类
 */
public abstract class BaseConfig {
    /**
     * 能否进入沉浸式
     */
    public boolean getIsSetImmersive(){
        return true;
    }

    /**
     * 能否进入状态栏
     */
    public boolean getIsSetStatusBar(){
        return false;
    }

    /**
     * 是否支持进入动画效果
     */
    public boolean getIsSetAnimation(){
        return false;
    }

    /**
     * 是否显示WTWidget
     */
    public boolean getIsWTWidget(){
        return true;
    }

    /**
     * 是否显示更多--（定制内容）
     */
    public boolean getIsShowMoreCopyDialog(){
        return true;
    }

    /**
     * 资源是否区分厂商
     */
    public boolean getIsResourceDivide(){
        return true;
    }
}
