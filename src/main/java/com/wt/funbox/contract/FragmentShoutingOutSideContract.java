/*
 * View-only contract for the outside shouting screen covering card refresh, playing state,
 * recording start, cancel and finish, a short-recording notice, try-play animation and errors.
 */
package com.wt.funbox.contract;

import com.wt.funbox.commonmvp.basemvp.IBaseView;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.util.MLogUtil;

import java.util.List;

public interface FragmentShoutingOutSideContract {
    interface IShoutingOutSideView extends IBaseView {

        /**
         * Defaults here only write an info log through MLogUtil, so a view needs to override only
         * the record-finish, card-playing and shouting-animation callbacks it uses; all other
         * methods stay abstract.
         */
        default void recordFinishShow(){
            MLogUtil.i("FragmentShoutingOutSideContract -->", "recordFinishShow");
        }

        void hideCardPlayingView();

        void refreshShoutingCards(List<SceneCardInfo> cards);

        default void showCardPlayingView(String id, boolean isTry){
            MLogUtil.i("FragmentShoutingOutSideContract -->", "showCardPlayingView");
        }

        void showStartRecordingView();

        void showCancelRecordingView();

        /**
         * Finish receives the recording path and its duration as a long.
         */
        void showFinishRecordView(String path,long duration);

        default void showRecordShoutingPlayAnim(){
            MLogUtil.i("FragmentShoutingOutSideContract -->", "showRecordShoutingPlayAnim");
        }

        default void hideRecordShoutingPlayAnim(){
            MLogUtil.i("FragmentShoutingOutSideContract -->", "hideRecordShoutingPlayAnim");
        }

        void hideFinishRecordView();
        void showRecordLessOneSecond();

        void showRecordTryPlayAnim();

        void hideRecordTryPlayAnim();

        void showRecordTryPlayError();

        void errorPlay();
    }
}
