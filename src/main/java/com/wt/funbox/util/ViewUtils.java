/*
 * Static helpers that hide or show the soft keyboard for a view. A null view, or a view without a
 * context, makes each method return without doing anything.
 */
package com.wt.funbox.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

public class ViewUtils {

    public static void hideSoftWindow(View view) {
        if (view == null || view.getContext() == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
        // Hides only when the input method manager reports that it is active, using the view's
        // window token with no flags.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Asks for the keyboard at once with flags 0 and does not request focus first.
     */
    public static void showSoftWindow(View mAppInput) {
        if (mAppInput == null || mAppInput.getContext() == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                ContextCompat.getSystemService(mAppInput.getContext(), InputMethodManager.class);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(mAppInput, 0);
        }
    }

    /**
     * Chosen over the View overload only when the argument's static type is EditText. It requests
     * focus, then asks for the keyboard with SHOW_IMPLICIT 200 ms later.
     */
    public static void showSoftWindow(final EditText editText) {
        if (editText == null || editText.getContext() == null) {
            return;
        }
        final InputMethodManager mInputMethodManager = (InputMethodManager) editText
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInputMethodManager != null) {
                    mInputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 200);
    }

}
