/*
 * Presenter for the music light show screen. It turns view actions into calls on
 * "music_light_service" through the shared FunBoxServiceManager singleton, and turns that
 * service's events back into view updates. Start, close and listening-location calls put their
 * arguments in a fresh map and pass a null callback. Only getPlayInSideStatus waits for a reply.
 * One listener instance receives seven event names and dispatches on the name.
 * addLightShowStatusListener and removeLightShowStatusListener register and unregister that same
 * instance, so they undo each other.
 */
package com.wt.funbox.presenter.musiclightshow;

import com.ca.ServiceManager.Event.ICAEventListener;
import com.wt.funbox.commonmvp.basemvp.BasePresenter;
import com.wt.funbox.contract.FragmentLightShowContract;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.musiclightshow.MusicLightShowManager;
import com.wt.funbox.service.manager.musiclightshow.bean.MusicLightCaseBean;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.NormalDialogManager;

import java.util.HashMap;
import java.util.Map;

public class MusicLightShowPresenter extends BasePresenter<FragmentLightShowContract.IFragmentLightShowView> implements IMusicLightShowPresenter{
    private static final String TAG = "LightShowPresenter";

    public MusicLightShowPresenter() {
    }

    /**
     * 开启炫灯
     * @param type
     */
    @Override
    public void startLightShow(int type) {
        // The type is sent under "music_type". The call is fire-and-forget: with a null callback,
        // no success or failure reaches this presenter.
        Map<String, Object> map = new HashMap<>();
        map.put("music_type",type);
        FunBoxServiceManager.getInstance().callService("music_light_service", "funbox_open_light_show", map, null);
    }

    /**
     * 关闭炫灯
     */
    @Override
    public void closeLightShow() {
        //当lightshowdialog显示的时候 才发关闭事件
        if (NormalDialogManager.getInstance().isShowing()){
            //炫灯已开启时才请求关闭
            if (MusicLightShowManager.getInstance().getIsOpenLightShow()) {
                // Close sends an empty map with no arguments. It is sent only when the manager
                // reports the show as open, so closing a show that never started sends nothing to
                // the service.
                Map<String,Object> map = new HashMap<>();
                FunBoxServiceManager.getInstance().callService("music_light_service", "funbox_close_light_show", map, null);
            }
            // The quit event is posted whenever the dialog is showing, even if the show was not
            // open. This presenter's own listener receives it and shows a toast through
            // refreshToast.
            FunBoxServiceManager.getInstance().postEvent("funbox_music_light_show_quit_event" ,null);
        }
    }

    /**
     * 添加前端UI监听
     */
    @Override
    public void addLightShowStatusListener() {
        // Each name here must match a case string in msgEventListener exactly. Otherwise the event
        // is delivered but falls through the switch with no effect.
        FunBoxServiceManager.getInstance().addEventListener("funbox_music_light_show_case_event", msgEventListener);
        //炫灯状态的监听
        FunBoxServiceManager.getInstance().addEventListener("funbox_music_light_show_event", msgEventListener);
        //炫灯播放进度变化通知
        FunBoxServiceManager.getInstance().addEventListener("funbox_music_light_show_time_event", msgEventListener);
        //退出炫灯通知
        FunBoxServiceManager.getInstance().addEventListener("funbox_music_light_show_quit_event", msgEventListener);
        //接到其他界面播放通知 进媒体中心
        FunBoxServiceManager.getInstance().addEventListener("funbox_music_light_show_to_media_center_event", msgEventListener);
        //蓝牙播放通知
        FunBoxServiceManager.getInstance().addEventListener("funbox_blue_teeth_play_event ", msgEventListener);
        //关闭炫灯时的提示
        FunBoxServiceManager.getInstance().addEventListener("funbox_light_show_close_notice_event", msgEventListener);
    }

    /**
     * 移除UI监听
     */
    @Override
    public void removeLightShowStatusListener() {
        // Removes the same seven names with the same listener instance, so every subscription made
        // in addLightShowStatusListener is undone. The order differs from registration, which does
        // not matter.
        FunBoxServiceManager.getInstance().removeEventListener("funbox_music_light_show_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_music_light_show_case_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_music_light_show_time_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_music_light_show_quit_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_music_light_show_to_media_center_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_blue_teeth_play_event ", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_light_show_close_notice_event", msgEventListener);
    }

    /**
     * 设置播放方式
     * @param playInOrOutSide
     */
    @Override
    public void setPlayInOrOutSide(boolean playInOrOutSide) {
        Map<String,Object> map = new HashMap<>();
        // The flag is sent as a Boolean under "play_volume_location". getPlayInSideStatus reads
        // the saved value back through a separate synchronous call.
        map.put("play_volume_location",playInOrOutSide);
        FunBoxServiceManager.getInstance().callService("music_light_service", "funbox_save_light_show_play_volume_location", map, null);
    }

    /**
     * 获取播放方式
     * @return
     */
    @Override
    public boolean getPlayInSideStatus() {
        // callServiceSync blocks until the service answers. The cast unboxes its Object result, so
        // a null or non-Boolean reply throws instead of returning false.
        boolean playInSide = (boolean) FunBoxServiceManager.getInstance().callServiceSync("music_light_service",
                "funbox_get_light_show_play_volume_location",
                null);
        return playInSide;
    }


    /**
     * Shared by every registration above. Each branch casts message to the type that event
     * carries: a JSON String for the case event, an int for status and time, and a String for the
     * close notice.
     */
    private ICAEventListener msgEventListener = new ICAEventListener() {
        @Override
        public void onEvent(String eventName, Object message) {
            switch (eventName){
                case "funbox_music_light_show_case_event":
                    MLogUtil.i(TAG,"FUNBOX_MUSIC_LIGHT_SHOW_CASE_EVENT==="+message);
                    // The case payload is a JSON string, parsed into MusicLightCaseBean before the
                    // view redraws.
                    MusicLightCaseBean musicLightShowCaseBean = GsonUtil.json2Bean((String) message, MusicLightCaseBean.class);
                    getView().refreshLightShowCaseView(musicLightShowCaseBean);
                    break;
                case "funbox_music_light_show_event":
                    int status = (int) message;
                    MLogUtil.i(TAG,"FUNBOX_MUSIC_LIGHT_SHOW_EVENT==="+status);
                    // Only status 2 refreshes the light show view. Every other status value closes
                    // all dialogs instead.
                    if (status == 2) {
                        getView().refreshLightShowView();
                    } else {
                        getView().closeAllDialog();
                    }
                    break;
                case "funbox_music_light_show_quit_event":
                    MLogUtil.i(TAG,"FUNBOX_MUSIC_LIGHT_SHOW_QUIT_EVENT==="+message);
                    getView().refreshToast();
                    break;
                case "funbox_music_light_show_time_event":
                    MLogUtil.i(TAG,"FUNBOX_MUSIC_LIGHT_SHOW_TIME_EVENT==="+message);
                    // The time payload arrives as an Integer and is unboxed before it is passed to
                    // refreshPlayTime.
                    int time = (int) message;
                    getView().refreshPlayTime(time);
                    break;
                case "funbox_music_light_show_to_media_center_event":
                    getView().backToMediaCenter();
                    break;
                case "funbox_blue_teeth_play_event ":
                    getView().refreshBtToast();
                    break;
                case "funbox_light_show_close_notice_event":
                    // The notice text is passed unchanged to the dialog.
                    getView().showLightShowNoticeDialog((String)message);
                    break;
            }
        }
    };

}
