/*
 * Confirm-style button. Drawing, touch and click handling all come from CustomBaseButton, and this
 * class supplies only its class name for logs and the style1 colour set.
 */
package com.alnevex.skin.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.alnevex.skin.R;

@SuppressWarnings("all")
public class CustomConfirmButton extends CustomBaseButton {

    @Override
    String currentClassName() {
        return this.getClass().getSimpleName();
    }


    public CustomConfirmButton(Context context) {
        super(context);
    }

    public CustomConfirmButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomConfirmButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * init calls this before XML attributes are read, so these style1 resource colours apply
     * wherever the layout leaves an attribute unset. Disabled colours are not set here.
     */
    @Override
    void initDefaultColor() {
        mBroaderCheckColor = getResources().getColor(R.color.skin_color_btn_style1_checked_broader);
        mBroaderUncheckColor = getResources().getColor(R.color.skin_color_btn_style1_unchecked_broader);
        mTextCheckColor = getResources().getColor(R.color.skin_color_btn_style1_checked_text);
        mTextUncheckColor = getResources().getColor(R.color.skin_color_btn_style1_unchecked_text);
        mBgCheckColor = getResources().getColor(R.color.skin_color_btn_style1_checked_bg);
        mBgUncheckColor = getResources().getColor(R.color.skin_color_btn_style1_unchecked_bg);
    }
}
