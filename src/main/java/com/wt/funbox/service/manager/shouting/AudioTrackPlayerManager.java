/*
 * Plays PCM bytes through one streaming AudioTrack at 16 kHz and 16 bits, using the same stereo
 * channel mask as the recorder. It also tells FunBoxVirtualcarManager when the trumpet location
 * goes on and off. init must succeed before play, which writes to the track directly. Each play
 * call marks shouting and switches the location on, and stop switches it off again 200 ms later on
 * the main thread. The static isShouting flag lets any thread ask whether playback is under way.
 */
package com.wt.funbox.service.manager.shouting;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;

public class AudioTrackPlayerManager {
    private static volatile AudioTrackPlayerManager manager;
    private static final String TAG = AudioTrackPlayerManager.class.getSimpleName();
    private int sampleRateHz = 16000;
    private int audioBufSize;
    private AudioTrack track;
    private Handler handler = new Handler(Looper.getMainLooper());

    private static final int OUT_SIDE_STATUS = 25;

    /**
     * Static and volatile, so a read on any thread sees the latest value written by play or stop.
     */
    private static volatile boolean isShouting;
    private AudioTrackPlayerManager() {
        audioBufSize = AudioTrack.getMinBufferSize(sampleRateHz,AudioFormat.CHANNEL_IN_STEREO,AudioFormat.ENCODING_PCM_16BIT);
    }

    public static AudioTrackPlayerManager getInstance() {
        if (manager == null)
            synchronized (AudioTrackPlayerManager.class) {
                if (manager == null)
                    manager = new AudioTrackPlayerManager();
            }
        return manager;
    }

    public void init() {
        try {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            AudioFormat format = new AudioFormat.Builder()
                    .setSampleRate(sampleRateHz)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
                    .build();

            // MODE_STREAM feeds data through successive write calls; if building the track throws,
            // the exception is only printed and track stays null.
            track = new AudioTrack(attributes, format, audioBufSize, AudioTrack.MODE_STREAM, 0);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play(byte[] bytes) {
        isShouting = true;
        FunBoxVirtualcarManager.getInstance().setTrumpetLocation(true);
        // In streaming mode this write blocks until the bytes are queued, and play follows every
        // write, so data is already buffered when playback starts or resumes.
        int write = track.write(bytes, 0, bytes.length);
        track.play();
        Log.i(TAG, "play write=" + write);
    }

    public void stop() {
        isShouting = false;
        if (track != null) {
            track.stop();
            // The location is reset 200 ms after the track stops, posted to the main looper rather
            // than done at once.
            handler.postDelayed(() -> FunBoxVirtualcarManager.getInstance().setTrumpetLocation(false), 200);
        }
    }

    public boolean isShouting() {
        return isShouting;
    }

    public void release() {
        if (track != null)
            track.release();
    }


}
