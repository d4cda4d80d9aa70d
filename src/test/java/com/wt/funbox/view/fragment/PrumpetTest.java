/*
 * Opens the personal horn page on fragment type 2 and checks how its cards play and are edited
 * under Robolectric. Setup waits until the car has a trumpet location, gives every clip 3000 ms,
 * records each created player, and waits for the nine cards. A card's clip must play from the
 * personalizedprumpet folder with alarm usage. A chosen card plays only on a gear-8 broadcast.
 * Rename, reorder and delete go through the card's edit popup and their dialogs, and stopPlay runs
 * after every test.
 */
package com.wt.funbox.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrano.virtualcar.entity.VirtualCarValue;
import com.dalrano.virtualcar.service.VirtualCarService;
import com.wt.funbox.R;
import com.wt.funbox.host.Host;
import com.wt.funbox.service.manager.scenedata.ScenePrumpetCardInfo;
import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;
import com.wt.funbox.util.ClickUtil;
import com.wt.funbox.view.activity.MainActivity;
import com.wt.funbox.widget.ShoutingDeleteCardInfoDialogView;
import com.wt.funbox.widget.ShoutingNameSetDialogView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The personal horn page, opened as the voice command opens it: its cards play outside, and on gear 8 once chosen. */
@RunWith(RobolectricTestRunner.class)
public class PrumpetTest {
    /**
     * Clip folder relative to the app's external files directory. assertPlaysOutside appends the
     * clip's file name to it.
     */
    private static final String PRUMPET = "/funboxres/personalizedprumpet/";
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private PrumpetFragment page;
    private ViewGroup cards;

    @Before
    public void setUp() throws InterruptedException {
        // Resends setTrumpetLocation(false) until the car holds a trumpet location, for at most
        // 2000 rounds.
        for (int i = 0; i < 2000 && Host.virtualCar.propertyService.getValue(VirtualCarService.ID_TRUMPET_LOCATION, 0) == null; i++) {
            FunBoxVirtualcarManager.getInstance().setTrumpetLocation(false);
            idle(1000);
            Thread.sleep(5);
        }
        // Each clip lasts 3000 ms, so idling 3000 ms after starting one reaches its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("fragmentType", 2)).setup().get();
        page = (PrumpetFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        cards = page.getView().findViewById(R.id.prumpet_card_list);
        // The cards fill in asynchronously. The loop waits up to 2000 rounds for nine, then
        // requires exactly nine.
        for (int i = 0; i < 2000 && cards.getChildCount() < 9; i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertEquals(9, cards.getChildCount());
    }

    @After
    public void stopPlaying() {
        // Stops any clip the test left playing.
        page.mPresenter.stopPlay();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends the gear broadcast with current_gear, then idles one second so the receiver's work
     * runs.
     */
    private static void gear(int gear) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.wt.funbox.Action.THIRD.TYPE")
                .putExtra("function_name", "funbox_shouting_back_car_attention").putExtra("current_gear", gear));
        idle(1000);
    }

    private void assertPlaysOutside(String clip) {
        // Looks at the newest player, which must hold the given clip, be started, and use the
        // alarm usage.
        ShadowMediaPlayer horn = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication().getExternalFilesDir(null) + PRUMPET + clip),
                horn.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, horn.getState());
        // The outside speaker plays the alarm usage (inside plays are media).
        assertEquals(AudioAttributes.USAGE_ALARM, horn.getAudioAttributes().getUsage());
    }

    @Test
    public void aCardPlaysOutsideFromItsPageAndItsMarkClearsWhenItEnds() {
        // Clicking card 0's title plays applause.mp3 and shows the playing mark. After the 3000 ms
        // clip ends, the mark is hidden again.
        cards.getChildAt(0).findViewById(R.id.prumpet_card_title).performClick();
        idle(1000);
        assertPlaysOutside("applause.mp3");
        assertTrue(page.getView().findViewById(R.id.prumpet_playing).isShown());
        idle(3000);
        assertFalse(page.getView().findViewById(R.id.prumpet_playing).isShown());
    }

    @Test
    public void gear8PlaysTheChosenCardOnlyOnceChosen() {
        // Gear 8 with no card chosen plays nothing. After card 2's auto button is clicked, gear 4
        // still plays nothing and only gear 8 plays cough.mp3.
        gear(8);
        assertTrue(players.isEmpty());
        cards.getChildAt(2).findViewById(R.id.prumpet_card_auto).performClick();
        gear(4);
        assertTrue(players.isEmpty());
        gear(8);
        assertPlaysOutside("cough.mp3");
    }

    @Test
    public void usbCardsAreCountedByTheirType() {
        ScenePrumpetCardInfo usb = new ScenePrumpetCardInfo();
        // Saving one card of type 2 must bring the USB count to 1.
        usb.type = 2;
        usb.title = ((TextView) cards.getChildAt(0).findViewById(R.id.prumpet_card_title)).getText() + " USB";
        page.mPresenter.savePrumpetCard(usb);
        assertEquals(1, page.mPresenter.getUsbCardCount());
    }

    @Test
    public void renameRefusesAUsedNameReorderIsKeptDeleteStopsThePlayingCard() throws Exception {
        // Zeroes ClickUtil's static sLastClickTime by reflection, so a value left by clicks in
        // earlier tests of this JVM does not carry into this test's clicks.
        java.lang.reflect.Field lastClick = ClickUtil.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        String second = title(1);
        menu(0, R.id.btn_update_name);
        ShoutingNameSetDialogView rename = ShoutingNameSetDialogView.getInstance();
        EditText name = rename.getViewById(R.id.update_card_name_edit_tv);
        // Renaming card 0 to card 2's title shows the duplicate-name prompt. The unused name Bravo
        // is accepted and closes the dialog.
        name.setText(title(2));
        rename.getViewById(R.id.update_card_name_edit_btn).performClick();
        idle(1000);
        assertTrue(rename.getViewById(R.id.prompt_for_duplicate_names).isShown());
        name.setText("Bravo");
        rename.getViewById(R.id.update_card_name_edit_btn).performClick();
        idle(1000);
        assertFalse(rename.isShow());

        // Moves card 1 above card 0. Reloading from the presenter and reading the titles back
        // shows the new order is the one kept.
        cards.getChildAt(1).findViewById(R.id.prumpet_card_up).performClick();
        page.mPresenter.getAllSencePrumpetCards();
        idle(100);
        assertEquals(second, title(0));
        assertEquals("Bravo", title(1));

        // Plays the second card (Bravo) and deletes it while it plays. Its player must reach END,
        // eight cards remain, and the first card is unchanged.
        cards.getChildAt(1).findViewById(R.id.prumpet_card_title).performClick();
        idle(1000);
        ShadowMediaPlayer playing = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
        menu(1, R.id.btn_delete_card);
        ShoutingDeleteCardInfoDialogView.getInstance().getViewById(R.id.sure_bt).performClick();
        idle(100);
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
        assertEquals(8, cards.getChildCount());
        assertEquals(second, title(0));
    }

    private String title(int card) {
        return ((TextView) cards.getChildAt(card).findViewById(R.id.prumpet_card_title)).getText().toString();
    }

    /**
     * Opens the card's edit popup and clicks the given item in the latest popup window's content.
     */
    private void menu(int card, int item) {
        cards.getChildAt(card).findViewById(R.id.prumpet_card_edit).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }
}
