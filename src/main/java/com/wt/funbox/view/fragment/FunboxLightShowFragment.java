/*
 * Runs the light show screen. Each of the three start buttons stores its mode in currentMode,
 * clears the condition text and asks the presenter to start the show. The presenter answers
 * through the view interface, and those callbacks post their view and toast work to mMainHandler.
 * When refreshLightShowView arrives, a playing layout is shown through NormalDialogManager and
 * MusicLightShowManager starts playback; refreshPlayTime then updates that layout's time. The
 * presenter's status listener is added in initData and removed in onDestroyView.
 */
package com.wt.funbox.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wt.funbox.R;
import com.wt.funbox.commonmvp.basemvp.BaseFragment;
import com.wt.funbox.commonmvp.inject.InjectPresenter;
import com.wt.funbox.contract.FragmentLightShowContract;
import com.wt.funbox.presenter.musiclightshow.MusicLightShowPresenter;
import com.wt.funbox.service.constants.ServiceConstant;
import com.wt.funbox.service.manager.musiclightshow.MusicLightShowManager;
import com.wt.funbox.service.manager.musiclightshow.bean.MusicLightCaseBean;
import com.wt.funbox.util.CustomToast;
import com.wt.funbox.util.NormalDialogManager;

/**
 * Light show view: its buttons start the cool, lively or online show through the presenter; once
 * the car is ready the show plays under a full-screen dialog with its time and a close button.
 */
public class FunboxLightShowFragment extends BaseFragment implements FragmentLightShowContract.IFragmentLightShowView, View.OnClickListener {

    /**
     * Written on each start press before the presenter is asked. It is static, so it is shared by
     * every instance of this fragment and outlives each of them. It holds one of the
     * ServiceConstant music type values.
     */
    public static int currentMode = 0;

    @InjectPresenter
    MusicLightShowPresenter mPresenter;

    /**
     * The presenter calls the view on the thread of the event (the car's events come on the
     * VirtualCar thread): the views are touched on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private View mRoot;
    private TextView mCaseView;
    /**
     * Null until the first playing layout is built, and refreshPlayTime skips its update while it
     * is null. After the dialog closes it still points at the last playing layout.
     */
    private TextView mTimeView;

    @Override
    protected View setLayout() {
        mRoot = LayoutInflater.from(getContext()).inflate(R.layout.fragment_light_show, null);
        return mRoot;
    }

    @Override
    protected void initData() {
        // Registers for show status so the presenter's callbacks can reach this view; it pairs
        // with the removal in onDestroyView.
        mPresenter.addLightShowStatusListener();
    }

    @Override
    protected void onSkinChangeEvent() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mCaseView = mRoot.findViewById(R.id.light_show_case);
        mRoot.findViewById(R.id.light_show_cool).setOnClickListener(this);
        mRoot.findViewById(R.id.light_show_master).setOnClickListener(this);
        mRoot.findViewById(R.id.light_show_online).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The close id belongs to the playing layout, which playLightShow wires to this same
        // listener.
        switch (v.getId()) {
            case R.id.light_show_cool:
                startLightShow(ServiceConstant.LOCAL_MUSIC_ONE);
                break;
            case R.id.light_show_master:
                startLightShow(ServiceConstant.LOCAL_MUSIC_TWO);
                break;
            case R.id.light_show_online:
                startLightShow(ServiceConstant.ONLINE_MUSIC);
                break;
            case R.id.light_show_close:
                mPresenter.closeLightShow();
                break;
        }
    }

    private void startLightShow(int type) {
        // The mode is stored and the condition text cleared before the request, so text from an
        // earlier attempt does not linger.
        currentMode = type;
        mCaseView.setText("");
        mPresenter.startLightShow(type);
    }

    @Override
    public void showLightShowNoticeDialog(String content) {
        mMainHandler.post(() -> CustomToast.makeText(getContext(), content, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void refreshLightShowCaseView(MusicLightCaseBean musicLightCaseBean) {
        mMainHandler.post(() -> showCase(musicLightCaseBean));
    }

    /**
     * Builds one line for each condition whose flag is false, and trim drops the last newline.
     * Example: gear and brake false, the rest true, gives two lines, gear text then brake text. If
     * every flag is true, the text is empty.
     */
    private void showCase(MusicLightCaseBean musicLightCaseBean) {
        StringBuilder text = new StringBuilder();
        appendCase(text, musicLightCaseBean.isGearQ(), R.string.light_show_case_gear);
        appendCase(text, musicLightCaseBean.isPowerNotOff(), R.string.light_show_case_power);
        appendCase(text, musicLightCaseBean.isPowerLamp(), R.string.light_show_case_power_lamp);
        appendCase(text, musicLightCaseBean.isBrakePedalNotPressed(), R.string.light_show_case_brake);
        appendCase(text, musicLightCaseBean.isEmergencyLightNotOn(), R.string.light_show_case_emergency);
        mCaseView.setText(text.toString().trim());
    }

    private void appendCase(StringBuilder text, boolean ok, int resId) {
        if (!ok) {
            text.append(getString(resId)).append('\n');
        }
    }

    /**
     * timer is in milliseconds and is shown as whole seconds by integer division, so 65400 is
     * shown as 65.
     */
    @Override
    public void refreshPlayTime(int timer) {
        mMainHandler.post(() -> {
            if (mTimeView != null) {
                mTimeView.setText(getString(R.string.light_show_time, timer / 1000));
            }
        });
    }

    @Override
    public void refreshToast() {
        NormalDialogManager.getInstance().closeShowingDialog();
        mMainHandler.post(() -> CustomToast.makeText(getContext(), getString(R.string.light_show_quit), Toast.LENGTH_SHORT).show());
    }

    /**
     * The car is ready (function mode set): the show's dialog opens and its music and lamps start.
     */
    @Override
    public void refreshLightShowView() {
        mMainHandler.post(this::playLightShow);
    }

    private void playLightShow() {
        // While any dialog is showing, nothing is inflated and playback is not started again, so
        // repeated ready callbacks do not stack dialogs.
        if (NormalDialogManager.getInstance().isShowing()) {
            return;
        }
        View playing = LayoutInflater.from(getContext()).inflate(R.layout.light_show_playing, null);
        // mTimeView is switched to the new layout before it is shown, so refreshPlayTime writes
        // into the visible dialog.
        mTimeView = playing.findViewById(R.id.light_show_time);
        playing.findViewById(R.id.light_show_close).setOnClickListener(this);
        NormalDialogManager.getInstance().showCustomView(getContext(), playing, false);
        MusicLightShowManager.getInstance().dealPlayLightShowLogic();
    }

    @Override
    public void closeAllDialog() {
        NormalDialogManager.getInstance().closeShowingDialog();
    }

    @Override
    public void backToMediaCenter() {
        // Moves the whole task to the background rather than finishing the activity.
        getActivity().moveTaskToBack(true);
    }


    @Override
    public void refreshBtToast() {
        mMainHandler.post(() -> CustomToast.makeText(getContext(), getString(R.string.light_show_bt_calling), Toast.LENGTH_SHORT).show());
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before super, so the presenter stops calling back into this view
        // as it is torn down.
        mPresenter.removeLightShowStatusListener();
        super.onDestroyView();
    }
}
