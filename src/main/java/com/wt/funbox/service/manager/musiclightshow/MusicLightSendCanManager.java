/*
 * Captures the spectrum of the output mix and writes each frame to a car property through
 * FunBoxVirtualcarManager, for every show type except online music. sendMusicSignal always ends
 * any running capture before it decides anything, so at most one Visualizer is alive, and
 * stopSendSignal releases it. The singleton holds that Visualizer between the two calls.
 */
package com.wt.funbox.service.manager.musiclightshow;

import android.media.audiofx.Visualizer;

import com.wt.funbox.service.constants.ServiceConstant;
import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;
import com.wt.funbox.util.MLogUtil;

/**
 * Sends the lamps the rhythm of the light show's music. For the local shows (types 1 and 2) the
 * spectrum of what the car plays is captured from the output mix and written, frame by frame, to
 * the lamps' music spectrum property, the one the online music's spectrum goes to. Online music
 * (type 3) needs nothing here: the media center sends its spectrum, and MusicLightShowManager's
 * play listener forwards it. stopSendSignal ends the capture.
 */
public class MusicLightSendCanManager {
    private static final String TAG = "MusicLightSendCanManager";
    private static final int CAPTURE_SIZE = 1024;
    private static final int CAPTURE_RATE = 20000; // 20 spectra a second (milliHertz)
    private static MusicLightSendCanManager manager;
    private Visualizer mVisualizer;

    private MusicLightSendCanManager() {
    }

    public static synchronized MusicLightSendCanManager getInstance() {
        if (manager == null) {
            manager = new MusicLightSendCanManager();
        }
        return manager;
    }

    public void sendMusicSignal(int type) {
        MLogUtil.i(TAG, "sendMusicSignal type=" + type);
        // Stopping first means a new type, online music included, never leaves the previous
        // capture running.
        stopSendSignal();
        if (ServiceConstant.ONLINE_MUSIC == type) {
            return;
        }
        try {
            // Session 0 is the output mix, so the capture follows whatever player plays the show.
            mVisualizer = new Visualizer(0);
            mVisualizer.setCaptureSize(CAPTURE_SIZE);
            // Waveform capture is off and FFT capture is on, so only onFftDataCapture receives
            // data, at the rate above.
            mVisualizer.setDataCaptureListener(captureListener, CAPTURE_RATE, false, true);
            mVisualizer.setEnabled(true);
        } catch (RuntimeException e) {
            MLogUtil.e(TAG, "sendMusicSignal e=" + e.getMessage());
            mVisualizer = null;
        }
    }

    public void stopSendSignal() {
        MLogUtil.i(TAG, "stopSendSignal");
        if (mVisualizer != null) {
            mVisualizer.setEnabled(false);
            mVisualizer.release();
            mVisualizer = null;
        }
    }

    private final Visualizer.OnDataCaptureListener captureListener = new Visualizer.OnDataCaptureListener() {
        @Override
        public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        }

        @Override
        public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
            // Each FFT frame is passed on unchanged, as the array the Visualizer delivers.
            FunBoxVirtualcarManager.getInstance().setValueToVirtualCar(829424556, 0, fft);
        }
    };
}
