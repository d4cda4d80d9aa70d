/*
 * String theme IDs "1" to "6"; being strings, they must be compared with equals, not ==, against
 * other String IDs.
 */
package com.beltenor.apps.commoninterface.skinmarketservice;

public class SystemTheme {
	public static final String SYSTEM_THEME_ONE = "1";
	public static final String SYSTEM_THEME_TWO = "2";
	public static final String SYSTEM_THEME_THREE = "3";
	public static final String SYSTEM_THEME_FOUR = "4";
	public static final String SYSTEM_THEME_FIVE = "5";
	public static final String SYSTEM_THEME_SIX = "6";
}
