/*
 * Shows a ripple at a screen point by adding a new TapView in an overlay window of its own. init
 * must supply a Context before any startAnimation call, because preSetting gets the WindowManager
 * from it. A request made while a ripple is running is dropped, and stopAnimation ends the current
 * ripple at once.
 */
package com.cysaren.wecarspeech.tapview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * @brief 启动或关闭水波纹动画TapView的管理类
 */
public class TapViewManager {
    private static final String TAG = "WaveViewManager";

    /**
     * Created eagerly; getInstance always returns this one object.
     */
    private static TapViewManager sTapViewManager = new TapViewManager();
    private Context mContext;
    private TapView mTapView;
    private int mColor = Color.RED;

    private TapViewManager() {
    }
    public static TapViewManager getInstance() {
        return sTapViewManager;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    public void startAnimation(float x, float y, int repeatNumber) {
        preSetting(x, y, repeatNumber);
    }

    public void startAnimation(View view, int repeatNumber) {
        // Centre of the view in screen coordinates, used as the ripple origin.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Halving uses integer division: a view at (100, 200) with width 51 gives x = 100 + 25 =
        // 125.
        float x = location[0]+ view.getWidth()/2;
        float y = location[1]+ view.getHeight()/2;
        preSetting(x, y, repeatNumber);
    }

    private void preSetting(float x, float y, int repeatNumber) {
        // A finished view is replaced by a new one, never reused.
        if (mTapView != null) {
            if (mTapView.isRunning()){
                return;
            }else{
                mTapView = null;
            }
        }
        WindowManager.LayoutParams param = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                0, 0, PixelFormat.TRANSPARENT);
        // Not touchable, so touches pass through the full-screen overlay to the windows below.
        param.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // From Android 8.0 on, overlay windows use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            param.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            param.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        param.gravity = Gravity.LEFT | Gravity.TOP;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mTapView = new TapView(mContext, wm);
        mTapView.setColor(mColor);
        mTapView.setRepeatNumber(repeatNumber);
        mTapView.setSite(x, y);
        wm.addView(mTapView, param);
        mTapView.start();
    }

    public void stopAnimation() {
        if (mTapView != null) {
            mTapView.stopImmediately();
        }
    }

}
