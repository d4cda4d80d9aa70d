/*
 * Dialog shown as a full-height panel pinned to the end edge of the screen, leaving uncovered a
 * strip whose width comes from WTActivityUtils.getLeftSpaceWidth. onCreate sizes the window,
 * replaces the system dim with a mask colour, and makes a tap on the frame around the centred
 * content cancel the dialog. Touches that no view handles, including those outside the window,
 * reach onTouchEvent, which reports them to the OnTouchOutsideListener.
 */
package wtcl.lib.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import widget.wtcl.lib.R;

import wtcl.lib.utils.DisplayUtil;
import wtcl.lib.utils.WTActivityUtils;

public class WTBaseCustomDialog extends Dialog {
    private static final String TAG = "WTBaseCustomDialog";

    private OnTouchOutsideListener touchOutsideListener;

    public WTBaseCustomDialog(@NonNull Context context) {
        super(context);
    }

    public WTBaseCustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WTBaseCustomDialog(@NonNull Context context, boolean cancelable,
                                 @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * True when the event lies more than the window touch slop beyond the decor view's bounds. For
     * example, with a slop of 16 px, x = -20 counts as outside but x = -10 does not.
     */
    private boolean isTouchOutside(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            // A left space of -1 gives a full-width window. Otherwise the window is narrowed by
            // that amount and held at the end edge: a 1920 px screen with 400 px of space gives a
            // 1520 px wide window, and a space of 0 gives the full screen width in pixels.
            layoutParams.gravity = Gravity.END;
            int width = WTActivityUtils.getLeftSpaceWidth(getContext());
            Log.i(TAG, "onCreate: leftSpaceWidth : " + width);
            if (width == -1) {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = DisplayUtil.getScreenWidth(getContext()) - width;
            }
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);

            // Dimming was cleared above, and this mask is drawn as the window background instead,
            // so the shading covers only this window's area and not the left strip.
            int color = ContextCompat.getColor(getContext(), R.color.wt_surface_mask_drawable);
            window.setBackgroundDrawable(new ColorDrawable(color));
            ViewGroup decorView = window.findViewById(Window.ID_ANDROID_CONTENT);
            // Making the first content child clickable lets it consume its own touches, so only
            // downs that land on the surrounding frame reach the listener below and cancel the
            // dialog. The content view must already be set when onCreate runs, or this child does
            // not exist.
            decorView.getChildAt(0).setClickable(true);
            decorView.getChildAt(0).setFocusable(false);
            decorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && isShowing()) {
                        if (touchOutsideListener != null) {
                            touchOutsideListener.onTouchOutside(event);
                        }
                        cancel();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShowing()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (isTouchOutside(getContext(), event)) {
                        if (touchOutsideListener != null) {
                            touchOutsideListener.onTouchOutside(event);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // The default Dialog handling is used only when the left space is 0 or -1. For any other
        // width the && short-circuits, super.onTouchEvent is never called and false is returned;
        // for example, a width of 300 gives false.
        int width = WTActivityUtils.getLeftSpaceWidth(getContext());
        Log.i(TAG, "onTouchEvent: leftSpaceWidth : " + width);
        return (width == 0 || width == -1) && super.onTouchEvent(event);
    }

    @Override
    public void setContentView(@NonNull View view) {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        super.setContentView(view, layoutParams);
    }

    public void setOnTouchOutsideListener(OnTouchOutsideListener listener) {
        touchOutsideListener = listener;
    }

    public interface OnTouchOutsideListener {
        void onTouchOutside(MotionEvent event);
    }
}
