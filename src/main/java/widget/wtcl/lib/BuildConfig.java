package widget.wtcl.lib;

/**
 * Automatically generated; do not change.
 */
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "widget.wtcl.lib";
    public static final boolean autoTint = true;
    public static final boolean switchAnimationEnabled = false;
    public static final boolean animationEnabled = true;
    public static final boolean cysarenAnimationSwitch = true;
    public static final boolean capsuleViewIndicator = true;
    public static final boolean themeFunctionFromRom = true;
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "C318";
    public static final int VERSION_CODE = 10000136;
    public static final String VERSION_NAME = "1.0.0.fj";
}
