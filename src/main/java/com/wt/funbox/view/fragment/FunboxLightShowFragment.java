package com.wt.funbox.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.wt.funbox.commonmvp.basemvp.BaseFragment;
import com.wt.funbox.contract.FragmentLightShowContract;
import com.wt.funbox.service.manager.musiclightshow.bean.MusicLightCaseBean;

/**
 * Light show view whose callbacks mostly do nothing; only backToMediaCenter and
 * onConfigurationChanged contain code.
 */
public class FunboxLightShowFragment extends BaseFragment implements FragmentLightShowContract.IFragmentLightShowView, View.OnClickListener {

    /**
     * Static, so one value is shared by every instance and outlives a recreated fragment.
     */
    public static int currentMode = 0;


    @Override
    protected View setLayout() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSkinChangeEvent() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLightShowNoticeDialog(String content) {

    }

    @Override
    public void refreshLightShowCaseView(MusicLightCaseBean musicLightCaseBean) {

    }

    @Override
    public void refreshPlayTime(int timer) {

    }

    @Override
    public void refreshToast() {

    }

    @Override
    public void refreshLightShowView() {

    }

    @Override
    public void closeAllDialog() {

    }

    @Override
    public void backToMediaCenter() {
        // Sends the whole task to the background instead of finishing it; passing true allows this
        // even when the activity is not the task root.
        getActivity().moveTaskToBack(true);
    }


    @Override
    public void refreshBtToast() {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
