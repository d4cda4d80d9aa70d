/*
 * Screen for typing a shout text and an optional card name, with three actions on that text.
 * Listen plays it inside through the presenter, audition plays it outside, and save turns it into
 * a text-input scene card in the database and closes the screen. Each action first hides the
 * keyboard and checks that the content field is not empty. A text watcher enables the buttons and
 * shows the delete icon only while there is content. All database and playback work is done by the
 * injected presenter.
 */
package com.wt.funbox.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.wt.funbox.R;
import com.wt.funbox.commonmvp.basemvp.BaseActivity;
import com.wt.funbox.commonmvp.inject.InjectPresenter;
import com.wt.funbox.contract.FragmentTtsContract;
import com.wt.funbox.databinding.ActivityTextInputBinding;
import com.wt.funbox.presenter.ttspresenter.ShoutingTextInputPresenter;
import com.wt.funbox.service.manager.scenedata.SceneCardClassOne;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.util.CustomToast;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.MethodUtil;
import com.wt.funbox.util.StringUtils;
import com.wt.funbox.util.VLogUtil;
import com.wt.funbox.util.ViewUtils;

public class TextInputActivity extends BaseActivity implements FragmentTtsContract.ITextView, View.OnClickListener, TextWatcher {
    private static final String TAG = "TextInputActivity";

    /**
     * Title limit used in two places: the name field's LengthFilter, and getTitleWithInCount,
     * which also cuts generated default names to this length.
     */
    private static final int MAX_CARD_TITLE_COUNT = 12;

    private ActivityTextInputBinding binding;

    @InjectPresenter
    private ShoutingTextInputPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MLogUtil.i(TAG, "onCreate: 主界面");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLogUtil.i(TAG, "onNewIntent");
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // binding is created here and every other method uses it, so this must run before
        // initViews and before any click or text callback.
        binding = ActivityTextInputBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void initViews() {
        onSkinChangeEvent();

        //编辑文本输入
        binding.icShoutingContentDelete.setVisibility(View.GONE);
        binding.icShoutingContentDelete.setOnClickListener(this);
        binding.etShoutingContent.addTextChangedListener(this);

        binding.etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CARD_TITLE_COUNT)});

        //下面切换按钮
        binding.btnSave.setOnClickListener(this);
        binding.btnAudition.setOnClickListener(this);
        binding.btnListen.setOnClickListener(this);
        // The initial enabled state is set here because afterTextChanged only fires on later
        // edits. An empty field leaves all three buttons disabled.
        binding.btnSave.setEnabled(!TextUtils.isEmpty(binding.etShoutingContent.getText()));
        binding.btnListen.setEnabled(!TextUtils.isEmpty(binding.etShoutingContent.getText()));
        binding.btnAudition.setEnabled(!TextUtils.isEmpty(binding.etShoutingContent.getText()));

        //取消
        binding.inputTextClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel passes false, so the screen closes without the success toast.
                hideInputTextLayout(false);
            }
        });

        binding.etShoutingContent.requestFocus();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives touches that no child view consumed, so a tap on blank space
        // hides the soft keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.hideSoftWindow(getWindow().getDecorView());
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void initData() {
        VLogUtil.d(TAG, "initData");
    }

    @Override
    protected void onSkinChangeEvent() {
        MLogUtil.i(TAG, "onSkinChangeEvent");
        refreshTextInputArea();
    }

    /**
     * 刷新输入框区域
     */
    private void refreshTextInputArea() {

    }


    public void hideInputTextLayout(boolean isSaved) {
        MLogUtil.i(TAG, "hideInputTextLayout");
        // The toast is posted to the UI thread while finish runs straight away.
        // overridePendingTransition(0, 0) removes the closing animation.
        runOnUiThread(() -> {
            if (isSaved) {
                CustomToast.makeText(getContext(), getContext().getString(R.string.shouting_outside_input_success_tips), Toast.LENGTH_SHORT).show();
            }
        });
        finish();
        overridePendingTransition(0, 0);
    }

    public void playTextContentInside() {
        MLogUtil.i(TAG, "playTextContentInside");
        String content = binding.etShoutingContent.getText().toString();
        ViewUtils.hideSoftWindow(getWindow().getDecorView());

        if (checkContent(content)) {
            mPresenter.playTtsInSideFunction("", content);
        }
    }

    @Override
    public void hideCardPlayingView() {

    }

    /**
     * Returns false and posts an empty-input toast when the content is null or empty. Callers stop
     * at that point.
     */
    public boolean checkContent(String content) {
        if (TextUtils.isEmpty(content)) {
            runOnUiThread(() -> {
                CustomToast.makeText(getContext(), getContext().getString(R.string.shouting_outside_text_input_empty_toast_tips), Toast.LENGTH_SHORT).show();
            });
            return false;
        }
        return true;
    }

    public void playTextContentOutside() {
        MLogUtil.i(TAG, "playTextContentOutside");
        String content = binding.etShoutingContent.getText().toString();
        ViewUtils.hideSoftWindow(getWindow().getDecorView());

        if (checkContent(content)) {
            mPresenter.playTtsOutSideFunction("", content);
        }
    }

    public void addTextContentCard() {
        String content = binding.etShoutingContent.getText().toString();
        String name = binding.etName.getText().toString();
        MLogUtil.i(TAG, "addTextContentCard" + " name=" + name + ",content=" + content);
        ViewUtils.hideSoftWindow(getWindow().getDecorView());

        // For empty content, focus goes back to the content field so typing can continue at once.
        if (!checkContent(content)) {
            binding.etShoutingContent.requestFocus();
            return;
        }

        // Content that StringUtils.isInvalid rejects gets a failure toast, and no card is saved.
        if (StringUtils.isInvalid(content)) {
            CustomToast.makeText(getContext(),
                    getContext().getString(R.string.shouting_outside_input_fail_tips), Toast.LENGTH_SHORT).show();
            return;
        }

        int count = mPresenter.getTextCardCount();
        // An empty name falls back to a default formatted with the next card number. For example,
        // with 3 text cards stored the resource is formatted with "4". The result is then cut to
        // 12 characters.
        String nameString = getTitleWithInCount(!TextUtils.isEmpty(name) ? name : getString(R.string.shouting_outside_text_input_default_name, String.valueOf(count + 1)));
        // A title that dbContainsName already finds stops the save with a toast, and the screen
        // stays open.
        if (dbContainsName(nameString)) {
            CustomToast.makeText(getContext(),
                    getContext().getString(R.string.shouting_outside_text_input_name_contain), Toast.LENGTH_SHORT).show();
            return;
        }
        SceneCardInfo senceCardInfo = new SceneCardInfo();
        senceCardInfo.typeClassOne = SceneCardClassOne.TEXT_INPUT_CARD;
        senceCardInfo.title = nameString;
        // Each card gets a random play id and the new flag before the presenter stores it.
        senceCardInfo.playId = MethodUtil.getRandomCode();
        senceCardInfo.content = content;
        senceCardInfo.isNew = true;
        mPresenter.saveSenceCard(senceCardInfo);
        // true makes hideInputTextLayout show the success toast before closing.
        hideInputTextLayout(true);
    }

    private boolean dbContainsName(String title) {
        return mPresenter.dbContainsName(title);
    }

    private String getTitleWithInCount(String name) {
        if (!TextUtils.isEmpty(name) && name.length() > MAX_CARD_TITLE_COUNT) {
            return name.substring(0, MAX_CARD_TITLE_COUNT);
        }
        return name;
    }


    @Override
    public void onClick(View v) {
        // Save, audition (outside play) and listen (inside play) all read the current content
        // field. The delete icon clears the field, which triggers afterTextChanged and disables
        // the buttons.
        switch (v.getId()) {
            case R.id.btn_save:
                addTextContentCard();
                break;
            case R.id.btn_audition:
                playTextContentOutside();
                break;
            case R.id.btn_listen:
                playTextContentInside();
                break;
            case R.id.ic_shouting_content_delete:
                binding.etShoutingContent.setText("");
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the three buttons enabled, and the delete icon visible, only while the field holds
        // text.
        binding.btnSave.setEnabled(!TextUtils.isEmpty(s));
        binding.btnListen.setEnabled(!TextUtils.isEmpty(s));
        binding.btnAudition.setEnabled(!TextUtils.isEmpty(s));
        binding.icShoutingContentDelete.setVisibility(TextUtils.isEmpty(s)
                ? View.GONE
                : View.VISIBLE);
    }
}
