/*
 * Shows themed WTToast messages, with or without an icon, one at a time. A static isShowing flag
 * is set and cleared by Toast callbacks, and new requests are dropped while it is true. Below API
 * level 30 no callback is registered, so the flag stays false and never blocks a toast.
 * makeNoIconText also drops a request whenever ClickUtil.isFastDoubleClick(200) returns true.
 */
package com.wt.funbox.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.Toast;

import com.dalrano.skin.WTSkinManager;
import com.wt.funbox.FunBoxApplication;

import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.widget.WTToast;

public class ToastUtils{

    private static final String TAG = "ToastUtils";
    /**
     * Shared by both methods and written from the toast callbacks, so a toast shown by either
     * method blocks the other.
     */
    private static boolean isShowing = false;

    private ToastUtils(){

    }

    public static void makeText(Context context, Drawable drawable, CharSequence msg, int dur){

        if(isShowing){
            return;
        }

        WTToast wtToast = new WTToast(context);
        // Toast.addCallback exists only from API level 30. makeText registers it only from that
        // level.
        if(Build.VERSION.SDK_INT >= 30){
        wtToast.addCallback(new Toast.Callback() {
            @Override
            public void onToastShown() {
                super.onToastShown();
                ToastUtils.isShowing = true;
            }

            @Override
            public void onToastHidden() {
                super.onToastHidden();
                ToastUtils.isShowing = false;
            }
        });
        }
        wtToast.setIcon(drawable);
        wtToast.setText(msg);
        wtToast.setDuration(dur);
        // Points the theme manager at the current skin's resources and package before applyTheme.
        // makeNoIconText skips this and so uses whatever skin was set last.
        WTThemeManager.setResources(WTSkinManager.get().getProxyResources());
        WTThemeManager.setSkinPkgName(WTSkinManager.get().getCurrentSkinInfo().getSkinPackageName());
        wtToast.applyTheme();
        wtToast.show();
        MLogUtil.i(TAG, "show");

    }

    public static void makeNoIconText(Context context, CharSequence msg, int dur) {
        if(isShowing || ClickUtil.isFastDoubleClick(200)){
            return;
        }
        // Built with the application context rather than the context argument.
        WTToast wtToast = new WTToast(FunBoxApplication.getAppContext());
        if(Build.VERSION.SDK_INT >= 30){
            wtToast.addCallback(new Toast.Callback() {
                @Override
                public void onToastShown() {
                    super.onToastShown();
                    ToastUtils.isShowing = true;
                }

                @Override
                public void onToastHidden() {
                    super.onToastHidden();
                    ToastUtils.isShowing = false;
                }
            });
        }
        wtToast.setText(msg);
        wtToast.setDuration(dur);
        wtToast.applyTheme();
        wtToast.show();
        MLogUtil.i(TAG, "show");
    }

}
