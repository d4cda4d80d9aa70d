// Stand-in (stubs/) for the car's media center service; see the class comment.
package com.cysaren.mediacenter;

import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import com.cysaren.mediacenter.contracts.Common;
import com.cysaren.mediacenter.contracts.SourceType;
import com.cysaren.mediacenter.contracts.entity.CardInfo;
import com.cysaren.mediacenter.contracts.entity.MusicSong;
import com.cysaren.mediacenter.contracts.entity.User;
import com.wt.musicsdk.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Stand-in for the car's media center service (package com.cysaren.mediacenter, bound with the action
 * com.cysaren.mediacenter.service), which com.wt.musicsdk.MusicOnLineManager binds; the Host hands it to
 * bindService. It plays what it is asked: the list of tracks a run loads with load() (what the user chose in
 * the media center, with its source), each from its local audio file (MusicInfo.getAlbumLocalPath; WAV, AIFF
 * or AU, read with javax.sound). While it plays, it sends the registered listeners, on the main thread and
 * after the call as a remote service's callbacks come, the spectrum of the samples at the play position
 * (Visualizer.getFft's layout: DC, Nyquist, then real and imaginary part of each bin, as signed bytes of
 * full scale) 20 times a second, and the position and duration in ms once a second. A track played to its
 * end reports onPlaySuccess and the next one starts; after the last one the state is stopped. Play states
 * are PlaybackState's: none 0, stopped 1, paused 2, playing 3. It keeps the list, the track, the source,
 * the state and the position so that a run can read them. Members the app does not call are not served.
 */
public class MediaCenterService extends IMusicOnLineControlInterface.Stub {
    public static final int STATE_NONE = 0;
    public static final int STATE_STOPPED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;
    /** Samples per spectrum, as a Visualizer's capture size. */
    public static final int CAPTURE_SIZE = 1024;
    private static final long FFT_INTERVAL_MS = 50;
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IMusicOnLinePlayStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<IMusicOnLineProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private final List<IMusicOnLineFftListener> fftListeners = new CopyOnWriteArrayList<>();

    private final List<MusicInfo> tracks = new ArrayList<>();
    private int index;
    private int source;
    private int state = STATE_NONE;
    private long positionMs;
    private long lastTickMs;
    private long lastProgressMs;
    /** The current track's samples, mono, -1..1, and their rate; null until the track is read. */
    private float[] samples;
    private float sampleRate;

    private final Runnable tick = this::tick;

    /** Loads the tracks the media center plays from now on, from the first, with the source they come from. */
    public synchronized void load(int source, List<MusicInfo> list) {
        stopTicking();
        this.source = source;
        tracks.clear();
        tracks.addAll(list);
        index = 0;
        positionMs = 0;
        samples = null;
        state = STATE_NONE;
    }

    public synchronized List<MusicInfo> getTracks() {
        return new ArrayList<>(tracks);
    }

    public synchronized long getPositionMs() {
        return positionMs;
    }

    @Override
    public synchronized void play() {
        if (index >= tracks.size()) {
            post(() -> forEach(stateListeners, l -> l.onPlayError(Common.ERROR_CODE_NO_DATA)));
            return;
        }
        if (samples == null && !read(tracks.get(index))) {
            post(() -> forEach(stateListeners, l -> l.onPlayError(Common.FAILURE)));
            return;
        }
        if (state != STATE_PLAYING) {
            setState(STATE_PLAYING);
            lastTickMs = SystemClock.uptimeMillis();
            lastProgressMs = lastTickMs - PROGRESS_INTERVAL_MS;
            handler.post(tick);
        }
    }

    @Override
    public synchronized void pause() {
        if (state == STATE_PLAYING) {
            stopTicking();
            setState(STATE_PAUSED);
        }
    }

    @Override
    public synchronized void seekToTime(long millisecond) {
        positionMs = Math.max(0, samples == null ? millisecond : Math.min(millisecond, durationMs()));
    }

    @Override
    public synchronized int getCurrentPlayState() {
        return state;
    }

    @Override
    public synchronized MusicInfo getCurrentMusic() {
        return index < tracks.size() ? tracks.get(index) : null;
    }

    @Override
    public synchronized int getCurrentSource() {
        return source;
    }

    @Override
    public void registerMusicOnLinePlayStateListener(IMusicOnLinePlayStateListener listener) {
        add(stateListeners, listener);
    }

    @Override
    public void unRegisterMusicOnLinePlayStateListener(IMusicOnLinePlayStateListener listener) {
        remove(stateListeners, listener);
    }

    @Override
    public void registerMusicOnLineProgressListener(IMusicOnLineProgressListener listener) {
        add(progressListeners, listener);
    }

    @Override
    public void unRegisterMusicOnLineProgressListener(IMusicOnLineProgressListener listener) {
        remove(progressListeners, listener);
    }

    @Override
    public void registerMusicOnLineFftListener(IMusicOnLineFftListener listener) {
        add(fftListeners, listener);
    }

    @Override
    public void unRegisterMusicOnLineFftListener(IMusicOnLineFftListener listener) {
        remove(fftListeners, listener);
    }

    private synchronized void tick() {
        if (state != STATE_PLAYING) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        positionMs = Math.min(positionMs + now - lastTickMs, durationMs());
        lastTickMs = now;
        byte[] fft = spectrumAt(positionMs);
        forEach(fftListeners, l -> l.onFftChange(fft));
        if (positionMs >= durationMs() || now - lastProgressMs >= PROGRESS_INTERVAL_MS) {
            lastProgressMs = now;
            long position = positionMs;
            long duration = durationMs();
            forEach(progressListeners, l -> l.onProcessUpdate(position, duration));
        }
        if (positionMs < durationMs()) {
            handler.postDelayed(tick, FFT_INTERVAL_MS);
            return;
        }
        forEach(stateListeners, IMusicOnLinePlayStateListener::onPlaySuccess);
        samples = null;
        positionMs = 0;
        if (index + 1 < tracks.size() && read(tracks.get(index + 1))) {
            index++;
            handler.postDelayed(tick, FFT_INTERVAL_MS);
        } else {
            setState(STATE_STOPPED);
        }
    }

    private long durationMs() {
        return (long) (samples.length * 1000L / sampleRate);
    }

    /** The spectrum of the CAPTURE_SIZE samples that start at the position, in Visualizer.getFft's layout. */
    private byte[] spectrumAt(long ms) {
        int n = CAPTURE_SIZE;
        double[] re = new double[n];
        double[] im = new double[n];
        int start = (int) Math.min(samples.length, ms * (long) sampleRate / 1000);
        for (int i = 0; i < n && start + i < samples.length; i++) {
            re[i] = samples[start + i];
        }
        fft(re, im);
        byte[] out = new byte[n];
        double scale = 2.0 / n * 127;
        out[0] = toByte(re[0] * scale);
        out[1] = toByte(re[n / 2] * scale);
        for (int k = 1; k < n / 2; k++) {
            out[2 * k] = toByte(re[k] * scale);
            out[2 * k + 1] = toByte(im[k] * scale);
        }
        return out;
    }

    private static byte toByte(double v) {
        return (byte) Math.max(-128, Math.min(127, Math.round(v)));
    }

    /** In-place radix-2 FFT; the length is a power of two. */
    private static void fft(double[] re, double[] im) {
        int n = re.length;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int i = 0; i < n; i += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(angle * k);
                    double wi = Math.sin(angle * k);
                    int a = i + k;
                    int b = a + len / 2;
                    double xr = re[b] * wr - im[b] * wi;
                    double xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr;
                    im[b] = im[a] - xi;
                    re[a] += xr;
                    im[a] += xi;
                }
            }
        }
    }

    /** Reads the track's local audio file into mono samples; false where there is none or it can't be read. */
    private boolean read(MusicInfo track) {
        String path = track.getAlbumLocalPath();
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(path))) {
            AudioFormat from = in.getFormat();
            AudioFormat pcm = new AudioFormat(from.getSampleRate(), 16, from.getChannels(), true, false);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (AudioInputStream decoded = AudioSystem.getAudioInputStream(pcm, in)) {
                byte[] buffer = new byte[8192];
                for (int r; (r = decoded.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, r);
                }
            }
            byte[] b = bytes.toByteArray();
            int channels = pcm.getChannels();
            float[] mono = new float[b.length / 2 / channels];
            for (int f = 0; f < mono.length; f++) {
                float sum = 0;
                for (int c = 0; c < channels; c++) {
                    int i = (f * channels + c) * 2;
                    sum += (short) ((b[i] & 0xff) | (b[i + 1] << 8)) / 32768f;
                }
                mono[f] = sum / channels;
            }
            samples = mono;
            sampleRate = pcm.getSampleRate();
            positionMs = Math.min(positionMs, durationMs());
            return mono.length > 0;
        } catch (IOException | UnsupportedAudioFileException | IllegalArgumentException e) {
            return false;
        }
    }

    private void setState(int newState) {
        state = newState;
        post(() -> forEach(stateListeners, l -> l.onPlayStateChange(newState)));
    }

    private void stopTicking() {
        handler.removeCallbacks(tick);
    }

    /** Callbacks reach the app after the call that caused them, as a remote service's do. */
    private void post(Runnable r) {
        handler.post(r);
    }

    private interface Call<T> {
        void on(T listener) throws RemoteException;
    }

    private static <T extends IInterface> void forEach(List<T> listeners, Call<T> call) {
        for (T l : listeners) {
            try {
                call.on(l);
            } catch (RemoteException e) {
                listeners.remove(l);
            }
        }
    }

    private static <T extends IInterface> void add(List<T> listeners, T listener) {
        remove(listeners, listener);
        listeners.add(listener);
    }

    private static <T extends IInterface> void remove(List<T> listeners, T listener) {
        IBinder binder = listener.asBinder();
        listeners.removeIf(l -> l.asBinder() == binder);
    }

    private static UnsupportedOperationException notServed() {
        return new UnsupportedOperationException("not served by the media center stand-in");
    }

    /**
     * These throw UnsupportedOperationException, which the car's media center service does not do
     * for them.
     */
    @Override public int getCurrentSourceType() { throw notServed(); }
    @Override public void playHOTList(int source) { throw notServed(); }
    @Override public void playLatelyList(int source) { throw notServed(); }
    @Override public void playSongList(int source, List<MusicSong> songList, String themeName) { throw notServed(); }
    @Override public void playDailyRecommendList() { throw notServed(); }
    @Override public void playFavor(int type) { throw notServed(); }
    @Override public void playIndex(int index) { throw notServed(); }
    @Override public void playSource(int source) { throw notServed(); }
    @Override public void next() { throw notServed(); }
    @Override public void pre() { throw notServed(); }
    @Override public void addFavor() { throw notServed(); }
    @Override public void cancelFavor() { throw notServed(); }
    @Override public void randomPlay() { throw notServed(); }
    @Override public void searchPlay(String keyword) { throw notServed(); }
    @Override public void playStyleDemand(String style, String time) { throw notServed(); }
    @Override public CardInfo getCardInfo(int cardType, String id) { throw notServed(); }
    @Override public void readingCard() { throw notServed(); }
    @Override public void playReadingCard() { throw notServed(); }
    @Override public void setPlayModel(int model) { throw notServed(); }
    @Override public void registerMusicOnLineSourceListener(IMediaSourceListener iMediaSourceListener) { throw notServed(); }
    @Override public void unRegisterMusicOnLineSourceListener(IMediaSourceListener iMediaSourceListener) { throw notServed(); }
    @Override public void registerMusicOnLineMusicListener(IMusicOnLineMusicListener iMusicOnLineMusicListener) { throw notServed(); }
    @Override public void unRegisterMusicOnLineMusicListener(IMusicOnLineMusicListener iMusicOnLineMusicListener) { throw notServed(); }
    @Override public void registerMusicOnLineOCloseListener(IMusicOnLineOCloseListener iMusicOnLineOCloseListener) { throw notServed(); }
    @Override public void unRegisterMusicOnLineOCloseListener(IMusicOnLineOCloseListener iMusicOnLineOCloseListener) { throw notServed(); }
    @Override public void registerMediaSessionListener(IMediaSessionListener IMediaSessionListener) { throw notServed(); }
    @Override public void unRegisterMediaSessionListener(IMediaSessionListener IMediaSessionListener) { throw notServed(); }
    @Override public void registerReadingCard(IReadingCardContentLinstener readingCardContentLinstener) { throw notServed(); }
    @Override public void unRegisterReadingCard(IReadingCardContentLinstener readingCardContentLinstener) { throw notServed(); }
    @Override public void openChanaQHear() { throw notServed(); }
    @Override public void closeChanaQHear() { throw notServed(); }
    @Override public void registerBluetoothChangeListener(IBluetoothChangeListener iBluetoothChangeListener) { throw notServed(); }
    @Override public void unRegisterBluetoothChangeListener(IBluetoothChangeListener iBluetoothChangeListener) { throw notServed(); }
    @Override public void registerUsbChangeListener(IUsbChangeListener iUsbChangeListener) { throw notServed(); }
    @Override public void unRegisterUsbChangeListener(IUsbChangeListener iUsbChangeListener) { throw notServed(); }
    @Override public void registerUsbDataChangeListener(IUsbDataChangeListener iUsbDataChangeListener) { throw notServed(); }
    @Override public void unRegisterUsbDataChangeListener(IUsbDataChangeListener iUsbDataChangeListener) { throw notServed(); }
    @Override public void registerHddDataChangeListener(IHddDataChangeListener iHddDataChangeListener) { throw notServed(); }
    @Override public void unRegisterHddDataChangeListener(IHddDataChangeListener iHddDataChangeListener) { throw notServed(); }
    @Override public void openPlayList(int source) { throw notServed(); }
    @Override public void openPlayDetail(int source) { throw notServed(); }
    @Override public void openCardInfo(int source, CardInfo cardInfo) { throw notServed(); }
    @Override public void openLogin(SourceType type) { throw notServed(); }
    @Override public boolean isPlayChildChannel() { throw notServed(); }
    @Override public void readCardToDetails() { throw notServed(); }
    @Override public void openApp(int source) { throw notServed(); }
    @Override public int getAudioSessionId() { throw notServed(); }
    @Override public byte[] getFftDataCapture() { throw notServed(); }
    @Override public void playFullMode() { throw notServed(); }
    @Override public void unFullMode() { throw notServed(); }
    @Override public User getUser(SourceType type) { throw notServed(); }
    @Override public List<MusicSong> getDailyRecommendList() { throw notServed(); }
    @Override public void openDailyRecommendList() { throw notServed(); }
    @Override public void registerDailyRecommendChangeListener(IMusicDailyRecommendListener change) { throw notServed(); }
    @Override public void unRegisterDailyRecommendChangeListener(IMusicDailyRecommendListener change) { throw notServed(); }
    @Override public void closeChanaService() { throw notServed(); }
    @Override public boolean getHddDataState() { throw notServed(); }
    @Override public boolean getUsbDataState() { throw notServed(); }
    @Override public boolean getUsbConnectState() { throw notServed(); }
    @Override public void playRecommend(int source, String name, int position, boolean isLoop) { throw notServed(); }
    @Override public void isCollected(IIsCollectCallBack iIsCollectCallBack) { throw notServed(); }
    @Override public void registerCollectChangeListener(ICollectChangeListener iCollectChangeListener) { throw notServed(); }
    @Override public void unRegisterCollectChangeListener(ICollectChangeListener iCollectChangeListener) { throw notServed(); }
    @Override public int getCurrentConnectState() { throw notServed(); }
    @Override public void registerLoginStatusListener(IMusicOnLineLoginStatusListener loginStatusListener) { throw notServed(); }
    @Override public void unRegisterLoginStatusListener(IMusicOnLineLoginStatusListener loginStatusListener) { throw notServed(); }
    @Override public boolean isLogin(SourceType type) { throw notServed(); }
    @Override public List<MusicSong> getSongOfJustListenRadio() { throw notServed(); }
}
