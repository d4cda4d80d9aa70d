/*
 * Each test sends intents to the app's receiver through send and then inspects what followed. It
 * looks at the player shadows the create listener records, the car's trumpet-location property,
 * views added to the window manager, started activities, or the text the TTS recorded. setUp gives
 * every media source a fixed length and keeps a copy of the feature map, which tearDown restores
 * because shoutingOffered changes the map for the whole process. Voice commands go through
 * command, which waits for the app's subscription and returns the first utterance after the send.
 * waitFor pairs real sleeps with main-looper time, so background threads and posted work both move
 * on.
 */
package com.wt.funbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.alnevex.skin.customview.CustomSwitchButton;
import com.dalrano.virtualcar.entity.VirtualCarValue;
import com.dalrano.virtualcar.service.VirtualCarService;
import com.wt.funbox.host.Host;
import com.wt.funbox.service.manager.scenedata.SceneDataBaseManager;
import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;
import com.wt.funbox.view.activity.MainActivity;
import com.wt.funbox.widget.ShoutingBackCarStatusSetDialogView;
import com.wt.offline.FeatureManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Other apps and the car driving FunBox through its broadcast receiver (action com.wt.funbox.Action.THIRD.TYPE),
 * and the voice assistant through the speech service: what plays, where (outside: alarm usage; inside: media
 * usage; the back-car clip switches the car's speaker outside), what is recorded and what is said.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.cysaren.wecarspeech.clientsdk") // a sandbox of its own: the speech client, recorder and TTS are one per process
public class RemoteControlTest {
    /**
     * The feature key shoutingOffered writes: 0 offers shouting, 1 withholds it.
     */
    private static final String SHOUTING_FEATURE = "car_feature_dlp_lamp_function";
    /**
     * Sent with every command. The tests compare the spoken text against these Text values to tell
     * which Status the app chose.
     */
    private static final String REPLIES = "[{\"Status\":\"Succeed\",\"Text\":\"opened\"},"
            + "{\"Status\":\"Already\",\"Text\":\"already open\"},{\"Status\":\"NotSupported\",\"Text\":\"not here\"}]";
    /**
     * Both lists are filled together, in creation order, by the create listener, so the same index
     * in each refers to the same player and the last entry is the newest.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final List<MediaPlayer> media = new ArrayList<>();
    private Application app;
    /**
     * A copy taken in setUp, before any test changes the map.
     */
    private Map<String, Integer> features;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every source reports a 60000 ms duration and no preparation delay, so a started clip is
        // still playing after the few seconds of looper time a test uses.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            media.add(player);
            players.add(shadow);
        });
        features = new HashMap<>(FeatureManager.getInstance().getFeatureSupportMap());
        // The car is this run's once what the app sets reaches its stand-in; the preset cards are seeded.
        waitFor(() -> {
            // Repeated on each poll until the car property has a value. The loop also waits until
            // the BCR2NT preset card can be found in the database.
            FunBoxVirtualcarManager.getInstance().setTrumpetLocation(false);
            return speaker() != null && seeded();
        });
    }

    private static boolean seeded() {
        try {
            // A lookup that throws while the database is not ready counts as not yet seeded.
            return SceneDataBaseManager.getInstance().getCardInfoByShoutingPlayId("BCR2NT") != null;
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    @After
    public void tearDown() {
        // Runs even after a failed test, so a withheld shouting feature does not carry into later
        // tests.
        FeatureManager.getInstance().setFeatureSupportMap(features);
    }

    @Test
    public void playByTypePlaysThePresetCardOutside() {
        // Card type "3" is the preset card whose clip is doudou/here.mp3, played with alarm usage,
        // which is the outside route.
        send(new Intent().putExtra("function_name", "funbox_shouting_play_action_by_type").putExtra("card_type", "3"));
        ShadowMediaPlayer player = lastPlayer();
        assertEquals(clip("doudou/here.mp3"), player.getDataSource());
        assertEquals(AudioAttributes.USAGE_ALARM, player.getAudioAttributes().getUsage());
        // Checked right after send. One second of looper time is far short of the 60 s duration.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void playByIdInsideOrOutsideWithTheVpaCardAndStop() {
        // Past the receiver's 500 ms guard against a repeated play by id, as a later request is.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        // card_play_inside true selects media usage, the inside route.
        send(new Intent().putExtra("function_name", "funbox_shouting_play_action_by_play_id")
                .putExtra("card_id", "PX6T98").putExtra("card_play_inside", true));
        ShadowMediaPlayer inside = lastPlayer();
        assertEquals(clip("doudou/payattention.mp3"), inside.getDataSource());
        assertEquals(AudioAttributes.USAGE_MEDIA, inside.getAudioAttributes().getUsage());
        assertEquals(ShadowMediaPlayer.State.STARTED, inside.getState());
        send(new Intent().putExtra("function_name", "funbox_shouting_audio_play_stop"));
        // END is the state after the player is released, not merely stopped.
        assertEquals(ShadowMediaPlayer.State.END, inside.getState());

        // Playing outside with car_event set is what brings up the VPA overlay checked below.
        send(new Intent().putExtra("function_name", "funbox_shouting_play_action_by_play_id")
                .putExtra("card_id", "BCR2NT").putExtra("card_play_inside", false).putExtra("car_event", true));
        ShadowMediaPlayer outside = lastPlayer();
        assertEquals(clip("doudou/here.mp3"), outside.getDataSource());
        assertEquals(AudioAttributes.USAGE_ALARM, outside.getAudioAttributes().getUsage());
        assertEquals(ShadowMediaPlayer.State.STARTED, outside.getState());
        assertNotNull("the VPA card shows while a car event plays", vpaCard());
        send(new Intent().putExtra("function_name", "funbox_shouting_audio_play_stop"));
        assertNull("and goes with it", vpaCard());
    }

    @Test
    public void remoteRecordingRecordsPlaysAndDeletes() {
        // Every recording intent carries car_event true (see record).
        send(record("start_record"));
        // Waits until an .m4a file exists with more than 44 bytes.
        File recorded = waitForRecording();
        // One second of looper time while the recorder keeps writing.
        idle(1);
        send(record("finish_record"));
        waitFor(() -> !new File(recorded.getParentFile(), "test.pcm").exists()); // the recorder's thread is done
        // 44 bytes is the size of a canonical WAV header, so anything larger holds samples.
        assertTrue("a WAV file with sound after its header", recorded.length() > 44);

        send(record("play_record_outside"));
        ShadowMediaPlayer outside = lastPlayer();
        assertEquals(DataSource.toDataSource(recorded.toURI().toString().replace("file:/", "file:///")), outside.getDataSource());
        assertEquals(AudioAttributes.USAGE_ALARM, outside.getAudioAttributes().getUsage());
        send(record("play_record_inside"));
        assertEquals(AudioAttributes.USAGE_MEDIA, lastPlayer().getAudioAttributes().getUsage());

        send(record("delete_record"));
        // delete_record removes the file itself from disk.
        assertFalse(recorded.exists());
    }

    @Test
    public void openMusicLightShowOpensItsPage() {
        send(new Intent().putExtra("function_name", "open_music_light_show"));
        // Takes the oldest activity start recorded on the application.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("localMusic", started.getStringExtra("type"));
    }

    @Test
    public void backCarWarningSetInItsDialogPlaysOnReverseAndStopsOnPark() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the settings layout, then the back-car dialog. Each click is followed by a second
        // of looper time for the views to appear.
        activity.findViewById(R.id.btn_go_set_layout).performClick();
        idle(1);
        activity.findViewById(R.id.btn_go_back_car_set).performClick();
        idle(1);
        // The dialog is a singleton, so its switch is reached through getInstance rather than
        // through the activity's views.
        CustomSwitchButton setting = ShoutingBackCarStatusSetDialogView.getInstance().getViewById(R.id.back_car_play_switch);
        // The switch is toggled with a down and up touch pair rather than performClick. touch
        // presses at a quarter of its width and half its height.
        touch(setting, MotionEvent.ACTION_DOWN);
        touch(setting, MotionEvent.ACTION_UP);
        idle(1);
        // Dismissed before the gear broadcasts, so only the saved setting matters.
        ShoutingBackCarStatusSetDialogView.getInstance().dismiss();

        // Gear 2 is the reverse case and gear 4 the park case, per the test's name.
        send(gear(2));
        ShadowMediaPlayer warning = lastPlayer();
        assertEquals(DataSource.toDataSource("/storage/emulated/0/Android/data/com.wt.funbox/files/funboxres/shoutingoutside/doudou/backcar.mp3"),
                warning.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, warning.getState());
        // media and players share indexes, so the last MediaPlayer belongs to the warning shadow.
        assertTrue(media.get(media.size() - 1).isLooping());
        // speaker returns Object, so the literal 2 is boxed to Integer for equals.
        assertEquals("outside speaker", 2, speaker());

        send(gear(4));
        assertEquals(ShadowMediaPlayer.State.END, warning.getState());
        assertEquals("inside speaker", 1, speaker());
    }

    @Test
    public void backCarWarningNeedsItsSetting() {
        send(gear(2));
        // Nothing was switched on in the dialog, so reverse creates no player at all.
        assertTrue(players.isEmpty());
    }

    @Test
    public void refusedAtSpeed() {
        // Speed 30 is written straight to the car's property service for area 0 before the
        // request.
        Host.virtualCar.propertyService.setValue(new VirtualCarValue(VirtualCarService.ID_CAR_SPEED, 0, 30f));
        send(new Intent().putExtra("function_name", "funbox_shouting_play_action_by_type").putExtra("card_type", "3"));
        assertTrue(players.isEmpty());
    }

    @Test
    public void refusedWhenShoutingIsUnavailable() {
        shoutingOffered(false);
        send(new Intent().putExtra("function_name", "funbox_shouting_play_action_by_type").putExtra("card_type", "3"));
        assertTrue(players.isEmpty());
    }

    @Test
    public void openCommandOpensEachPageAndAnswersAlreadyForThePageInFront() {
        // The main screen shows the shouting page (1): asked for, it is "already" open.
        ActivityController<MainActivity> shouting = Robolectric.buildActivity(MainActivity.class).setup();
        String[] names = {"音乐灯光秀", "车外喊话", "个性喇叭"};
        // The middle answer is "already open" because the freshly built activity shows page 1.
        String[] answers = {"opened", "already open", "opened"};
        for (int page = 0; page < names.length; page++) {
            // The array index doubles as the expected fragmentType: 0, 1, 2. A start is recorded
            // even for the page answered as already open.
            assertEquals(answers[page], command("Command://Cysaren.funbox.Open", names[page]));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(page, started.getIntExtra("fragmentType", -1));
        }
        // The horn page opened over it is the one in front now.
        shouting.pause();
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragmentType", 2)).setup();
        assertEquals("already open", command("Command://Cysaren.funbox.Open", "个性喇叭"));
        // The shouting page is no longer in front, so asking for it again answers "opened".
        assertEquals("opened", command("Command://Cysaren.funbox.Open", "车外喊话"));
    }

    @Test
    public void openCommandAnswersNotSupportedWithoutShouting() {
        shoutingOffered(false);
        assertEquals("not here", command("Command://Cysaren.funbox.Open", "车外喊话"));
        // With the feature withheld, nothing is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void closeCommandAnswers() {
        // Close of a page not in front still answers with the Already reply.
        assertEquals("already open", command("Command://Cysaren.funbox.Close", "车外喊话"));
    }

    /** Sends the command as the assistant does; returns what the app then says. */
    private String command(String command, String name) {
        // Until the app subscribes, sendCommand would reach no one.
        waitFor(() -> Host.speech.subscriberOf(command) != null);
        // Counts earlier utterances so that the reply read is the first one after this send.
        int said = Host.tts.spoken().size();
        // The name is placed into the JSON payload by plain concatenation.
        assertTrue(Host.speech.sendCommand(command, "{\"name\":\"" + name + "\"}", REPLIES) > 0);
        waitFor(() -> Host.tts.spoken().size() > said);
        return Host.tts.spoken().get(said).text;
    }

    private static void shoutingOffered(boolean offered) {
        Map<String, Integer> changed = new HashMap<>(FeatureManager.getInstance().getFeatureSupportMap());
        // 0 offers shouting, 1 withholds it. A copy is changed because setFeatureSupportMap takes
        // the whole map.
        changed.put(SHOUTING_FEATURE, offered ? 0 : 1);
        FeatureManager.getInstance().setFeatureSupportMap(changed);
    }

    private static Intent record(String action) {
        return new Intent().putExtra("function_name", "funbox_shouting_audio_record").putExtra("action", action)
                .putExtra("car_event", true);
    }

    private static Intent gear(int gear) {
        return new Intent().putExtra("function_name", "funbox_shouting_back_car_attention").putExtra("current_gear", gear);
    }

    private void send(Intent intent) {
        // Every intent goes out with the receiver's action. The second of looper time that follows
        // lets the receiver and its posted work run.
        app.sendBroadcast(intent.setAction("com.wt.funbox.Action.THIRD.TYPE"));
        idle(1);
    }

    private ShadowMediaPlayer lastPlayer() {
        // Fails with "something plays" when no player was created.
        assertFalse("something plays", players.isEmpty());
        return players.get(players.size() - 1);
    }

    private DataSource clip(String path) {
        // For "doudou/here.mp3" this is <external files
        // dir>/funboxres/shoutingoutside/doudou/here.mp3.
        return DataSource.toDataSource(app.getExternalFilesDir(null) + "/funboxres/shoutingoutside/" + path);
    }

    /** The recording the recorder is making under the app's files, once its thread has written sound. */
    private File waitForRecording() {
        File dir = new File(app.getExternalFilesDir(null), "funBoxResRecord");
        // A one-element array so the lambda can hand back the file it found.
        File[] found = new File[1];
        waitFor(() -> {
            // listFiles returns null while the directory does not exist, which the next line
            // treats as not found.
            File[] files = dir.listFiles((d, name) -> name.endsWith(".m4a"));
            // With several recordings, the first in listFiles order is taken.
            found[0] = files == null || files.length == 0 ? null : files[0];
            return found[0] != null && found[0].length() > 44;
        });
        return found[0];
    }

    private View vpaCard() {
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Searches every view added to the window manager for one that contains the vpa_card_anim
        // view.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view.findViewById(R.id.vpa_card_anim) != null) {
                return view;
            }
        }
        return null;
    }

    /** Which speaker the car plays through: 1 inside, 2 outside. */
    private static Object speaker() {
        // Reads area 0 of the trumpet-location property. Before any value arrives it returns null,
        // and setUp waits on that.
        VirtualCarValue value = Host.virtualCar.propertyService.getValue(VirtualCarService.ID_TRUMPET_LOCATION, 0);
        return value == null ? null : value.getValue();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The point lies at a quarter of the width and half
        // the height.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 4f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // The event is returned to the pool once dispatched.
        event.recycle();
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward and runs every task that falls due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 2000 rounds, each a 10 ms real sleep plus 10 ms of looper time: about 20 s of
        // each.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checked again after the loop, so a timeout fails with the message "in time".
        assertTrue("in time", condition.getAsBoolean());
    }
}
