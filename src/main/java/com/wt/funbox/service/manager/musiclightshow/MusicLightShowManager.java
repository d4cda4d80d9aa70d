/*
 * Runs a music light show. It reads vehicle values through FunBoxVirtualcarManager to decide
 * whether the show may open. It then drives the open, play and close steps by writing virtual-car
 * values, changing the group volume, starting and stopping playback and the signal sender, and
 * posting service events for the UI. One singleton holds the condition flags, the chosen show
 * type, the saved volume and the open flag. init must run first so mContext is set and the
 * call-state listener is registered.
 */
package com.wt.funbox.service.manager.musiclightshow;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.serversdk.bluetooth.phone.BluetoothPhoneProxy;
import com.beltenor.serversdk.bluetooth.phone.CallClientInfo;
import com.beltenor.serversdk.bluetooth.phone.ICallStateListener;
import com.wt.funbox.R;
import com.wt.funbox.commonmvp.inject.InjectPresenter;
import com.wt.funbox.presenter.musiclightshow.MusicLightShowPresenter;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.musiclightshow.bean.MusicLightCaseBean;
import com.wt.funbox.service.manager.virtualcar.CarBinManager;
import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;
import com.wt.funbox.service.manager.virtualcar.listener.IMusicLightShowEventListener;
import com.wt.funbox.service.manager.virtualcar.listener.IMusicLightShowPlayListener;
import com.wt.funbox.service.manager.virtualcar.listener.IVirtualCarEventListener;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.NormalDialogManager;
import com.wt.funbox.util.SharedPreferencesUtil;
import com.wt.funbox.view.fragment.FunboxLightShowFragment;
import com.wt.funbox.widget.MusicLightCaseView;
import com.wt.funbox.widget.MusicLightFullScreenView;

import java.util.Objects;

/**
 * The anonymous listener fields below feed condition changes, playback callbacks and call states
 * back into the open and close paths.
 */
public class MusicLightShowManager {
    private static final String TAG = "MusicLightShowManager";
    /**
     * Created lazily by getInstance and then shared, so all callers see the same flags, type and
     * saved volume.
     */
    private static MusicLightShowManager musicLightShowManager = null;
    private Context mContext;
    /**
     * Compared with the raw battery reading using >=, so a reading of 65 gives isBatteryNormal
     * true and 64 gives false.
     */
    public static final int BATTERY_NORMAL = 65;
    /**
     * These flags are recomputed together by initCaseBeanParams and then changed one at a time by
     * the event listener setters.
     */
    private boolean isGearQ;
    private boolean isPowerNotOff;
    private boolean isPowerLamp;
    private boolean isBrakePedalNotPressed;
    private boolean isEmergencyLightNotOn;
    private boolean isBatteryNormal;
    private boolean isEngineStatusOff;
    /**
     * Set true only at the end of dealPlayLightShowLogic and back to false in
     * dealCloseLightShowLogic; setOldVolume restores the volume only while it is true.
     */
    private boolean isOpenLightShow;

    @InjectPresenter
    private MusicLightShowPresenter mPresenter = new MusicLightShowPresenter();

    /**
     * Reset to 0 on close, so type 0 means no show is selected.
     */
    private int curMusicLightShowType = 0;
    private int oldVolume; //打开音乐灯光秀之前的音量
    private int MAX_VOLUME = 15;  // 媒体音量拉最大

    /**
     * Private so that instances come only from getInstance.
     */
    private MusicLightShowManager() {

    }

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public synchronized static MusicLightShowManager getInstance() {
        if (musicLightShowManager == null) {
            musicLightShowManager = new MusicLightShowManager();
        }
        return musicLightShowManager;
    }


    /**
     * mContext stored here is later used by exitLightShow to load notice strings, so condition
     * events arriving before init would fail there.
     */
    public void init(Context context) {
        MLogUtil.i(TAG, "init first");

        mContext = context;
        FunBoxVirtualcarManager.getInstance().init(mContext);
        MusicLightShowPlayManager.getInstance().init(context);
        // Registered once here, so calls close the show no matter which screen opened it.
        BluetoothPhoneProxy.getInstance().registerCallStateListener(callStateListener);

        // The connection result is only logged; nothing waits for it or stores it.
        FunBoxVirtualcarManager.getInstance().connectVirtualCar(new IVirtualCarEventListener() {
            @Override
            public void setConnected(boolean isConnected) {
                MLogUtil.i(TAG, "VirtualCar setConnected =" + isConnected);
            }
        });
    }

    /** 关闭音乐灯光秀
     */
    public void closeMusicLightShow() {
        MLogUtil.i(TAG, "MusicLightShowPlayManager.getInstance().getIsPause() = " + MusicLightShowPlayManager.getInstance().getIsPause());

        if (!MusicLightShowPlayManager.getInstance().getIsPause()) {  // 只有在没有停止的状态才进行关闭逻辑
            dealCloseLightShowLogic();

            // Posted only when the close logic actually ran, so a close request while paused sends
            // no quit event.
            FunBoxServiceManager.getInstance().postEvent("funbox_music_light_show_quit_event", null);
        }
    }


    /**
     * Only stores the preference here; nothing in this class reads it back.
     */
    public void setPlayInOrOutSide(boolean isPlayInside) {
        //true内放播放，false蓝牙播放
        SharedPreferencesUtil.getInstance().putBoolean("play_volume_inside", isPlayInside);
    }


    /**
     * Both listeners are registered before the call check, so they stay registered even when an
     * active call makes the method return early.
     */
    public void openMusicLightShow(int type) {
        //注册播放监听
        MusicLightShowPlayManager.getInstance().registerIMusicLightShowPlayListener(iMusicLightShowPlayListener);
        FunBoxVirtualcarManager.getInstance().addMusicLightShowEventListener(iMusicLightShowEventListener);


        if (checkCalling()) { //如果有蓝牙通话，退出互融界面
            FunBoxServiceManager.getInstance().postEvent("funbox_blue_teeth_play_event ", null);
            // Returns before any vehicle state is read, so neither the open path nor the condition
            // screen runs during a call.
            return;
        }

        // Must run before the check, because the flags would otherwise hold values from the last
        // read or from listener events.
        initCaseBeanParams();

        if (checkOpenMusicLightShowParam()) { //条件判断
            //条件满足打开音乐灯光秀
            dealOpenLightShowLogic(type);
        } else {
            //弹出用例界面
            postCaseBeanEvent();
        }
    }

    private boolean checkCalling() {
        return BluetoothPhoneProxy.getInstance().isCalling();
    }

    /**
     * Only five flags gate the result. isBatteryNormal and isEngineStatusOff are logged but do not
     * matter: with the five true and the battery false, this still returns true.
     */
    private boolean checkOpenMusicLightShowParam() {
        boolean isOpen = false;

        if (isGearQ&& isPowerNotOff && isPowerLamp && isBrakePedalNotPressed && isEmergencyLightNotOn) {
            isOpen = true;
        }

        MLogUtil.i(TAG, "isGearQ==" + isGearQ + ",isPowerNotOff==" + isPowerNotOff
                + ",isPowerLamp==" + isPowerLamp + ",isBrakePedalNotPressed==" + isBrakePedalNotPressed
                + ",isEmergencyLightNotOn==" + isEmergencyLightNotOn
                + ",isBatteryNormal==" + isBatteryNormal + ",isEngineStatusOff==" + isEngineStatusOff
        );

        return isOpen;
    }

    /**
     * 获取当前状态信息，数值
     */
    private void initCaseBeanParams() {
        // Each read falls back to a local default when the virtual car returns null. The (int)
        // cast unboxes, so a non-Integer value would throw ClassCastException.
        Object object = FunBoxVirtualcarManager.getInstance()
                .getValueFromVirtualCar(826278449, 0);
        int gearStatus = 0;
        if (object != null) {
            gearStatus = (int) object;
        }

        object = FunBoxVirtualcarManager.getInstance().getValueFromVirtualCar(826278401, 0);
        int powerNotOffStatus = 0;
        if (object != null) {
            powerNotOffStatus = (int) object;
        }

        object = FunBoxVirtualcarManager.getInstance()
                .getValueFromVirtualCar(826278484, 0);
        // Defaults to 3 on a null read, which is below BATTERY_NORMAL, so a missing reading makes
        // isBatteryNormal false.
        int setBatteryStatus = 3;
        if (object != null) {
            setBatteryStatus = (int) object;
        }

        object = FunBoxVirtualcarManager.getInstance()
                .getValueFromVirtualCar(826279295, 0);
        // Also defaults to 3, so a missing reading leaves isPowerLamp true only when the lamp
        // status is 0.
        int set857BatteryStatus = 3;
        if (object != null) {
            set857BatteryStatus = (int) object;
        }

        object = FunBoxVirtualcarManager.getInstance()
                .getValueFromVirtualCar(826278454, 0);
        int setBrakePedalStatus = 0;
        if (object != null) {
            setBrakePedalStatus = (int) object;
        }

        object = FunBoxVirtualcarManager.getInstance()
                .getValueFromVirtualCar(826279173, 0);
        int setEmergencyStatus = 0;
        if (object != null) {
            setEmergencyStatus = (int) object;
        }

        object = FunBoxVirtualcarManager.getInstance()
                .getValueFromVirtualCar(826279310, 0);
        int setPowerLampStatus = 0;
        if (object != null) {
            setPowerLampStatus = (int) object;
        }

        object = FunBoxVirtualcarManager.getInstance()
                .getValueFromVirtualCar(826278433, 0);
        int setEngineStatus = 0;
        if (object != null) {
            setEngineStatus = (int) object;
        }


        MLogUtil.i(TAG, "gearStatus==" + gearStatus + ",powerNotOffStatus==" + powerNotOffStatus
                + ",setPowerLampStatus==" + setPowerLampStatus
                + ",set857BatteryStatus==" + set857BatteryStatus
                + ",setBrakePedalStatus==" + setBrakePedalStatus
                + ",setEmergencyStatus==" + setEmergencyStatus + ",setBatteryStatus==" + setBatteryStatus
                + ",setEngineStatus==" + setEngineStatus
        );

        // Worked case with every read null: gear 0 gives false, power 0 gives true, brake 0 and
        // emergency 0 give false, lamp 0 gives true, battery 3 gives false and engine 0 gives
        // true, so the show cannot open.
        isGearQ = 4 == gearStatus;
        // Only the exact value 2 marks the power as off; any other value, including the null
        // fallback 0, counts as not off.
        isPowerNotOff = 2 != powerNotOffStatus;
        // Unlike the power and engine checks, brake and emergency need the exact value 1, so an
        // unknown value fails them.
        isBrakePedalNotPressed = 1 == setBrakePedalStatus;
        isEmergencyLightNotOn = 1 == setEmergencyStatus;
        //电源灯状态为0，或电量数值不低于60
        isPowerLamp = setPowerLampStatus == 0 || set857BatteryStatus >= 60;
        //电量不能低于65
        isBatteryNormal = setBatteryStatus >= BATTERY_NORMAL;
        // Like the power check, only 2 makes this false.
        isEngineStatusOff = 2 != setEngineStatus;

    }

    /**
     * Sends every flag plus the combined result as a JSON string, and the condition screen is
     * built from that event.
     */
    private void postCaseBeanEvent() {
        MusicLightCaseBean musicLightCaseVo = new MusicLightCaseBean();
        musicLightCaseVo.setGearQ(isGearQ);
        musicLightCaseVo.setPowerNotOff(isPowerNotOff);
        musicLightCaseVo.setPowerLamp(isPowerLamp);
        musicLightCaseVo.setBrakePedalNotPressed(isBrakePedalNotPressed);
        musicLightCaseVo.setEmergencyLightNotOn(isEmergencyLightNotOn);
        // Calls the gate check again, so the allOk value and its log line match the flags written
        // just above.
        musicLightCaseVo.setAllOk(checkOpenMusicLightShowParam());
        musicLightCaseVo.setBatteryNormal(isBatteryNormal);
        musicLightCaseVo.setEngineStatusOff(isEngineStatusOff);

        FunBoxServiceManager.getInstance().postEvent("funbox_music_light_show_case_event", GsonUtil.toJsonStr(musicLightCaseVo));
    }

    /**
     * The type is stored first because dealPlayLightShowLogic and the close path later read it
     * back through getCurMusicLightShowType.
     */
    private void dealOpenLightShowLogic(int type) {
        MLogUtil.i(TAG, "dealOpenLightShowLogic type=" + type);

        setCurMusicLightShowType(type);
        Object staticOperMode = FunBoxVirtualcarManager.getInstance().getValueFromVirtualCar(826278825, 0);  // 功能模式
        // Objects.equals matches only a boxed Integer 2; null or another boxed type skips the
        // prepare step.
        if (Objects.equals(staticOperMode, 2)) {
            dealOpenLightShowPrepareLogic();
        }

        // Written as 2 every time, even when the read above already returned 2 and the prepare
        // step already ran.
        FunBoxVirtualcarManager.getInstance().setValueToVirtualCar(826278825, 0, 2);
    }

    /**
     * Also reached from setOpenMusicLightShowStatus(true), so the prepare event can come from the
     * vehicle side as well as from opening.
     */
    private void dealOpenLightShowPrepareLogic() {
        MLogUtil.i(TAG, "dealOpenLightShowPrepareLogic");

        FunBoxServiceManager.getInstance().postEvent("funbox_music_light_show_event", 2);
        FunBoxVirtualcarManager.getInstance().setValueToVirtualCar(826279196, 0, 2); //打开音区标志位
    }

    public boolean getIsOpenLightShow() {
        MLogUtil.i(TAG, "getIsOpenLightShow isOpenLightShow = " + isOpenLightShow);

        return isOpenLightShow;
    }

    /**
     * Public entry that starts playback. The volume is saved and raised first, then the values are
     * written, then music and signal start with the stored type.
     */
    public void dealPlayLightShowLogic() {
        MLogUtil.i(TAG, "dealPlayLightShowLogic");

        setMaxMediaVolume();

        FunBoxVirtualcarManager.getInstance().setValueToVirtualCar(826278827, 0, 2);
        MusicLightShowPlayManager.getInstance().startPlayMusic(getCurMusicLightShowType());
        MusicLightSendCanManager.getInstance().sendMusicSignal(getCurMusicLightShowType());
        FunBoxVirtualcarManager.getInstance().setValueToVirtualCar(826278717, 0, 2); //打开音乐灯光秀

        // Set last, so a later close restores oldVolume only after setMaxMediaVolume has saved it.
        isOpenLightShow = true;
    }

    public void setMaxMediaVolume() {
        // Reads group 0 before overwriting it, and that saved value is what setOldVolume puts back
        // on close.
        oldVolume = CarBinManager.getInstance().getGroupVolume(0);
        MLogUtil.i(TAG, "setMaxMediaVolume oldVolume =" + oldVolume);

        CarBinManager.getInstance().setGroupVolume(MAX_VOLUME);
    }

    /**
     * Order matters here. The volume is restored while isOpenLightShow is still true, and stopPlay
     * gets the current type before it is reset to 0 below.
     */
    private void dealCloseLightShowLogic() {
        setOldVolume();

        // Each value written as 2 on the open and play paths is written back as 1 here.
        FunBoxVirtualcarManager.getInstance().setValueToVirtualCar(826278827, 0, 1);
        FunBoxVirtualcarManager.getInstance().setValueToVirtualCar(826279196, 0, 1);
        MusicLightSendCanManager.getInstance().stopSendSignal();
        FunBoxVirtualcarManager.getInstance().setValueToVirtualCar(826278717, 0, 1);
        MusicLightShowPlayManager.getInstance().stopPlay(getCurMusicLightShowType());

        isOpenLightShow = false;

        // currentMode is checked before it is cleared two lines below, so mode 3 still posts the
        // media-center event.
        if (FunboxLightShowFragment.currentMode == 3) {
            FunBoxServiceManager.getInstance().postEvent("funbox_music_light_show_to_media_center_event", null);
        }
        MusicLightShowPlayManager.getInstance().setIsFirst(true);

        FunboxLightShowFragment.currentMode = 0;
        setCurMusicLightShowType(0);

        // Passes null in place of the event listener, so condition changes stop reaching this
        // class until openMusicLightShow registers it again.
        FunBoxVirtualcarManager.getInstance().addMusicLightShowEventListener(null);
        MusicLightShowPlayManager.getInstance().unRegisterIMusicLightShowPlayListener();
    }

    /**
     * When a show closes before playback began, the open flag is false and the current volume is
     * left alone.
     */
    private void setOldVolume() {
        if (isOpenLightShow) {
            CarBinManager.getInstance().setGroupVolume(oldVolume);
        }
    }

    private void setCurMusicLightShowType(int type) {
        curMusicLightShowType = type;
        MLogUtil.i(TAG, "setCurMusicLightShowType=" + curMusicLightShowType);
    }

    public int getCurMusicLightShowType() {
        MLogUtil.i(TAG, "getCurMusicLightShowType=" + curMusicLightShowType);
        return curMusicLightShowType;
    }

    /**
     * Condition callbacks go to the private setters, and open/close callbacks go to the prepare or
     * close paths.
     */
    IMusicLightShowEventListener iMusicLightShowEventListener = new IMusicLightShowEventListener() {
        @Override
        public void setGearQStatus(boolean status) {
            setGearQ(status);
        }

        @Override
        public void setPowerStatus(boolean status) {
            setPowerNotOff(status);
        }

        @Override
        public void setPowerLamp(boolean status) {
            setPowerLampStatus(status);
        }

        @Override
        public void setBatteryStatus(boolean status) {
            setBatteryNormal(status);
        }

        @Override
        public void setBrakePedalStatus(boolean status) {
            setBrakePedalNotPressed(status);
        }

        @Override
        public void setEmergencyStatus(boolean status) {
            setEmergencyLightNotOn(status);
        }

        @Override
        public void setEngineStatus(boolean status) {
            setEngineStatusOff(status);
        }

        @Override
        public void setOpenMusicLightShowStatus(boolean isOpen) {
            MLogUtil.i(TAG, "setOpenMusicLightShowStatus isMusicLightShowOn" + isOpen);

            if (isOpen) {
                //点击音乐灯光秀图标
                dealOpenLightShowPrepareLogic();
            } else {
                // The close only runs when playback is not paused, but any showing dialog is
                // dismissed either way.
                closeMusicLightShow();
                NormalDialogManager.getInstance().closeShowingDialog();
            }

        }

        @Override
        public void setMusicLightShowPlayStatus(boolean isPreParePlay) {
            MLogUtil.i(TAG, "setMusicLightShowPlayStatus isPreParePlay" + isPreParePlay + "NormalDialogManager.getInstance().isShowing() = " + NormalDialogManager.getInstance().isShowing());
            // The full-screen view opens only when a dialog is already showing; without one, the
            // prepare signal is ignored.
            if (isPreParePlay && NormalDialogManager.getInstance().isShowing()) {
                //显示全屏熄灭
                MusicLightFullScreenView.getInstance().openMusicLightShow();
            }
        }
    };

    /**
     * Each setter stores its flag and refreshes the condition screen. The lamp, battery,
     * emergency, brake and engine setters also call exitLightShow, but gear and power do not.
     */
    private void setGearQ(boolean isGearQ) {
        this.isGearQ = isGearQ;
        conditionRefresh();

        MLogUtil.i(TAG, "setGearQ==" + this.isGearQ);
    }

    private void setPowerNotOff(boolean isPowerNotOff) {
        this.isPowerNotOff = isPowerNotOff;
        conditionRefresh();

        MLogUtil.i(TAG, "setPowerNotOff==" + this.isPowerNotOff);
    }

    /**
     * Unlike the other setters, this one writes no log line.
     */
    private void setPowerLampStatus(boolean isPowerLight) {
        this.isPowerLamp = isPowerLight;
        conditionRefresh();
        exitLightShow();
    }

    private void setBatteryNormal(boolean isBatteryNormal) {
        this.isBatteryNormal = isBatteryNormal;
        conditionRefresh();
        exitLightShow();

        MLogUtil.i(TAG, "setBatteryNormal==" + this.isBatteryNormal);
    }

    private void setEmergencyLightNotOn(boolean isEmergencyLightNotOn) {
        this.isEmergencyLightNotOn = isEmergencyLightNotOn;
        conditionRefresh();
        exitLightShow();

        MLogUtil.i(TAG, "setEmergencyLightNotOn==" + this.isEmergencyLightNotOn);
    }

    private void setBrakePedalNotPressed(boolean isBrakePedalNotPressed) {
        this.isBrakePedalNotPressed = isBrakePedalNotPressed;
        conditionRefresh();
        exitLightShow();

        MLogUtil.i(TAG, "setBrakePedalNotPressed==" + this.isBrakePedalNotPressed);
    }

    private void setEngineStatusOff(boolean isEngineStatusOff) {
        this.isEngineStatusOff = isEngineStatusOff;
        conditionRefresh();
        exitLightShow();

        MLogUtil.i(TAG, "setEngineStatus==" + this.isEngineStatusOff);
    }

    /**
     * Acts only while a dialog is showing and posts one notice for each failing condition, so a
     * single call can post up to four events. Battery, gear and power have no notice here.
     */
    private void exitLightShow() {
        if (NormalDialogManager.getInstance().isShowing()) {
            if (!isEmergencyLightNotOn) {
                FunBoxServiceManager.getInstance().postEvent("funbox_light_show_close_notice_event", mContext.getString(R.string.emergency_notice));
            }

            if (!isBrakePedalNotPressed) {
                FunBoxServiceManager.getInstance().postEvent("funbox_light_show_close_notice_event", mContext.getString(R.string.brake_notice));
            }

            if (!isPowerLamp) {
                FunBoxServiceManager.getInstance().postEvent("funbox_light_show_close_notice_event", mContext.getString(R.string.voltage_notice));
            }

            if (!isEngineStatusOff) {
                FunBoxServiceManager.getInstance().postEvent("funbox_light_show_close_notice_event", mContext.getString(R.string.engine_notice));
            }
        }
    }

    //条件刷新，如果用例条件界面显示则刷新显示
    private void conditionRefresh() {
        // The condition screen is refreshed only if it is already visible; otherwise the change is
        // only stored.
        if (MusicLightCaseView.getInstance().isShow()) { //如果条件用例界面已经显示，刷新界面
            postCaseBeanEvent();
        }
    }

    /**
     * Registered in openMusicLightShow and unregistered in dealCloseLightShowLogic.
     */
    IMusicLightShowPlayListener iMusicLightShowPlayListener = new IMusicLightShowPlayListener() {
        @Override
        public void onPlayProgressChange(int position) {
            MLogUtil.i(TAG, "MusicOnLineManager position=" + position);

            // Forwards each position unchanged as a service event for the UI timer.
            FunBoxServiceManager.getInstance().postEvent("funbox_music_light_show_time_event", position);
        }

        // A pause from playback runs the same close path as a user close, including the pause
        // check inside closeMusicLightShow.
        @Override
        public void onPlayPause() {
            MLogUtil.i(TAG, "IMusicLightShowPlayListener onPlaySuccess");
            //播放停止后关闭音乐灯光秀
            closeMusicLightShow();
        }

        @Override
        public void onLineMusicFftChange(byte[] array) {
            // The byte array is passed to the virtual car as it is, with no copy or conversion.
            FunBoxVirtualcarManager.getInstance().setValueToVirtualCar(829424556, 0, array);
        }
    };


    /**
     * Registered in init and kept for the life of the singleton.
     */
    ICallStateListener callStateListener = new ICallStateListener() {

        @Override
        public void onCallState(CallClientInfo callClientInfo) throws RemoteException {
            //电话状态为0、2、4时关闭灯光秀
            if (callClientInfo.getmState() == 0
                    || callClientInfo.getmState() == 2
                    || callClientInfo.getmState() == 4) {
                // Nothing injects into this manager (it is no view), so the field holds its own
                // presenter, which sends the close request while the show is open.
                if(mPresenter != null){
                    mPresenter.closeLightShow();
                }
                // Runs for each of the three matched states whether or not mPresenter is set.
                NormalDialogManager.getInstance().closeShowingDialog();
            }
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };
}
