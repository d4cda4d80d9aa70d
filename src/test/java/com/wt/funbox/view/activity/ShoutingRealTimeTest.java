package com.wt.funbox.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.dalrano.virtualcar.entity.VirtualCarValue;
import com.dalrano.virtualcar.service.VirtualCarService;
import com.wt.funbox.host.Host;
import com.wt.funbox.service.manager.shouting.AudioRecorderManager;
import com.wt.funbox.service.manager.shouting.AudioTrackPlayerManager;
import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** Real-time outside shouting from the main screen's presenter: the microphone goes live to the outside speaker. */
@RunWith(RobolectricTestRunner.class)
public class ShoutingRealTimeTest {

    private static Object trumpet() {
        VirtualCarValue value = Host.virtualCar.propertyService.getValue(VirtualCarService.ID_TRUMPET_LOCATION, 0);
        return value == null ? null : value.getValue();
    }

    private static void idle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theMicrophoneGoesLiveOutsideAndStops() throws Exception {
        for (int i = 0; i < 2000 && trumpet() == null; i++) {
            FunBoxVirtualcarManager.getInstance().setTrumpetLocation(false);
            idle(5);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone hears a steady pattern; the outside track keeps what it is given.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 7);
                return sizeInBytes;
            }
        });
        AtomicReference<byte[]> played = new AtomicReference<>();
        ShadowAudioTrack.addAudioDataListener((track, audioData, format) -> played.set(audioData));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.mPresenter.startShoutingOutsideRealTime();
        for (int i = 0; i < 2000 && played.get() == null; i++) {
            idle(10);
        }
        assertTrue(AudioRecorderManager.getInstance().isRecord());
        assertTrue(AudioTrackPlayerManager.getInstance().isShouting());
        assertEquals(2, trumpet());
        byte[] heard = new byte[played.get().length];
        Arrays.fill(heard, (byte) 7);
        assertArrayEquals(heard, played.get());

        activity.mPresenter.stopShoutingOutsideRealTime();
        idle(300);
        for (int i = 0; i < 2000 && (AudioRecorderManager.getInstance().isRecord()
                || AudioTrackPlayerManager.getInstance().isShouting() || !Integer.valueOf(1).equals(trumpet())); i++) {
            idle(10);
        }
        assertFalse(AudioRecorderManager.getInstance().isRecord());
        assertFalse(AudioTrackPlayerManager.getInstance().isShouting());
        assertEquals(1, trumpet());
    }
}
