/*
 * Single-method listener interface through which a VirtualCarValue reaches the implementer.
 */
package com.dalrano.virtualcar;

import com.dalrano.virtualcar.entity.VirtualCarValue;

public interface VirtualCarPropertyCallBack {
	
	public void onCallBack(VirtualCarValue value);

}
