/*
 * Caches an AudioManager and tests a flavor string against hard-coded values.
 */
package wtcl.lib.utils;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import java.util.ArrayList;

public class WTWidgetUtils {

    private static final String defaultFlavor = "R30";

    // 支持的产品
    private static final ArrayList<String> supportedFlavors = new ArrayList<String>();

    /**
     * Set from the first non-null context passed in; later calls return the same instance,
     * whatever context they pass.
     */
    private static AudioManager audioManager;

    static {
        supportedFlavors.add("R30");
        supportedFlavors.add("S311_MCA");
    }

    public static AudioManager getAudioManager(Context context) {
        if (context == null) {
            return null;
        }
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    public static boolean isFlavor(String flavor) {
        // A null or empty flavor returns false before any comparison.
        if (TextUtils.isEmpty(flavor)) {
            return false;
        }
        // The list is private and filled only in the static block with "R30" and "S311_MCA", so
        // this test is false and the else branch runs.
        if (supportedFlavors.contains("C318")) {
            return defaultFlavor.contains(flavor);
        } else {
            // Tests whether the argument is a substring of the literal. "318" returns true, while
            // "R30" returns false.
            return "C318".contains(flavor);
        }
    }
}
