/*
 * Records click-statistics events through WTClickAgent with the application context and pushes
 * them out right away. Both recording methods are static and need no instance. getInstance only
 * lazily creates the single private instance. Events carry either just an id or an id plus a map
 * of attributes.
 */
package com.wt.funbox.util;

import com.dalrano.statistics.WTClickAgent;
import com.dalrano.statistics.WTFlushAgentCallback;
import com.wt.funbox.FunBoxApplication;

import java.util.Map;

/*
 * Description: 埋点上传工具类
*/
public class BuryPointUtil {
	//埋点key
	public static final String SYSSET_DIYPG_MUSICLIGHT = "sysset_diypg_musiclight";

	public static final String SYSSET_DIYPG_MUSICLIGHT_DIY = "sysset_diypg_musiclight_diy";

	public static final String SYSSET_DIYPG_MUSICLIGHT_SONG = "sysset_diypg_musiclight_song";

	/**
	 * Numeric-string event ids, passed as eventId to the two recording methods just like the key
	 * strings above.
	 */
	public static final String TEXT_INPUT_LAYOUT_EVENT = "7425";
	public static final String TEXT_INPUT_SAVE_BTN_EVENT = "7426";
	public static final String USB_UPLOAD_LAYOUT_EVENT = "7427";
	public static final String USB_UPLOAD_BTN_EVENT = "7428";

	//埋点key_name
	public static final String MUSIC_LIGHT_SHOW_KEY_NAME = "name";

	//埋点key_singer
	public static final String MUSIC_LIGHT_SHOW_KEY_SINGER = "singer";

	//埋点key_status
	public static final String MUSIC_LIGHT_SHOW_KEY_STATUS = "status";

	//埋点key_status on
	public static final int MUSIC_LIGHT_SHOW_KEY_STATUS_ON = 1;

	//埋点key_status off
	public static final int MUSIC_LIGHT_SHOW_KEY_STATUS_OFF = 2;

	private static BuryPointUtil buryPointUtil;

	private static final String TAG = BuryPointUtil.class.getSimpleName();

	/**
	 * Synchronized so that two threads calling this for the first time at once still end up with
	 * one shared instance.
	 */
	public static synchronized BuryPointUtil getInstance() {
		if (buryPointUtil == null) {
			buryPointUtil = new BuryPointUtil();
		}
		return buryPointUtil;
	}

	private BuryPointUtil() {

	}
	/**
	 * Records the event, flushes the buffer, then flushes again with a callback whose only job is
	 * to log the integer result code the agent reports.
	 */
	public static void burySingleClick(String eventId){
		WTClickAgent.onEvent(FunBoxApplication.getAppContext(), eventId);
		WTClickAgent.flushBuffer();
		WTClickAgent.flushBuffer(new WTFlushAgentCallback() {
			@Override
			public void flushBufferEnd(int i) {
				MLogUtil.i(TAG,"上传事件0成功1失败 i = "+i);
			}
		});
	}
	/**
	 * Same sequence as burySingleClick, but the map carries attributes such as name, singer and
	 * status, with status 1 for on and 2 for off.
	 */
	public static void buryMultiClick(String eventId, Map<String,Object> mapEvent){
		WTClickAgent.onEvents(FunBoxApplication.getAppContext(), eventId,mapEvent);
		WTClickAgent.flushBuffer();
		WTClickAgent.flushBuffer(new WTFlushAgentCallback() {
			@Override
			public void flushBufferEnd(int i) {
				MLogUtil.i(TAG,"上传事件0成功1失败 i = "+i);
			}
		});
	}
}
