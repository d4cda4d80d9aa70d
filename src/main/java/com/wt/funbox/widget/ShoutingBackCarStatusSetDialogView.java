/*
 * Singleton that builds the back-car status dialog. Each getView call inflates a fresh layout,
 * sets the switch to the given state, and sends close presses and switch changes to the caller's
 * listener. A tap on the root background dismisses the view directly. A tap on the placeholder
 * area is taken with no action, so it does not reach the root.
 */
package com.wt.funbox.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.alnevex.skin.customview.CustomSwitchButton;
import com.wt.funbox.R;
import com.wt.funbox.util.MLogUtil;

public class ShoutingBackCarStatusSetDialogView extends BaseDialogView{
    private static ShoutingBackCarStatusSetDialogView caseView;

    private Button closeBt;
    private CustomSwitchButton backCarStatusSwitch;
    private static final String TAG = "ShoutingackCarStatusSetDialogView";
    public static synchronized ShoutingBackCarStatusSetDialogView getInstance() {
        if (caseView == null) {
            caseView = new ShoutingBackCarStatusSetDialogView();
        }
        return caseView;
    }

    public View getView(boolean isChecked, Context context, CapsuleViewSelectedListener listener) {
        //需要重新查找布局
        setView(R.layout.shouting_outside_back_car_status_set_dialog, context);
        closeBt = view.findViewById(R.id.close_bt);

        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLogUtil.i(TAG, "closeBt onClick");
                listener.onCloseClick();
            }
        });
        backCarStatusSwitch = view.findViewById(R.id.back_car_play_switch);
        // The state is set before the change listener is attached, so the starting value is not
        // reported to the listener as a change.
        backCarStatusSwitch.setChecked(isChecked);
        backCarStatusSwitch.setOnCheckedChangeListener((buttonView, isChecked1) -> {
            MLogUtil.i(TAG, "backCarStatusSwitch onCheckedChanged isChecked=" + isChecked1);
            listener.onStatusChanged(isChecked1);
        });
        //整体背景
        view.findViewById(R.id.tone_set_dialog_root_view).setOnClickListener(v -> {
            dismiss();
        });
        //切换的布局 占位
        view.findViewById(R.id.back_car_play_bg_one).setOnClickListener(v -> {

        });
        return view;
    }


    public interface CapsuleViewSelectedListener {
        void onStatusChanged(boolean status);

        void onCloseClick();
    }

}
