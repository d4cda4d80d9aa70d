/*
 * A dialog that shows a full-height mask window with a clickable icon and a container for content
 * from the caller. Construction inflates a fixed layout through super.setContentView; after that,
 * each overridden setContentView variant replaces only the container's children and keeps the mask
 * frame. The window is pinned to the top left and shifted right by the navigation bar width when
 * avoidance is on. turnIntoOverlayDialog changes the window type to an overlay type, chosen by
 * platform version and flavor.
 */
package wtcl.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import widget.wtcl.lib.R;

import wtcl.lib.utils.DisplayUtil;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.WTWidgetUtils;

/**
 * Description: 动态客态蒙板样式
 */
public class WTMaskView extends Dialog {
    private static final String TAG = "WTMaskView";

    /**
     * Each instance copies this default when it is created, and setupWindow reads that copy.
     */
    private static boolean defaultNavBarAvoidance;

    private boolean navBarAvoidance = defaultNavBarAvoidance;

    private FrameLayout containerView;

    private ImageView iconView;


    public WTMaskView(Context context) {
        super(context);

        setupWindow();
    }


    public WTMaskView(Context context, int themeResId) {
        super(context, themeResId);

        setupWindow();
    }


    protected WTMaskView(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        setupWindow();
    }


    /**
     * Calls super.setContentView because this class's overrides only fill the container, which is
     * still null at this point, so they would do nothing.
     */
    private void setupWindow() {
        super.setContentView(R.layout.layout_wt_mask_view);

        containerView = (FrameLayout) findViewById(R.id.container);
        iconView = (ImageView) findViewById(R.id.icon);
        // Tapping the icon closes the dialog.
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        getWindow().setWindowAnimations(R.style.WTMaskViewDialogAnimation);
        // A null background removes the window's default background, so only the layout shows.
        getWindow().setBackgroundDrawable(null);

        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        int navBarWidth = DisplayUtil.getNavigationBarWidth(getContext());
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // For example, a screen 1920 wide with a bar 120 wide gives x 120 and width 1800 with
        // avoidance on, and x 0 and width 1920 with it off.
        layoutParams.x = navBarAvoidance ? navBarWidth : 0;
        layoutParams.y = 0;
        layoutParams.width = navBarAvoidance ? screenWidth - navBarWidth : screenWidth;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }


    /**
     * 获取mask view中心区域视图
     *
     * @return 中心区域view
     */
    public FrameLayout getContainerView() {
        return containerView;
    }


    /**
     * 获取mask view左边icon视图
     *
     * @return icon imageView
     */
    public ImageView getIconView() {
        return iconView;
    }


    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so the container adds the root with default layout params.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }


    @Override
    public void setContentView(View view) {
        // Replaces any previous content; the call does nothing while the container is null.
        if (containerView != null) {
            containerView.removeAllViews();
            containerView.addView(view);
        }
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (containerView != null) {
            containerView.removeAllViews();
            containerView.addView(view, params);
        }
    }


    /**
     * 设置mask view中左边icon图片
     *
     * @param resId 图标id
     */
    public void setIcon(int resId) {
        setIcon(getContext().getResources().getDrawable(resId));
    }


    /**
     * 设置mask view中左边icon图片
     *
     * @param drawable 图标
     */
    public void setIcon(Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }


    /**
     * 转换为悬浮窗口, 根据系统版本与 flavor 选择窗口类型
     */
    public void turnIntoOverlayDialog() {
        Window window = getWindow();
        // On API 26 and above, the "R30" flavor first tries a fixed numeric window type and
        // returns if that succeeds; on failure it logs and falls through to
        // TYPE_APPLICATION_OVERLAY. Below API 26 it uses TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= 26) {
            if (WTWidgetUtils.isFlavor("R30")) {
                try {
                    window.setType(2017);
                    return;
                } catch (Exception e) {
                    SLog.e(TAG, "turnIntoOverlayDialog error: " + e.toString());
                }
            }
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            window.setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
    }
}
