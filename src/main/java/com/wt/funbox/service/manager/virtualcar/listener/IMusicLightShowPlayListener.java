/*
 * Callback contract for light show playback: pause, progress updates and raw FFT bytes of the
 * music.
 */
package com.wt.funbox.service.manager.virtualcar.listener;

public interface IMusicLightShowPlayListener {


    void onPlayPause();

    void onPlayProgressChange(int progress);

    void onLineMusicFftChange(byte[] fftData);
}
