/*
 * Shows a caller-supplied view full screen in a dialog drawn as an application overlay, and
 * dismisses it later. While the dialog is up, the global setting "music_light_show_open" is 1;
 * closing sets it back to 0 and cancels the countdown timer of MusicLightFullScreenView. The
 * single instance tracks one current dialog in a field. showCustomView replaces that field each
 * time. closeShowingDialog dismisses on the main thread after a short delay and compares against
 * the field so that it only clears state belonging to the dialog it saw.
 */
package com.wt.funbox.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wt.funbox.R;
import com.wt.funbox.widget.MusicLightFullScreenView;

public class NormalDialogManager {

    private WindowManager.LayoutParams mWindowLp;
    private int TYPE_NAVIGATION_BAR_PANEL = 2024;
    private Dialog dialog;
    private int mType = TYPE_NAVIGATION_BAR_PANEL;
    private WindowManager mWindowManager;
    private View mWindowView;
    private boolean mAdded = false;
    private FrameLayout mContentView;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile NormalDialogManager mNormalDialogManager = null;
    /**
     * Bound to the main looper, so the delayed dismissal always runs on the UI thread whichever
     * thread calls closeShowingDialog.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageView imageView;
    private Context mContext;

    public static NormalDialogManager getInstance() {
        if (mNormalDialogManager == null) {
            synchronized (NormalDialogManager.class) {
                if (mNormalDialogManager == null) {
                    mNormalDialogManager = new NormalDialogManager();
                }
            }
        }
        return mNormalDialogManager;
    }

    private NormalDialogManager() {
        // Builds full-screen, transparent layout parameters with a dim amount of 0.8 and no window
        // animation, kept in mWindowLp.
        mWindowLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, mType,
                -2138701718,
                PixelFormat.TRANSPARENT);
        mWindowLp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        mWindowLp.windowAnimations = -1;
        mWindowLp.dimAmount = 0.8f;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Every call builds a new Dialog and overwrites dialog, mContext, mContentView and imageView.
     * A dialog already showing is not dismissed here, so a later close only acts on the newest
     * one.
     */
    public void showCustomView(Context activity, View view, boolean outSideCancel) {
        mContext = activity;
        dialog = new Dialog(activity,R.style.CommonDialogTheme);
        dialog.setContentView(R.layout.define_custom_full_window_base);

        mContentView = dialog.findViewById(R.id.fr_define_content_view_base);
        imageView = dialog.findViewById(R.id.imageView1);
        // Empties the inflated container so the passed view is its only child.
        mContentView.removeAllViews();
        mContentView.addView(view);
        dialog.setCanceledOnTouchOutside(outSideCancel);
        if (outSideCancel) {
            // This lookup searches mContentView, whose only child is the passed view, so the close
            // icon must come from that view.
            ImageView imageView = mContentView.findViewById(R.id.imageView1);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeShowingDialog();
                }
            });
        }
        // TYPE_APPLICATION_OVERLAY draws the dialog above other apps' windows, which needs the
        // overlay permission on Android.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        // Hides the status and navigation bars; with immersive sticky, a swipe shows them only for
        // a short time.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setWindowAnimations(R.style.DialogExitAnimation);
        dialog.show();
        // Writing to Settings.Global needs a system-level permission on Android.
        Settings.Global.putInt(mContext.getContentResolver(), "music_light_show_open", 1);
        Log.i("NormalDialogManager","showCustomView --- view = " + view);
    }

    public void closeShowingDialog() {
        if (dialog != null && dialog.isShowing()) {
            // The showing check runs now, but the dismissal runs 20 ms later on the main thread. Only
            // the dialog seen here is dismissed; the field and setting are left alone if another
            // dialog has since replaced it or a second call already cleared it.
            final Dialog closing = dialog;
            // The 20 ms delay runs on the main looper even when the caller is on another thread.
            mHandler.postDelayed(()->{
                try {
                    boolean current = dialog == closing;
                    if (current) {
                        Settings.Global.putInt(mContext.getContentResolver(), "music_light_show_open", 0);
                    }
                    if (closing.getWindow() != null) {
                        closing.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                    closing.dismiss();
                    if (current) {
                        dialog = null;
                        MusicLightFullScreenView.getInstance().setCountDownTimerCancel();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            },
            20);
        }
    }

}
