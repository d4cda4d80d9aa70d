package com.wt.funbox.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.beltenor.standin.PhoneServiceStandIn;
import com.cysaren.mediacenter.MediaCenterService;
import com.dalrano.virtualcar.entity.VirtualCarValue;
import com.wt.funbox.R;
import com.wt.funbox.host.Host;
import com.wt.funbox.presenter.shoutingoutside.ShoutingOutSidePresenter;
import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;
import com.wt.funbox.util.NormalDialogManager;
import com.wt.funbox.view.activity.MainActivity;

import com.wt.musicsdk.MusicInfo;
import com.wt.musicsdk.MusicOnLineManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import java.util.ArrayList;
import java.util.List;

/**
 * The music light show on its page, opened as the voice command opens it: the car's conditions it
 * needs, the lamp properties and music while it plays, and what closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicLightShowTest {
    /**
     * These are car property ids, passed unchanged to the property service. Their names give the
     * role each id plays in these tests.
     */
    private static final int BRAKE = 826278454, HAZARD = 826279173, ENGINE = 826278433;
    private static final int MODE = 826278825, PLAYING = 826278827, SHOW = 826278717, SPECTRUM = 829424556;
    /**
     * Collects a shadow for every MediaPlayer created, in creation order, so the last entry is the
     * one most recently started.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private FunboxLightShowFragment page;

    @Before
    public void setUp() throws InterruptedException {
        // The app is connected to this run's car once what it sets reaches the car's stand-in.
        for (int i = 0; i < 400 && car(SHOW) == null; i++) {
            // Writes SHOW = 1 each round until it reads back, for at most 400 rounds.
            FunBoxVirtualcarManager.getInstance().setValueToVirtualCar(SHOW, 0, 1);
            idle();
            Thread.sleep(5);
        }
        // Every source reports a 60000 ms duration with no preparation delay. That is why
        // closesAtTheEndOfTheMusic idles 61 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Brake and hazard are both 1 before the page opens. refusedUnlessTheBrakeIsPressed shows
        // that brake 0 blocks the show.
        car(BRAKE, 1);
        car(HAZARD, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("fragmentType", 0)).setup().get();
        // Fragment type 0 places FunboxLightShowFragment in the content container.
        page = (FunboxLightShowFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void car(int id, int value) {
        Host.virtualCar.propertyService.setValue(new VirtualCarValue(id, 0, value));
    }

    private static Object car(int id) {
        VirtualCarValue value = Host.virtualCar.propertyService.getValue(id, 0);
        return value == null ? null : value.getValue();
    }

    /**
     * Advances the main looper one second and runs every post that falls due within it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Clicks the cool show. Because the car's reply arrives on another thread, it alternates real
     * sleeps with 10 ms looper advances until the dialog shows, for at most 500 rounds. It then
     * returns the newest player.
     */
    private ShadowMediaPlayer startCoolShow() throws InterruptedException {
        page.getView().findViewById(R.id.light_show_cool).performClick();
        // The car answers the function mode on its own thread.
        for (int i = 0; i < 500 && !NormalDialogManager.getInstance().isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(NormalDialogManager.getInstance().isShowing());
        return players.get(players.size() - 1);
    }

    /**
     * The one-second idle comes first so that closing work posted to the main looper has run
     * before the properties and player state are read.
     */
    private void assertClosed(ShadowMediaPlayer music) {
        idle();
        assertEquals(1, car(SHOW));
        assertEquals(1, car(PLAYING));
        assertFalse(NormalDialogManager.getInstance().isShowing());
        assertEquals(ShadowMediaPlayer.State.END, music.getState());
    }

    @Test
    public void opensWithLampsAndMusicAndClosesFromItsPage() throws InterruptedException {
        ShadowMediaPlayer music = startCoolShow();
        // A running show has MODE, PLAYING and SHOW all at 2.
        assertEquals(2, car(MODE));
        assertEquals(2, car(PLAYING));
        assertEquals(2, car(SHOW));
        // The cool show's music must come from the funboxres folder under the app's external files
        // directory.
        String coolMusic = RuntimeEnvironment.getApplication().getExternalFilesDir(null)
                + "/funboxres/musiclightshow/cool_music.mp3";
        assertEquals(DataSource.toDataSource(coolMusic), music.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
        // An engine report is no emergency.
        car(ENGINE, 0);
        idle();
        // With the engine at 0, the case text must not contain the emergency string and the music
        // keeps playing.
        assertFalse(((TextView) page.getView().findViewById(R.id.light_show_case)).getText().toString()
                .contains(page.getString(R.string.light_show_case_emergency)));
        assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());

        // Clicking close in the latest dialog must restore the closed state.
        ShadowDialog.getLatestDialog().findViewById(R.id.light_show_close).performClick();
        assertClosed(music);
    }

    @Test
    public void onlineShowPlaysTheMediaCentersMusicAndFeedsItsSpectrumToTheLamps() throws Exception {
        // The manager is a singleton: an earlier test's app may have bound it to that run's media center.
        if (MusicOnLineManager.getInstance().isServiceConnected()) {
            MusicOnLineManager.getInstance().destroy();
        }
        MusicOnLineManager.getInstance().init(RuntimeEnvironment.getApplication(), null);
        // Idling lets the service binding that init starts finish before tracks are loaded.
        shadowOf(Looper.getMainLooper()).idle();
        MusicInfo track = new MusicInfo();
        track.setAlbumLocalPath(tone().getPath());
        // The media center gets a single track whose local path is the generated tone file.
        Host.mediaCenter.load(1, Collections.singletonList(track));

        page.getView().findViewById(R.id.light_show_online).performClick();
        // Polls until the spectrum property is first written, which happens only once music data
        // is flowing to the lamps.
        for (int i = 0; i < 500 && car(SPECTRUM) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(MediaCenterService.STATE_PLAYING, Host.mediaCenter.getCurrentPlayState());
        assertEquals(2, car(SHOW));
        // The lamp property holds a whole capture of CAPTURE_SIZE bytes.
        assertEquals(MediaCenterService.CAPTURE_SIZE, ((byte[]) car(SPECTRUM)).length);

        ShadowDialog.getLatestDialog().findViewById(R.id.light_show_close).performClick();
        idle();
        assertEquals(1, car(SHOW));
        // Closing the online show pauses the media center rather than leaving it playing.
        assertEquals(MediaCenterService.STATE_PAUSED, Host.mediaCenter.getCurrentPlayState());
    }

    /** 2 s of a 440 Hz tone, 16-bit mono at 8000 Hz. */
    private static File tone() throws IOException {
        // 2 s × 8000 samples/s × 2 bytes per sample = 32000 bytes.
        byte[] pcm = new byte[2 * 8000 * 2];
        for (int i = 0; i < pcm.length / 2; i++) {
            // An amplitude of 16000 stays inside the 16-bit range, so the cast to short never
            // wraps.
            short sample = (short) (Math.sin(2 * Math.PI * 440 * i / 8000) * 16000);
            // The low byte goes first, matching the little-endian AudioFormat below (bigEndian
            // false).
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        File file = File.createTempFile("tone", ".wav");
        file.deleteOnExit();
        // The length is given in frames. Each mono 16-bit frame is 2 bytes, so 32000 / 2 = 16000
        // frames.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(8000, 16, 1, true, false),
                pcm.length / 2), AudioFileFormat.Type.WAVE, file);
        return file;
    }

    @Test
    public void theOpenBroadcastOpensThePage() {
        // The broadcast only starts an activity. The test takes that intent from the shadow
        // application and builds it to check which fragment it opens.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.wt.funbox.Action.THIRD.TYPE")
                .putExtra("function_name", "open_music_light_show"));
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FunboxLightShowFragment);
    }

    @Test
    public void refusedUnlessTheBrakeIsPressed() {
        // With the brake at 0, a click sets no MODE and creates no player, and the case text shows
        // the brake string.
        car(BRAKE, 0);
        page.getView().findViewById(R.id.light_show_cool).performClick();
        idle();
        assertNull(car(MODE));
        assertTrue(players.isEmpty());
        assertEquals(page.getString(R.string.light_show_case_brake),
                ((TextView) page.getView().findViewById(R.id.light_show_case)).getText().toString());
    }

    @Test
    public void closesAtTheEndOfTheMusic() throws InterruptedException {
        ShadowMediaPlayer music = startCoolShow();
        // 61 s runs past the 60000 ms duration given by the media info provider, so the player's
        // completion closes the show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertClosed(music);
    }

    @Test
    public void closesOnTheCloseBroadcast() throws InterruptedException {
        ShadowMediaPlayer music = startCoolShow();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.wt.funbox.Action.THIRD.TYPE")
                .putExtra("function_name", "close_music_light_show"));
        assertClosed(music);
    }

    @Test
    public void closesOnACall() throws Exception {
        ShadowMediaPlayer music = startCoolShow();
        PhoneServiceStandIn.INSTANCE.setCallState(4);
        assertClosed(music);
    }

    @Test
    public void closesWhenOutsideShoutingStarts() throws InterruptedException {
        ShadowMediaPlayer music = startCoolShow();
        // A separate presenter starts and stops an outside shout. The show must be closed after
        // that and not reopened.
        ShoutingOutSidePresenter shouting = new ShoutingOutSidePresenter();
        shouting.startShoutingOutsideRealTime();
        shouting.stopShoutingOutsideRealTime();
        assertClosed(music);
    }

    @Test
    public void closesWhenItLosesAudioFocus() throws InterruptedException {
        ShadowMediaPlayer music = startCoolShow();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Delivers AUDIOFOCUS_LOSS to the listener of the last focus request, which is the one the
        // running show registered.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertClosed(music);
    }
}
