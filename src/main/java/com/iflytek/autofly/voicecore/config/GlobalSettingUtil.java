/*
 * Static getters and setters that keep the voice module's switches, names, TTS role and drive mode
 * in Android's system settings, so every component reading the same key sees the same value.
 * Booleans are stored as 1 or 0 through the content resolver of the passed Context. Each getter
 * supplies its own default when the key is absent. Only getPropToken reads Settings.Global and
 * only it tolerates a null Context. Writing system settings needs the permission to modify them,
 * and each call goes straight to the provider with no caching.
 */
package com.iflytek.autofly.voicecore.config;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.voicecore.util.log.Logging;

public class GlobalSettingUtil {


    private static final String TAG = GlobalSettingUtil.class.getSimpleName();
    //是否是中文环境 0 英文 ，1中文
    public static boolean isChinese(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.IFLY_Chinese", 1) != 0;
    }

    public static void setChinese(Context context, boolean Chinese){
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.IFLY_Chinese", Chinese?1:0);
    }

    /**
     * Wake-up is on by default: an absent key reads as 1.
     */
    public static boolean isWakeUpEnable(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.IFLY_SPEECH_WAKE", 1) != 0;
    }

    public static void setWakeUpEnable(Context context, boolean wakeUpEnable) {
        Logging.i(TAG, "setWakeUpEnable() called with: context = [" + context + "], wakeUpEnable = [" + wakeUpEnable + "]");
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.IFLY_SPEECH_WAKE", wakeUpEnable?1:0);
    }

    /**
     * Unlike wake-up, naming defaults to off (0) when the key was never written.
     */
    public static boolean isNamingEnable(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.NAMING",0) != 0;
    }

    public static void setNamingEnable(Context context,boolean namingEnable) {
        Logging.i(TAG, "setNamingEnable() called with: context = [" + context + "], namingEnable = [" + namingEnable + "]");
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.NAMING",namingEnable?1:0);
    }

    public static boolean isOneshotEnable(Context context){
        //默认关闭
        return Settings.System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.ONESHOT",0) != 0;
    }

    public static void setOneshotEnable(Context context,boolean oneshotEnable){
        Logging.i(TAG, "setOneshotEnable() called with: context = [" + context + "], oneshotEnable = [" + oneshotEnable + "]");
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.ONESHOT",oneshotEnable?1:0);
    }

    public static boolean isMainOneshotEnable(Context context){
        //默认关闭
        return Settings.System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.ONESHOT_MAIN",0) != 0;
    }

    public static void setMainOneshotEnable(Context context,boolean oneshotEnable){
        Logging.i(TAG, "setMainOneshotEnable() called with: context = [" + context + "], oneshotEnable = [" + oneshotEnable + "]");
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.ONESHOT_MAIN",oneshotEnable?1:0);
    }

    public static boolean isMainOneshotDebugEnable(Context context){
        //默认关闭
        return Settings.System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.ONESHOT_MAIN_DEBUG",0) != 0;
    }

    public static void setMainOneshotDebugEnable(Context context,boolean oneshotEnable){
        Logging.i(TAG, "setMainOneshotDebugEnable() called with: context = [" + context + "], oneshotEnable = [" + oneshotEnable + "]");
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.ONESHOT_MAIN_DEBUG",oneshotEnable?1:0);
    }

    /**
     * Returns null when the key has never been set; it reads the same key as getName, so both
     * setters overwrite each other.
     */
    public static String getNamingValue(Context context){
        return Settings.System.getString(context.getContentResolver(),
                "com.iflytek.autofly.NAMING_VALUE");
    }

    public static void setNamingValue(Context context,String namingValue){
        Logging.i(TAG, "setNamingValue() called with: context = [" + context + "], namingValue = [" + namingValue + "]");
        Settings.System.putString(context.getContentResolver(),
                "com.iflytek.autofly.NAMING_VALUE",namingValue);
    }

    /**
     * May return null if no suffix was stored; callers must handle that.
     */
    public static String getNamingSuffix(Context context) {
        return Settings.System.getString(context.getContentResolver(), "com.iflytek.autofly.NAMING_SUFFIX");
    }

    public static void setNamingSuffix(Context context, String namingSuffix) {
        Logging.i(TAG, "setNamingSuffix() called with: context = [" + context + "], namingSuffix = [" + namingSuffix + "]");
        Settings.System.putString(context.getContentResolver(),
                "com.iflytek.autofly.NAMING_SUFFIX", namingSuffix);
    }

    /**
     * Returns a numeric string: the stored role, the default written back on first read, or "-1"
     * when the stored text is not an integer.
     */
    public static String getTTSRole(Context context){
        String role = Settings.System.getString(context.getContentResolver(), "persist.sys.autofly.speaker");
        // An empty or missing role is replaced by the default and persisted, so later reads and
        // other readers of the key get the same value.
        if (TextUtils.isEmpty(role)){
            role = "65620";
            setTTSRole(context,role);
        }
        // parseInt is used only as a check; its result is discarded and the original string is
        // returned.
        try {
            Integer.parseInt(role);
        }catch (NumberFormatException e){
            // A non-numeric role is reported as "-1" but is not written back, so the bad value
            // stays stored and every call reports "-1" again.
            role = "-1";
        }
        return role;
    }

    public static void setTTSRole(Context context,String ttsRole){
        Logging.i(TAG, "setTTSRole() called with: context = [" + context + "], ttsRole = [" + ttsRole + "]");
        Settings.System.putString(context.getContentResolver(),"persist.sys.autofly.speaker",ttsRole);
    }

    /**
     * No default or validation here, unlike getTTSRole; null comes back when the key is absent.
     */
    public static String getLiuSheng(Context context){
        String  liusheng = Settings.System.getString(context.getContentResolver(),"persist.sys.autofly.speaker.liusheng");
        return liusheng;
    }

    public static void setAccessibilityTalkMvwEnable(Context context, boolean enable) {
        Logging.i(TAG, "setAccessibilityTalkMvwEnable() called with: context = [" + context + "], enable = [" + enable + "]");
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.accessibility.talk.mvw", enable?1:0);
    }

    public static boolean isAccessibilityTalkMvwEnable(Context context){
        // Accessibility wake is on by default; the recognition switch below uses the same default
        // of 1.
        return Settings.System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.accessibility.talk.mvw", 1) != 0;
    }

    public static void setAccessibilityTalkSrEnable(Context context, boolean enable) {
        Logging.i(TAG, "setAccessibilityTalkSrEnable() called with: context = [" + context + "], enable = [" + enable + "]");
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.accessibility.talk.sr" , enable ? 1 : 0);
    }

    public static boolean isAccessibilityTalkSrEnable(Context context){
        return Settings.System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.accessibility.talk.sr" , 1) != 0;
    }

    public static void setPGSEnable(Context context, boolean enable) {
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.sr.pgs.enable" , enable ? 1 : 0);
    }

    public static boolean isPGSEnable(Context context){
        // Defaults to enabled; only an explicit 0 disables it.
        return Settings.System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.sr.pgs.enable" , 1) != 0;
    }

    private static boolean isClick = false;
    public static boolean isClickMae(Context context) {
        return false;

    }
    public static void setClickMae(Context context, boolean is) {
        isClick = is;
    }
    public static String getSrtime(Context context){
        // Returns the raw string, null if setDefaultSrtime or another writer has never stored it.
        return Settings.System.getString(context.getContentResolver(), "wakeup_duration");
    }

    public static void setDefaultSrtime(Context context){
        // Overwrites whatever duration was stored, including one set elsewhere, with the fixed
        // text "10s".
        Settings.System.putString(context.getContentResolver(), "wakeup_duration", "10s");
    }

    public static void setLastDirection(Context context, String direction) {
        Settings.System.putString(context.getContentResolver(),
                "com.iflytek.autofly.LastDirection", direction);
    }

    public static String getLastDirection(Context context){
        String LastDirection = Settings.System.getString(context.getContentResolver(),
                "com.iflytek.autofly.LastDirection");
        // Empty or missing falls back to "1" without persisting it, so the stored key stays unset.
        return TextUtils.isEmpty(LastDirection)?"1":LastDirection;
    }

    /**
     * Drive modes 4 to 8 count as four-zone wake, including 7 and 8, which getDriveModeToString
     * reports as "auto" and "all".
     */
    public static boolean isFourMvwEnable(Context context){
        Log.d(TAG, "isFourMvwEnable: ");
        int mode =  getDriveMode(context);
        // Values above 8 never reach this test because getDriveMode already maps them to 1.
        return mode >= 4 && mode <= 8;
    }

    /**
     * Encodes two flags in one drive-mode value: 8 is four-zone with Mae, 7 four-zone without, 1
     * Mae only, 0 neither. The current Mae state is read first so it survives the change. For
     * example, from mode 1, enable gives 8; from mode 5, disable gives 0 because 5 is not a Mae
     * mode.
     */
    public static void setFourMvwEnable(Context context,boolean enable){
        if (enable){
            setDriveMode(context, isMaeEnable(context)? 8:7);
        }else {
            setDriveMode(context, isMaeEnable(context)? 1:0);
        }

    }

    /**
     * True only when the stored count is not 4; an unset key reads as 4, so the default is false.
     */
    public static boolean getMvwNumEnable(Context context){
        return 4!=Settings.System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.IFLY_MVW_NUM", 4);
    }

    public static void setMvwNumEnable(Context context,int num){
        // Only 2 and 4 are written; any other count is ignored silently, leaving the previous
        // value.
        if(2==num||4==num) {
            Settings.System.putInt(context.getContentResolver(),
                    "com.iflytek.autofly.IFLY_MVW_NUM", num);
        }
    }

    public static String getTtsname(Context context){
        String ttsname=Settings.System.getString(context.getContentResolver(),"com.iflytek.autofly.nlp.theme");
        // Null becomes an empty string, so callers never see null, but nothing is persisted.
        if(TextUtils.isEmpty(ttsname)){
            ttsname="";
        }
        Logging.d(TAG, "getTtsname: "+ttsname);
        return ttsname;
    }

    public static void setTtsname(Context context,String ttsName){
        Settings.System.putString(context.getContentResolver(),
                "com.iflytek.autofly.nlp.theme",ttsName);
    }


    public static boolean getTimeOutSwitch(Context context){
        // Compared with == 1 rather than != 0, so a stored 2 reads as off; the default is on.
        boolean is=Settings.System.getInt(context.getContentResolver(),"com.iflytek.autofly.timeout.switch",1)==1;
        return is;
    }

    public static void setTimeOutSwitch(Context context,boolean open){
        Logging.d(TAG, "setTimeOutSwitch: "+open);
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.timeout.switch",open?1:0);
    }

    public static boolean getMvwTipsSwitch(Context context){
        boolean is=Settings.System.getInt(context.getContentResolver(),"com.iflytek.autofly.mvwtips.switch",1)==1;
        return is;
    }

    public static void setMvwTipsSwitch(Context context,boolean open){
        Logging.d(TAG, "setMvwTipsSwitch: "+open);
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.mvwtips.switch",open?1:0);
    }

    public static void setTtsInstanceSwitch(Context context,boolean open){
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.ttsiinstance.switch",open?1:0);
    }

    public static boolean getTtsInstanceSwitch(Context context){
        // Defaults to off; only an exact 1 turns it on.
        boolean is=Settings.System.getInt(context.getContentResolver(),"com.iflytek.autofly.ttsiinstance.switch",0)==1;
        return is;
    }

   public static boolean getNameSwitch(Context context){
       // Same rule as the other switches: on unless the key holds a value other than 1.
       boolean is=Settings.System.getInt(context.getContentResolver(),"com.iflytek.autofly.name.switch",1)==1;
       return is;
   }

    public static void setNameSwitch(Context context,boolean open){
        Logging.d(TAG, "setNameSwitch: "+open);
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.name.switch",open?1:0);
    }

   /**
    * Writes the same key as setNamingValue but without logging.
    */
   public static void setName(Context context,String value){
       Settings.System.putString(context.getContentResolver(),
               "com.iflytek.autofly.NAMING_VALUE",value);
   }

   public static String getName(Context context) {
     return Settings.System.getString(context.getContentResolver(),
             "com.iflytek.autofly.NAMING_VALUE");
   }

    public static void setNickName(Context context,String value){
        // Nickname uses its own key, separate from the naming value.
        Settings.System.putString(context.getContentResolver(),
                "com.iflytek.autofly.NICK_NAME_VALUE",value);
    }

    public static String getNickName(Context context) {
        return Settings.System.getString(context.getContentResolver(),
                "com.iflytek.autofly.NICK_NAME_VALUE");
    }



    /**
     * Stores any int without range checks; getDriveMode later treats anything above 8 as 1.
     */
    public static void setDriveMode(Context context,int mode){
        Settings.System.putInt(context.getContentResolver(),
                    "com.iflytek.autofly.IFLY_WOKE_MODE", mode);
    }

    /**
     * 获取智控模式，大于8的值重置为1
     */
    public static int getDriveMode(Context context){
        int ret = Settings.System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.IFLY_WOKE_MODE", 0);
        // Only values above 8 are corrected, and only in the returned value; the stored setting
        // and negative values are left as they are.
        if (ret > 8){
            Log.e(TAG, "getDriveMode ret = "+ ret + " reset 1");
            ret = 1;
        }
        return ret;
    }

    /**
     * 获取智控模式
     */
    public static String getDriveModeToString(Context context){
        int mode = getDriveMode(context);
        String type = "";
        // Modes 7 and 8 map to the same names as 0 and 1, so the four-zone bit is lost in this
        // text; any value outside 0 to 8 returns "".
        switch (mode){
            case 0:
            case 7:
                type = "auto";
                break;
            case 1:
            case 8:
                type = "all";
                break;
            case 2:
                type = "left";
                break;
            case 3:
                type = "right";
                break;
            case 4:
                type = "left_behind";
                break;
            case 5:
                type = "right_behind";
                break;
            case 6:
                type = "mid_behind";
                break;
        }

        return type;
    }

    public  static boolean  isMaeEnable(Context context) {
        // Mae is on only in modes 1 and 8, the two values setMaeEnable and setFourMvwEnable use
        // for it.
        int ret = getDriveMode(context);
        return ret == 1|| ret == 8;
    }

    public static void setMaeEnable(Context context, boolean maeEnable) {
        // Keeps the four-zone flag while changing Mae. For example, mode 7 with maeEnable true
        // becomes 8. But mode 5 also counts as four-zone, so it becomes 8 or 7 and the single-zone
        // position is replaced.
        if (isFourMvwEnable(context)){
            setDriveMode(context, maeEnable? 8:7);
        }else {
            setDriveMode(context, maeEnable? 1:0);
        }
    }
    public static void setGlobalCommandSwitch(Context context, boolean isOn) {
        Settings.System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.ifly_globalcommand", isOn ? 1 :0);
    }

    public static boolean getGlobalCommandSwitch(Context context) {
        // The global command switch is on unless a value other than 1 is stored.
        return 1 == Settings.System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.ifly_globalcommand", 1);
    }

    public static int isLocationToMainEnable(Context context){
        // Returns the raw stored int, default 0, rather than a boolean despite the name.
        int ret = Settings.System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.LOCATION_TO_LEFT", 0);
        return ret;
    }

    /**
     * 设置语音识别结果状态
     */
    public static void setSrState(Context context, int state) {
        // putInt reports whether the provider accepted the write; the result is only logged, not
        // returned. The key prefix differs from the com.iflytek keys, so readers must use this
        // exact string.
        boolean ret = Settings.System.putInt(context.getContentResolver(),
                "com.filytek.autofly.sr.state",  state);
        Log.d(TAG, "setSrState: "+ret);
    }

    public static boolean getSrState(Context context) {
        // Only a stored 1 counts as true; other states written by setSrState read as false.
        return 1 == Settings.System.getInt(context.getContentResolver(),
                "com.filytek.autofly.sr.state",  0);
    }

    public static String getPropToken(Context context){
        // A null Context gives an empty token instead of throwing.
        if(context == null)
            return "";
        // Read from Settings.Global, not Settings.System like the other keys; a missing token
        // becomes "".
        String token = Settings.Global.getString(context.getContentResolver(),
                "persist.sys.asc.token");
        return token == null ? "" : token;
    }

    public static void setCheckAuthorityResult(Context context, int ret) {
        // Stores the result code as given and logs both the code and whether the write succeeded;
        // the shown code has no getter for it.
        boolean r = Settings.System.putInt(context.getContentResolver(),
                "com.filytek.autofly.sr.checkAuthorityResult", ret);
        Log.d(TAG, "setCheckAuthorityResult: "+ret+",r:"+r);
    }


}
