/*
 * Records microphone audio to a timestamped file in the app's external funBoxResRecord folder and
 * publishes the result through Settings.Global keys and FunBoxServiceManager events. startRecord
 * checks permission, then startRec takes audio focus, raises the mic gain and schedules an
 * AudioThread 200 ms later on the main looper; that thread streams 16 kHz stereo 16-bit PCM into a
 * WAV-headed file until done() is called. stopRecord stops the thread, waits for it to finish
 * writing, then finishRecord reports the path and whole-second duration, while cancelRecord stops
 * capture and deletes the file. init must run first to set the context and SAVE_PATH.
 */
package com.wt.funbox.service.manager.audiorecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.wt.funbox.manager.PermissionUtils;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.audiofocus.AudioFocusManager;
import com.wt.funbox.service.manager.audiorecorder.bean.RecordInfo;
import com.wt.funbox.util.FileUtils;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.MicRaiseUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音管理器
 */
public class AudioRecordManager {

    private static final String TAG = "AudioRecordManager";

    /**
     * Guarded by the synchronized block in getInstance.
     */
    private static AudioRecordManager mInstance;
    private Context mContext;
    private AudioThread thread;
    /**
     * Set before the AudioThread actually starts, so it also covers the 200 ms delay window.
     */
    private boolean isRecording = false;
    private Uri mAudioPath;
    /**
     * elapsedRealtime at start, used by finishRecord for the duration and unaffected by wall-clock
     * changes.
     */
    private long smStartRecTime;

    /**
     * Empty until init calls initAudioRecordPath; it ends with a slash and is read by both the
     * main and recorder threads.
     */
    private static String SAVE_PATH = "";

    private static String RECORD_DURATION = "record_duration";
    private static String SHOUTING_OUTSIDE_NAME = "车外喊话";
    private static String FUNBOX_RECORD_STATE = "funbox_record_state";
    public static String FUNBOX_RECORD_STATE_CAR_EVENT = "funbox_record_state_car_event";

    private static final int AUDIO_RATE = 16000;

    /**
     * Main-looper handler used only for the delayed thread start, so stopRec can cancel it by
     * clearing all its callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static AudioRecordManager getInstance() {
        synchronized (AudioRecordManager.class) {
            if (mInstance == null) {
                mInstance = new AudioRecordManager();
            }
        }
        return mInstance;
    }

    private AudioRecordManager() {

    }

    public void init(Context context) {
        mContext = context;
        initAudioRecordPath();
    }

    public void initAudioRecordPath(){
        // mkdir creates only the last folder, relying on the app's external files directory
        // already existing; AudioThread.run tries again with mkdirs.
        SAVE_PATH = mContext.getExternalFilesDir(null).toString() + "/funBoxResRecord/";
        File file = new File(SAVE_PATH);
        MLogUtil.i(TAG, "initCopyDestPath--initCopyDestPath start=" + file.exists());
        try {
            if (!file.exists()) {
                boolean ismkDir = file.mkdir();
                MLogUtil.i(TAG, "initAudioRecordPath--ismkDir=" + ismkDir);
            }
        } catch (SecurityException e) {
            MLogUtil.i(TAG, "initCopyDestPath SecurityException e=" + e.getMessage());
        }
    }

    /**
     * Starts without re-checking permission. The state key written depends on isDvrEvent, and only
     * the non-DVR path posts the start event. The start time is taken after startRec returns, so
     * the measured duration includes the 200 ms before the thread starts capturing.
     */
    public void recordFunction(boolean isDvrEvent){
        MLogUtil.i(TAG,"麦克风已授权");
        startRec();
        if (isDvrEvent){
            Settings.Global.putInt(mContext.getContentResolver(), FUNBOX_RECORD_STATE_CAR_EVENT, 1);
        }else {
            Settings.Global.putInt(mContext.getContentResolver(), FUNBOX_RECORD_STATE, 1);
            FunBoxServiceManager.getInstance().postEvent("shouting_outside_start_record_event",null);
        }
        smStartRecTime = SystemClock.elapsedRealtime();
        MLogUtil.i(TAG, "postEvent  SHOUTING_OUTSIDE_START_RECORD_EVENT");
    }

    /**
     * Without permission, posts the recording-finish event so listeners leave the recording state,
     * then prompts; both prompt callbacks only log, so a grant does not start recording and the
     * caller must call again.
     */
    public void startRecord(boolean isDvrEvent) {
        // 通知开始录音
        if(PermissionUtils.getInstance().hasPermission(1)){
            recordFunction(isDvrEvent);
        }else{
            MLogUtil.i(TAG,"麦克风未授权");
            FunBoxServiceManager.getInstance().postEvent("shouting_outside_recording_finish",null);
            PermissionUtils.getInstance().checkPermission(SHOUTING_OUTSIDE_NAME,new int[]{1}, new OnPermissionListener() {
                @Override
                public void confirm() {
                    MLogUtil.i(TAG,"用户同意麦克风授权");
                }

                @Override
                public void cancel() {
                    MLogUtil.i(TAG,"用户拒绝麦克风授权");
                }
            });
        }
    }

    /**
     * Stops capture and deletes the current file without posting any finish event or resetting the
     * Settings state keys.
     */
    public void cancelRecord() {
        stopRec();
        deleteAudioFile();
    }

    public void stopRecord(boolean isDvrEvent) {
        // Captured before stopRec sets thread to null, so the join below can still wait for this
        // thread.
        AudioThread stopping = thread;
        stopRec();
        if (stopping != null) {
            try {
                // Joining lets run rewrite the WAV header and close its streams before
                // finishRecord publishes the path.
                stopping.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; finishRecord still runs even if the wait was cut
                // short.
                Thread.currentThread().interrupt();
            }
        }
        finishRecord(isDvrEvent);
    }

    private void startRec() {
        MLogUtil.i(TAG, "startRec");
        // A second start while recording is ignored, keeping the current file and thread.
        if (isRecording()) {
            return;
        }

        // Stops a thread left over from an earlier session before the next one is created.
        if (thread != null) {
            thread.done();
            thread = null;
        }

        //请求音频焦点
        AudioFocusManager.getInstance().requestFocus();
        //设置麦加和麦零
        MicRaiseUtil.getInstance().setRaiseMic();

        // Named by the wall-clock millisecond timestamp, so consecutive recordings get distinct
        // files unless started within the same millisecond.
        mAudioPath = Uri.fromFile(new File(SAVE_PATH,System.currentTimeMillis() + ".m4a"));
        // The AudioRecord is created and started 200 ms later on the main thread; stopRec removes
        // this task if stop arrives first.
        mHandler.postDelayed(() -> {
            thread = new AudioThread();
            thread.setVideoPath(mAudioPath.getPath());
            thread.start();
        },200);

        setRecording(true);
    }

    private void stopRec() {
        MLogUtil.i(TAG, "stopRec");
        // If stop comes within the 200 ms window, thread is still null. Focus is then released
        // directly, and the finally block still removes the pending start.
        if(isRecording()) {
            try {
                if (thread != null) {
                    // done() releases audio focus itself, so the else branch only covers the
                    // window before the thread exists.
                    thread.done();
                } else {
                    AudioFocusManager.getInstance().releaseAudioFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                setRecording(false);
                //复位麦加和麦零
                MicRaiseUtil.getInstance().setOriginRaise();
                // 移除尚未执行的录音启动任务
                mHandler.removeCallbacksAndMessages(null);
                // Cleared so the next startRec creates a fresh thread; stopRecord keeps its own
                // reference for joining.
                thread = null;
            }
        }
    }

    public void deleteAudioFile() {
        try {
            // If no recording has started, mAudioPath is null and the NullPointerException is
            // caught and printed here.
            MLogUtil.i(TAG, "deleteAudioFile" + mAudioPath.getPath());
            FileUtils.deleteFile(mAudioPath.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getRecordPath() {
        // Returns the file: URI string, or an empty string before any recording.
        if(mAudioPath != null)
            return mAudioPath.toString();
        return "";
    }

    private void finishRecord(boolean isDvrEvent) {
        long nowTime = SystemClock.elapsedRealtime();
        // Integer division truncates to whole seconds: 2999 ms gives 2, and 999 ms gives 0.
        long duration = (nowTime - smStartRecTime) / 1000;
        // True only when duration is 0, that is, under 1000 ms. In that case only the record
        // state is reset, and no path or duration is stored.
        if (duration * 1000 < 1) {
            if (isDvrEvent){
                Settings.Global.putInt(mContext.getContentResolver(), FUNBOX_RECORD_STATE_CAR_EVENT, 0);
            } else {
                Settings.Global.putInt(mContext.getContentResolver(), FUNBOX_RECORD_STATE, 0);
            }
            FunBoxServiceManager.getInstance().postEvent("shouting_outside_record_time_less_one",null);
            return;
        }
        MLogUtil.i(TAG, "finishRecord path = " + mAudioPath);
        // Path and duration are serialized to JSON for the finish event.
        RecordInfo recordInfo = new RecordInfo();
        try {
            recordInfo.setPath(mAudioPath.toString());
            recordInfo.setDur(duration);
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // 车机事件录音不发送录音完成事件
            if (isDvrEvent){
                Settings.Global.putInt(mContext.getContentResolver(), FUNBOX_RECORD_STATE_CAR_EVENT, 0);
            } else {
                Settings.Global.putInt(mContext.getContentResolver(), FUNBOX_RECORD_STATE, 0);
                FunBoxServiceManager.getInstance().postEvent("shouting_outside_finish_record_event", GsonUtil.toJsonStr(recordInfo));
            }
            // Written in both branches, so a DVR-event recording also updates the stored duration.
            Settings.Global.putLong(mContext.getContentResolver(), RECORD_DURATION,duration);
        }
        MLogUtil.i(TAG, "postEvent  SHOUTING_OUTSIDE_FINISH_RECORD_EVENT");
    }

    public boolean isRecording() {
        // Logs on every query, including each internal check from startRec and stopRec.
        MLogUtil.i(TAG, "isRecording=" + isRecording);
        return isRecording;
    }

    private void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
        MLogUtil.i(TAG, "setRecording=" + this.isRecording);
    }

    /**
     * 获取wav文件头（16位PCM）
     */
    private byte[] generateWavFileHeader(long pcmAudioByteCount, long longSampleRate, int channels) {
        // totalDataLen is the RIFF chunk size: data bytes plus the 36 header bytes after the first
        // 8. At 16000 Hz stereo, byteRate is 16000*2*2 = 64000, so one second gives 64000 data
        // bytes and a chunk size of 64036.
        long totalDataLen = pcmAudioByteCount + 36;
        long byteRate = longSampleRate * 2 * channels;
        byte[] header = new byte[44];
        // ChunkId，对于WAV格式，此变量的值总是一个字符串，即“RIFF”
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // ChunkSize，根据WAVE标准文档，ChunkSize表示RIFF块的字节数，即为文件的大小减去8
        header[4] = (byte) (totalDataLen & 0xff);
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        // Format，根据WAVE标准文档，Format表示音频文件格式，由四个字符构成，总是为“WAVE”。
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        // Subchunk1ID，子块的ID，总是为“fmt ”（其中包括一个空格）
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        // Subchunk1Size，值为16，表示fmt子块内容的字节数
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        // AudioFormat，根据WAVE标准文档AudioFormat字段的值为1，表示WAV文件的编码方式为线性PCM编码。
        header[20] = 1;
        header[21] = 0;
        // NumChannels，音频数据的通道数，单声道为1，立体声为2
        header[22] = (byte) channels;
        header[23] = 0;
        // SampleRate，采样率，即单位时间内对模拟信号进行采样的数量
        header[24] = (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);
        // ByteRate，根据WAVE标准文档ByteRate的值等于SampleRate*NumChannels*BitPerSample/8，然后把这个值赋给该字段即可。
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // BlockAlign，根据WAVE标准文档BlockAlign的值等于NumChannels*BitPerSample/8，然后把这个值赋给该字段即可。
        header[32] = (byte) (2 * channels);
        header[33] = 0;
        // BitsPerSample，每个通道内每个采样的位数，这里为16位
        header[34] = 16;
        header[35] = 0;
        // Subchunk2ID，字段是SubChunk2的标志，它固定为“data”字符串。
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // Subchunk2Size，根据WAVE标准文档Subchunk2Size的值等于NumSamples*NumChannels*BitsPerSample/8，即音频数据的总量大小，即为文件大小减去文件头部。
        header[40] = (byte) (pcmAudioByteCount & 0xff);
        header[41] = (byte) ((pcmAudioByteCount >> 8) & 0xff);
        header[42] = (byte) ((pcmAudioByteCount >> 16) & 0xff);
        header[43] = (byte) ((pcmAudioByteCount >> 24) & 0xff);
        // 剩余的数据即为data，而data的数据格式就是PCM。
        return header;
    }

    /**
     * Deletes any existing file of that name and creates an empty one; returns null if creation
     * fails.
     */
    private File getFile(String path , String fileName) {
        File file1 = new File(path, fileName);
        if (file1.exists()) {
            boolean delete = file1.delete();
            MLogUtil.e(TAG,"AudioThread getFile:" + delete);
        }
        try {
            file1.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file1;
    }

    /**
     * Same as the two-argument form, but it takes a full path and calls FileUtils.createPathFile
     * before creating the file.
     */
    private File getFile(String path) {
        File file1 = new File(path);
        if (file1.exists()) {
            file1.delete();
        }
        FileUtils.createPathFile(path);
        try {
            file1.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file1;
    }

    /**
     * Recorder thread owned by the manager; isDone is volatile so that done() from the main thread
     * stops the read loop.
     */
    class AudioThread extends Thread {
        private volatile boolean isDone = false;
        private String mVideoPath = "";

        private int minBufferSize;
        private AudioRecord record;

        public AudioThread() {

            // The buffer size is the platform minimum for 16 kHz stereo 16-bit PCM, and each read
            // fills at most that many bytes.
            minBufferSize = AudioRecord.getMinBufferSize(AUDIO_RATE,
                    AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            // 创建AudioRecord对象
            record = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    AUDIO_RATE, AudioFormat.CHANNEL_IN_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
        }

        @Override
        public void run() {
            super.run();
            FileOutputStream fos = null;
            FileOutputStream foswav = null;
            RandomAccessFile raf = null;
            try {
                File file = new File(SAVE_PATH);
                if (!file.exists()) {
                    boolean mkdirs = file.mkdirs();
                    MLogUtil.e(TAG, "mkdirs:" + mkdirs);
                }
                // The same PCM bytes go both to this scratch file and to the target file; the
                // scratch file's length later sizes the WAV header, and it is deleted afterwards.
                File file1 = getFile(SAVE_PATH, "test.pcm");
                File file2 = getFile(mVideoPath);

                fos = new FileOutputStream(file1);
                foswav = new FileOutputStream(file2);
                int channelCount = record.getChannelCount();
                MLogUtil.e(TAG,"channelCount:" + channelCount);
                // Written with a zero data length as a placeholder and rewritten after recording
                // stops.
                byte[] wavHeader = generateWavFileHeader(0, AUDIO_RATE, channelCount);
                foswav.write(wavHeader, 0, wavHeader.length);

                record.startRecording();
                byte[] buffer = new byte[minBufferSize];
                while (!isDone) {
                    int audioRead = record.read(buffer, 0, buffer.length);
                    // Each read returns up to minBufferSize bytes; reads returning
                    // ERROR_INVALID_OPERATION are skipped, and the loop keeps reading until isDone
                    // is set.
                    if (AudioRecord.ERROR_INVALID_OPERATION != audioRead) {
                        fos.write(buffer, 0, audioRead);
                        foswav.write(buffer, 0, audioRead);
                    }
                }

                // The AudioRecord is released here, so each AudioThread records only once.
                record.stop();
                record.release();

                fos.flush();
                foswav.flush();

                // 录音结束后按实际数据长度回写wav文件头
                raf = new RandomAccessFile(file2, "rw");
                byte[] header = generateWavFileHeader(file1.length(), AUDIO_RATE, channelCount);
                raf.seek(0);
                raf.write(header);

                boolean delete = file1.delete();
                MLogUtil.e(TAG,"AudioThread delete:" + delete);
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
                if (foswav != null) {
                    try {
                        foswav.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public void done() {
            // isDone is set first so the loop stops at its next check; focus is released before
            // the thread finishes writing.
            isDone = true;
            AudioFocusManager.getInstance().releaseAudioFocus();
            interrupt();
        }

        /**
         * Must be set before start(); run reads it once to create the output file.
         */
        public void setVideoPath(String path) {
            this.mVideoPath = path;
        }
    }


}
