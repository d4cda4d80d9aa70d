/*
 * A Toast that shows its text in an inflated custom layout. The makeText factories build the toast
 * and then call the overridden setText methods, so the text lands in the layout's TextView rather
 * than in a standard toast view.
 */
package com.wt.funbox.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.wt.funbox.R;

public class CustomToast extends Toast {

    private final TextView mToastContentView;

    public CustomToast(Context context) {
        super(context);
        // The custom view must be set before the TextView lookup below, because getView() returns
        // whatever view was set here.
        setView(LayoutInflater.from(context).inflate(R.layout.layout_custom_toast , null));
        mToastContentView = getView().findViewById(R.id.custom_toast_content);
    }

    public static Toast makeText(Context context , CharSequence text, int duration){
        CustomToast wtToast = new CustomToast(context);
        wtToast.setText(text);
        wtToast.setDuration(duration);
        return wtToast;
    }

    public static Toast makeText(Context context , int resId, int duration){
        CustomToast wtToast = new CustomToast(context);
        wtToast.setText(resId);
        wtToast.setDuration(duration);
        return wtToast;
    }

    @Override
    public void setText(CharSequence s) {
        // If the layout has no custom_toast_content view, the field is null and the text is
        // dropped silently instead of throwing.
        if(mToastContentView != null){
            mToastContentView.setText(s);
        }
    }

    @Override
    public void setText(int resId) {
        if(mToastContentView != null){
            mToastContentView.setText(resId);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
