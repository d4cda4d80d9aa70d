/*
 * Reads a parameter out of an untyped map with a warning when the key is missing, and generates
 * six-character random codes with no repeated characters.
 */
package com.wt.funbox.util;

import android.text.TextUtils;

import com.ca.ServiceManager.Service.CAServiceErrorCode;

import java.util.Map;
import java.util.Random;

public abstract class MethodUtil {

    public static final String TAG = "MethodUtil";

    private MethodUtil() {

    }

    public static Object getParamValue(Map funParamMap, String paramKey) {
        Object paramVal;
        if (funParamMap == null) {
            MLogUtil.w(TAG,"getFunParamValue: method param map is null!");
            return null;
        }
        if (!funParamMap.containsKey(paramKey)) {
            // A missing key is only logged. The method still returns map.get(paramKey), which is
            // null unless the map yields otherwise.
            MLogUtil.w(TAG,CAServiceErrorCode.ILLEGAL_ARGUMENT,":", paramKey);
        }
        paramVal = funParamMap.get(paramKey);

        return paramVal;
    }


    public static final String RADOM_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    //生成随机码
    public static String getRandomCode() {
        StringBuffer buf = new StringBuffer();
        char[] RADOM_CHAR = RADOM_STRING.toCharArray();
        int random_string_length = 6;
        for (int i = 0; i < random_string_length; i++) {
            char c = RADOM_CHAR[new Random().nextInt(RADOM_STRING.length())];
            // A character already in the buffer is rejected and i-- repeats the step, so the code
            // always has six distinct characters drawn from the 36 above.
            if(TextUtils.isEmpty(buf.toString()) || !buf.toString().contains(String.valueOf(c))){
                buf.append(c);
            }else{
                i--;
            }
        }
        return buf.toString();
    }
}
