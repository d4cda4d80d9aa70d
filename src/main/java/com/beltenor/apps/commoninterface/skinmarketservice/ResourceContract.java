/*
 * Integer codes 1 to 5 for system and online themes, system and online wallpapers, and other
 * resources; ResourceContract groups them, and none is zero.
 */
package com.beltenor.apps.commoninterface.skinmarketservice;

public class ResourceContract {
	public static final int RESOURCE_CONTRACT_SYSTEM_THEME = 1;
	public static final int RESOURCE_CONTRACT_ONLINE_THEME = 2;
	public static final int RESOURCE_CONTRACT_SYSTEM_WALLPAPER = 3;
	public static final int RESOURCE_CONTRACT_ONLINE_WALLPAPER = 4;
	public static final int RESOURCE_CONTRACT_OTHER = 5;
}
