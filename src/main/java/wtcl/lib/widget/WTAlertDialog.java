/*
 * A plain platform Dialog with one listener type for touches that land outside it.
 */
package wtcl.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

/**
 * The alert dialog whose builder values WTAlertController.AlertParams holds.
 */
public class WTAlertDialog extends Dialog {

    public WTAlertDialog(Context context) {
        super(context);
    }

    /**
     * Told of a touch outside the dialog.
     */
    public interface OnTouchOutsideListener {
        /**
         * Receives the event itself, so its position and action can be read.
         */
        void onTouchOutside(MotionEvent event);
    }
}
