/*
 * Music light model that forwards open, close and inside/outside routing to the
 * MusicLightShowManager singleton, and reads the inside flag from shared preferences.
 */
package com.wt.funbox.service.model.ProdModel;

import com.wt.funbox.service.manager.musiclightshow.MusicLightShowManager;
import com.wt.funbox.service.model.IModel.IMusicLightModel;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.SharedPreferencesUtil;

public class ProdMusicLightModel implements IMusicLightModel {
    private static final String TAG = "MusicLightModel";


    @Override
    public void openMusicLightShow(int mode) {
        MLogUtil.i(TAG,"openMusicLightShow type="+mode);
        MusicLightShowManager.getInstance().openMusicLightShow(mode);
    }

    @Override
    public void closeLightShow() {
        MusicLightShowManager.getInstance().closeMusicLightShow();
    }
    @Override
    public void setPlayInOrOutSide(boolean isPlayInSide) {
        MusicLightShowManager.getInstance().setPlayInOrOutSide(isPlayInSide);

    }

    /**
     * Reads the stored preference rather than asking MusicLightShowManager, and returns false when
     * the key has never been stored.
     */
    @Override
    public boolean getPlayInSideStatus() {
        return SharedPreferencesUtil.getInstance().getBoolean("play_volume_inside",false);

    }

}
