/*
 * Records microphone audio into a WAV file under the app's external files directory and reports
 * the outcome through FunBoxServiceManager events. init must run first: it sets SAVE_PATH, which
 * AudioThread and the file names read, and registers an audio-focus listener that stops an active
 * recording on focus loss. startRecord requests focus and, after a 200 ms delay on the main
 * handler, starts an AudioThread that streams amplified 16-bit PCM into a scratch PCM file and the
 * WAV file. stopRecord signals that thread and waits for it to patch the WAV header with the real
 * data length, then posts the path and whole-second duration. The thread field, mAudioPath and
 * isRecording are the state these steps share.
 */
package com.wt.funbox.manager;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.wt.funbox.R;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.audiofocus.AudioFocusManager;
import com.wt.funbox.service.manager.audiorecorder.OnPermissionListener;
import com.wt.funbox.service.manager.audiorecorder.bean.RecordInfo;
import com.wt.funbox.service.manager.mediaplay.MediaPlayerManager;
import com.wt.funbox.service.manager.tts.TTSPlayManager;
import com.wt.funbox.util.FileUtils;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.util.MLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FunMediaRecordManger {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile FunMediaRecordManger mInstance;
    private Context mContext;
    private static final String TAG = "AudioRecord";
    /**
     * Key under which finishRecord stores the last duration in Settings.Global.
     */
    private static String RECORD_DURATION = "record_duration";
    /**
     * elapsedRealtime taken in startRecord; finishRecord subtracts it from the stop time, so the
     * value is unaffected by wall-clock changes.
     */
    private long smStartRecTime;
    /**
     * Main-looper handler whose only posted work is the delayed thread start; startRecord and
     * stopRecord clear it with removeCallbacksAndMessages(null).
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /* 声音录制。采样率16000 */
    private boolean isRecording = false;
    private static final int AUDIO_RATE = 16000;
    /**
     * Current capture thread; null before the first start, during the 200 ms start delay and after
     * stopRec.
     */
    private AudioThread thread;
    /**
     * Uri of the WAV file being written; assigned when the delayed start runs and reset to null by
     * clearRecordPath at each new start.
     */
    private Uri mAudioPath;

    /**
     * 保存录音文件地址
     */
    private static String SAVE_PATH = "";

    public static FunMediaRecordManger getInstance() {
        if (mInstance == null) {
            synchronized (FunMediaRecordManger.class) {
                if (mInstance == null) {
                    mInstance = new FunMediaRecordManger();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
        // The path must be set before any recording starts; if external storage is unavailable
        // SAVE_PATH keeps its empty value.
        initAudioRecordPath();
        focusListenerInit();
    }

    public void initAudioRecordPath() {
        try {
            File externalFilesDir = mContext.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                MLogUtil.i(TAG, "externalFilesDir is null!!!");
                return;
            }
            // Overwrites the static path shared with AudioThread; mkdir creating only the last
            // level is enough because getExternalFilesDir returns an existing directory.
            SAVE_PATH = externalFilesDir.getAbsolutePath() + "/funBoxResRecord/";
            File path = new File(SAVE_PATH);
            MLogUtil.i(TAG, "initCopyDestPath--initCopyDestPath start=" + path.exists());
            if (!path.exists()) {
                boolean ismkDir = path.mkdir();
                MLogUtil.i(TAG, "initAudioRecordPath--ismkDir=" + ismkDir);
            }
        } catch (SecurityException e) {
            MLogUtil.i(TAG, "initCopyDestPath SecurityException e=" + e.getMessage());
        }
    }

    /**
     * 检测是否有录音权限，没有录音权限后续就再提示用户授权
     */
    public void startRecord(boolean isCarEvent) {

        // Permission type 1 is checked here and requested below. When it is missing, the finish
        // event with a null payload tells listeners nothing was recorded, and both dialog
        // callbacks only log, so recording starts only on a later call after the grant.
        if (PermissionUtils.getInstance().hasPermission(1)) {
            MLogUtil.i(TAG, "麦克风已授权");
            startRecord();
        } else {
            MLogUtil.i(TAG, "麦克风未授权");
            FunBoxServiceManager
                    .getInstance().postEvent("shouting_outside_finish_record_event", null);
            PermissionUtils.getInstance().checkPermission(mContext.getString(R.string.shouting_animation_card_name), new int[]{1},
                    new OnPermissionListener() {
                        @Override
                        public void confirm() {
                            MLogUtil.i(TAG, "用户同意麦克风授权");
                        }

                        @Override
                        public void cancel() {
                            MLogUtil.i(TAG, "用户拒绝麦克风授权");
                        }
                    });
        }
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        // Stops any previous capture first so two threads never read the microphone together;
        // done() only sets a flag, so the old thread may still be finishing its file.
        if (thread != null) {
            thread.done();
            thread = null;
        }

        // Dropping the old path makes getRecordPath and deleteAudioFile ignore the previous file
        // until the delayed start assigns a new one.
        clearRecordPath();
        AudioFocusManager.getInstance().requestFocus();
        // Cancels a start still pending from an earlier call, so rapid repeated starts create just
        // one thread.
        mHandler.removeCallbacksAndMessages(null);
        // The thread, its AudioRecord and the file name are created 200 ms later on the main
        // thread; until then thread and mAudioPath are null while isRecording is already true. The
        // file name is the current time in milliseconds plus ".wav".
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                thread = new AudioThread();
                mAudioPath = Uri.fromFile(new File(SAVE_PATH, System.currentTimeMillis() + ".wav"));
                thread.setVideoPath(mAudioPath.getPath());
                thread.start();
            }
        }, 200);

        // isRecording and the start time are set at once, so the reported duration includes the
        // 200 ms delay.
        isRecording = true;
        FunBoxServiceManager.getInstance().
                postEvent("shouting_outside_start_record_event", null);
        smStartRecTime = SystemClock.elapsedRealtime();
    }

    /**
     * 取消录音，并删除录音文件
     */
    public void cancelRecord() {
        // Unlike stopRecord, this does not join the capture thread before deleting the file.
        stopRec();
        // 删除录音文件
        deleteAudioFile();
        AudioFocusManager.getInstance().releaseAudioFocus();
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        // Keeps a reference because stopRec nulls the field; joining it waits until run has
        // rewritten the WAV header and closed its streams, so the file is complete before
        // finishRecord publishes its path.
        AudioThread stopping = thread;
        stopRec();
        if (stopping != null) {
            try {
                stopping.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it; the stop then continues
                // without waiting further.
                Thread.currentThread().interrupt();
            }
        }
        AudioFocusManager.getInstance().releaseAudioFocus();
        finishRecord();
        // Also drops a start still queued within the 200 ms delay, so no thread starts after a
        // stop made in that window.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 完成录音
     */
    private void finishRecord() {
        long smEndRecTime = SystemClock.elapsedRealtime();
        // Integer division truncates: 2900 ms gives 2, 900 ms gives 0.
        long recTime = (smEndRecTime - smStartRecTime) / 1000; // 秒
        // True only when recTime is 0 or less, that is under one whole second; such a take is
        // reported as too short and its file removed.
        if (recTime * 1000 < 1) {
            FunBoxServiceManager.getInstance().
                    postEvent("shouting_outside_record_time_less_one", null);
            deleteAudioFile();
            return;
        }
        MLogUtil.i(TAG, "finishRecord path = " + mAudioPath);
        RecordInfo info = new RecordInfo();
        info.setPath(mAudioPath.getPath());
        info.setDur(recTime);
        FunBoxServiceManager.getInstance().
                postEvent("shouting_outside_finish_record_event",
                        GsonUtil.toJsonStr(info));

        // Persists the same whole-second value that went into the event.
        Settings.Global.putLong(mContext.getContentResolver(), RECORD_DURATION, recTime);
        MLogUtil.i(TAG, "postEvent  SHOUTING_OUTSIDE_FINISH_RECORD_EVENT");
    }

    /**
     * Called from init; each call registers another listener.
     */
    public void focusListenerInit() {
        AudioFocusManager.getInstance().
                registerOnAudioFocusChangeListener(new AudioFocusManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        MLogUtil.i(TAG, "release focusChange = " + focusChange);
                        // Permanent and transient loss are handled alike: stop recording if
                        // active, then stop media playback or, only if none is playing, TTS.
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            MLogUtil.i(TAG, "release focus");
                            if (FunMediaRecordManger.getInstance().isRecording()) {
                                FunMediaRecordManger.this.stopRecord();
                            }
                            if (MediaPlayerManager.getInstance().isAudioPlaying()) {
                                MediaPlayerManager.getInstance().animationEnd(
                                        MediaPlayerManager.getInstance().getCurPlayId());
                                MediaPlayerManager.getInstance().stopVoice();
                            } else if (TTSPlayManager.getInstance().isTtsPlaying()) {
                                TTSPlayManager.getInstance().stopTTSPlay();
                            }
                        }
                    }
                });
    }

    /**
     * Returns an empty string when no file has been assigned since the last start.
     */
    public String getRecordPath() {
        if (mAudioPath != null) {
            return mAudioPath.getPath();
        } else {
            return "";
        }
    }

    public void clearRecordPath() {
        MLogUtil.i(TAG, "clearRecordPath mAudioPath=" + mAudioPath);
        if (mAudioPath != null) {
            mAudioPath = null;
        }
    }

    public void deleteAudioFile() {
        if (mAudioPath == null) {
            return;
        }
        MLogUtil.i(TAG, "deleteAudioFile" + mAudioPath.getPath());
        FileUtils.deleteFile(mAudioPath.getPath());
    }

    /**
     * Joins the byte at offset (low) and offset+1 (high) into one little-endian 16-bit value.
     */
    private short getShort(byte[] bytes, int offset) {
        return (short) ((bytes[offset] & 0xff) | (bytes[offset + 1] << 8) & 0xff00);
    }

    /**
     * Only flags the thread to stop and clears the field; it does not wait for the WAV file to be
     * finalized.
     */
    public void stopRec() {
        try {
            // -------Stop录音------
            if (thread != null) {
                thread.done();
                // null让系统快速进行资源回收
                thread = null;
            }
            // Also reset in the catch block so the flag never stays true after a failed stop.
            isRecording = false;
            MLogUtil.i(TAG, "stopRecord");

        } catch (Exception e) {
            e.printStackTrace();
            isRecording = false;
        }
    }

    public boolean isRecording() {
        MLogUtil.i(TAG, "isRecording=" + isRecording);
        return isRecording;
    }

    private void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
        MLogUtil.i(TAG, "setRecording=" + isRecording);
    }

    /**
     * Captures one recording into one file. Its AudioRecord is built in the field initializers, on
     * whichever thread constructs the object (the main thread here), and released at the end of
     * run.
     */
    class AudioThread extends Thread {
        /**
         * volatile so the flag set by done() on the main thread is seen by the read loop.
         */
        private volatile boolean isDone = false;
        /**
         * Minimum buffer for 16 kHz stereo 16-bit input; each read fills at most this many bytes.
         */
        private int minBufferSize = AudioRecord.getMinBufferSize(AUDIO_RATE, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        private AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, AUDIO_RATE, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
        private String mVideoPath = "";

        public AudioThread() {

        }

        @Override
        public void run() {
            super.run();
            FileOutputStream fos = null;
            FileOutputStream wavFos = null;
            RandomAccessFile wavRaf = null;
            try {
                File path = new File(SAVE_PATH);
                if (!path.exists()) {
                    boolean mkdirs = path.mkdirs();
                    MLogUtil.e(TAG, "mkdirs:" + mkdirs);
                }


                // Scratch PCM file holding the same bytes as the WAV data; its length later gives
                // the data size for the header. The same name is recreated on each run.
                File file = getFile(SAVE_PATH, "test.pcm");

                File wavFile = getFile(mVideoPath);

                fos = new FileOutputStream(file);

                wavFos = new FileOutputStream(wavFile);
                int channelCount = record.getChannelCount();
                MLogUtil.e(TAG, "channelCount:" + channelCount);
                // Placeholder header with data length 0 so audio starts at byte 44; it is
                // rewritten after the loop.
                byte[] wavFileHeader = generateWavFileHeader(0, AUDIO_RATE, channelCount);
                wavFos.write(wavFileHeader, 0, wavFileHeader.length);

                record.startRecording();

                // 定义缓冲
                byte[] buffer = new byte[minBufferSize];
                // The flag is checked only between reads, so a stop takes effect once the current
                // read returns.
                while (isDone == false) {
                    int len = record.read(buffer, 0, buffer.length);
                    // -3 is AudioRecord.ERROR_INVALID_OPERATION; such reads are skipped.
                    if (-3 != len) {

                        // In each 4-byte stereo frame the first channel's sample is copied into
                        // both channel slots, bytes 0–1 going to 0–1 and 2–3; only the first len
                        // bytes are written out.
                        byte[] buffer2 = new byte[minBufferSize * 2];
                        for (int i = 0; i < len; i += 4) {
                            buffer2[i] = buffer[i];
                            buffer2[i + 1] = buffer[i + 1];
                            buffer2[i + 2] = buffer[i];
                            buffer2[i + 3] = buffer[i + 1];
                        }
                        // Requests a 5x gain, which raiseVolume lowers as far as needed to avoid
                        // clipping the buffer's peaks.
                        raiseVolume(buffer2, buffer2.length, 5);
                        fos.write(buffer2, 0, len);
                        wavFos.write(buffer2, 0, len);
                    }
                }
                record.stop();
                record.release();
                fos.flush();
                wavFos.flush();

                // With both streams flushed, the header at offset 0 is overwritten with the final
                // length: 64000 PCM bytes, one second of 16 kHz stereo, give RIFF size 64036 and
                // data size 64000.
                wavRaf = new RandomAccessFile(wavFile, "rw");
                byte[] header = generateWavFileHeader(file.length(), AUDIO_RATE, channelCount);
                wavRaf.seek(0);
                wavRaf.write(header);

                // The scratch file has served its purpose once its length is in the header.
                boolean delete = file.delete();
                MLogUtil.e(TAG, "AudioThread delete:" + delete);

                // 捕获异常
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "zsr run: " + e.getMessage());
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (wavFos != null) {
                    try {
                        wavFos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (wavRaf != null) {
                    try {
                        wavRaf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        /**
         * Two passes over little-endian 16-bit samples. The first finds the largest and smallest
         * values; 32767/max and -32768/min give the largest gain each side allows. With max 8000
         * and min -4000 those are 4 and 8, so a requested 5 is lowered to 4. If either quotient is
         * 1 (a side at zero or past half scale) or the final factor is at most 1, the buffer is
         * left unchanged.
         */
        void raiseVolume(byte[] bSrc, int len, int factor) { //factor 1 - 256
            int data;
            short h, l;
            short max = 0;
            short min = 0;
            short allowmax;
            short beishu = 1;

            for (int i = 0; i < len; i += 2) {
                h = (short) bSrc[i];
                l = (short) bSrc[i + 1];
                data = (short) ((h & 0x00ff) + ((l & 0x00ff) << 8));
                max = max > data ? max : (short) data;
                min = min < data ? min : (short) data;
            }

            beishu = (short) (max != 0 ? (short) 0x7fff / max : 1);
            allowmax = (short) (min != 0 ? (short) 0x8000 / min : 1);
            if (allowmax == 1 || beishu == 1) {
                return;
            }

            allowmax = (short) Math.min(beishu, allowmax);

            if (factor > allowmax) {
                factor = allowmax;
            }
            if (factor <= 1) return;//不用增加音量。

            for (int i = 0; i < len; i += 2) {
                h = (short) bSrc[i];
                l = (short) bSrc[i + 1];
                data = (short) ((h & 0x00ff) + ((l & 0x00ff) << 8));
                // The product is clamped to the 16-bit range and written back low byte first.
                data *= factor;//按倍数提高音量。

                if (data < -32768)
                    data = -32768;
                else if (data > 32767)
                    data = 32767;
                max = (short) (data & 0xFFFF);

                bSrc[i] = (byte) (max & 0x00FF);
                bSrc[i + 1] = (byte) ((max & 0xFF00) >> 8);
            }

        }

        /**
         * Sets the stop flag, releases audio focus and interrupts the thread; the loop ends after
         * the read in progress.
         */
        public void done() {
            isDone = true;
            AudioFocusManager.getInstance().releaseAudioFocus();
            // 中断
            interrupt();
        }

        public String getVideoPath() {
            return mVideoPath;
        }

        public void setVideoPath(String videoPath) {
            mVideoPath = videoPath;
        }
    }

    /**
     * Builds the standard 44-byte PCM WAV header with little-endian fields: RIFF size = data + 36,
     * a 16-byte fmt chunk with format 1, channel count, sample rate, byte rate, block align
     * 2*channels and 16 bits per sample, then the data size. For 16000 Hz stereo, byteRate =
     * 16*16000*2/8 = 64000 and block align is 4. Only the low 32 bits of each size are stored.
     */
    private byte[] generateWavFileHeader(long pcmAudioByteCount, long longSampleRate, int channels) {
        // 采样字节byte率
        long byteRate = 16 * longSampleRate * channels / 8;
        long totalDataLen = pcmAudioByteCount + 36;
        return new byte[]{'R', 'I', 'F', 'F', (byte) (totalDataLen & 0xff), (byte) ((totalDataLen >> 8) & 0xff), (byte) ((totalDataLen >> 16) & 0xff), (byte) ((totalDataLen >> 24) & 0xff),
                'W', 'A', 'V', 'E', 'f', 'm', 't', ' ',
                16, 0, 0, 0, 1, 0, (byte) channels, 0,
                (byte) (longSampleRate & 0xff), (byte) ((longSampleRate >> 8) & 0xff), (byte) ((longSampleRate >> 16) & 0xff), (byte) ((longSampleRate >> 24) & 0xff),
                (byte) (byteRate & 0xff), (byte) ((byteRate >> 8) & 0xff), (byte) ((byteRate >> 16) & 0xff), (byte) ((byteRate >> 24) & 0xff),
                (byte) (2 * channels), 0,
                16, 0,
                'd', 'a', 't', 'a', (byte) (pcmAudioByteCount & 0xff), (byte) ((pcmAudioByteCount >> 8) & 0xff),
                (byte) ((pcmAudioByteCount >> 16) & 0xff), (byte) ((pcmAudioByteCount >> 24) & 0xff)};
    }


    /**
     * Deletes any leftover file and creates it empty; returns null if creation fails.
     */
    private File getFile(String dirPath, String name) {
        File filePath = new File(dirPath, name);
        if (filePath.exists()) {
            boolean delete = filePath.delete();
            MLogUtil.e(TAG, "AudioThread getFile:" + delete);
        }

        try {
            filePath.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePath;
    }

    /**
     * Same as the other overload, but first calls FileUtils.createPathFile with the full path.
     */
    private File getFile(String path) {
        File filePath = new File(path);
        if (filePath.exists()) {
            boolean delete = filePath.delete();
            MLogUtil.e(TAG, "AudioThread getFile:" + delete);
        }
        FileUtils.createPathFile(path);
        try {
            filePath.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePath;
    }

}
