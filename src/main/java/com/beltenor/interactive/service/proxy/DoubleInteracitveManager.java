/*
 * Binds to a system service through an explicit intent, then fetches a binder by the name in NAME
 * from the hidden ServiceManager and wraps it as an IDoubleInteractiveProxy. A caller must call
 * init with a Context first. Until onServiceConnected has run and initIBind has produced a proxy,
 * every forwarding method returns -1, returns false or does nothing. Most public methods pass one
 * call to the proxy and turn a RemoteException into -2; a few turn it into -1 or false, or only
 * print it. IDIPCallback, IStateListener and IClusterCallback registrations are also recorded
 * locally and registered again on each reconnect. release unbinds and forgets all recorded
 * callbacks and listeners.
 */
package com.beltenor.interactive.service.proxy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DoubleInteracitveManager {
	
	//命令字
	public static final int CMD_START = 101;
	public static final int CMD_STOP = 102;
	public static final int CMD_START_OTA = 103;		//开始OTA
	public static final int CMD_STOP_OTA = 104;		//停止OTA
	public static final int CMD_START_SCREEN = 105;		//开始更新大屏
	public static final int CMD_START_SCREEN_OTA = 106;		//开始OTA更新大屏
	public static final int CMD_STOP_SCREEN = 107;		//停止更新大屏
	public static final int CMD_STOP_SCREEN_OTA = 108;	//停止大屏OTA更新
	public static final int CMD_START_ALNEVEX = 109;
	public static final int CMD_START_OTA_ALNEVEX = 110;	//开启OTA
	public static final int CMD_START_ALNEVEX_MCU = 111;	//开启MCU升级
	public static final int CMD_START_ALNEVEX_SCREEN= 112;	//开启大屏升级
	public static final int CMD_START_MCU = 113;
	
    /**
     * These request codes restart at 1 and run to 18, counting the MCU and screen entries declared
     * after NAME. They share no value with the 101 to 113 commands above, so code and group
     * together identify a request.
     */
    public static final int CMD_REQ_OS_HARD_VER = 1;	//请求获取主界面操作系统硬件版本信息
    public static final int CMD_REQ_OS_SOFT_VER = 2;	//请求获取主界面操作系统软件版本信息
    public static final int CMD_CANCLE_OS_UPDATE = 3;	//请求停止主界面操作系统升级 
    public static final int CMD_GET_OS_SLOT = 4;		//请求获取主界面操作系统当前槽位号 
    public static final int CMD_SWITCH_OS_SLOT = 5;		//请求切换主界面操作系统槽位号 
    public static final int CMD_REBOOT_OS = 6;			//请求主界面操作系统重启
    
    /**
     * Lookup string handed to ServiceManager.getService in initIBind. A proxy exists only if a
     * binder is registered under exactly this string.
     */
    public static final String NAME = "com.beltenor.interactive.service.proxy.IDoubleInteractiveProxy";
    /**
     * Set true in onServiceConnected and false on disconnect or release. It follows the binding
     * callback, not whether initIBind produced a proxy, so it can be true while proxied calls
     * still return -1.
     */
    private boolean isConnect;

    public static final int CMD_REQ_MCU_SOFT_VER = 7;  //请求MCU版本号 
    public static final int CMD_REQ_MCU_HARD_VER = 8;
    public static final int CMD_REQ_SCREEN_SOFT_VER = 9; //请求大屏版本号
    public static final int CMD_REQ_SCREEN_HARD_VER = 10; 
    public static final int CMD_CANCLE_MCU_UPDATE = 11; //请求停止MCU升级
    public static final int CMD_GET_MCU_SLOT = 12;   //请求获取当前MCU槽位号 
    public static final int CMD_SWITCH_MCU_SLOT = 13; //请求MCU更新MA/MB包
    public static final int CMD_REBOOT_MCU = 14;
    public static final int CMD_CANCLE_SCREEN_UPDATE = 15;
    public static final int CMD_GET_SCREEN_SLOT = 16; //请求获取当前大屏槽位
    public static final int CMD_SWITCH_SCREEN_SLOT = 17; //切换大屏MA/MB包
    public static final int CMD_REBOOT_SCREEN = 18; //大屏重启 

    /**
     * A third range, 201 to 203, kept apart from both the 1 to 18 and the 101 to 113 codes.
     */
    public static final int CMD_GET_OS_UPDATE_STATUS = 201;
    public static final int CMD_GET_MCU_UPDATE_STATUS = 202;
    public static final int CMD_GET_SCREEN_UPDATE_STATUS = 203;

    public static final int ID_ECU_IC = 0;
    public static final int ID_ECU_IVI = 1;
    public static final int ID_ECU_E = 2;
    public static final int ID_ECU_MCU = 3;
    public static final int ID_ECU_DSP = 4;
    public static final int ID_ECU_SCREEN = 5;
    public static final int ID_ECU_IC_MPU = 6;
    
    //set
    public static final int FUNCTION_HUD_MODE = 1; //HUD模式设置
    public static final int FUNCTION_HUD_BATTERY_OIL_STATE = 2; //HUD显示油电模式选择状态
    public static final int FUNCTION_HUD_CUSTOM_MODE = 3; //HUD自定义模式
    public static final int FUNCTION_REQUEST_TYPE_MODE = 4; //调用类型
    public static final int FUNCTION_VIDEO_STATUS_MODE = 5;
    public static final int FUNCTION_NAVI_ROAD_TYPE_MODE = 6;  //导航道路类型
    public static final int FUNCTION_STATUS_BAR_STATE_MODE = 7; //顶部状态栏显示状
    public static final int FUNCTION_WORK_STATE_MODE = 8;  //主信息屏功能状态
    public static final int FUNCTION_BACK_LIGHT_CONTROL_MODE = 9; //控制器背光亮度值
    public static final int FUNCTION_DRIVING_CARD_STATE_MODE = 10; //智能驾驶卡片状态
    public static final int FUNCTION_COMBO_BOX_STATE_MODE = 11;
    public static final int FUNCTION_MIC_MUTE_MODE = 12; //麦克风状态
    public static final int FUNCTION_HAND_FREE_MODE = 13;
    public static final int FUNCTION_AVM_VOLUME_SWITCH_MODE = 14; //全景影像状态
    public static final int FUNCTION_BL_STATUS_NIGHT_MODE = 15;
    public static final int FUNCTION_BL_STATUS_DAY_MODE = 16;
    public static final int FUNCTION_BACK_LIGHT_MODE_MODE = 17; //背光模式控制
    public static final int FUNCTION_ALAR_MVOLUME_MODE = 18; //告警音量状态
    public static final int FUNCTION_BACK_LIGHT_CONTROL = 19;//同步背光值
    public static final int FUNCTION_BACK_LIGHT_MODE = 20;   //控制器背光模式
    public static final int FUNCTION_BL_STATUS_DAY = 21;
    public static final int FUNCTION_DL_STATUS_NIGHT_MODE = 22;
    public static final int FUNCTION_AL_ARMVOLUME_MODE = 23;//仪表告警音模式

  //get
  	public static final int FUNCTION_AVM_VOLUME_SWITCH = 24; //返回影像模式
  	/**
  	 * The get ids carry on from the last set id, 23, and run to 32 instead of restarting. One
  	 * FUNCTION_ value therefore names one function across both groups.
  	 */
  	public static final int FUNCTION_LINK_STATUS_MODE = 25;
  	public static final int FUNCTION_SQI_MODE = 26;
  	public static final int FUNCTION_SWITCH_COUNTER_MODE = 27;
  	public static final int FUNCTION_CURRENT_STATUS_ACK_MODE = 28;
  	public static final int FUNCTION_MASTER_SLAVE_ACK_MODE = 29; //请求MCU/仪表互备信息
  	public static final int FUNCTION_TEST_MODE_ACK_MODE = 30; //请求MCU/仪表进入测试模拟
  	public static final int FUNCTION_WORK_STATE_REQ_MODE = 31; //请求仪表控制屏显主功能
  	public static final int FUNCTION_IP_FAULT_DATA_MODE = 32;
  	
  //映射返回码用的--------------------------------------------------------------------------------
  	public static final int HUD_SETTING_INFO = 33;//hud 设置信息
  	
  	/**
  	 * HUD_SETTING_INFO at 33 and its sub-items 34 to 56 follow the last FUNCTION_ id, 32. None of
  	 * these codes share a value with a FUNCTION_ id.
  	 */
  	public static final int HUD_SETTING_INFO_DISPLAY_SW = 34;//hud 显示开关
  	public static final int HUD_SETTING_INFO_HIGH_LEVEL = 35;
  	public static final int HUD_SETTING_INFO_HEIGHT_UP = 36;//hud 上移
  	public static final int HUD_SETTING_INFO_HEIGHT_DOWN = 37;//hud 下移
  	public static final int HUD_SETTING_INFO_BRIGHTNESS = 38;//hud 亮度
  	
  	public static final int HUD_SETTING_INFO_AUTO_BRIGHTNESS = 39;//hud 自动亮度
  	public static final int HUD_SETTING_INFO_BRIGHTNESS_UP = 40;//hud 增大亮度
  	public static final int HUD_SETTING_INFO_BRIGHTNESS_DOWN = 41;//hud 降低亮度
  	public static final int HUD_SETTING_INFO_SNOW_MODE = 42;//hud 雪地模式
  	public static final int HUD_SETTING_INFO_DISPLAY_THEME = 43;//hud 显示主题
  	
  	public static final int HUD_SETTING_INFO_ADAS_SW = 44;//HUD ADAS 开关
  	public static final int HUD_SETTING_INFO_AR_MAP_SW = 45;//HUD AR MAP 开关
  	public static final int HUD_SETTING_INFO_TBT_SW = 46;//HUD TBT 开关
  	public static final int HUD_SETTING_INFO_MINI_MAP_SW = 47;//HUD MINI MAP 开关
  	public static final int HUD_SETTING_INFO_LDW_SW = 48;//HUD LDW 开关
  	
  	public static final int HUD_SETTING_INFO_ENDURANCE_SW = 49;
  	public static final int HUD_SETTING_INFO_BT_PHONE_SW = 50;
  	public static final int HUD_SETTING_INFO_LYRIC_SW = 51;//HUD LYRIC_SW 开关
  	public static final int HUD_SETTING_INFO_CUSTOM_MODE = 52;
  	public static final int HUD_SETTING_INFO_LANGUAGE = 53;
  	
  	public static final int HUD_SETTING_INFO_LYRIC_FONT_SIZE = 54;
  	public static final int HUD_SETTING_INFO_MINIMAL_MODE_FONT_SIZE = 55;
  	public static final int HUD_LYRICDIS_PLAY_STATUS = 56; //主屏歌词播放状态
  	
  	/**
  	 * Modes A to C reuse the values 1 to 3, the same as STATE_HUD_MODE_CLASSICS, EASY and CUSTOM
  	 * below. They are state values, not function ids.
  	 */
  	public static final int HUD_MODE_A = 1; //A模式(经典模式)
  	public static final int HUD_MODE_B = 2; //B模式(精简模式)
  	public static final int HUD_MODE_C = 3; //C模式(自定义模式)

  	/**
  	 * Two more blocks, 100 to 106 and 301 to 304. The values 101 to 106 equal CMD_START through
  	 * CMD_START_SCREEN_OTA, so the surrounding call decides which meaning applies.
  	 */
  	public static final int MICRO_PHONE_AGC = 100;
  	public static final int CALL_DISPLAY_STATUS = 101;
  	public static final int EXPORT_LOG = 102;
  	public static final int SCREEN_INFO = 103;
  	public static final int THEME_MODE = 104;
  	public static final int HUD_VERSION_STATE_INFO = 105;
  	public static final int IP_ALARM_TEXT = 106;
  	public static final int SCREEN_VENDORINFO = 301;
  	public static final int EXPORT_QNXLOG = 302;
  	public static final int SPEECH_STATE = 303;
  	public static final int PROMPT_TONE = 304;

  	/**
  	 * FAULT_DATA at 400 heads a gapless run of tip codes from 401 to 473. The TPMS leak tips go
  	 * FL, FR, RL, RR for each level 1 to 6, starting at 409. So code = 409 + 4 × (level − 1) +
  	 * position, with FL=0 to RR=3. For example, level 3 RL is 409 + 8 + 2 = 419, and level 6 RR is
  	 * 409 + 20 + 3 = 432.
  	 */
  	public static final int FAULT_DATA = 400;
  	public static final int FAULT_DATA_OIL_PRESSURE_LOW_TEXT_TIP = 401;
  	public static final int FAULT_DATA_GPF_NEED_CHECK_TEXT_TIP = 402;
  	public static final int FAULT_DATA_AGS_ERROR_TEXT_TIP = 403;
  	public static final int FAULT_DATA_SHIFTER_FAULT_TEXT_TIP = 404;
  	public static final int FAULT_DATA_SHIFTER_P_FAULT_TEXT_TIP = 405;
  	public static final int FAULT_DATA_BRAKE_SYSTEM_FAULT_TEXT_TIP = 406;
  	public static final int FAULT_DATA_EPB_SYSTEM_FAULT_TEXT_TIP = 407;
  	public static final int FAULT_DATA_TPMS_FAULT_TEXT_TIP = 408;
  	public static final int FAULT_DATA_TPMS_LEAK_FL_1_TEXT_TIP = 409;
  	public static final int FAULT_DATA_TPMS_LEAK_FR_1_TEXT_TIP = 410;
  	public static final int FAULT_DATA_TPMS_LEAK_RL_1_TEXT_TIP = 411;
  	public static final int FAULT_DATA_TPMS_LEAK_RR_1_TEXT_TIP = 412;
  	public static final int FAULT_DATA_TPMS_LEAK_FL_2_TEXT_TIP = 413;
  	public static final int FAULT_DATA_TPMS_LEAK_FR_2_TEXT_TIP = 414;
  	public static final int FAULT_DATA_TPMS_LEAK_RL_2_TEXT_TIP = 415;
  	public static final int FAULT_DATA_TPMS_LEAK_RR_2_TEXT_TIP = 416;
  	public static final int FAULT_DATA_TPMS_LEAK_FL_3_TEXT_TIP = 417;
  	public static final int FAULT_DATA_TPMS_LEAK_FR_3_TEXT_TIP = 418;
  	public static final int FAULT_DATA_TPMS_LEAK_RL_3_TEXT_TIP = 419;
  	public static final int FAULT_DATA_TPMS_LEAK_RR_3_TEXT_TIP = 420;
  	public static final int FAULT_DATA_TPMS_LEAK_FL_4_TEXT_TIP = 421;
  	public static final int FAULT_DATA_TPMS_LEAK_FR_4_TEXT_TIP = 422;
  	public static final int FAULT_DATA_TPMS_LEAK_RL_4_TEXT_TIP = 423;
  	public static final int FAULT_DATA_TPMS_LEAK_RR_4_TEXT_TIP = 424;
  	public static final int FAULT_DATA_TPMS_LEAK_FL_5_TEXT_TIP = 425;
  	public static final int FAULT_DATA_TPMS_LEAK_FR_5_TEXT_TIP = 426;
  	public static final int FAULT_DATA_TPMS_LEAK_RL_5_TEXT_TIP = 427;
  	public static final int FAULT_DATA_TPMS_LEAK_RR_5_TEXT_TIP = 428;
  	public static final int FAULT_DATA_TPMS_LEAK_FL_6_TEXT_TIP = 429;
  	public static final int FAULT_DATA_TPMS_LEAK_FR_6_TEXT_TIP = 430;
  	public static final int FAULT_DATA_TPMS_LEAK_RL_6_TEXT_TIP = 431;
  	public static final int FAULT_DATA_TPMS_LEAK_RR_6_TEXT_TIP = 432;
  	public static final int FAULT_DATA_TPMS_LOW_TEXT_TIP = 433;
  	public static final int FAULT_DATA_CAR_MODE_FACTORY_TEXT_TIP = 434;
  	public static final int FAULT_DATA_CAR_MODE_TRANSPORT_TEXT_TIP = 435;
  	public static final int FAULT_DATA_BATT_LOW_START_ENGINE_TEXT_TIP = 436;
  	public static final int FAULT_DATA_PEPS_FAULT_TEXT_TIP = 437;
  	public static final int FAULT_DATA_POWER_DIST_FAULT_TEXT_TIP = 438;
  	public static final int FAULT_DATA_ESCL_FAULT_TEXT_TIP = 439;
  	public static final int FAULT_DATA_AMBIENT_SENSOR_FAULT_TEXT_TIP = 440;
  	public static final int FAULT_DATA_FRONT_POS_LAMP_FAULT_TEXT_TIP = 441;
  	public static final int FAULT_DATA_REAR_POS_LAMP_FAULT_TEXT_TIP = 442;
  	public static final int FAULT_DATA_LEFT_LOW_BEAM_FAULT_TEXT_TIP = 443;
  	public static final int FAULT_DATA_RIGHT_LOW_BEAM_FAULT_TEXT_TIP = 444;
  	public static final int FAULT_DATA_LEFT_FRONT_FOG_FAULT_TEXT_TIP = 445;
  	public static final int FAULT_DATA_RIGHT_FRONT_FOG_FAULT_TEXT_TIP = 446;
  	public static final int FAULT_DATA_LEFT_REAR_FOG_FAULT_TEXT_TIP = 447;
  	public static final int FAULT_DATA_RIGHT_REAR_FOG_FAULT_TEXT_TIP = 448;
  	public static final int FAULT_DATA_LEFT_TURN_FAULT_TEXT_TIP = 449;
  	public static final int FAULT_DATA_RIGHT_TURN_FAULT_TEXT_TIP = 450;
  	public static final int FAULT_DATA_BRAKE_LAMP_FAULT_TEXT_TIP = 451;
  	public static final int FAULT_DATA_CHM_LAMP_FAULT_TEXT_TIP = 452;
  	public static final int FAULT_DATA_REVERSE_LAMP_FAULT_TEXT_TIP = 453;
  	public static final int FAULT_DATA_LEFT_DAY_LAMP_FAULT_TEXT_TIP = 454;
  	public static final int FAULT_DATA_RIGHT_DAY_LAMP_FAULT_TEXT_TIP = 455;
  	public static final int FAULT_DATA_WATER_TEMP_HIGH_TEXT_TIP = 456;
  	public static final int FAULT_DATA_LOW_PRESSURE_OIL_PUMP_PROTECTION_REMIND = 457;
  	public static final int FAULT_DATA_ENGINE_MIL_FAULT_1_TEXT_TIP = 458;
  	public static final int FAULT_DATA_ENGINE_MIL_FAULT_2_TEXT_TIP = 459;
  	public static final int FAULT_DATA_ENGINE_MIL_FAULT_3_TEXT_TIP = 460;
  	public static final int FAULT_DATA_ENGINE_MIL_FAULT_4_TEXT_TIP = 461;
  	public static final int FAULT_DATA_ENGINE_MIL_FAULT_5_TEXT_TIP = 462;
  	public static final int FAULT_DATA_ENGINE_MIL_FAULT_6_TEXT_TIP = 463;
  	public static final int FAULT_DATA_ENGINE_MIL_FAULT_7_TEXT_TIP = 464;
  	public static final int FAULT_DATA_ENGINE_MIL_FAULT_8_TEXT_TIP = 465;
  	public static final int FAULT_DATA_ENGINE_MIL_FAULT_9_TEXT_TIP = 466;
  	public static final int FAULT_DATA_MOTOR_SYSTEM_FAULT_INFO_1_TEXT_TIP = 467;
  	public static final int FAULT_DATA_MOTOR_SYSTEM_FAULT_INFO_2_TEXT_TIP = 468;
  	public static final int FAULT_DATA_MOTOR_SYSTEM_FAULT_INFO_3_TEXT_TIP = 469;
  	public static final int FAULT_DATA_MOTOR_SYSTEM_FAULT_INFO_4_TEXT_TIP = 470;
  	public static final int FAULT_DATA_FUEL_TANK_REFUEL_4_TEXT_TIP = 471;
  	public static final int FAULT_DATA_IMMO_FAULT_TEXT_TIP = 472;
  	public static final int FAULT_DATA_IACC_COMMUNICATION_ERROR_TEXT_TIP = 473;

  	/**
  	 * State values are read per function. For the switch-like entries, 0 means open or shown and 1
  	 * means closed or hidden. STATE_HUD_MODE_CLOSE and STATE_HUD_MODE_CLASSICS are both 1, so a
  	 * state is only meaningful together with its function id.
  	 */
  	public static final int STATE_HUD_MODE_OPEN = 0;
  	public static final int STATE_HUD_MODE_CLOSE = 1;
  	public static final int STATE_HUD_MODE_CLASSICS = 1;
  	public static final int STATE_HUD_MODE_EASY = 2;
  	public static final int STATE_HUD_MODE_CUSTOM = 3;
  	public static final int STATE_HUD_BATTERY_OIL_OPEN = 0;
  	public static final int STATE_HUD_BATTERY_OIL_CLOSE = 1;
  	public static final int STATE_NAVI_SHOW = 0;
  	public static final int STATE_NAVI_HIDE = 1;
  	public static final int STATE_VIDEO_SHOW = 0;
  	public static final int STATE_VIDEO_HIDE = 1;
  	/**
  	 * Call display states use 1, 2 and 4, each a distinct bit.
  	 */
  	public static final int STATE_CALL_DISPLAY_ING = 1;
  	public static final int STATE_CALL_DISPLAY_OUT = 2;
  	public static final int STATE_CALL_DISPLAY_IN = 4;
  	
	/**
	 * Called by notifyOnConnectStatus: with true after each onServiceConnected and with false
	 * after each onServiceDisconnected. release clears the listeners without calling them.
	 */
	public interface OnConnectStatusListener {
		void onConnectStatus(boolean isConnected);
	}
	
	/**
	 * Holder idiom. The JVM initializes this nested class on the first getInstance call, which
	 * creates the single instance lazily with no explicit locking.
	 */
	private static final class InstanceHolder {
		static final DoubleInteracitveManager instance = new DoubleInteracitveManager();
	}

	/**
	 * Null until initIBind succeeds, and null again after a disconnect or release. Every
	 * forwarding method tests it before calling the service.
	 */
	private IDoubleInteractiveProxy mIDoubleInteractiveProxy;
	/**
	 * Context from init, used to bind and unbind the service. It is kept until release sets it
	 * back to null.
	 */
	private Context mContext;
	/**
	 * Makes init and release idempotent. A second init returns 0 without binding again, and a
	 * release before init does nothing.
	 */
	private boolean init;
	
	/**
	 * A plain list with no duplicate check. A listener added twice is notified twice, and each
	 * unregister removes only its first occurrence.
	 */
	private List<OnConnectStatusListener> listenerList = new ArrayList<OnConnectStatusListener>();

	/**
	 * Records that onServiceConnected replays to each new proxy. Because these are sets,
	 * registering the same object twice keeps a single record.
	 */
	private Set<IDIPCallback> mDIPCallbackSet = new HashSet<IDIPCallback>();
	private Set<IStateListener> mStateCallbackSet = new HashSet<IStateListener>();
	/**
	 * Keyed by ECU id, so only the latest callback per id is kept for replay. Each registration
	 * was still forwarded when a proxy existed.
	 */
	private HashMap<Integer, IClusterCallback> mClusterCallbacks = new HashMap<Integer, IClusterCallback>();
	
	/**
	 * The same instance must be passed to bindService and to unbindService, so it lives for the
	 * manager's whole lifetime.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			LogUtils.i("onServiceConnected");
			// The IBinder passed to this callback is not used. initIBind fetches the proxy by name
			// instead. If that fails, the proxy keeps whatever it held, which is null on first
			// connect or after a disconnect.
			initIBind();
			isConnect = true;
			// Listeners hear true before the replay loops run. When initIBind succeeded, a
			// callback registered from inside a listener is forwarded at once and sent again by
			// the loops below.
			notifyOnConnectStatus(true);
			if (mDIPCallbackSet.size() > 0) {
				// Each recorded IDIPCallback is registered with the new proxy.
				// registerIDIPCallback adds the callback back into the set being iterated. That
				// causes no ConcurrentModificationException, because HashSet.add of an element
				// already present leaves the set unchanged.
				for (IDIPCallback idip : mDIPCallbackSet) {
					registerIDIPCallback(idip);
				}
			}
			
			if (mStateCallbackSet.size() > 0) {
				for (IStateListener stler : mStateCallbackSet) {
					registerStateListener(stler);
				}
			}

			if (mClusterCallbacks.size() > 0) {
				// registerClusterCallback puts the same key back into this map while iterating.
				// Replacing an existing key's value is not a structural change, so the iteration
				// carries on normally.
				for (Map.Entry<Integer, IClusterCallback> cbs : mClusterCallbacks.entrySet()) {
					registerClusterCallback(cbs.getKey().intValue(), cbs.getValue());
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			LogUtils.i("onServiceDisconnected");
			// Recorded callbacks are kept here, unlike in release, so the next onServiceConnected
			// can register them again.
			mIDoubleInteractiveProxy = null;
			isConnect = false;
			notifyOnConnectStatus(false);
		}
	};
	
	/**
	 * Private, so the only instance is the one getInstance returns.
	 */
	private DoubleInteracitveManager() {
	}
	
	/**
	 * Drops the proxy and forgets every recorded callback. It runs from release(); afterwards
	 * proxied calls return -1 or do nothing until initIBind succeeds again.
	 */
	private void releaseIBind() {
		this.mIDoubleInteractiveProxy = null;
		this.mDIPCallbackSet.clear();
		this.mStateCallbackSet.clear();
		this.mClusterCallbacks.clear();
	}
	
	// 通过反射从ServiceManager获取系统服务
	private void initIBind() {
		// Receiver for Method.invoke. getService is static, so invoke ignores this object.
		Object dis = new Object();
		Class c;
		try {
			c = Class.forName("android.os.ServiceManager");
			Method method = c.getMethod("getService", String.class);
			IBinder object = (IBinder) method.invoke(dis, NAME);
			// If getService returns null, the cast still succeeds and Stub.asInterface yields
			// null. A missing service therefore leaves the proxy null without reaching the catch.
			mIDoubleInteractiveProxy = IDoubleInteractiveProxy.Stub.asInterface(object);
			LogUtils.i("initIBind success");
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.i("initIBind fail:" + e);
		}
	}

	/**
	 * 初始化接口
	 * @param context	APP上下文
	 * @return		0:成功
	 */
	public int init(Context context) {
		// Later calls return 0 without rebinding or replacing the stored context, until release
		// resets the flag.
		if (init) {
			return 0;
		}
		LogUtils.i("init");

		this.mContext = context;
		// Binding is asynchronous. The proxy appears only when onServiceConnected runs later, so
		// calls made right after init still return -1. init returns 0 whatever the bind outcome.
		bindService();

		init = true;
		return 0;
	}
	
	private void bindService() {
        // Explicit intent naming the service's package and class. BIND_AUTO_CREATE starts the
        // service if it is not already running.
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName("com.cysaren.systemservice", 
        		"com.cysaren.systemservice.interactive.service.DoubleInteractiveService");
        mContext.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * 是否已经连接
	 */
	public boolean isConnected() {
		return isConnect;
	}

	/**
	 * 释放接口
	 *
	 * @return		0:成功
	 */
	public int release() {
		// With init never run, mContext is null and the unbind below would throw
		// NullPointerException.
		if (!init) {
			return 0;
		}
		
		
		// unbindService does not invoke onServiceDisconnected. The connection state is therefore
		// reset by hand below, and listeners get no false notification before they are cleared.
		mContext.unbindService(serviceConnection);
		// Unlike a disconnect, release forgets the recorded callbacks. After a later init they
		// must be registered again.
		releaseIBind();
		
		this.mContext = null;
		init = false;
		listenerList.clear();
		isConnect = false;
		return 0;
	}

	/**
	 * Nothing is bound by getting the instance; init must still be called.
	 */
	public static DoubleInteracitveManager getInstance() {
		return InstanceHolder.instance;
	}
	
	/**
	 * 升级指令
	 *
	 * @param cmdId	命令字
	 * @return		0:成功  -1:服务未启动   -2：远程调用失败
	 */
	public int sendUpdateCmd(int cmdId, String path) {
		// A return of 0 means only that the call went through without a RemoteException. path is
		// passed on unchecked.
		if (mIDoubleInteractiveProxy != null) {
			try {
				mIDoubleInteractiveProxy.sendUpdateCmd(cmdId, path);
				return 0;
			} catch (RemoteException e) {
				e.printStackTrace();
				return -2;
			}
		} else {
			return -1;
		}
	}
	
	public int startUpdateAlnevex(int cmdId, String filepath, long offset, long length) {
		// Same 0, -1, -2 convention as sendUpdateCmd. filepath, offset and length go to the
		// service as given, with no local range check.
		if (mIDoubleInteractiveProxy != null) {
			try {
				mIDoubleInteractiveProxy.startUpdateAlnevex(cmdId, filepath, offset, length);
				return 0;
			} catch (RemoteException e) {
				e.printStackTrace();
				return -2;
			}
		} else {
			return -1;
		}
	}
	
	public int getUpdateStatus(int requestid) {
		// requestid is forwarded as is. This method reports only 0, -1 or -2, never a status value
		// of its own.
		if (mIDoubleInteractiveProxy != null) {
			try {
				mIDoubleInteractiveProxy.getUpdateStatus(requestid);
				return 0;
			} catch (RemoteException e) {
				e.printStackTrace();
				return -2;
			}
		} else {
			return -1;
		}
	}
	
	public int registerIDIPCallback(IDIPCallback callback) {
		// The callback is recorded before the proxy check. A registration made while disconnected
		// returns -1 but is still replayed by onServiceConnected. A RemoteException (-2) also
		// leaves it recorded.
		this.mDIPCallbackSet.add(callback);
		if (mIDoubleInteractiveProxy != null) {
			try {
				mIDoubleInteractiveProxy.registerIDIPCallback(callback);
				return 0;
			} catch (RemoteException e) {
				e.printStackTrace();
				return -2;
			}
		} else {
			return -1;
		}
	}
	
	public int unregisterIDIPCallback(IDIPCallback callback) {
		// The local record is dropped even when no proxy exists or the remote call fails. A
		// callback removed while disconnected is therefore not replayed on reconnect.
		this.mDIPCallbackSet.remove(callback);
		if (mIDoubleInteractiveProxy != null) {
			try {
				mIDoubleInteractiveProxy.unregisterIDIPCallback(callback);
				return 0;
			} catch (RemoteException e) {
				e.printStackTrace();
				return -2;
			}
		} else {
			return -1;
		}
	}
	
	/**
	 * 发送数据的接口
	 */
	public int sendDataCluster(int ecuType, int fid, byte[] reqData) {
		// The service's own result is returned unchanged, so a remote value of -1 or -2 reads the
		// same as the local no-proxy and RemoteException codes. reqData is handed over without a
		// null or length check here.
		if (mIDoubleInteractiveProxy != null) {
			try {
				return mIDoubleInteractiveProxy.sendDataCluster(ecuType, fid, reqData);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -2;
			}
		} else {
			return -1;
		}
		
	}
	
	public int registerClusterCallback(int ecu, IClusterCallback callback) {
		// A later call with the same ecu replaces the recorded callback, so only the newest one is
		// replayed after a reconnect.
		this.mClusterCallbacks.put(ecu, callback);
		if (mIDoubleInteractiveProxy != null) {
			try {
				mIDoubleInteractiveProxy.registerClusterCallback(ecu, callback);
				return 0;
			} catch (RemoteException e) {
				e.printStackTrace();
				return -2;
			}
		} else {
			return -1;
		}
	}
	
	public int unregisterClusterCallback(int ecu, IClusterCallback callback) {
		// The record is removed by ecu alone, and the callback argument only goes to the service.
		// Calling this with a different callback still forgets whatever was recorded for that ecu.
		this.mClusterCallbacks.remove(ecu);
		if (mIDoubleInteractiveProxy != null) {
			try {
				mIDoubleInteractiveProxy.unregisterClusterCallback(ecu, callback);
				return 0;
			} catch (RemoteException e) {
				e.printStackTrace();
				return -2;
			}
		} else {
			return -1;
		}
	}
	
	//--------------------------------------------------------------------------
	/**
	 * 注册服务连接状态监听器
	 *
	 * @param listener	监听器对象
	 */
	public void registerOnConnectStatusListener(OnConnectStatusListener listener) {
		// Listeners added before init are kept and notified on the first connection. release
		// clears them all.
		listenerList.add(listener);
	}
	
	/**
	 * 解除服务连接状态监听器
	 *
	 * @param listener	监听器对象
	 */
	public void unregisterOnConnectStatusListener(OnConnectStatusListener listener) {
		listenerList.remove(listener);
	}
	
	/**
	 * 通知连接状态
	 */
	private void notifyOnConnectStatus(boolean isConnected) {
		// Iterates over a copy, so a listener may register or unregister during its callback
		// without a ConcurrentModificationException. Each listener's exception is caught, so the
		// remaining listeners still run.
		for (OnConnectStatusListener l : new ArrayList<OnConnectStatusListener>(listenerList)) {
			try {
				l.onConnectStatus(isConnected);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	

    public void getHUDMode() {
        // Like the other void requests in this class, this returns nothing and reports no failure.
        // Without a proxy the call is skipped, and a RemoteException is only printed.
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getHUDMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getHUDDisplayBatteryOilState() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getHUDDisplayBatteryOilState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getHudSettingInfo() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getHudSettingInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getHudVersionInfo() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getHudVersionInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
	 * 注册状态监听器
	 */
    public int registerStateListener(IStateListener stateListener) {
    	// Recorded before the proxy check. A listener registered while disconnected returns -1 now
    	// and is registered by onServiceConnected later.
    	this.mStateCallbackSet.add(stateListener);
		if (mIDoubleInteractiveProxy != null) {
			try {
				mIDoubleInteractiveProxy.registerStateListener(stateListener);
				return 0;
			} catch (RemoteException e) {
				e.printStackTrace();
				return -2;
			}
		} else {
			return -1;
		}
    }
    
	/**
	 * 注销状态监听器
	 */
    public int unregisterStateListener(IStateListener stateListener) {
    	// The record is removed whatever happens to the remote call, so the listener is not
    	// replayed on reconnect.
    	this.mStateCallbackSet.remove(stateListener);
		if (mIDoubleInteractiveProxy != null) {
			try {
				mIDoubleInteractiveProxy.unregisterStateListener(stateListener);
				return 0;
			} catch (RemoteException e) {
				e.printStackTrace();
				return -2;
			}
		} else {
			return -1;
		}
    }
    
    /**
     * 发送导航开关状态
     */
    public void sendHudNaviStatus(int status) {
        // status is forwarded unchecked; no range is enforced on this side.
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.sendHudNaviStatus(status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 发送hud视频开关状态
     */
    public void sendHudVideoStatus(int status) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.sendHudVideoStatus(status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 设置导航道路类型
     */
    public void sendNaviRoadType(int type) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.sendNaviRoadType(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 发送同步指令
     */
    public void sendGetAvmVolumeSwitch() {
        // Calls the proxy's sendgetAvmVolumeSwitch, a different remote method from the
        // getAvmVolumeSwitch used just below.
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.sendgetAvmVolumeSwitch();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void getAvmVolumeSwitch() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getAvmVolumeSwitch();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getAlarmVolume() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // Calls the proxy method spelled getAlarmvolume, whose case differs from this
                // method's name.
                mIDoubleInteractiveProxy.getAlarmvolume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getBlStatusNight() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getBlStatusNight();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getBlStatusDay() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getBlStatusDay();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getBacklightmode() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getBacklightmode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getBacklightControl() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getBacklightControl();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void sendGetRequestType() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.sendGetRequestType();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void sendGetWorkState() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.sendGetWorkState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getHuStatusBarState() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getHuStatusBarState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getHuBacklightControl() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getHuBacklightControl();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getHuComboboxState() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getHuComboboxState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getHuMicMute() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getHuMicMute();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getHuHandFree() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getHuHandFree();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * false covers three cases: no proxy, a RemoteException, or the service answering false.
     * Callers cannot tell them apart. The result is separate from isConnected, which reflects only
     * the binding.
     */
    public boolean isQnxConnected() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                return mIDoubleInteractiveProxy.isQnxConnected();
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }
    
    public void getLinkStatus() {
        // The request-only methods from here to getIPFaultData follow the same pattern: no
        // arguments, nothing returned, failures only printed.
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getLinkStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getSQI() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getSQI();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getSwitchCounter() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getSwitchCounter();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getCurrentStatusAck() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getCurrentStatusAck();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getSetMasterSlaveAck() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getSetMasterSlaveAck();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getSetTestModeAck() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getSetTestModeAck();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getWorkStateReq() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getWorkStateReq();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getIPFaultData() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getIPFaultData();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    
    public int sendHudSettingInfo(int functionId, int state) {
        // Unlike most int-returning methods here, a RemoteException also gives -1, the same as a
        // missing proxy. 0 means the call went through.
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.sendHudSettingInfo(functionId, state);
                return 0;
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1;
            }
        }  else {
            return -1;
        }
    }
    
    public void sendMcrophoneAGC(int data) {
        // data is passed through unchanged; nothing here validates it.
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.sendMcrophoneAGC(data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getMcrophoneAGC() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getMcrophoneAGC();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void sendAlarmBoxDisplayArea(int data) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.sendAlarmBoxDisplayArea(data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void getCallDisplayStatus() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.getCallDisplayStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    public int sendHuDrivingCardState(int status) {
        // Returns 0 after a successful call. The remote method's result, if any, is not passed
        // back.
        if (mIDoubleInteractiveProxy != null) {
            try {
                mIDoubleInteractiveProxy.sendHuDrivingCardState(status);
                return 0;
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }

    public int sendExportLog(String logPath) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // Returns the service's result for the export request. logPath is not checked
                // here.
                return mIDoubleInteractiveProxy.sendExportLog(logPath);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int getExportLogStatus() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // Pass-through of the service's value. A service value of -1 or -2 looks the same
                // as the local failure codes.
                return mIDoubleInteractiveProxy.getExportLogStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    //视频请求
    public int sendHudVideoReq(int data) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // data goes to the service unchanged, and the service's answer is returned as is.
                return mIDoubleInteractiveProxy.sendHudVideoReq(data);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int getScreenVersionInfo() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // Returns what the service answers; only -1 and -2 come from this side.
                return mIDoubleInteractiveProxy.getScreenVersionInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int getAutoThemeMode() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                return mIDoubleInteractiveProxy.getAutoThemeMode();
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int sendAutoThemeMode(int mode) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // mode is forwarded unchecked, and the service's answer is returned directly.
                return mIDoubleInteractiveProxy.sendAutoThemeMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    
    public int sendHuStatusBarState(int mode) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // The setter counterpart of the void getHuStatusBarState request. Unlike that
                // request, it returns the service's answer.
                return mIDoubleInteractiveProxy.sendHuStatusBarState(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }

    public int getIPAlArmText() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                return mIDoubleInteractiveProxy.getIPAlArmText();
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
	
	public int setScreenLog(String args) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // args is forwarded as one unparsed string.
                return mIDoubleInteractiveProxy.setScreenLog(args);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
	}
    	
	public int setSpeechState(int state) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // state is forwarded unchecked, and the service's answer is returned directly.
                return mIDoubleInteractiveProxy.setSpeechState(state);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
	}
    
    public int getScreenSupplierInfo() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                return mIDoubleInteractiveProxy.getScreenSupplierInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int getQNXSpeech() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                return mIDoubleInteractiveProxy.getQNXSpeech();
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int sendBacklightWakeUp(int state) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // Same pass-through convention: the service's value is returned on success, with
                // -1 for no proxy and -2 for a RemoteException.
                return mIDoubleInteractiveProxy.sendBacklightWakeUp(state);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int getPromptToneVolume() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                return mIDoubleInteractiveProxy.getPromptToneVolume();
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int sendPromptToneVolume(int status) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                return mIDoubleInteractiveProxy.sendPromptToneVolume(status);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int sendAppListStatus(int status) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // status goes through unchecked. The int returned is whatever the service answers.
                return mIDoubleInteractiveProxy.sendAppListStatus(status);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int sendComboBoxStatus(int status) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                return mIDoubleInteractiveProxy.sendComboBoxStatus(status);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int sendLeftBarEditStatus(int status) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                return mIDoubleInteractiveProxy.sendLeftBarEditStatus(status);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int getHudInfoSyncVal(int functionId) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // functionId is forwarded unchecked, and the answer is the return value. A value
                // of -1 or -2 from the service cannot be told apart from the local failures.
                return mIDoubleInteractiveProxy.getHudInfoSyncVal(functionId);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int sendDriveCenterCardStatus(int status) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                return mIDoubleInteractiveProxy.sendDriveCenterCardStatus(status);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int sendDriveCardLightStatus(int status) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // status goes through unchecked. The int returned is the service's answer.
                return mIDoubleInteractiveProxy.sendDriveCardLightStatus(status);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int sendStatusBarForceSkin(int status) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                return mIDoubleInteractiveProxy.sendStatusBarForceSkin(status);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int getHuStatusBarSyncVal() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // Returns the service's value directly, with no caching on this side, so each call
                // makes a new remote request.
                return mIDoubleInteractiveProxy.getHuStatusBarSyncVal();
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int sendHudSettingInfos(Map Info) {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // The raw Map is handed to the proxy. Parcel writing throws a RuntimeException for
                // value types it cannot marshal, and that exception is not a RemoteException, so
                // this catch lets it through to the caller.
                return mIDoubleInteractiveProxy.sendHudSettingInfos(Info);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    
    public int getHUDLyricDisPlayStatus() {
        if (mIDoubleInteractiveProxy != null) {
            try {
                // A 0 here is the service's answer, not a local success code as in the void-style
                // wrappers.
                return mIDoubleInteractiveProxy.getHUDLyricDisPlayStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
                return -2;
            }
        }  else {
            return -1;
        }
    }
    

}
