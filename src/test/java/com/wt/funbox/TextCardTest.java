/*
 * One long test follows a text card across two activities. It builds MainActivity, waits for the
 * four seeded cards, builds TextInputActivity from the intent the text-input area starts, and
 * drives its buttons. It then checks toasts, whether the screen finishes, and the utterances
 * Host.tts records. Utterance counts are taken before each action, so only new utterances are
 * compared. The static helpers are package-visible and share one polling scheme of 50 ms of real
 * and looper time per round.
 */
package com.wt.funbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.autofly.voicecoreservice.TtsService;
import com.wt.funbox.host.Host;
import com.wt.funbox.util.StringUtils;
import com.wt.funbox.view.activity.MainActivity;
import com.wt.funbox.view.activity.TextInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Text cards: MainActivity's text-input area opens TextInputActivity; listen and audition speak the text inside
 * and outside through the TTS engine; save refuses an empty or invalid text and a used name, else saves a text
 * card that then plays through TTS from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the TTS client binds once per process, and an earlier test's app may have left its bind
// undelivered.
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "com.iflytek.autofly.voicecore.tts")
public class TextCardTest {

    @Test
    public void textCardIsSavedAndPlaysThroughTts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cards = main.findViewById(R.id.shouting_outside_card_recyclerView);
        // The four seeded cards must be bound before the new card can be told apart from them.
        waitFor(() -> titles(cards).size() == 4);

        main.findViewById(R.id.ll_text_input_area).performClick();
        // The text-input area starts TextInputActivity. Its intent is reused for both input
        // screens.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TextInputActivity.class.getName(), open.getComponent().getClassName());
        TextInputActivity input = Robolectric.buildActivity(TextInputActivity.class, open).setup().get();
        EditText name = input.findViewById(R.id.et_name);
        EditText text = input.findViewById(R.id.et_shouting_content);

        // Nothing to speak: refused with its toast, the screen stays.
        text.setText("?!");
        input.findViewById(R.id.btn_save).performClick();
        assertEquals(main.getString(R.string.shouting_outside_input_fail_tips), toast());
        assertFalse(input.isFinishing());

        // The baseline count, so later checks index only utterances from this test.
        int before = Host.tts.spoken().size();
        name.setText("Thanks");
        text.setText("Thank you for waiting");
        input.findViewById(R.id.btn_listen).performClick();
        // Each button adds exactly one utterance. Waiting between clicks keeps the two in order.
        waitFor(() -> Host.tts.spoken().size() == before + 1);
        input.findViewById(R.id.btn_audition).performClick();
        waitFor(() -> Host.tts.spoken().size() == before + 2);
        List<TtsService.Speech> spoken = Host.tts.spoken().subList(before, before + 2);
        assertEquals("Thank you for waiting", spoken.get(0).text);
        assertEquals("Thank you for waiting", spoken.get(1).text);
        // Listen and audition use different stream types for the same text.
        assertTrue(spoken.get(0).streamType != spoken.get(1).streamType);

        input.findViewById(R.id.btn_save).performClick();
        assertTrue(input.isFinishing());
        // The new card appears only after the save's work completes.
        waitFor(() -> titles(cards).contains("Thanks"));

        // The same name again is refused.
        TextInputActivity again = Robolectric.buildActivity(TextInputActivity.class, open).setup().get();
        ((EditText) again.findViewById(R.id.et_name)).setText("Thanks");
        ((EditText) again.findViewById(R.id.et_shouting_content)).setText("Another text");
        again.findViewById(R.id.btn_save).performClick();
        assertEquals(main.getString(R.string.shouting_outside_text_input_name_contain), toast());
        assertFalse(again.isFinishing());

        // The card plays its text through TTS from the main screen (a tap a second after the last one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        cardNamed(cards, "Thanks").performClick();
        waitFor(() -> Host.tts.spoken().size() == before + 3);
        assertEquals("Thank you for waiting", Host.tts.spoken().get(before + 2).text);
        // A card tap speaks with the same stream type as audition.
        assertEquals(spoken.get(1).streamType, Host.tts.spoken().get(before + 2).streamType);
    }

    @Test
    public void emptyAndInvalidTextsAreRefused() {
        assertTrue(StringUtils.isInvalid(" .,!?"));
        // A string with an emoji counts as invalid even though it also holds letters.
        assertTrue(StringUtils.isInvalid("Hello \uD83D\uDE00"));
        assertFalse(StringUtils.isInvalid("Please let me pass 2"));

        // Built without an intent, unlike the screens opened from MainActivity.
        TextInputActivity input = Robolectric.buildActivity(TextInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.et_shouting_content)).setText("");
        // Called directly rather than through the save button.
        input.addTextContentCard();
        assertEquals(input.getString(R.string.shouting_outside_text_input_empty_toast_tips), toast());
        assertFalse(input.isFinishing());
    }

    /** The text of the last toast (CustomToast shows it in its own view). */
    static String toast() {
        // Runs posted work first, so a toast shown from the main looper is already there.
        shadowOf(Looper.getMainLooper()).idle();
        // CustomToast puts its text in custom_toast_content, so the text is read from that view
        // rather than from the toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_content)).getText().toString();
    }

    /** Lets the app's threads and the main looper's clock run until done (background work, delayed posts). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A real-time deadline of 20 s. Each round runs 50 ms of looper time, checks, then sleeps
        // 50 ms.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /** The titles of the main screen's cards, in the list's order. */
    static List<String> titles(View cards) {
        List<String> titles = new ArrayList<>();
        // Reads only the children currently attached to the list.
        for (int i = 0; i < ((ViewGroup) cards).getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) cards).getChildAt(i).findViewById(R.id.card_title)).getText().toString());
        }
        return titles;
    }

    private static View cardNamed(View cards, String title) {
        // titles reads the children in order, so a title's index is its child position.
        return ((ViewGroup) cards).getChildAt(titles(cards).indexOf(title));
    }
}
