/*
 * Lets VirtualCar give cached managers their new service binder after reconnecting.
 */
package com.dalrano.virtualcar;

import android.os.IBinder;

public interface VirtualCarManagerBase {
	
	public void virtualCarServiceReConnected(IBinder manager);
}
