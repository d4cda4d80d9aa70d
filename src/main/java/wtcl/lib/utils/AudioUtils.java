/*
 * Asks the platform AudioManager to play one of its built-in sounds, of the type given.
 */
package wtcl.lib.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Plays the system sound effects (AudioManager.FX_* types) for the widgets.
 */
public class AudioUtils {

    public static void playSoundEffect(Context context, int effectType) {
        AudioManager audioManager = WTWidgetUtils.getAudioManager(context);
        // No sound when the AudioManager can't be had.
        if (audioManager != null) {
            audioManager.playSoundEffect(effectType);
        }
    }
}
