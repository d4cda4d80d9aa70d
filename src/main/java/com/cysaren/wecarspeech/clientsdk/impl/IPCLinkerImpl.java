/*
 * Binds to a remote speech service and keeps the link alive, reporting success, failure and
 * disconnection to an IPCLinkCallback. linkRemoteService builds one ServiceConnection on its first
 * call and reuses it for every later bind. Each accepted bind schedules a 10-second check on a
 * private handler thread, and that check binds again until a connection arrives or the attempt
 * count reaches the cap. Once connected, keepLinkConnect decides whether the binder is kept; a
 * kept binder gets a death recipient. When the service drops, a rebind is scheduled after 5
 * seconds. isConnected, mRetryIndex and mBinder are shared between the connection callbacks and
 * runnables on the handler thread.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.cysaren.wecarspeech.clientsdk.ipcservice.IPCLinkCallback;
import com.cysaren.wecarspeech.clientsdk.ipcservice.IPCLinker;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

public class IPCLinkerImpl implements IPCLinker {
    private static final String TAG = "IPCLinkerImpl";

    /**
     * Used as the action when resolving the explicit service intent, and again as the action of
     * the fallback intent.
     */
    private static final String ACTION_WECAR_SERVICE = "com.cysaren.wecarspeech.vframework.service.WecarService";

    /**
     * Built once and reused. Its callbacks keep the context and callback from the first
     * linkRemoteService call; the arguments of later calls reach only the timeout checks.
     */
    protected ServiceConnection mConnection;

    /**
     * Volatile because the connection and death callbacks write it while delayed runnables on the
     * handler thread read it.
     */
    private volatile boolean isConnected;
    private Handler mHandler;
    /**
     * Counts accepted binds since the last connection or failure. It is reset to 0 when a
     * connection arrives, when a bind is refused and when the cap is reached.
     */
    private int mRetryIndex = 0; //重连次数
    /**
     * With one check every 10 seconds, the timeout is reported about 150 seconds after the first
     * bind.
     */
    private static final int MAX_RETRY_COUNT = 15; //最大重连次数
    private IBinder mBinder;

    /**
     * Retry checks and callbacks run on the "bind_service" thread. If getLooper returns null, the
     * main looper is used instead.
     */
    protected IPCLinkerImpl() {
        HandlerThread handlerThread = new HandlerThread("bind_service");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        mHandler = new Handler(looper);
    }

    @Override
    public void linkRemoteService(Context context, IPCLinkCallback callback) {
        if (mConnection == null) {
            final Context finalContext = context;
            final IPCLinkCallback finalCallback = callback;
            mConnection = new ServiceConnection() {
                @Override
                public synchronized void onServiceConnected(ComponentName name, IBinder service) {
                    LogUtils.d(TAG, "onServiceConnected");
                    //2.判断service是否有效
                    if (keepLinkConnect(finalContext, service)) {
                        isConnected = true;
                        //1.回调
                        if (finalCallback != null) {
                            // Success is posted to the handler thread. The runnable then clears
                            // every queued runnable on that handler, which removes the pending
                            // retry checks and any delayed reconnect.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    finalCallback.onLinkSuccess(service);
                                    //6.重连成功后，异步移除正在延时排队的runnable
                                    mHandler.removeCallbacksAndMessages(null);
                                }
                            });
                        }
                        //3.监听binder死亡，以便重连
                        mBinder = service;
                        try {
                            // Flags 0. On death, isConnected is cleared at once, and
                            // onLinkDisconnected plus clearing mBinder happen later on the handler
                            // thread. Rebinding is left to onServiceDisconnected.
                            mBinder.linkToDeath(new IBinder.DeathRecipient() {
                                @Override
                                public void binderDied() {
                                    isConnected = false;
                                    if (finalCallback != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                finalCallback.onLinkDisconnected();
                                                //binder已死亡，将mBinder置空
                                                mBinder = null;
                                            }
                                        });
                                    }
                                }
                            }, 0);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (finalCallback != null) {
                            // Code 100 is delivered directly on the connection callback's thread
                            // rather than posted, then the service is unbound and the queued
                            // retries are dropped.
                            finalCallback.onLinkFailed(100, "this client is not support intra speech!");
                        }
                        finalContext.unbindService(mConnection);
                        mHandler.removeCallbacksAndMessages(null);//移除待执行且延时的runnable
                    }
                    // Reset after both branches, so each later reconnect gets a fresh budget of 15
                    // attempts.
                    mRetryIndex = 0;
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    LogUtils.d(TAG, "onServiceDisconnected");
                    isConnected = false;
                    //间隔重连
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isConnected) {
                                linkRemoteService(finalContext, finalCallback);
                            }
                        }
                    }, 5 * 1000);
                }
            };
        }

        final Context finalContext = context;
        final IPCLinkCallback finalCallback = callback;

        // A true result means only that the bind request was accepted; the connection itself
        // arrives later in onServiceConnected.
        boolean ret = startBind(context);
        if (ret) {
            // Trace: the first call makes the count 1, and its check finds 1 < 15 and calls again.
            // The 15th accepted bind makes the count 15, and its check reports 101 and resets the
            // count.
            mRetryIndex++;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isConnected) {
                        return;
                    }
                    if (mRetryIndex >= MAX_RETRY_COUNT) {
                        mRetryIndex = 0;
                        if (finalCallback != null) {
                            finalCallback.onLinkFailed(101, "link timeout !");
                        }
                    } else {
                        linkRemoteService(finalContext, finalCallback);
                    }
                }
            }, 10 * 1000);
        } else {
            // The bind was refused, so nothing is retried. Failure 101 is posted at once and
            // skipped if a connection has already arrived.
            mRetryIndex = 0;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isConnected) {
                        return;
                    }
                    if (finalCallback != null) {
                        finalCallback.onLinkFailed(101, "link timeout !");
                    }
                }
            });
        }
    }

    /**
     * Resolves an explicit intent through SpeechServerTool. If that returns null, it falls back to
     * the action limited to a fixed package. A SecurityException from bindService is printed, and
     * the method returns false.
     */
    boolean startBind(Context context) {
        LogUtils.d(TAG, "start bind service");
        Intent intent = new Intent(ACTION_WECAR_SERVICE);
        Intent eIntent = SpeechServerTool.getExplicitIntent(context, intent, SpeechServerTool.getServerPackage(context));
        if (eIntent == null) {
            eIntent = new Intent();
            eIntent.setAction(ACTION_WECAR_SERVICE);
            eIntent.setPackage("com.cysaren.wecarspeech");
        }
        boolean ret = false;
        try {
            ret = context.bindService(eIntent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        LogUtils.d(TAG, "bind result = " + ret);
        return ret;
    }

    /**
     * Hook that decides whether a connected binder is kept. The base version accepts every binder.
     */
    boolean keepLinkConnect(Context context, IBinder speechService) {
        return true;
    }
}
