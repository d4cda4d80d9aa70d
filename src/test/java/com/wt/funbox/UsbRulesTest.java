/*
 * Checks two USB upload rules under Robolectric. First, a scan of a temporary folder, set as the
 * USB root path, must report only non-empty audio files; the result is read from the scan-finish
 * event. Second, the adapter's selection must enforce a per-file size limit and a total card
 * count.
 */
package com.wt.funbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ca.ServiceManager.Event.ICAEventListener;
import com.wt.funbox.adapter.UsbAudioListAdapter;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.usb.USBControlManager;
import com.wt.funbox.service.manager.usb.bean.AudioListBean;
import com.wt.funbox.service.manager.usb.bean.FileInfo;
import com.wt.funbox.util.GsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The rules the USB upload rests on: the scan lists audio files only; the selection's size and count limits. */
@RunWith(RobolectricTestRunner.class)
public class UsbRulesTest {
    /**
     * 1048576 bytes; the selection test uses 10 * MB as the largest size accepted and 10 * MB + 1
     * as the first size refused.
     */
    private static final long MB = 1024 * 1024;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void scanListsNonEmptyAudioFilesOnly() throws Exception {
        // The expected result holds horn.mp3 and the nested, upper-case music/bell.WAV, so the
        // scan must descend into folders and match extensions regardless of case. The mp4, jpg and
        // txt files and the zero-length empty.mp3 must be left out.
        File stick = tmp.newFolder("sdcard_usb");
        new File(stick, "music").mkdir();
        for (String name : new String[]{"horn.mp3", "music/bell.WAV", "music/clip.mp4", "photo.jpg", "notes.txt"}) {
            UsbUploadTest.write(new File(stick, name), 100);
        }
        UsbUploadTest.write(new File(stick, "empty.mp3"), 0);

        // The scan reports through an event, so the future bridges it to this thread. found.get
        // waits at most 10 seconds and fails the test if no event arrives.
        CompletableFuture<String> found = new CompletableFuture<>();
        ICAEventListener listener = (event, message) -> found.complete((String) message);
        // Registered before the scan starts, so a quickly finishing scan cannot fire the event
        // before anyone listens.
        FunBoxServiceManager.getInstance().addEventListener("funbox_scan_usb_media_list_finish_event", listener);
        USBControlManager.getInstance().setUsbRootPath(stick.getPath());
        USBControlManager.getInstance().getUsbMediaList();
        String json = found.get(10, TimeUnit.SECONDS);
        // The listener and the root path are undone here because both managers come from
        // getInstance and outlive this test.
        FunBoxServiceManager.getInstance().removeEventListener("funbox_scan_usb_media_list_finish_event", listener);
        USBControlManager.getInstance().setUsbRootPath("");

        // A TreeSet makes the comparison independent of the order in which the scan found the
        // files.
        Set<String> names = new TreeSet<>();
        for (FileInfo info : GsonUtil.json2Bean(json, AudioListBean.class).getAudioList()) {
            names.add(info.getName());
        }
        assertEquals(Set.of("bell.WAV", "horn.mp3"), names);
    }

    @Test
    public void selectionTakesFilesOf10MbOrLessUpToFiveUsbCards() {
        UsbAudioListAdapter adapter = new UsbAudioListAdapter(RuntimeEnvironment.getApplication());
        // A one-element array, so the anonymous listener can count how many times the over-count
        // tip was shown.
        int[] tips = {0};
        adapter.setOnItemClickListener(new UsbAudioListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FileInfo fileInfo, int position) {
            }

            @Override
            public void showOverItemsCountTips() {
                tips[0]++;
            }
        });
        List<FileInfo> files = new ArrayList<>();
        for (long size : new long[]{10 * MB + 1, 10 * MB, 1000, 2000}) {
            FileInfo info = new FileInfo("/stick/" + size + ".mp3", size + ".mp3", false, 1);
            info.setSize(size);
            files.add(info);
        }
        adapter.setData(files);

        // Three USB cards already: two more may be chosen, none over 10 MB (refused without the tip).
        for (int i = 0; i < files.size(); i++) {
            // Traced with 3 existing cards: index 0 (10 MB + 1) is refused without a tip. Index 1
            // (10 MB) and index 2 (1000 bytes) are taken, bringing the total to 5. Index 3 is then
            // refused with the tip.
            adapter.setSelectIndex(files.get(i), i, 3);
        }
        assertEquals(List.of(1, 2), adapter.getSelectList());
        assertEquals(1, tips[0]);

        // Unselecting frees a place.
        adapter.setSelectIndex(files.get(1), 1, 3);
        // With index 1 unselected, index 3 fits again; it is appended after 2, so the list keeps
        // selection order.
        adapter.setSelectIndex(files.get(3), 3, 3);
        assertEquals(List.of(2, 3), adapter.getSelectList());

        // A reloaded list starts with nothing selected.
        adapter.setData(new ArrayList<>(files.subList(0, 2)));
        assertTrue(adapter.getSelectList().isEmpty());
    }
}
