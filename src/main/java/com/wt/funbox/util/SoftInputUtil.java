/*
 * Static helpers that show and hide the soft keyboard for an EditText, plus an input filter that
 * drops spaces and caps the text at 12 characters. The filter keeps its previous source in a
 * static field. That field is shared by every EditText that has the filter, so input in one field
 * affects the length count in another.
 */
package com.wt.funbox.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtil {
    private static final int SOFT_BUTTON_TYPE = 0x15;
    /**
     * Last source passed to any filter. When it was Spanned, its length is subtracted from the
     * current text length on the next call.
     */
    private static CharSequence mLastCharSequence;
    public static void showSoftInput(EditText editText) {
        InputMethodManager mInputMethodManager = (InputMethodManager) editText
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // Focus is requested first, and the keyboard is shown 200 ms later via the view's message
        // queue so the focus change has settled.
        editText.requestFocus();
        // IME options value for the action button
        editText.setImeOptions(SOFT_BUTTON_TYPE);
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager mInputMethodManager = (InputMethodManager) editText
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(
                        editText.getWindowToken(), 0);
    }

    public static void inputFilter(EditText editText) {
        InputFilter charInputFilterNoSpaceLength12 = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Collects the characters that are kept. white stays true only when nothing was
                // dropped, and then null is returned, which tells Android to accept the source
                // unchanged.
                StringBuilder sb = new StringBuilder(end - start);
                boolean white = true;
                for (int index = start; index < end; index++) {
                    char tmpChar = source.charAt(index);
                    // Counts the whole current text, not dest minus the replaced range. For
                    // example, with 10 characters and a plain previous source, typing "abc" gives
                    // 11 and 12 (kept) and 13 (dropped), so only "ab" is inserted.
                    int catCnt = editText.length();
                    int originEditLength = catCnt;
                    if (mLastCharSequence != null) {
                        if (mLastCharSequence instanceof Spanned) {
                            int lastCharSequenceLength = mLastCharSequence.length();
                            originEditLength = catCnt - lastCharSequenceLength;
                        }
                    }
                    int newEditLength = originEditLength + (index-start+1);
                    // drop spaces and anything beyond 12 characters
                    if (tmpChar == ' ' || (newEditLength) > 12) {
                        white = false;
                        continue;
                    }
                        sb.append(tmpChar);
                }
                // Stored after the loop, so it affects only the next filter call, not this one.
                mLastCharSequence = source;

                if (white) {
                    return null;
                }

                if (source instanceof Spanned) {
                    // Spanned sources are stripped too, keeping their spans on the kept text.
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, start + sb.length(), null, sp, 0);
                    return sp;
                }

                return sb;
            }
        };

        // Replaces any filters already set on the field rather than adding to them.
        editText.setFilters(new InputFilter[]{charInputFilterNoSpaceLength12});
    }
}
