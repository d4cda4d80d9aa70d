/*
 * Singleton that shows a fixed-size overlay card directly through the WindowManager, outside any
 * activity. show inflates a fresh layout and shows a static default image, which is hidden as soon
 * as the Lottie animation starts; hide detaches the view and clears the window references. The
 * same LayoutParams object is reused for every show. Because show always calls hide first, at most
 * one card view is attached at a time.
 */
package com.wt.funbox.service.manager.vpacard;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.wt.funbox.FunBoxApplication;
import com.wt.funbox.R;

public class VpaWindowCardView {

    private static VpaWindowCardView vpaWindowCardView;
    public static synchronized VpaWindowCardView getInstance() {
        if (vpaWindowCardView == null) {
            vpaWindowCardView = new VpaWindowCardView();
        }
        return vpaWindowCardView;
    }

    /**
     * Pixel size and offset of the card; with TOP|START gravity, its corner sits 128 px from the
     * start edge and 80 px below the top.
     */
    private static final int DIALOG_WIDTH = 914;
    private static final int DIALOG_HEIGHT = 279;
    private static final int DIALOG_X = 128;
    private static final int DIALOG_Y = 80;
    private WindowManager windowManager;
    private View rootView;
    private LottieAnimationView vpaCardAnim;
    private ImageView vpaCardDef;
    /**
     * Field initializers run before this body, so windowLp already exists when these adjustments
     * are applied.
     */
    private VpaWindowCardView() {
        windowLp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        windowLp.windowAnimations = -1;
        windowLp.dimAmount = 0.8f;
        windowLp.gravity = Gravity.TOP|Gravity.START;
        windowLp.x = DIALOG_X;
        windowLp.y = DIALOG_Y;
    }
    // Window type 2024 is a hidden system panel type; flags are passed as a raw mask
    private final WindowManager.LayoutParams windowLp =
            new WindowManager.LayoutParams(DIALOG_WIDTH, DIALOG_HEIGHT,
                    2024,
                    -2138832830,
                    PixelFormat.TRANSPARENT);

    /**
     * Inflates a new root view on every call, first removing any view still shown, so only the
     * latest view stays attached.
     */
    public void show() {
        hide();
        windowManager = (WindowManager) FunBoxApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(FunBoxApplication.getAppContext());
        // Inflated without a parent because the WindowManager becomes its parent in addView.
        rootView = inflater.inflate(R.layout.layout_vpa_window_card,null,false);
        vpaCardAnim = rootView.findViewById(R.id.vpa_card_anim);
        vpaCardDef = rootView.findViewById(R.id.vpa_card_def);
        vpaCardDef.setVisibility(View.VISIBLE);
        // Each show adds a listener to its own new animation view, so the default image stays
        // visible only until that animation first starts.
        vpaCardAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (vpaCardDef != null && vpaCardDef.getVisibility() == View.VISIBLE) {
                    vpaCardDef.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        windowManager.addView(rootView,windowLp);
    }

    public void hide() {
        if (windowManager != null && rootView != null) {
            windowManager.removeView(rootView);
        }
        windowManager = null;
        rootView = null;
    }

    public void applyTheme() {
    }
}
