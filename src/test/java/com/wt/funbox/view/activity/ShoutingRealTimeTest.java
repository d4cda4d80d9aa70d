/*
 * Drives a live outside shout through the main activity's presenter under Robolectric and checks
 * both its start and its stop. First it waits until the trumpet location reaches the virtual car.
 * Then it feeds the shadow microphone constant bytes, one buffer per semaphore permit, and records
 * every buffer written to a shadow AudioTrack. After start it expects the recorder and player
 * flags to be set, location 2, and the bytes played unchanged. After stop it expects the flags
 * cleared, location 1, and still only one played buffer.
 */
package com.wt.funbox.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioTrack;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

/** Real-time outside shouting from the main screen's presenter: the microphone goes live to the outside speaker. */
@RunWith(RobolectricTestRunner.class)
public class ShoutingRealTimeTest {

    /**
     * Returns null until some value for the trumpet location id has been set on the car's property
     * service.
     */
    private static Object trumpet() {
        VirtualCarValue value = Host.virtualCar.propertyService.getValue(VirtualCarService.ID_TRUMPET_LOCATION, 0);
        return value == null ? null : value.getValue();
    }

    /**
     * The real sleep lets background threads run, and advancing the main looper by the same span
     * runs any main-thread posts that fall due in that time.
     */
    private static void idle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theMicrophoneGoesLiveOutsideAndStops() throws Exception {
        // Resends setTrumpetLocation(false) up to 2000 rounds until a value is readable, which
        // shows the app's manager reaches the car before the test starts.
        for (int i = 0; i < 2000 && trumpet() == null; i++) {
            FunBoxVirtualcarManager.getInstance().setTrumpetLocation(false);
            idle(5);
        }
        // The permission is granted before the activity is built, so recording starts with it
        // already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone hears a steady pattern, a buffer each time the test lets it: a car's read blocks till then.
        Semaphore sound = new Semaphore(0);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Each read takes one permit, so the recorder gets exactly as many buffers as
                // permits were released and blocks otherwise.
                sound.acquireUninterruptibly();
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 7);
                return sizeInBytes;
            }
        });
        List<byte[]> played = new CopyOnWriteArrayList<>();
        AtomicReference<AudioTrack> outside = new AtomicReference<>();
        // The lists are concurrent types because the listener can run on the player's writing
        // thread rather than the test thread.
        ShadowAudioTrack.addAudioDataListener((track, audioData, format) -> {
            outside.set(track);
            played.add(audioData);
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.mPresenter.startShoutingOutsideRealTime();
        // A single permit lets exactly one buffer of 7s through.
        sound.release();
        for (int i = 0; i < 2000 && played.isEmpty(); i++) {
            idle(10);
        }
        assertTrue(AudioRecorderManager.getInstance().isRecord());
        assertTrue(AudioTrackPlayerManager.getInstance().isShouting());
        assertEquals(2, trumpet());
        // The expected buffer matches the played length and is all 7s, so the microphone bytes
        // reach the track unchanged.
        byte[] heard = new byte[played.get(0).length];
        Arrays.fill(heard, (byte) 7);
        assertArrayEquals(heard, played.get(0));

        // Stop is asked while the recorder waits in its next read, which then returns sound.
        activity.mPresenter.stopShoutingOutsideRealTime();
        // Releasing 1000 permits unblocks the read that is pending and keeps later reads from
        // blocking, so any buffer played after the stop would show up in the list.
        sound.release(1000);
        idle(300);
        // The loop polls until all three stop conditions hold: no recording, no shouting, and the
        // location back at 1.
        for (int i = 0; i < 2000 && (AudioRecorderManager.getInstance().isRecord()
                || AudioTrackPlayerManager.getInstance().isShouting() || !Integer.valueOf(1).equals(trumpet())); i++) {
            idle(10);
        }
        assertFalse(AudioRecorderManager.getInstance().isRecord());
        assertFalse(AudioTrackPlayerManager.getInstance().isShouting());
        assertEquals(1, trumpet());
        // The read that returned after the stop must not have been written to the track.
        assertEquals("nothing is played after the stop", 1, played.size());
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, outside.get().getPlayState());
    }
}
