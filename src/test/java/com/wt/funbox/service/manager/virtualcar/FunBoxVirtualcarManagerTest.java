/*
 * Checks both directions between the app and Host.virtualCar's property service. The @Before waits
 * until the app has subscribed to car speed. One test then starts outside playback and reads back
 * the speaker-location property the app wrote. The other sets a speed and expects outside playback
 * to be refused with the driving toast.
 */
package com.wt.funbox.service.manager.virtualcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrano.virtualcar.entity.VirtualCarValue;
import com.dalrano.virtualcar.service.VirtualCarService;
import com.wt.funbox.R;
import com.wt.funbox.host.Host;
import com.wt.funbox.service.manager.mediaplay.MediaPlayerManager;
import com.wt.funbox.service.manager.shouting.AudioTrackPlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app and the car's VirtualCar service (its stand-in, handed in at the app's start): what the app sets reaches
 * the car, and what the car reports reaches the app.
 */
@RunWith(RobolectricTestRunner.class)
public class FunBoxVirtualcarManagerTest {
    /**
     * Read when the test instance is made, after the application has started, so Host.install has
     * already filled Host.virtualCar for this run.
     */
    private final VirtualCarService.PropertyService car = Host.virtualCar.propertyService;

    /**
     * The app's start connects to the car (VirtualCar looks for its service on its own thread, first after 150 ms);
     * wait until it has registered for the car's events.
     */
    @Before
    public void carConnected() throws InterruptedException {
        // Up to 100 rounds. Each advances the shadow clock 200 ms so the delayed lookup falls due,
        // then sleeps 20 ms of real time for the client's own thread to run: at most 20 s of clock
        // time and about 2 s of real time.
        for (int i = 0; i < 100 && !car.hasListener(VirtualCarService.ID_CAR_SPEED); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertTrue(car.hasListener(VirtualCarService.ID_CAR_SPEED));
    }

    @Test
    public void shoutingOutsideSwitchesTheCarToTheOutsideSpeaker() {
        AudioTrackPlayerManager.getInstance().init();
        // 512 zero bytes are enough to start playback. The property is read right after with no
        // looper idle, so the app's write has already landed when play() returns.
        AudioTrackPlayerManager.getInstance().play(new byte[512]);
        assertEquals(2, car.getValue(VirtualCarService.ID_TRUMPET_LOCATION, 0).getValue());
    }

    @Test
    public void speedFromTheCarRefusesOutsidePlayback() {
        Application app = RuntimeEnvironment.getApplication();
        // Speed 7 is a nonzero speed. Nothing is idled before playVoiceOutSide, so the app's
        // listener has already taken the value.
        car.setValue(new VirtualCarValue(VirtualCarService.ID_CAR_SPEED, 0, 7f));

        MediaPlayerManager.getInstance().playVoiceOutSide("card", "", false);

        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        TextView text = toast.getView().findViewById(R.id.custom_toast_content);
        assertEquals(app.getString(R.string.no_playing_while_driving), text.getText().toString());
    }
}
