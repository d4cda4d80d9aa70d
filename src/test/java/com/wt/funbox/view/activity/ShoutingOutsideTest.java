/*
 * Drives the main screen of the app through its user-facing jobs, under Robolectric with the main
 * looper's clock advanced by hand. setUp resets the click guard, routes media players and the
 * microphone to Robolectric shadows, waits for the virtual car connection and for the four seeded
 * cards, then starts MainActivity. Tests act only through taps, touches and the service bus, and
 * read results from the media player shadows, the views, toasts and system settings. Nearly every
 * helper idles the looper past the double-tap guard, so helpers must be used instead of raw
 * clicks.
 */
package com.wt.funbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioAttributes;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.standin.PhoneServiceStandIn;
import com.dalrano.virtualcar.entity.VirtualCarValue;
import com.dalrano.virtualcar.service.VirtualCarService;
import com.wt.funbox.R;
import com.wt.funbox.adapter.ScenesGridAdapter;
import com.wt.funbox.host.Host;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.mediaplay.MediaPlayerManager;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;
import com.wt.funbox.util.ClickUtil;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.widget.ShoutingDeleteCardInfoDialogView;
import com.wt.funbox.widget.ShoutingNameSetDialogView;
import com.wt.funbox.widget.ShoutingOilSetDialogView;
import com.wt.funbox.widget.ShoutingToneSetDialogView;

import com.wt.funbox.service.manager.audiorecorder.AudioRecordManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen's jobs as a user works them: tapping cards, recording and saving a card, a card's menu and
 * order, the voice and the oil settings. The car (speed), the phone and the microphone are this run's.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the recorder and the card database are one per process.
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "com.wt.funbox.service.manager.audiorecorder")
public class ShoutingOutsideTest {
    /**
     * Every MediaPlayer the app creates, in creation order; lastPlayer reads the newest.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity screen;
    private RecyclerView cards;

    @Before
    public void setUp() throws Exception {
        // A new process: the screen's double-tap guard has seen no tap yet (the clock starts again each run).
        java.lang.reflect.Field lastClick = ClickUtil.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        // Every data source reports a 60000 ms duration and no preparation delay, so any path the
        // app plays can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Collects each player's shadow as it is created; tests compare players.size() before and
        // after a tap to tell whether a tap played anything.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The microphone gives silence at the rate the recorder asks for (16 kHz, 2 channels, 16 bits).
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // 16000 samples/s × 2 channels × 2 bytes is 64000 bytes/s, or 64 bytes per ms,
                    // so a read of 6400 bytes takes 100 ms. The microphone thus delivers audio at
                    // real-time pace; the floor of 1 ms keeps tiny reads from returning instantly.
                    Thread.sleep(Math.max(1, sizeInBytes / 64));
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the recorder's thread can still see it.
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        // Polls up to 2000 rounds, each advancing the looper 10 ms and sleeping 5 ms, until the
        // car service is connected; speed changes in the tests depend on it.
        for (int i = 0; i < 2000 && !FunBoxVirtualcarManager.getInstance().isConnect(); i++) {
            idle(10);
            Thread.sleep(5);
        }
        // The app's card database of this run is open and seeded (the managers are the process's singletons).
        waitFor(() -> app().getDatabasePath("funbox_card.db").exists() && (int) FunBoxServiceManager.getInstance()
                .callServiceSync("shouting_outside_service", "funbox_get_cards_all_count_case", null) == 4);
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        screen = controller.get();
        cards = screen.findViewById(R.id.shouting_outside_card_recyclerView);
        // The card list fills in after the activity appears, so the looper is pumped until the
        // adapter holds the four seeded cards.
        for (int i = 0; i < 2000 && titles().size() < 4; i++) {
            idle(10);
            Thread.sleep(5);
        }
        assertEquals(4, titles().size());
    }

    @After
    public void tearDown() throws Exception {
        // The activity is destroyed before the playing voice is stopped and the call state is
        // reset. The next test starts with the same singletons, so it must find no active call and
        // no voice playing.
        controller.pause().stop().destroy();
        MediaPlayerManager.getInstance().stopVoice();
        PhoneServiceStandIn.INSTANCE.setCallState(PhoneServiceStandIn.CALL_STATE_TERMINATED);
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void tapPlaysOutsideTapAgainStopsListenPlaysInsideRefusedWhenFastOrCalling() throws Exception {
        String pass = app().getString(R.string.shouting_outside_please_pass_first);
        // A tap on the card body plays its DouDou clip through an alarm-usage player, meaning
        // outside the car.
        tap(card(pass));
        ShadowMediaPlayer outside = lastPlayer();
        assertEquals(DataSource.toDataSource(info(pass).voiceDouDouPath), outside.getDataSource());
        assertEquals(AudioAttributes.USAGE_ALARM, outside.getAudioAttributes().getUsage());
        assertEquals(ShadowMediaPlayer.State.STARTED, outside.getState());

        // A second tap on the same card ends that player rather than starting a new one.
        tap(card(pass));
        assertEquals(ShadowMediaPlayer.State.END, outside.getState());

        // The card's play_voice button plays through a media-usage player, meaning inside the car.
        tap(card(pass).findViewById(R.id.play_voice));
        ShadowMediaPlayer inside = lastPlayer();
        assertEquals(AudioAttributes.USAGE_MEDIA, inside.getAudioAttributes().getUsage());
        assertEquals(ShadowMediaPlayer.State.STARTED, inside.getState());

        // The speed and call refusals below are both checked against this count: the count
        // unchanged after both, then one more player once the call ends.
        int count = players.size();
        // A speed of 7 must refuse the tap with a custom toast; speed 0 lifts the refusal.
        car(VirtualCarService.ID_CAR_SPEED, 7.0f);
        tap(card(pass));
        assertTrue(ShadowToast.showedCustomToast(app().getString(R.string.no_playing_while_driving), R.id.custom_toast_content));
        car(VirtualCarService.ID_CAR_SPEED, 0.0f);
        PhoneServiceStandIn.INSTANCE.setCallState(1);
        tap(card(pass));
        assertEquals(count, players.size());
        PhoneServiceStandIn.INSTANCE.setCallState(PhoneServiceStandIn.CALL_STATE_TERMINATED);
        tap(card(pass));
        assertEquals(count + 1, players.size());
    }

    @Test
    public void recordTryPlaySaveUnderANameCancelAndTooShort() throws Exception {
        String path = record(1500);
        assertTrue(screen.findViewById(R.id.ll_recording_after).isShown());
        tap(screen.findViewById(R.id.ll_record_after_try));
        assertEquals(DataSource.toDataSource(android.net.Uri.fromFile(new File(path)).toString()), lastPlayer().getDataSource());
        assertEquals(AudioAttributes.USAGE_MEDIA, lastPlayer().getAudioAttributes().getUsage());
        tap(screen.findViewById(R.id.btn_play_outside));
        assertEquals(AudioAttributes.USAGE_ALARM, lastPlayer().getAudioAttributes().getUsage());

        tap(screen.findViewById(R.id.btn_save));
        EditText name = ShoutingNameSetDialogView.getInstance().getViewById(R.id.update_card_name_edit_tv);
        assertEquals(app().getString(R.string.shouting_outside_audio_input_default_name, "1"), name.getText().toString());
        // Typing "A long name, cut" saves the title "A long name,", the first 12 characters. The
        // field therefore keeps at most 12 characters.
        type(name, "A long name, cut");
        tap(ShoutingNameSetDialogView.getInstance().getViewById(R.id.update_card_name_edit_btn));
        waitFor(() -> titles().contains("A long name,"));
        // More than 44 bytes means the file holds audio data beyond a standard WAV header.
        assertTrue(new File(path).length() > 44);
        tap(card("A long name,"));
        assertEquals(DataSource.toDataSource(android.net.Uri.fromFile(new File(path)).toString()), lastPlayer().getDataSource());

        // Under one second the screen goes back to the microphone, and the card saved before keeps its sound.
        touch(MotionEvent.ACTION_DOWN);
        idle(100);
        touch(MotionEvent.ACTION_UP);
        idle(500);
        assertFalse(screen.findViewById(R.id.ll_recording_after).isShown());
        assertTrue(screen.findViewById(R.id.iv_mic).isShown());
        assertTrue(new File(path).exists());
        assertEquals(0, android.provider.Settings.Global.getInt(app().getContentResolver(), "funbox_record_state", -1));

        // A name already used is refused; closing the name dialog, or cancel, deletes the new recording.
        String second = record(1500);
        tap(screen.findViewById(R.id.btn_save));
        type(ShoutingNameSetDialogView.getInstance().getViewById(R.id.update_card_name_edit_tv), "A long name,");
        tap(ShoutingNameSetDialogView.getInstance().getViewById(R.id.update_card_name_edit_btn));
        // Reusing the title saved above must show the duplicate prompt instead of saving.
        assertTrue(ShoutingNameSetDialogView.getInstance().getViewById(R.id.prompt_for_duplicate_names).isShown());
        tap(ShoutingNameSetDialogView.getInstance().getViewById(R.id.close_bt));
        waitFor(() -> !new File(second).exists());
        assertTrue(screen.findViewById(R.id.iv_mic).isShown());
        String third = record(1500);
        tap(screen.findViewById(R.id.btn_cancel));
        waitFor(() -> !new File(third).exists());
        assertTrue(screen.findViewById(R.id.iv_mic).isShown());
        // Four seeded cards plus the one card saved in this test; the closed and cancelled
        // recordings added none.
        assertEquals(5, titles().size());
    }

    @Test
    public void noRecordingPastFiveAudioCards() throws Exception {
        for (int i = 0; i < 5; i++) {
            // Type 4 is the type counted against the limit; five of them on top of the four seeded
            // cards make 9.
            save("Audio " + i, 4, null);
        }
        waitFor(() -> titles().size() == 9);
        touch(MotionEvent.ACTION_DOWN);
        // The hold must last long enough to count as a recording; the refusal is the max-count
        // toast, and the recording panel stays hidden.
        idle(1500);
        touch(MotionEvent.ACTION_UP);
        assertTrue(ShadowToast.showedCustomToast(app().getString(R.string.shouting_outside_audio_input_max_count_tips), R.id.custom_toast_content));
        assertFalse(screen.findViewById(R.id.ll_recording_after).isShown());
    }

    @Test
    public void cardMenuRenamesDeletesThePlayingCardAndADragKeepsItsOrder() throws Exception {
        // save passes no callback, so the test waits on titles() before using the new cards.
        save("Mine", 4, "/recordings/mine.wav");
        save("Other", 4, "/recordings/other.wav");
        waitFor(() -> titles().size() == 6);

        menu("Mine", R.id.btn_update_name);
        // Picking a menu item must also close the card's edit drop menu.
        assertFalse(((ScenesGridAdapter) cards.getAdapter()).isEditDropMenuVisible());
        EditText name = ShoutingNameSetDialogView.getInstance().getViewById(R.id.update_card_name_edit_tv);
        type(name, "Other");
        tap(ShoutingNameSetDialogView.getInstance().getViewById(R.id.update_card_name_edit_btn));
        assertTrue(ShoutingNameSetDialogView.getInstance().getViewById(R.id.prompt_for_duplicate_names).isShown());
        type(name, "Renamed");
        tap(ShoutingNameSetDialogView.getInstance().getViewById(R.id.update_card_name_edit_btn));
        assertFalse(ShoutingNameSetDialogView.getInstance().isShow());
        // The list is reloaded through the presenter so the rename is read back from storage, not
        // from the adapter.
        screen.mPresenter.getAllSenceShoutingCards();
        idle(100);
        assertEquals("Renamed", titles().get(1));

        tap(card("Renamed"));
        ShadowMediaPlayer playing = lastPlayer();
        assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
        menu("Renamed", R.id.btn_delete_card);
        // Deleting the card that is playing must end its player.
        tap(ShoutingDeleteCardInfoDialogView.getInstance().getViewById(R.id.sure_bt));
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
        waitFor(() -> titles().size() == 5 && !titles().contains("Renamed"));

        // A long press on the first card drags it past the second; the new order is the one kept.
        View first = cards.getChildAt(0), second = cards.getChildAt(1);
        float y = first.getY() + first.getHeight() / 2f, x = first.getX() + first.getWidth() / 2f;
        // The drop point is 90% across the second card, so the finger clearly passes the second
        // card's centre.
        float to = second.getX() + second.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding 1000 ms before moving turns the touch into a long press that starts the drag;
        // ten MOVE steps of 50 ms then carry the card across.
        idle(1000);
        for (int step = 1; step <= 10; step++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (to - x) * step / 10, y, 0));
            idle(50);
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
        idle(1000);
        // The list shows the new order when next drawn (a tap redraws it) and when it is read again.
        tap(card("Other"));
        String pass = app().getString(R.string.shouting_outside_please_pass_first);
        // Both checks read the laid-out views. The second check, after reloading through the
        // presenter, shows that the new order was stored, not only drawn.
        assertEquals(List.of(pass, "Other"), shown().subList(0, 2));
        screen.mPresenter.getAllSenceShoutingCards();
        assertEquals(List.of(pass, "Other"), shown().subList(0, 2));
    }

    @Test
    public void voiceAndOilChoicesAreKeptShownAndPlayedByTheCards() throws Exception {
        String pass = app().getString(R.string.shouting_outside_please_pass_first);
        String petrol = app().getString(R.string.shouting_outside_petrol);
        tap(screen.findViewById(R.id.btn_go_tone_set));
        RecyclerView voices = ShoutingToneSetDialogView.getInstance().getViewById(R.id.tone_set_list);
        // Row 1 is the second voice; confirming must close the dialog.
        tap(voices.getChildAt(1).findViewById(R.id.tone_set_item));
        tap(ShoutingToneSetDialogView.getInstance().getViewById(R.id.tone_set_btn));
        assertFalse(ShoutingToneSetDialogView.getInstance().isShow());
        tap(screen.findViewById(R.id.btn_go_tone_set));
        voices = ShoutingToneSetDialogView.getInstance().getViewById(R.id.tone_set_list);
        // Reopening the dialog must show the check on row 1 only, so the choice was stored.
        assertFalse(voices.getChildAt(0).findViewById(R.id.tone_set_item_check).isShown());
        assertTrue(voices.getChildAt(1).findViewById(R.id.tone_set_item_check).isShown());
        tap(ShoutingToneSetDialogView.getInstance().getViewById(R.id.close_bt));

        // The preset cards play the chosen voice's clip; the text cards are spoken by the engine's chosen speaker.
        tap(card(pass));
        assertEquals(DataSource.toDataSource(info(pass).voiceLinFeiChenPath), lastPlayer().getDataSource());
        // Text cards are spoken by the engine, so the choice is checked through the system setting
        // the speaker is read from.
        assertEquals("60190", Settings.System.getString(app().getContentResolver(), "persist.sys.autofly.speaker"));

        // Grade 95 was chosen in an earlier run; now only the amount is changed, to 200: both are kept and played.
        Map<String, Object> grade = new HashMap<>();
        grade.put("save_oil_type", "3");
        // Stores the oil type through the service bus before the dialog opens, so the dialog must
        // show a value it did not set itself.
        FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_save_oil_type_case", grade, null);
        tap(card(petrol).findViewById(R.id.oil_card_edit_bt));
        // The stored type "3" appears checked as row 1. Tapping money row 2 below stores oilMoney
        // "3", so neither stored value equals its row index.
        assertTrue(oilChecked(R.id.oil_type_capsule_view, 1));
        oilRow(R.id.oil_money_capsule_view, 2);
        tap(ShoutingOilSetDialogView.getInstance().getViewById(R.id.oil_set_btn));
        assertEquals("3", info(petrol).oilType);
        assertEquals("3", info(petrol).oilMoney);
        tap(card(petrol));
        // The clips folder is found by cutting the DouDou clip's known suffix from its path. The
        // petrol clip is then expected under that folder, in the chosen voice's folder for the 95
        // grade and the 200 amount.
        String clips = info(pass).voiceDouDouPath.replace("/doudou/pleasepassfirst.mp3", "");
        assertEquals(DataSource.toDataSource(clips + "/linfeichen/95/two_hundred.mp3"), lastPlayer().getDataSource());
        tap(card(petrol).findViewById(R.id.oil_card_edit_bt));
        assertTrue(oilChecked(R.id.oil_type_capsule_view, 1));
        assertTrue(oilChecked(R.id.oil_money_capsule_view, 2));
    }

    private static void oilRow(int list, int row) {
        RecyclerView rows = ShoutingOilSetDialogView.getInstance().getViewById(list);
        tap(rows.getChildAt(row).findViewById(R.id.oil_item_name));
    }

    private static boolean oilChecked(int list, int row) {
        RecyclerView rows = ShoutingOilSetDialogView.getInstance().getViewById(list);
        // The oil rows' name views are read as Checkable; the cast fails the test if a row is not.
        return ((android.widget.Checkable) rows.getChildAt(row).findViewById(R.id.oil_item_name)).isChecked();
    }

    /** Opens the card's menu and taps the item. */
    private void menu(String title, int item) {
        tap(card(title).findViewById(R.id.common_edit_bt));
        // The menu opens as a popup window, so its item is found through the latest popup window
        // Robolectric recorded.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    /** Clears the field and types the text a key at a time. */
    private static void type(EditText field, String text) {
        field.requestFocus();
        field.setText("");
        field.setSelection(0);
        // Each character is inserted at the cursor as a separate edit, so input filters on the
        // field, such as a length limit, act as they do on real key presses.
        for (char c : text.toCharArray()) {
            field.getText().insert(field.getSelectionStart(), String.valueOf(c));
        }
    }

    /** Saves a card as the screen does, through the service bus. */
    private static void save(String title, int type, String voicePath) {
        SceneCardInfo info = new SceneCardInfo();
        info.playId = title;
        info.title = title;
        info.typeClassOne = type;
        info.voicePath = voicePath;
        Map<String, Object> param = new HashMap<>();
        // The card is sent as Gson JSON under the key the save case reads.
        param.put("save_sence_info", GsonUtil.toJsonStr(info));
        FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_save_scene_case", param, null);
    }

    /** Holds the mic for the given time; returns the recording's file once written. */
    private String record(long millis) throws Exception {
        touch(MotionEvent.ACTION_DOWN);
        // The recording panel must show as soon as the mic is pressed.
        assertTrue(screen.findViewById(R.id.ll_recording).isShown());
        idle(300);
        // The recorder's thread writes sound while the mic is held, to the file the recorder names.
        String path = android.net.Uri.parse(AudioRecordManager.getInstance().getRecordPath()).getPath();
        // Waits until the file holds more than a 44-byte WAV header, which shows the recorder's
        // thread has started writing.
        waitFor(() -> new File(path).length() > 44);
        idle(millis - 300);
        touch(MotionEvent.ACTION_UP);
        idle(100);
        // Checked on the real clock by waitFor, since the file is removed by the recorder's
        // thread, not by the looper.
        waitFor(() -> !new File(new File(path).getParentFile(), "test.pcm").exists()); // the recorder's thread is done
        TextView dur = screen.findViewById(R.id.record_dur);
        // The shown duration is whole seconds, truncated: a 1500 ms hold gives 1500 / 1000 = 1,
        // shown as "1″".
        assertEquals(millis / 1000 + "″", dur.getText().toString());
        return path;
    }

    private void touch(int action) {
        if (action == MotionEvent.ACTION_DOWN) {
            // Only a press waits out the double-tap guard; a release must follow its press without
            // delay.
            idle(1100);
        }
        View mic = screen.findViewById(R.id.ll_record_before);
        long now = SystemClock.uptimeMillis();
        // Down and event times are both now, at (10, 10) inside the mic view; a hold is made by
        // idling between a DOWN and an UP call.
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        idle(10);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void car(int id, Object value) {
        // The property service reports this value as the car's current one, read by the screen's
        // driving check.
        Host.virtualCar.propertyService.setValue(new VirtualCarValue(id, 0, value));
    }

    private ShadowMediaPlayer lastPlayer() {
        assertFalse(players.isEmpty());
        return players.get(players.size() - 1);
    }

    /** A tap, after the screen's double-tap guard has passed. */
    private static void tap(View view) {
        assertNotNull(view);
        // 1100 ms idle before the click clears the double-tap guard; the 1000 ms after lets the
        // screen's posted work run before the test looks.
        idle(1100);
        view.performClick();
        idle(1000);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs what falls due; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 2000 rounds of 10 ms real sleep plus 10 ms of looper time, for conditions met on
        // other threads; the final assert fails the test on timeout.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The card the screen shows under this title. */
    private SceneCardInfo info(String title) {
        ScenesGridAdapter adapter = (ScenesGridAdapter) cards.getAdapter();
        // Maps the card's view back to its adapter position, so the returned item is the one shown
        // on that view.
        return adapter.getItem(cards.getChildAdapterPosition(card(title)));
    }

    private View card(String title) {
        // The idle lets pending layout run first, so the children match the adapter's data.
        idle(100);
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView name = cards.getChildAt(i).findViewById(R.id.card_title);
            if (title.equals(name.getText().toString())) {
                return cards.getChildAt(i);
            }
        }
        // The message lists the current titles to show what the screen held instead.
        throw new AssertionError("no card " + title + " in " + titles());
    }

    /** The titles the screen shows, in order. */
    private List<String> shown() {
        idle(100);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Reads only laid-out children, so it can lag the adapter's data until the list is
            // redrawn.
            shown.add(((TextView) cards.getChildAt(i).findViewById(R.id.card_title)).getText().toString());
        }
        return shown;
    }

    /** The titles of the cards the screen lists, in order. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (SceneCardInfo info : ((ScenesGridAdapter) cards.getAdapter()).getDatas()) {
            // Cards of typeClassOne 1 contribute null rather than their title, so a text match
            // never finds them.
            titles.add(info.typeClassOne == 1 ? null : info.title);
        }
        return titles;
    }
}
