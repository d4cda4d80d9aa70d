/*
 * Captures 16 kHz stereo 16-bit PCM through one shared AudioRecord and hands each filled buffer to
 * a single AudioRecordListener. The caller supplies a Context with init and a listener with
 * setListener. It then calls startRecord on a worker thread, which loops there until another
 * thread calls stopRecord. startRecord and stopRecord share the isRecord flag under the instance
 * lock and pair their side effects: audio focus is requested on start and released on stop, and
 * the mic raise is set on start and restored on stop. release ends the AudioRecord for good.
 */
package com.wt.funbox.service.manager.shouting;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.wt.funbox.manager.PermissionUtils;
import com.wt.funbox.service.manager.audiofocus.AudioFocusManager;
import com.wt.funbox.service.manager.audiorecorder.OnPermissionListener;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.MicRaiseUtil;

public class AudioRecorderManager {
    private static volatile AudioRecorderManager manager;
    private static final String TAG = AudioRecorderManager.class.getSimpleName();

    private static String SHOUTING_OUTSIDE_NAME = "车外喊话";
    private AudioRecord audioRecord;
    private AudioRecordListener listener;
    //声明缓冲区
    private int audioBufSize = 0;
    //声明录音线程
    private Thread mThread;
    //定义录音状态标记
    private boolean isRecord = false;
    /**
     * At 16000 Hz with two channels of two bytes each, the stream carries 16000 × 2 × 2 = 64000
     * bytes per second.
     */
    private int sampleRateHz = 16000;
    private Context mContext;

    private AudioRecorderManager() {
        // The minimum buffer size for this format sizes both the AudioRecord and the read buffer,
        // so every callback buffer is exactly this many bytes.
        audioBufSize = AudioRecord.getMinBufferSize(sampleRateHz, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        Log.i(TAG, "audioBufSize=" +audioBufSize);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.CAMCORDER, sampleRateHz, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, audioBufSize);

    }

    /**
     * The field is volatile so that this double-checked locking hands other threads a fully built
     * instance.
     */
    public static AudioRecorderManager getInstance() {
        if (manager == null)
            synchronized (AudioRecorderManager.class) {
                if (manager == null)
                    manager = new AudioRecorderManager();
            }
        return manager;
    }


    public boolean isRecord() {
        return isRecord;
    }

    public void setListener(AudioRecordListener listener) {
        this.listener = listener;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * 在调用线程中进行录音操作，直到stopRecord()被调用
     */

    public void startRecord() {
        // If permission 1 is not held according to PermissionUtils, a request is shown and the
        // method returns without recording, whatever the user answers; startRecord has to be
        // called again once the permission is granted.
        if (PermissionUtils.getInstance().hasPermission(1)) {
            MLogUtil.i(TAG, "麦克风已授权授权");
        }else {
            MLogUtil.i(TAG, "麦克风未授权");
            PermissionUtils.getInstance().checkPermission(SHOUTING_OUTSIDE_NAME, new int[]{1}, new OnPermissionListener() {
                @Override
                public void confirm() {
                    MLogUtil.i(TAG, "用户同意麦克风授权");
                }

                @Override
                public void cancel() {
                    MLogUtil.i(TAG, "用户拒绝麦克风授权");
                }
            });

            return;
        }

        //已经在录音
        if (isRecord) {
            return;
        }
        // Audio focus is taken here, before the platform RECORD_AUDIO check, and stopRecord is
        // what releases it.
        AudioFocusManager.getInstance().requestFocus();
        Log.i(TAG, "startRecord111");
        // mContext comes from init, so init must have run before startRecord.
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The flag is set before reading starts, so a later startRecord that sees it returns at
        // the check above.
        isRecord = true;
        MicRaiseUtil.getInstance().setRaiseMic();

        audioRecord.startRecording();
        Log.i(TAG, "startRecord");

        // One buffer is reused for every read, so the listener gets the same array each time and
        // must use or copy its contents before returning, because the next read overwrites it.
        final byte[] buffer = new byte[audioBufSize];
        //将麦克风的数据流不断写入到buffer中，直到stopRecord()方法将isRecord置为false才停止录音
        while (isRecord) {
            int len = audioRecord.read(buffer, 0, buffer.length);
            // Reads that return ERROR_INVALID_OPERATION are skipped. Otherwise the listener gets
            // the whole buffer, whatever len is, unless stop was asked while the read blocked:
            // stopRecord takes the same lock, so nothing is handed on once it has returned.
            synchronized (this) {
                if (len!= AudioRecord.ERROR_INVALID_OPERATION && isRecord) {
                    Log.i(TAG, "录音数据：" + len);
                    if (listener != null) {
                        listener.recordCallback(buffer);
                    }
                }
            }
        }
        // The AudioRecord is stopped only if it is still recording, which leaves it ready for a
        // later startRecord.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
            audioRecord.stop();
        }

    }

    /**
     * 停止录音
     */

    public void stopRecord() {
        // 改变状态变量的值
        synchronized (this) {
            // Clearing the flag ends the read loop in startRecord once its current read returns,
            // and that thread then stops the AudioRecord.
            isRecord = false;
        }
        // Focus is released and the mic raise restored even if no recording was running.
        AudioFocusManager.getInstance().releaseAudioFocus();
        MicRaiseUtil.getInstance().setOriginRaise();
    }


    /**
     * 释放资源
     */
    public void release() {
        // Stops and frees the AudioRecord while the singleton keeps holding it, so this must be
        // the last call made on this manager.
        audioRecord.stop();
        audioRecord.release();
    }


}
