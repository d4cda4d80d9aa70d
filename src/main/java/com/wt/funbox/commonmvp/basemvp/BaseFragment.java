/*
 * Drives a fragment's setup from onCreateView in a fixed order and undoes it in onDestroyView. The
 * skin listener and the injected presenters live exactly as long as the fragment's view, not the
 * fragment itself.
 */
package com.wt.funbox.commonmvp.basemvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrano.skin.WTSkinManager;
import com.dalrano.skin.info.SkinInfo;
import com.wt.funbox.commonmvp.proxy.ProxyFragment;

/**
 * Base fragment in the order of BaseActivity: the layout from setLayout, the presenter bound
 * through ProxyFragment, then initData and initViews; it follows skin changes while its view lives.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {
    private ProxyFragment mProxyFragment;

    protected abstract View setLayout();

    protected abstract void initData();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void onSkinChangeEvent();

    /**
     * Kept in a field so the same instance added in onCreateView is the one removed in
     * onDestroyView.
     */
    private final WTSkinManager.SkinChangedListener skinChangedListener = new WTSkinManager.SkinChangedListener() {
        @Override
        public void onSkinChanged(SkinInfo currentSkin, SkinInfo preSkinInfo) {
            onSkinChangeEvent();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setLayout gets neither inflater nor container, so the subclass builds its view itself;
        // it runs before the presenter is bound, so it must not use injected presenters.
        View view = setLayout();
        mProxyFragment = new ProxyFragment<>(this);
        mProxyFragment.bindPresenter();
        initData();
        initViews(savedInstanceState);
        // Registered only after initViews, so onSkinChangeEvent cannot run against views that are
        // not set up yet.
        WTSkinManager.get().addSkinChangedListener(skinChangedListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in onCreateView, so a fragment whose view is gone no longer gets skin
        // events.
        WTSkinManager.get().removeSkinChangedListener(skinChangedListener);
        if (mProxyFragment != null) {
            mProxyFragment.unbindPresenter();
        }
    }
}
