/*
 * Routes string-named commands to one lazily created light-show model. callMethod closes the show,
 * opens it for a music type, or stores whether playback volume is inside or outside.
 * callMethodSync answers one query, which reads that stored location back.
 */
package com.wt.funbox.service.serviceiml;

import com.ca.ServiceManager.Service.CAServiceErrorCode;
import com.ca.ServiceManager.Service.CAServiceException;
import com.ca.ServiceManager.Service.ICACallback;
import com.ca.ServiceManager.Service.ICAService;
import com.wt.funbox.service.model.ProdModel.ProdMusicLightModel;
import com.wt.funbox.util.MLogUtil;

import java.util.Map;

public class MusicLightServiceImpl implements ICAService {
    private static final String TAG = "MusicLightService";
    private ProdMusicLightModel prodMusicLightModel;

    /**
     * Builds the model on the first call and reuses it afterwards, so every command and query
     * works on the same instance.
     */
    private ProdMusicLightModel getMusicLightModel() {
        if (prodMusicLightModel == null) {
            prodMusicLightModel = new ProdMusicLightModel();
        }

        return prodMusicLightModel;
    }
    @Override
    public void callMethod(String s, Map map, ICACallback icaCallback) throws CAServiceException {
        MLogUtil.i(TAG,"callMethod : " + s);
        switch (s) {
            case "funbox_close_light_show":
                getMusicLightModel().closeLightShow();
                break;
            case "funbox_open_light_show":
                getMusicLightModel().openMusicLightShow((Integer) map.get("music_type"));
                break;
            case "funbox_save_light_show_play_volume_location":
                getMusicLightModel().setPlayInOrOutSide((Boolean) map.get("play_volume_location"));
                break;
            // Unknown names are only logged with the not-found code, and no exception reaches the
            // caller.
            default:
                MLogUtil.w(TAG,CAServiceErrorCode.METHOD_NOT_FOUND,s);
                break;
        }
    }

    @Override
    public Object callMethodSync(String s, Map map) throws CAServiceException {
        Object object = null;
        // Any other name leaves the result null.
        if ("funbox_get_light_show_play_volume_location".equals(s)) {
            object = getMusicLightModel().getPlayInSideStatus();
        }
        return object;
    }
}
