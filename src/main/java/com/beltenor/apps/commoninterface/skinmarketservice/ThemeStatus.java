/*
 * Integer states 0 to 7 for a theme, from idle through download and setup to deletion, error,
 * failed check and successful setup.
 */
package com.beltenor.apps.commoninterface.skinmarketservice;

public class ThemeStatus {
	public static final int THEME_STATE_IDLE = 0;
	public static final int THEME_STATE_DOWNLOADING = 1;
	public static final int THEME_STATE_DOWNLOAD = 2;
	public static final int THEME_STATE_SETUP = 3;
	public static final int THEME_STATE_DELETE = 4;
	public static final int THEME_STATE_ERROR = 5;
	public static final int THEME_STATE_CHECK_FAIL = 6;	
	public static final int THEME_STATE_SETUP_SUCCESS = 7;
}
