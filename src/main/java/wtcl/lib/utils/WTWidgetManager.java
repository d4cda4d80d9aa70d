/*
 * Process-wide static flags for the widget library: animation-enabled and debug toggles with
 * getters and setters, and an animation switch that stays true because nothing assigns it. Log
 * enabling is passed through to SLog, so both classes share one setting.
 */
package wtcl.lib.utils;

public class WTWidgetManager {

    //动画开关
    private static boolean animationSwitch = true;

    //是否开启调试模式
    private static boolean debugMode = false;

    // 动画是否开启
    private static boolean animationEnabled = true;

    public static boolean isAnimationEnabled() {
        return animationEnabled;
    }

    /**
     * animationEnabled and animationSwitch are separate fields, so this setter does not change
     * what isAnimationSwitch returns.
     */
    public static void setAnimationEnabled(boolean animationEnabled) {
        WTWidgetManager.animationEnabled = animationEnabled;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static void setDebug(boolean debugMode) {
        WTWidgetManager.debugMode = debugMode;
    }

    public static boolean isAnimationSwitch() {
        return animationSwitch;
    }

    public static boolean isLogEnabled() {
        return SLog.isLogEnabled();
    }

    public static void setLogEnabled(boolean enable) {
        SLog.setLogEnabled(enable);
    }
}
