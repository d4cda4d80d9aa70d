/*
 * Drives the USB upload flow end to end under Robolectric. A MainActivity is started and waited on
 * until its four seeded cards show, and a temporary folder filled with files serves as the stick.
 * MediaScannerStandIn is told the folder is mounted, and the mount broadcast is sent straight to
 * USBReceiver. The upload screen is then built from the intent MainActivity started, and its rows
 * are tapped by file name through row(). The copy is checked through the progress dialog, the card
 * list and the scanner's recorded file changes. Polling, title and toast helpers come from
 * TextCardTest.
 */
package com.wt.funbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.standin.MediaScannerStandIn;
import com.wt.funbox.service.USBReceiver;
import com.wt.funbox.view.activity.MainActivity;
import com.wt.funbox.view.activity.UsbUploadActivity;
import com.wt.funbox.widget.ShoutingUsbUploadDialogView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.List;

/**
 * USB upload: with no stick MainActivity's USB area refuses; a mounted stick (USBReceiver's broadcast) opens
 * UsbUploadActivity listing its audio files; the too-large one can't be selected, the two others are copied with the
 * progress dialog and become USB cards on the main screen; unplugging closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class UsbUploadTest {
    /**
     * JUnit makes a fresh folder for each test method and deletes it afterward, so each test's
     * stick starts with the same five files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void audioOfAMountedStickBecomesUsbCards() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cards = main.findViewById(R.id.shouting_outside_card_recyclerView);
        // Four is the seeded card set. Waiting for it means the card list is loaded before any USB
        // step, and the later counts (6, and 5 in the cancel test) are measured from it.
        TextCardTest.waitFor(() -> TextCardTest.titles(cards).size() == 4);
        main.findViewById(R.id.ll_usb_upload_area).performClick();
        // No mount broadcast has been sent yet, so the click only shows the no-USB toast and
        // starts nothing.
        assertEquals(main.getString(R.string.shouting_outside_no_usb), TextCardTest.toast());

        File stick = stick();
        // The scanner learns of the mount before the broadcast is sent; both tests keep this
        // order.
        MediaScannerStandIn.INSTANCE.mount(stick.getPath());
        broadcast(Intent.ACTION_MEDIA_MOUNTED, stick);
        main.findViewById(R.id.ll_usb_upload_area).performClick();
        // Under Robolectric the click only records the started intent. The test builds
        // UsbUploadActivity itself from that same intent, so whatever the intent carries reaches
        // the screen.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(UsbUploadActivity.class.getName(), open.getComponent().getClassName());
        UsbUploadActivity upload = Robolectric.buildActivity(UsbUploadActivity.class, open).setup().get();
        RecyclerView list = upload.findViewById(R.id.usb_media_list_recyclerView);

        // The audio files only, each row's size read in the background.
        TextCardTest.waitFor(() -> list.getChildCount() == 3 && !row(list, "big.mp3").findViewById(R.id.usb_audio_select_iv).isEnabled());
        // big.mp3 is 11 × 1024 × 1024 = 11,534,336 bytes, and its select icon was waited on until
        // disabled, so this tap must not count.
        row(list, "big.mp3").performClick();
        row(list, "horn.mp3").performClick();
        row(list, "bell.wav").performClick();
        TextView selected = upload.findViewById(R.id.usb_upload_select_num);
        // Three taps are made but only two count: the selection text formatted with 2 shows that
        // big.mp3 was skipped.
        assertEquals(upload.getString(R.string.shouting_outside_usb_upload_select, 2), selected.getText().toString());

        upload.findViewById(R.id.btn_upload).performClick();
        // Idling the main looper runs the posted dialog show before it is checked. The copy
        // completes later, so finishing is polled rather than asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShoutingUsbUploadDialogView.getInstance().isShow());
        TextCardTest.waitFor(upload::isFinishing);
        assertFalse(ShoutingUsbUploadDialogView.getInstance().isShow());
        // 4 seeded cards plus the 2 copied files gives 6. big.mp3, notes.txt and photo.jpg never
        // become cards.
        TextCardTest.waitFor(() -> TextCardTest.titles(cards).size() == 6);
        assertTrue(TextCardTest.titles(cards).containsAll(List.of("horn.mp3", "bell.wav")));
        // The scanner records one file change per copied file, which gives 2.
        assertEquals(2, MediaScannerStandIn.INSTANCE.getFileChanges().size());

        // Unplugging the stick closes the screen.
        UsbUploadActivity again = Robolectric.buildActivity(UsbUploadActivity.class, open).setup().get();
        // A second screen built from the same intent is alive to receive the eject for the same
        // path. It must be finishing as soon as broadcast() has idled.
        broadcast(Intent.ACTION_MEDIA_EJECT, stick);
        assertTrue(again.isFinishing());
    }

    /**
     * Starts a two-file copy and waits until the first file lands (4 + 1 = 5 cards), then taps the
     * progress dialog's container to cancel. Unlike the full copy, the screen stays open and the
     * count stays at 5.
     */
    @Test
    @Config(instrumentedPackages = "com.wt.funbox.presenter.usbinput") // a sandbox of its own: the app's event listeners are one per process
    public void cancellingTheCopyKeepsTheFilesCopiedAndCopiesNoMore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cards = main.findViewById(R.id.shouting_outside_card_recyclerView);
        TextCardTest.waitFor(() -> TextCardTest.titles(cards).size() == 4);
        File stick = stick();
        MediaScannerStandIn.INSTANCE.mount(stick.getPath());
        broadcast(Intent.ACTION_MEDIA_MOUNTED, stick);
        main.findViewById(R.id.ll_usb_upload_area).performClick();
        UsbUploadActivity upload = Robolectric.buildActivity(UsbUploadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = upload.findViewById(R.id.usb_media_list_recyclerView);
        TextCardTest.waitFor(() -> list.getChildCount() == 3);
        row(list, "horn.mp3").performClick();
        row(list, "bell.wav").performClick();

        upload.findViewById(R.id.btn_upload).performClick();
        TextCardTest.waitFor(() -> TextCardTest.titles(cards).size() == 5);
        ShoutingUsbUploadDialogView.getInstance().getViewById(R.id.usb_upload_dialog_container).performClick();
        // The real sleep gives any background copy work time to keep running after the cancel, and
        // the looper idle then flushes what it posted. A sixth card would therefore show if
        // copying had gone on.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, TextCardTest.titles(cards).size());
        assertFalse(upload.isFinishing());
    }

    /**
     * The system's broadcast for the stick. Robolectric registers the manifest's receivers without their data scheme,
     * so a file: broadcast reaches USBReceiver only when it names it.
     */
    static void broadcast(String action, File stick) {
        // setClass makes the intent explicit, so only USBReceiver gets it, whatever the manifest
        // filter says. The data is the stick's file: URI.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.fromFile(stick))
                .setClass(RuntimeEnvironment.getApplication(), USBReceiver.class));
        // Runs onReceive and anything it posted before the caller goes on, so a caller's next line
        // already sees the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stick holding two small audio files, one over 10 MB, and files of other kinds. */
    private File stick() throws IOException {
        File stick = tmp.newFolder("sdcard_usb");
        write(new File(stick, "horn.mp3"), 2000);
        write(new File(stick, "bell.wav"), 3000);
        write(new File(stick, "notes.txt"), 100);
        write(new File(stick, "photo.jpg"), 100);
        // setLength gives the file its size without writing the bytes, so the oversize file costs
        // nothing to make.
        try (RandomAccessFile big = new RandomAccessFile(new File(stick, "big.mp3"), "rw")) {
            big.setLength(11L * 1024 * 1024);
        }
        return stick;
    }

    static void write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is all zero bytes; the tests depend only on each file's size and name.
            out.write(new byte[bytes]);
        }
    }

    /**
     * Searches only the rows currently laid out as children, which covers all three here.
     * contentEquals compares against the view's CharSequence directly. A missing name fails the
     * test with AssertionError.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.usb_audio_name)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
