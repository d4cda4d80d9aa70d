/*
 * Base activity for the MVP screens: onCreate runs initWindow, an optional background load, the
 * subclass layout, presenter binding through a ProxyActivity, then initData and initViews, and
 * finally registers a media broadcast receiver and the skin and theme listeners. Skin changes and
 * theme changes both lead to onSkinChangeEvent, which updates WTThemeManager, reloads the window
 * background and sets the status bar icon style. Media mount and eject broadcasts are passed to
 * the usbPush and usbPull hooks. onDestroy removes the skin listener, unbinds the presenter and
 * unregisters the receiver added in onCreate.
 */
package com.wt.funbox.commonmvp.basemvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrano.skin.WTSkinManager;
import com.dalrano.skin.info.SkinInfo;
import com.wt.funbox.R;
import com.wt.funbox.commonmvp.proxy.ProxyActivity;
import com.wt.funbox.config.ConfigUtil;
import com.wt.funbox.manager.FunThemeManager;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.ThreadUtils;
import com.wt.funbox.util.ViewUtils;

import wtcl.lib.theme.WTThemeManager;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    private static final String TAG = "BaseActivity";
    protected abstract void initData();

    protected abstract void initLayout(Bundle savedInstanceState);

    protected abstract void initViews();

    private ProxyActivity mProxyActivity;

    /**
     * Short form of findViewById; the return type is inferred from the call site, so a wrong
     * target type fails only when the result is used.
     */
    protected <T extends View> T $(int id) {
        return findViewById(id);
    }

    //皮肤切换发生变化,子类需要处理的事件
    protected void onSkinChangeEvent(){
        // WTThemeManager must get the new resources and package name before setBgDrawable and the
        // status bar check below read from them.
        WTThemeManager.setResources(WTSkinManager.get().getProxyResources());
        WTThemeManager.setSkinPkgName(WTSkinManager.get().getCurrentSkinInfo().getSkinPackageName());
        setBgDrawable();
        if (ConfigUtil.getInstance().getIsSetStatusBar()){
            MLogUtil.i(TAG,"getSkinPkgName = "+WTThemeManager.getSkinPkgName());
            // The day skin gets dark status bar icons. OR and AND-NOT change only the light status
            // bar bit and keep the other visibility flags.
            if (WTThemeManager.getSkinPkgName().equals("com.autopai.theme.day")) {
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getWindowSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getWindowSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            }
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that subclasses can set up the window before the
        // activity is created; here it only logs.
        initWindow();
        super.onCreate(savedInstanceState);
        if (ConfigUtil.getInstance().getIsSetAnimation()){
            setBgDrawable();
        }
        initLayout(savedInstanceState);
        // The presenter is bound after the layout is set and before initData, so initData and
        // initViews can already use it.
        mProxyActivity = createProxyActivity();
        mProxyActivity.bindPresenter();
        initData();
        initViews();
        registerReceiver();
        WTSkinManager.get().addSkinChangedListener(skinChangedListener);
        addThemeChangeListener();
    }

    /**
     * Reuses an existing proxy if one is set. In onCreate the field is still null, so a new one is
     * made.
     */
    private ProxyActivity createProxyActivity() {
        if (mProxyActivity == null) {
            return new ProxyActivity<>(this);
        } else {
            return mProxyActivity;
        }
    }
    public void initWindow() {
        MLogUtil.i(TAG,"initWindow");
    }
    WTSkinManager.SkinChangedListener skinChangedListener = new WTSkinManager.SkinChangedListener() {
        @Override
        public void onSkinChanged(SkinInfo currentSkin, SkinInfo preSkinInfo) {
            MLogUtil.i(TAG,"onThemeChanged");
            if ("C318".equals("c281_ica1_phev")) {
                getWindow().setStatusBarColor(WTSkinManager.get().getColor(R.color.main_page_bg));
            }
            onSkinChangeEvent();

        }
    };
    FunThemeManager.onThemeChangeListener onThemeChangeListener = new FunThemeManager.onThemeChangeListener() {
        @Override
        public void onThemeChange() {
            onSkinChangeEvent();
        }
    };

    /**
     * The drawable is fetched in a task given to postAsync and then set on the window in a second
     * task given to post.
     */
    private void setBgDrawable(){
        ThreadUtils.get().postAsync(new Runnable() {
            @Override
            public void run() {
                final Drawable  drawable = WTSkinManager.get().getDrawable(R.drawable.wt_public_bg_one_level);
                ThreadUtils.get().post(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().setBackgroundDrawable(drawable);
                    }
                });
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        MLogUtil.i(TAG,"onResume");
        // The theme listener is also added here, so it is added again on every resume and not only
        // in onCreate.
        addThemeChangeListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MLogUtil.i(TAG,"onDestroy");
        WTSkinManager.get().removeSkinChangedListener(skinChangedListener);
        // Relies on onCreate having set mProxyActivity.
        mProxyActivity.unbindPresenter();
        unregisterReceiver();
    }

    private USBReceiver usbReceiver;
    /**
     * The file data scheme limits matches to intents whose data URI uses file, which is what the
     * media actions carry, so onReceive can read getData().getPath().
     */
    private void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        filter.addDataScheme("file");
        usbReceiver = new USBReceiver();
        registerReceiver(usbReceiver,filter);
    }
    private void unregisterReceiver(){
        unregisterReceiver(usbReceiver);
    }
    class USBReceiver extends BroadcastReceiver{
        private static final String TAG = "USBReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "USBReceiver : " + intent.getAction()+",path=="+intent.getData().getPath());
            // Only mount and eject are passed on; the other registered actions are just logged.
            switch (intent.getAction()){
                case Intent.ACTION_MEDIA_MOUNTED:
                    Log.d(TAG, "插入USB设备 : " + intent.getAction());
                    usbPush(intent.getData().getPath());
                    break;
                case Intent.ACTION_MEDIA_EJECT:
                    Log.d(TAG, "拔出USB设备");
                    usbPull();
                    break;
            }
        }
    }
    /**
     * Empty hooks that subclasses override to react to storage being mounted (with its path) or
     * ejected.
     */
    public void usbPush(String path) {

    }
    public void usbPull() {

    }
    @Override
    protected void onStop() {
        super.onStop();
        MLogUtil.i(TAG,"onStop");
        // Hides the soft keyboard when the screen is no longer visible.
        ViewUtils.hideSoftWindow(getWindow().getDecorView());

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public Context getContext() {
        // Satisfies IBaseView by returning this activity.
        return BaseActivity.this;
    }

    public void addThemeChangeListener() {
        FunThemeManager.getInstance().addThemeChangeListener(
                onThemeChangeListener);
    }

    public void removeThemeChangeListener() {
        FunThemeManager.getInstance().removeThemeChangeListener();
    }

}
