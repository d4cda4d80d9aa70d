/*
 * Binds to a fixed service component in another package and forwards theme, color, resource-ID and
 * change-notification calls to its ISkinMarketManager binder. One shared instance comes from
 * getInstance, and init or registerConnectListener must run first to start the bind; the binder
 * arrives later through mServiceConnection. Until then, and after a disconnect, getters return an
 * empty string or -1 and other calls return false. Calls that write or notify first check the
 * calling application's package against a fixed allowlist and throw RemoteException when it is not
 * listed.
 */
package com.beltenor.apps.commoninterface.skinmarketservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class SkinMarketProxy {
	private static final String TAG = "skinMarket_proxy";
 	/**
 	 * Fixed by the first getInstance call and used both to bind the service and to read the
 	 * package name for the permission check.
 	 */
 	private Context mContext;
	private ISkinMarketManager mIManager;
	private ISkinConnectListener mConnectListener;
	/**
	 * Becomes true as soon as bindService accepts the request, before the binder arrives, which is
	 * why every call also checks mIManager for null.
	 */
	private boolean mConnected = false;
	private static SkinMarketProxy mSkinMarketProxy;
	
	private static final int CONNECT_STATUS_IDLE = 0;
	private static final int CONNECT_STATUS_FAL = 1;
	private static final int CONNECT_STATUS_CONNECTING = 2;
	private static final int CONNECT_STATUS_CONNECTED = 3;
	
	private static final String SERVICE_COMPONENT_PACKAGE = "com.beltenor.apps.commonservice";
	private static final String SERVICE_COMPONENT_CLASS = "com.beltenor.apps.commonservice.skinmarketservice.SkinMarketService";
	
	/**
	 * Exact package names allowed to write or notify; matching uses equals, so a prefix or
	 * subpackage does not pass.
	 */
	private static String[] ALLOW_PACKAGE = {"com.alnevex.skinmarket", "com.beltenor.apps.commonservice"};
	
	/**
	 * Only IDLE and FAL (0 and 1) pass the <= CONNECT_STATUS_FAL test that starts a bind;
	 * CONNECTING and CONNECTED block a second bind, and onServiceDisconnected leaves this value
	 * unchanged.
	 */
	private int mConnectStatus = CONNECT_STATUS_IDLE;
	
	private SkinMarketProxy(Context context){
		this.mContext = context;
	}
	
	/**
	 * Returns true only when the application's package name equals an allowlist entry; the callers
	 * turn false into a RemoteException.
	 */
	private static boolean checkPermissions(Context mContext) throws RemoteException {
		String packageName = mContext.getApplicationContext().getPackageName();
		Log.i(TAG, "checkPermissions --- packageName: " + packageName);
		for (String item : ALLOW_PACKAGE){
			if (item.equals(packageName))
				return true;
		}
		return false;
	}

	/**
	 * Lazily creates the single instance under the class lock; contexts passed on later calls are
	 * ignored.
	 */
	public static synchronized SkinMarketProxy getInstance(Context context) {
		if (mSkinMarketProxy == null) {
			mSkinMarketProxy = new SkinMarketProxy(context);
		}
		return mSkinMarketProxy;
	}
	
	/**
	 * Delivers the binder asynchronously after connectService; these callbacks are the only places
	 * that give mIManager a usable value or clear mConnected after a successful bind.
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			ISkinMarketManager manager = ISkinMarketManager.Stub.asInterface(service);
			Log.i(TAG, "onServiceConnected --- ISkinMarketManager: " + manager);
			try {
				// A null proxy leaves mIManager null and the listener unnotified, so calls keep
				// returning defaults even though mConnected may already be true.
				if (manager == null){
					Log.i(TAG, "onServiceConnected --- obj is null !");
					return;
				}
				mIManager = manager;
				mConnected = true;
				if (null != mConnectListener) {
					mConnectListener.onConnectChange(true);
				}
			} catch (Exception e) {
				Log.i(TAG, "onServiceConnected --- error: " + e.getMessage());
				e.printStackTrace();
			}
		}
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.i(TAG, "onServiceDisconnected --- name: " + name);
			// Clears both flags so every call returns its default; mConnectStatus stays CONNECTED,
			// so init does not start a new bind from here.
			mConnected = false;
			mIManager  = null;
			try {
				if (mConnectListener != null) {
					mConnectListener.onConnectChange(false);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Holds one listener, replacing any earlier one; null returns false and keeps the old
	 * listener. With no bind in progress or done it also starts one, so the listener hears false
	 * at once on bind failure, or true later from onServiceConnected.
	 */
	public boolean registerConnectListener(ISkinConnectListener listener) {
		if (null == listener)
			return false;
		mConnectListener = listener;
		if (mConnectStatus <= CONNECT_STATUS_FAL) {
			Log.i(TAG, "registerConnectListener --- ready connect service.");
			connectService(mContext);
		}
		return true;
	}
	
	/**
	 * Returns bindService's result, or false without binding when a bind is already in progress or
	 * done, so false here does not by itself mean disconnected.
	 */
	public boolean init(){
		if (mConnectStatus <= CONNECT_STATUS_FAL) {
			Log.i(TAG, "init --- ready connect service.");
			return connectService(mContext);
		}
		return false;
	}
	
	private boolean connectService(Context context) {
		// Drops any old binder so no call reaches it while the new bind is pending.
		mIManager = null;
		mConnectStatus = CONNECT_STATUS_CONNECTING;
		Intent serviceIntent = new Intent();
		serviceIntent.setComponent(new ComponentName(
				SERVICE_COMPONENT_PACKAGE, SERVICE_COMPONENT_CLASS));
		Log.i(TAG, "ready connectService...");
		// True only means the bind request was accepted; BIND_AUTO_CREATE starts the service if
		// needed, and the binder comes later.
		mConnected = context.bindService(serviceIntent, mServiceConnection,
				Context.BIND_AUTO_CREATE);
		Log.i(TAG, "connectService... status: " + mConnected);
		// Example: true gives status 3 with mIManager still null; false gives 1, which lets the
		// next init retry, and only that failure is reported to the listener below.
		mConnectStatus = (mConnected) ? CONNECT_STATUS_CONNECTED : CONNECT_STATUS_FAL;
		try {
			if (!mConnected) {
				if (mConnectListener != null) {
					mConnectListener.onConnectChange(mConnected);
				}
			}
		} catch (RemoteException e) {
			Log.i(TAG, "connectService --- RemoteException --- error!");
			e.printStackTrace();
		}
		return mConnected;
	}

	public boolean isConnected() {
		return mConnected;
	}
	

	public boolean registerThemeChangeListener(IThemeChangeListener themeChangeListener) {
		if (!isConnected()) {
			Log.i(TAG, "registerThemeChangeListener --- service is not connect!");
			return false;
		}
		// local copy, the field may be cleared by onServiceDisconnected
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "registerThemeChangeListener ---  mIManager is null.ret!");
			return false;
		}
		try {
			mIManager.registerThemeListener(themeChangeListener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// True means the remote call was made, even if it threw RemoteException.
		return true;
	}

	public boolean unregisterThemeListener(IThemeChangeListener themeChangeListener) {
		if (!isConnected()) {
			Log.i(TAG, "unregisterThemeListener --- service is not connect!");
			return false;
		}
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "unregisterThemeListener ---  mIManager is null.ret!");
			return false;
		}
		try {
			mIManager.unregisterThemeListener(themeChangeListener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	public String getSystemThemeID(){
		// Stays an empty string when disconnected, when the binder is missing or when the remote
		// call fails.
		String ret = "";
		if (!isConnected()) {
			Log.i(TAG, "getSystemThemeID --- service is not connect!");
			return ret;
		}
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "getSystemThemeID ---  mIManager is null.ret!");
			return ret;
		}
		try {
			ret = mIManager.getSystemThemeID();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public String getOnlineThemeID(){
		String ret = "";
		if (!isConnected()) {
			Log.i(TAG, "getOnlineThemeID --- service is not connect!");
			return ret;
		}
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "getOnlineThemeID ---  mIManager is null.ret!");
			return ret;
		}
		try {
			ret = mIManager.getOnlineThemeID();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public int getThemeColor(){
		// -1 covers disconnected, no binder and RemoteException, so callers cannot tell these from
		// a remote value of -1.
		int ret = -1;
		if (!isConnected()) {
			Log.i(TAG, "getThemeColor --- service is not connect!");
			return ret;
		}
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "getThemeColor ---  mIManager is null.ret!");
			return ret;
		}
		try {
			ret = mIManager.getThemeColor();
		} catch (RemoteException e) {
			e.printStackTrace();
			Log.i(TAG, "getThemeColor ---  RemoteException " + e.getMessage());
		}
		return ret;
	}
	
	public boolean setThemeColor (int color) throws RemoteException {
		// The allowlist check runs before the connection check, so an unlisted package gets
		// RemoteException even while disconnected; a failing remote call returns false instead of
		// throwing.
		if (!checkPermissions(mContext)){
			throw new RemoteException("Called fail, permission denied.");
		}
		if (!isConnected()) {
			Log.i(TAG, "setThemeColor --- service is not connect!");
			return false;
		}
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "setThemeColor ---  mIManager is null.ret!");
			return false;
		}
		boolean ret = false;
		try {
			ret = mIManager.setThemeColor(color);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public int getThemeFontColor(){
		int ret = -1;
		if (!isConnected()) {
			Log.i(TAG, "getThemeColor --- service is not connect!");
			return ret;
		}
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "getThemeColor ---  mIManager is null.ret!");
			return ret;
		}
		try {
			ret = mIManager.getThemeFontColor();
		} catch (RemoteException e) {
			e.printStackTrace();
			Log.i(TAG, "getThemeColor ---  RemoteException " + e.getMessage());
		}
		return ret;
	}
	
	public boolean setThemeFontColor (int fontColor) throws RemoteException {
		if (!checkPermissions(mContext)){
			throw new RemoteException("Called fail, permission denied.");
		}
		if (!isConnected()) {
			Log.i(TAG, "setThemeColor --- service is not connect!");
			return false;
		}
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "setThemeColor ---  mIManager is null.ret!");
			return false;
		}
		boolean ret = false;
		try {
			ret = mIManager.setThemeFontColor(fontColor);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * contract is passed to the service unchecked; ResourceContract defines codes 1 to 5, and any
	 * failure yields an empty string.
	 */
	public String getResourceID(int contract) {
		if (!isConnected()) {
			Log.i(TAG, "getResourceID --- service is not connect!");
			return "";
		}
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "getResourceID ---  mIManager is null.ret!");
			return "";
		}
		String ret = "";
		try {
			ret = mIManager.getResourceID(contract);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public boolean setResourceID(int contract, String id) throws RemoteException {
		if (!checkPermissions(mContext)){
			throw new RemoteException("Called fail, permission denied.");
		}
		if (!isConnected()) {
			Log.i(TAG, "getOnlineWallpaperID --- service is not connect!");
			return false;
		}
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "getOnlineWallpaperID ---  mIManager is null.ret!");
			return false;
		}
		boolean ret = false;
		try {
			ret = mIManager.setResourceID(contract, id);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public boolean notifyThemeChange(String themeId, boolean state) throws RemoteException {
		if (!checkPermissions(mContext)){
			throw new RemoteException("Called fail, permission denied.");
		}
		if (!isConnected()) {
			Log.i(TAG, "notifyThemeChange --- service is not connect!");
			return false;
		}
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "notifyThemeChange ---  mIManager is null.ret!");
			return false;
		}
		boolean ret = false;
		try {
			ret = mIManager.notifyThemeChange(themeId, state);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * status is passed unchecked; ThemeStatus defines int codes 0 to 7.
	 */
	public boolean notifyOnlineThemeChange(int status, String downloadPath) throws RemoteException {
		if (!checkPermissions(mContext)){
			throw new RemoteException("Called fail, permission denied.");
		}
		if (!isConnected()) {
			Log.i(TAG, "notifyOnlineThemeChange --- service is not connect!");
			return false;
		}
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "notifyOnlineThemeChange ---  mIManager is null.ret!");
			return false;
		}
		boolean ret = false;
		try {
			ret = mIManager.notifyOnlineThemeChange(status, downloadPath);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public boolean notifyWallpaperChange(String wallpaperId) throws RemoteException {
		if (!checkPermissions(mContext)){
			throw new RemoteException("Called fail, permission denied.");
		}
		if (!isConnected()) {
			Log.i(TAG, "notifyWallpaperChange --- service is not connect!");
			return false;
		}
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "notifyWallpaperChange ---  mIManager is null.ret!");
			return false;
		}
		boolean ret = false;
		try {
			ret = mIManager.notifyWallpaperChange(wallpaperId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Same guard order as the other notify calls: allowlist, then connection flag, then binder.
	 */
	public boolean notifyOnlineWallpaperChange(int status, String wallpaperId) throws RemoteException {
		if (!checkPermissions(mContext)){
			throw new RemoteException("Called fail, permission denied.");
		}
		if (!isConnected()) {
			Log.i(TAG, "notifyOnlineWallpaperChange --- service is not connect!");
			return false;
		}
		ISkinMarketManager mIManager = this.mIManager;
		if (mIManager == null) {
			Log.i(TAG, "notifyOnlineWallpaperChange ---  mIManager is null.ret!");
			return false;
		}
		boolean ret = false;
		try {
			ret = mIManager.notifyOnlineWallpaperChange(status, wallpaperId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
