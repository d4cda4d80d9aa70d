package com.wt.musicsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;

import com.cysaren.mediacenter.MediaCenterService;
import com.wt.funbox.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * The online music of the light show: MusicOnLineManager binds the media center as the app does and hands on
 * its play state, the spectrum of the played track and its progress.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicOnLineManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playsTheMediaCentersTrackAndHandsOnItsSpectrumAndProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Host is installed on this run's application before Host.mediaCenter is used.
        Host.install(app);
        MusicInfo track = new MusicInfo();
        // 2 s of a 500 Hz tone at 8000 Hz: bin 64 of a 1024-sample spectrum
        track.setAlbumLocalPath(tone(500, 8000, 2).getPath());
        Host.mediaCenter.load(1, Collections.singletonList(track));

        // The manager is a singleton: an earlier test's app may have bound it to that run's media center.
        if (MusicOnLineManager.getInstance().isServiceConnected()) {
            MusicOnLineManager.getInstance().destroy();
        }
        MusicOnLineManager manager = MusicOnLineManager.getInstance();
        manager.init(app, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isServiceConnected());

        List<Integer> states = new ArrayList<>();
        List<byte[]> spectra = new ArrayList<>();
        List<long[]> progress = new ArrayList<>();
        // A one-element array lets the anonymous stub increment the count.
        int[] ends = {0};
        manager.registerMusicOnLinePlayStateListener(new IMusicOnLinePlayStateListener.Stub() {
            @Override public void onPlaySuccess() { ends[0]++; }
            @Override public void onPlayStateChange(int state) { states.add(state); }
            // Errors are stored as -100 + code, so any error lands in states and breaks the
            // single-PLAYING equality below.
            @Override public void onPlayError(int errorCode) { states.add(-100 + errorCode); }
        });
        manager.registerMusicOnLineFftListener(new IMusicOnLineFftListener.Stub() {
            @Override public void onFftChange(byte[] bytes) { spectra.add(bytes); }
        });
        manager.registerMusicOnLineProgressListener(new IMusicOnLineProgressListener.Stub() {
            @Override public void onProcessUpdate(long position, long duration) { progress.add(new long[] {position, duration}); }
        });
        // Seeking to 0 makes the one-second idle line up with the expected position of 1000 of
        // 2000 ms.
        manager.seekToTime(0);
        manager.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(MediaCenterService.STATE_PLAYING, manager.getCurrentPlayState());
        assertEquals(Collections.singletonList(MediaCenterService.STATE_PLAYING), states);
        // The last spectrum must peak at bin 64, where the 500 Hz tone falls.
        assertEquals(64, strongestBin(spectra.get(spectra.size() - 1)));
        long[] last = progress.get(progress.size() - 1);
        assertEquals(1000, last[0]);
        assertEquals(2000, last[1]);

        manager.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaCenterService.STATE_PAUSED, (int) states.get(states.size() - 1));
        manager.play();
        // Resuming at 1000 ms and idling 1100 ms runs past the 2000 ms end, so onPlaySuccess fires
        // exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(1, ends[0]);
        // Destroying releases the singleton's binding so a later test can bind afresh.
        manager.destroy();
    }

    @Test
    public void musicInfoCrossesAParcel() {
        MusicInfo info = new MusicInfo();
        info.setTitle("t");
        info.setArtist("a");
        info.setAlbumLocalPath("/x.wav");
        info.setDuration(1234);
        info.setCanSeek(true);
        info.setAlbumName("n");
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // The read position must go back to 0 before the creator reads, otherwise it starts after
        // the written data.
        parcel.setDataPosition(0);
        MusicInfo back = MusicInfo.CREATOR.createFromParcel(parcel);
        assertEquals("t", back.getTitle());
        assertEquals("a", back.getArtist());
        assertEquals("/x.wav", back.getAlbumLocalPath());
        assertEquals(1234, back.getDuration());
        assertTrue(back.isCanSeek());
        assertEquals("n", back.getAlbumName());
    }

    private File tone(int hz, int rate, int seconds) throws Exception {
        // Two bytes per 16-bit mono sample: 8000 × 2 × 2 = 32000 bytes for the tone used here.
        byte[] pcm = new byte[rate * seconds * 2];
        for (int i = 0; i < pcm.length / 2; i++) {
            // The sample at index i is 16000 × sin(2π·hz·i/rate), stored low byte first to match
            // the little-endian format.
            short s = (short) (Math.sin(2 * Math.PI * hz * i / rate) * 16000);
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        AudioFormat format = new AudioFormat(rate, 16, 1, true, false);
        File file = folder.newFile("tone.wav");
        // The length is in frames, and each 2-byte mono frame is one sample.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / 2),
                AudioFileFormat.Type.WAVE, file);
        return file;
    }

    /**
     * Reads fft as interleaved real and imaginary byte pairs and returns the bin with the largest
     * magnitude. It starts at k = 1, so the pair at bytes 0 and 1 is skipped, and it stops below
     * fft.length / 2 bins. Because the comparison is strict, a tie keeps the lower bin.
     */
    private static int strongestBin(byte[] fft) {
        int best = 0;
        double max = -1;
        for (int k = 1; k < fft.length / 2; k++) {
            double m = Math.hypot(fft[2 * k], fft[2 * k + 1]);
            if (m > max) {
                max = m;
                best = k;
            }
        }
        return best;
    }
}
