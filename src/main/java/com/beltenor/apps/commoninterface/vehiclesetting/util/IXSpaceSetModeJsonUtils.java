/*
 * Converts an IXSpaceSetMode to and from a flat JSON object with the keys energetic, coastLevel,
 * vsap, targetSoc and tips, logging each result. Both directions catch every Exception and return
 * null instead of throwing, so callers must check for null.
 */
package com.beltenor.apps.commoninterface.vehiclesetting.util;

import com.beltenor.apps.commoninterface.util.LogUtil;
import com.beltenor.apps.commoninterface.vehiclesetting.entity.IXSpaceSetMode;

import org.json.JSONObject;

public class IXSpaceSetModeJsonUtils {
    private static final String TAG = "IXSpaceSetModeJsonUtils";

    public static String ModeToJson(IXSpaceSetMode ixSpaceSetMode) {
        // A null mode throws NullPointerException at the first getter, which the catch below turns
        // into a null return.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("energetic", ixSpaceSetMode.getEnergetic());
            jsonObject.put("coastLevel", ixSpaceSetMode.getCoastLevel());
            jsonObject.put("vsap", ixSpaceSetMode.getVsap());
            jsonObject.put("targetSoc", ixSpaceSetMode.getTargetSoc());
            jsonObject.put("tips", ixSpaceSetMode.getTips());
            String json = jsonObject.toString();
            LogUtil.i(TAG,"ModeToJson: success ==> json = "+json);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"ModeToJson: error ==> IXSpaceSetMode");
            return null;
        }
    }

    public static IXSpaceSetMode JsonToMode(String jsonString){
        try {
            // Malformed text, or a missing or non-numeric value for any of the four int keys,
            // throws JSONException. An absent "tips" throws too, so all five keys are required for
            // a non-null result.
            JSONObject jsonObject = new JSONObject(jsonString);
            IXSpaceSetMode ixSpaceSetMode = new IXSpaceSetMode();
            ixSpaceSetMode.setEnergetic(jsonObject.getInt("energetic"));
            ixSpaceSetMode.setCoastLevel(jsonObject.getInt("coastLevel"));
            ixSpaceSetMode.setVsap(jsonObject.getInt("vsap"));
            ixSpaceSetMode.setTargetSoc(jsonObject.getInt("targetSoc"));
            ixSpaceSetMode.setTips(jsonObject.getString("tips"));
            LogUtil.i(TAG,"JsonToMode: success ==> Mode = "+ixSpaceSetMode.toString());
            return ixSpaceSetMode;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"JsonToMode: error ==> IXSpaceSetMode");
            return null;
        }
    }
}
