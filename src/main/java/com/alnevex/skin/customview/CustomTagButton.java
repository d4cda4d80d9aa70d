/*
 * A button built on CustomBaseButton that takes its colours from the style3 resources and can show
 * a drop-down list of strings under a chosen view. setDropListListener builds the DropListManager
 * and setDropListEnable turns the feature on; showDropList shows the popup only after both.
 */
package com.alnevex.skin.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alnevex.skin.R;

public class CustomTagButton extends CustomBaseButton{

    /**
     * Off by default, so showDropList does nothing until setDropListEnable(true) is called.
     */
    private boolean mEnableDrop = false;

    private DropListManager mDropListManager;

    public CustomTagButton(Context context) {
        super(context);
    }

    public CustomTagButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTagButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    String currentClassName() {
        // Gives the runtime class's simple name, so a subclass reports its own name.
        return this.getClass().getSimpleName();
    }

    @Override
    void initDefaultColor() {
        // Fills the six inherited colour fields from the style3 colour resources.
        mBroaderCheckColor = getResources().getColor(R.color.skin_color_btn_style3_checked_broader);
        mBroaderUncheckColor = getResources().getColor(R.color.skin_color_btn_style3_unchecked_broader);
        mTextCheckColor = getResources().getColor(R.color.skin_color_btn_style3_checked_text);
        mTextUncheckColor = getResources().getColor(R.color.skin_color_btn_style3_unchecked_text);
        mBgCheckColor = getResources().getColor(R.color.skin_color_btn_style3_checked_bg);
        mBgUncheckColor = getResources().getColor(R.color.skin_color_btn_style3_unchecked_bg);
    }

    /*** Tag ButtonView方法 ***/

    /**
     * Tag ButtonView使用
     */
    public void setDropListEnable(boolean mEnableDrop) {
        this.mEnableDrop = mEnableDrop;
    }

    /**
     * Tag ButtonView使用
     */
    public void setDropListListener(View view, String[] models, DropListManager.SelectModelData dataCallBack) {
        //reset drop list listener. now only one drop list.
        mDropListManager = new DropListManager(mContext, view, models, dataCallBack);
    }

    /**
     * Shows a fresh popup on each call through DropListManager.showPopupWindow. Each
     * setDropListListener call replaces the manager, so only the latest anchor, models and
     * callback are used.
     */
    public void showDropList() {
        if (mEnableDrop && mDropListManager != null) {
            mDropListManager.showPopupWindow();
        }
    }

}
