/*
 * Singleton that builds a delete confirmation view. Each getView inflates a new layout, keeps the
 * context and fills the title from a format string with the given name. Cancel and confirm only
 * call the listener, which is left to close the window. A tap on the root layout dismisses the
 * view itself.
 */
package com.wt.funbox.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alnevex.skin.customview.CustomCancelButton;
import com.alnevex.skin.customview.CustomConfirmButton;
import com.wt.funbox.R;
import com.wt.funbox.util.MLogUtil;

public class ShoutingDeleteCardInfoDialogView extends BaseDialogView {

    private static ShoutingDeleteCardInfoDialogView caseView;
    private static final String TAG = "ShoutingDeleteCardInfoDialogView";
    private ConstraintLayout rootView;
    private CustomCancelButton cancelBt;
    private CustomConfirmButton sureBt;
    private TextView title;
    private Context context;

    public static synchronized ShoutingDeleteCardInfoDialogView getInstance() {
        if (caseView == null) {
            caseView = new ShoutingDeleteCardInfoDialogView();
        }
        return caseView;
    }

    public View getView(String oldDeleteName, Context context, CapsuleViewSelectedListener listener) {
        this.context = context;
        setView(R.layout.shouting_outside_delete_card_info_dialog, context);
        // getViewById casts to whatever type the field has, so a wrong id or view type fails here
        // at run time with ClassCastException.
        cancelBt = getViewById(R.id.cancel_bt);
        rootView = getViewById(R.id.delete_card_info_dialog_root_view);

        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLogUtil.i(TAG, "UpdateCardInfoDialogView closeBt onClick");
                listener.onCloseClick();
            }
        });

        sureBt = view.findViewById(R.id.sure_bt);
        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteSure();
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        title = view.findViewById(R.id.delete_card_name_edit_tv);
        // oldDeleteName fills the placeholder of the format string, read through the context
        // stored above.
        title.setText(this.context.getString(R.string.shouting_outside_update_card_info_dialog_title, oldDeleteName));
        return view;
    }

    public interface CapsuleViewSelectedListener {
        void onCloseClick();

        void onDeleteSure();
    }

}
