/*
 * Single-instance dialog for editing a name. getView inflates a new layout, fills the field with
 * the old name cut to MAX_CARD_TITLE_COUNT characters, opens the soft keyboard and wires the
 * delete, confirm and close buttons. The view is also its own TextWatcher, which shows the delete
 * icon only while there is text and cuts input past the limit. Its dismiss detaches the watcher
 * and hides the keyboard before the window is removed.
 */
package com.wt.funbox.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.skin.customview.CustomConfirmButton;
import com.wt.funbox.R;
import com.wt.funbox.util.ClickUtil;
import com.wt.funbox.util.ViewUtils;

/**
 * @describe 功能介绍：统一名称修改弹窗
 */
public class ShoutingNameSetDialogView extends BaseDialogView implements TextWatcher {

    private static ShoutingNameSetDialogView instance;
    private Button closeBtn;
    private CustomConfirmButton confirmBtn;
    private EditText editText;
    private ImageView deleteIcon;
    private TextView noticeView;
    /**
     * The limit applies both to the filled-in old name and to typed text; for example, a
     * 15-character old name is shown as its first 12.
     */
    public static final int MAX_CARD_TITLE_COUNT = 12;

    public static ShoutingNameSetDialogView getInstance() {
        if (instance == null) {
            instance = new ShoutingNameSetDialogView();
        }
        return instance;
    }

    public View getView(String oldEditName, Context context, OnCardNameUpdateListener nameUpdateListener) {
        setView(R.layout.layout_update_card_info_dialog, context);
        closeBtn = view.findViewById(R.id.close_bt);
        confirmBtn = view.findViewById(R.id.update_card_name_edit_btn);
        editText = view.findViewById(R.id.update_card_name_edit_tv);
        deleteIcon = view.findViewById(R.id.update_card_name_edit_delete);
        noticeView = view.findViewById(R.id.prompt_for_duplicate_names);
        editText.addTextChangedListener(this);
        /*edit进来时修改输入框文字  */
        String text = oldEditName;
        if (oldEditName != null && oldEditName.length() > MAX_CARD_TITLE_COUNT) {
            text = oldEditName.substring(0, MAX_CARD_TITLE_COUNT);
        }
        editText.setText(text);
        editText.setHint(text);
        /*设置输入框后弹出软键盘  */
        ViewUtils.showSoftWindow(editText);
        // Set from the untrimmed old name; after that, onTextChanged keeps the icon in step with
        // the field.
        deleteIcon.setVisibility(TextUtils.isEmpty(oldEditName) ? View.GONE : View.VISIBLE);
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickUtil reports a fast repeat press, so the name is not
                // sent twice.
                if (ClickUtil.isFastDoubleClick(1000)) {
                    return;
                }
                ViewUtils.hideSoftWindow(editText);
                // The text is read and handed on 200 ms after the keyboard is asked to hide. It is
                // the field's text when the delay ends, not at the press.
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nameUpdateListener.onNameUpdate(editText.getText().toString());
                    }
                }, 200);
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the watcher is gone and the keyboard hidden before the
                // listener hears of the close.
                dismiss();
                nameUpdateListener.onCloseClick();
            }
        });
        return view;
    }

    public void setNoticeViewVisibility(String notice, boolean vis) {
        if (vis) {
            // The notice text is only replaced when showing; hiding keeps the previous text.
            noticeView.setText(notice);
        }
        noticeView.setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    public interface OnCardNameUpdateListener {
        default void onCloseClick() {
        }

        /**
         * 点击确认按钮回调后需要关闭弹窗
         *
         * @param name
         */
        void onNameUpdate(String name);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean isEmpty = TextUtils.isEmpty(s);
        deleteIcon.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Once the text passes the limit, the character just before the cursor is deleted.
        // Example: 13 characters with the cursor at 13 gives delete(12, 13). setText re-enters
        // this watcher, which then does nothing because the length is 12, and the cursor is put
        // back at the limit.
        int editStart = editText.getSelectionStart();
        int editEnd = editText.getSelectionEnd();
        if (editText.getText().length() > MAX_CARD_TITLE_COUNT) {
            s.delete(editStart - 1, editEnd);
            editText.setText(s);
            editText.setSelection(MAX_CARD_TITLE_COUNT);
        }
    }

    @Override
    public void dismiss() {
        // editText comes from the last getView, so getView must have run before dismiss is called.
        editText.removeTextChangedListener(this);
        ViewUtils.hideSoftWindow(editText);
        super.dismiss();
    }
}
