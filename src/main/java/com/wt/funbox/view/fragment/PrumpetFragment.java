/*
 * Shows the horn cards in a LinearLayout that is rebuilt from each list the presenter delivers,
 * and routes every button to PrumpetPresenter. initData registers the presenter's card listener
 * and then asks for all cards. refreshPrumpetCards, which may arrive on another thread, posts the
 * rebuild to the main handler, and onDestroyView removes the listener again. Renaming and moving
 * up change the card objects of the shown list in place, store them and redraw locally, while
 * deleting waits for the new list from the presenter. The auto switch state and the chosen auto
 * card are saved through the presenter.
 */
package com.wt.funbox.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.wt.funbox.R;
import com.wt.funbox.commonmvp.basemvp.BaseFragment;
import com.wt.funbox.commonmvp.inject.InjectPresenter;
import com.wt.funbox.contract.FragmentPrumpetContract;
import com.wt.funbox.presenter.prumpet.PrumpetPresenter;
import com.wt.funbox.service.manager.mediaplay.MediaPlayerManager;
import com.wt.funbox.service.manager.scenedata.ScenePrumpetCardInfo;
import com.wt.funbox.util.CustomToast;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.ViewUtils;
import com.wt.funbox.view.activity.UsbUploadActivity;
import com.wt.funbox.widget.ShoutingDeleteCardInfoDialogView;
import com.wt.funbox.widget.ShoutingNameSetDialogView;

import java.util.Collections;
import java.util.List;

/**
 * The personal horn page: the horn cards, each played outside by a tap on its title and inside by
 * its listen button; the card chosen with its auto button plays outside on gear 8 while the
 * switch is on; USB import opens the upload page for horn cards. Each card's edit menu renames or
 * deletes it and its up button moves it one place up, by the main screen's rules.
 */
public class PrumpetFragment extends BaseFragment implements FragmentPrumpetContract.IPrumpetView, View.OnClickListener {
    private static final String TAG = "PrumpetFragment";
    /**
     * USB import is refused once the presenter reports this many USB cards; at 5, for example, the
     * max count tip shows.
     */
    private static final int MAX_USB_CARDS_COUNT = 5;

    @InjectPresenter
    PrumpetPresenter mPresenter;

    /**
     * Events come on the thread that posts them (the database's on its own): views are touched on
     * the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private View mRoot;
    private LinearLayout mCardList;
    private Switch mAutoPlay;
    private TextView mPlaying;

    @Override
    protected View setLayout() {
        mRoot = LayoutInflater.from(getContext()).inflate(R.layout.fragment_prumpet, null);
        mCardList = mRoot.findViewById(R.id.prumpet_card_list);
        mPlaying = mRoot.findViewById(R.id.prumpet_playing);
        mAutoPlay = mRoot.findViewById(R.id.prumpet_auto_play);
        return mRoot;
    }

    @Override
    protected void initData() {
        // The listener goes on before the first load, so a change made during that load still
        // reaches refreshPrumpetCards.
        mPresenter.addPrumpetCardsStatusListener();
        mPresenter.getAllSencePrumpetCards();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The saved state is applied before the listener is set, so restoring it does not save it
        // back.
        mAutoPlay.setChecked(mPresenter.getAutoPlayStatus());
        mAutoPlay.setOnCheckedChangeListener((button, isChecked) -> mPresenter.saveAutoPlayStatus(isChecked));
        mRoot.findViewById(R.id.prumpet_usb_import).setOnClickListener(this);
    }

    @Override
    protected void onSkinChangeEvent() {
    }

    @Override
    public void onClick(View v) {
        // Only the import button is registered with this listener, in initViews.
        if (v.getId() != R.id.prumpet_usb_import) {
            return;
        }
        // The USB drive is checked before the count, so without a drive only the no-USB tip shows.
        if (mPresenter.noUsb()) {
            CustomToast.makeText(getContext(), getString(R.string.shouting_outside_no_usb), Toast.LENGTH_SHORT).show();
        } else if (mPresenter.getUsbCardCount() >= MAX_USB_CARDS_COUNT) {
            CustomToast.makeText(getContext(), getString(R.string.shouting_outside_usb_input_max_count_tips), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getContext(), UsbUploadActivity.class);
            // These extras tell the upload page to import horn cards.
            intent.putExtra("usb_data_type", "prumpet_type");
            startActivity(intent);
        }
    }

    @Override
    public void refreshPrumpetCards(List<ScenePrumpetCardInfo> prumpetCardInfos) {
        // showCards touches views, so it always runs on the main thread, whatever thread delivers
        // the list.
        mMainHandler.post(() -> showCards(prumpetCardInfos));
    }

    private void showCards(List<ScenePrumpetCardInfo> prumpetCardInfos) {
        MLogUtil.i(TAG, "refreshPrumpetCards size=" + prumpetCardInfos.size());
        // Every refresh drops all item views and inflates one per card; each item's listeners
        // capture its card and this list.
        mCardList.removeAllViews();
        for (ScenePrumpetCardInfo card : prumpetCardInfos) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.prumpet_card_item, mCardList, false);
            TextView title = item.findViewById(R.id.prumpet_card_title);
            title.setText(card.title);
            title.setOnClickListener(v -> {
                // The title works as a toggle: a tap stops this card if it is playing and
                // otherwise starts it outside.
                if (mPresenter.isPlaying(card.playId)) {
                    mPresenter.stopPlay();
                } else {
                    MediaPlayerManager.getInstance().setTabType(2);
                    mPresenter.playAudioOutSideFunction(card.playId, card.voicePath);
                    // The playing view is shown as soon as play is asked for, not when the sound
                    // starts.
                    showCardPlayingView();
                }
            });
            item.findViewById(R.id.prumpet_card_listen).setOnClickListener(v -> {
                MediaPlayerManager.getInstance().setTabType(2);
                mPresenter.playAudioInSideFunction(card.playId, card.voicePath);
            });
            item.findViewById(R.id.prumpet_card_auto).setOnClickListener(v -> {
                mPresenter.saveAutoPlayId(card.playId);
                // The switch calls its listener only when its state changes, so if it was off this
                // also saves the auto status as on.
                mAutoPlay.setChecked(true);
            });
            // moveUp gets the same list the items were built from, so after a swap every item's
            // listener sees the new order.
            item.findViewById(R.id.prumpet_card_up).setOnClickListener(v -> moveUp(prumpetCardInfos, card));
            item.findViewById(R.id.prumpet_card_edit).setOnClickListener(v -> showEditDropMenu(v, card, title));
            mCardList.addView(item);
        }
    }

    /**
     * As the main screen's drag does, the ids are rebuilt in the new order (the list is read back
     * in id order) and the whole list is stored again; that store posts no event, so the page redraws itself.
     */
    private void moveUp(List<ScenePrumpetCardInfo> cards, ScenePrumpetCardInfo card) {
        // The entity does not override equals, so indexOf finds this exact object.
        int index = cards.indexOf(card);
        // The first card (index 0) cannot move up, and a card no longer in the list (index -1) is
        // ignored.
        if (index <= 0) {
            return;
        }
        Collections.swap(cards, index, index - 1);
        for (int i = 0; i < cards.size(); i++) {
            // Example: moving B at index 1 up gives B, A, C, stamped about T, T+1 and T+2 for time
            // T, so reading by id returns that order; adding i keeps the ids distinct within one
            // millisecond.
            cards.get(i).id = System.currentTimeMillis() + i;
        }
        mPresenter.updatePrumpetCardList(cards);
        // Called directly, since a click runs on the main thread.
        showCards(cards);
    }

    /** The main screen's card drop menu: rename and delete. */
    private void showEditDropMenu(View anchor, ScenePrumpetCardInfo card, TextView title) {
        PopupWindow menu = new PopupWindow(getContext());
        menu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menu.setBackgroundDrawable(null);
        menu.setOutsideTouchable(true);
        View menuView = LayoutInflater.from(getContext()).inflate(R.layout.shouting_outside_card_drop_menu, null, false);
        menuView.findViewById(R.id.btn_update_name).setOnClickListener(v -> {
            menu.dismiss();
            showUpdateCardInfoDialog(card, title);
        });
        menuView.findViewById(R.id.btn_delete_card).setOnClickListener(v -> {
            menu.dismiss();
            showDeleteCardInfoDialog(card);
        });
        menu.setContentView(menuView);
        // The menu opens below the edit button it belongs to.
        menu.showAsDropDown(anchor);
    }

    /**
     * An empty name or one already used keeps the dialog open with its notice. The update posts no
     * event, so the card's title is set here.
     */
    private void showUpdateCardInfoDialog(ScenePrumpetCardInfo card, TextView title) {
        // The dialog is a shared instance; getView is given this card's title and callback each
        // time it opens.
        ShoutingNameSetDialogView dialog = ShoutingNameSetDialogView.getInstance();
        dialog.getView(card.title, getContext(), name -> {
            // An empty name is checked before the name lookup, so it never reaches the database.
            if (TextUtils.isEmpty(name)) {
                dialog.setNoticeViewVisibility(getString(R.string.shouting_outside_text_input_empty_name_tips), true);
            } else if (mPresenter.dbContainsName(name)) {
                dialog.setNoticeViewVisibility(getString(R.string.shouting_outside_text_input_exist_name_tips), true);
            } else {
                // The card is the object held in the shown list, so a later move up stores the new
                // title as well.
                card.title = name;
                mPresenter.updatePrumpetCard(card);
                title.setText(name);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** The playing card is stopped before it is deleted; the delete posts the new list. */
    private void showDeleteCardInfoDialog(ScenePrumpetCardInfo card) {
        ShoutingDeleteCardInfoDialogView dialog = ShoutingDeleteCardInfoDialogView.getInstance();
        dialog.getView(card.title, getContext(), new ShoutingDeleteCardInfoDialogView.CapsuleViewSelectedListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onDeleteSure() {
                dialog.dismiss();
                // Stopping only when this card is playing leaves another card's playback alone.
                if (mPresenter.isPlaying(card.playId)) {
                    mPresenter.stopPlay();
                }
                mPresenter.deletePrumpetCard(card);
            }
        });
        dialog.show();
    }

    @Override
    public void showCardPlayingView() {
        mMainHandler.post(() -> mPlaying.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideCardPlayingView() {
        mMainHandler.post(() -> mPlaying.setVisibility(View.GONE));
    }

    @Override
    public void errorPlay() {
        mMainHandler.post(() -> CustomToast.makeText(getContext(), getString(R.string.prumpet_play_error), Toast.LENGTH_SHORT).show());
    }

    @Override
    public void hideKeyboard() {
        mMainHandler.post(() -> ViewUtils.hideSoftWindow(mRoot));
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes away, matching initData, so no refresh posts a rebuild into
        // the views of a destroyed page.
        mPresenter.removePrumpetCardsStatusListener();
        super.onDestroyView();
    }
}
