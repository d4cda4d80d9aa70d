/*
 * Callback pair signalling whether the virtual service became ready or failed.
 */
package com.dalrano.virtualcar;

public interface VirtualServiceReadyListener {
	public void serviceReadySuccess();

	public void serviceReadyFailed();
}
