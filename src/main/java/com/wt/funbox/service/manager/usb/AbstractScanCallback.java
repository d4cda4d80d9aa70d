/*
 * Collects the results of a file scan into media lists by type and into a map from each directory
 * to its direct children. It then hands them to a subclass when the scan ends. The scanner drives
 * it through onStart, then onFind for each matching path, then onFinish or onClear. onStart,
 * onFinish and onClear all reset the shared maps and lists. Because onFinish clears everything as
 * soon as onScanFinish returns, a subclass must copy any list it wants to keep.
 */
package com.wt.funbox.service.manager.usb;

import android.text.TextUtils;

import com.wt.funbox.service.manager.usb.bean.FileInfo;
import com.wt.funbox.util.FileScanner;
import com.wt.funbox.util.FileUtils;
import com.wt.funbox.util.MLogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractScanCallback implements FileScanner.ScanCallback {
    private static final String TAG = "AbstractScanCallback";

    /**
     * Keyed by the scanner thread id; onFind creates an empty list for each new id but adds
     * nothing to it.
     */
    private Map<Long, List<FileInfo>> mFiles = new HashMap<>();
    /**
     * Keys are ancestor directories of found files, and each value holds the distinct FileInfo
     * entries one level below that key.
     */
    private Map<String/*path*/, List<FileInfo>/*children*/> mDirMap = new HashMap<>();

    private List<FileInfo> mAudioList = new CopyOnWriteArrayList<>();
    private List<FileInfo> mVideoList = new CopyOnWriteArrayList<>();
    private List<FileInfo> mImageList = new CopyOnWriteArrayList<>();

    /**
     * Cumulative milliseconds, used only for the onFinish log line.
     */
    private long mPutCost;
    private long mJudgeCost;
    private long mFillCost;

    @Override
    public void onStart() {
        clear();
        onScanStart();
    }

    @Override
    public void onFind(long threadId, String file1PathStr, long length, long lastModified, int fileType) {

        boolean isSupportedFile = false;
        MLogUtil.i(TAG, "onFind thread's name=" + Thread.currentThread().getName() + ",path=" + file1PathStr);

        // All three costs are measured from this same start, so mJudgeCost includes the map lookup
        // and mFillCost includes both earlier stages.
        long start = System.currentTimeMillis();
        List<FileInfo> files = mFiles.get(threadId);
        if (files == null) {
            files = new LinkedList<FileInfo>();
            mFiles.put(threadId, files);
        }
        mPutCost += System.currentTimeMillis() - start;

        File file1 = new File(file1PathStr);
        // file types: 1 audio, 2 video, 3 image
        isSupportedFile = ((fileType == 1 || fileType == 2 || fileType == 3) && file1.length() > 0);

        mJudgeCost += System.currentTimeMillis() - start;

        if (isSupportedFile) {
            addSupportedFile(file1, fileType);
            fillFileMap(file1PathStr);
            mFillCost += System.currentTimeMillis() - start;
        }
    }

    @Override
    public void onFinish(boolean cancel) {
        MLogUtil.d(TAG, "onFinish cost: " + mPutCost + ",mJudgeCost:" + mJudgeCost + ",mFillCost:" + mFillCost);
        // The subclass receives the live collections, and clear() runs right after it returns.
        onScanFinish(mDirMap, mAudioList, mVideoList, mImageList, cancel);
        clear();
    }

    @Override
    public void onClear() {
        clear();
    }

    public void clear() {
        mFiles.clear();
        mDirMap.clear();
        mAudioList.clear();
        mVideoList.clear();
        mImageList.clear();
    }

    /**
     * For "/a/b/c.mp3", substring(1) gives "a/b/c.mp3" and the split gives [a, b, c.mp3]. The map
     * then gains "/a" -> "/a/b" and "/a/b" -> "/a/b/c.mp3". "/" itself is never a key.
     */
    public void fillFileMap(String file1PathStr) {

        if (file1PathStr.length() < 1) {
            return;
        }
        String[] paths = file1PathStr.substring(1).split("/");
        if (paths.length > 0) {
            StringBuilder sb = new StringBuilder();
            // The loop stops one short of the end because each step pairs segment i, as the
            // parent, with segment i+1, as the child.
            for (int i = 0; i < paths.length - 1; i++) {
                // Empty segments, as from "//", are skipped and so add no level.
                if (!TextUtils.isEmpty(paths[i])) {
                    sb.append("/");
                    sb.append(paths[i]);
                    String parent = sb.toString();
                    String child = sb.toString() + "/" + paths[i + 1];

                    List<FileInfo> fileInfoList = mDirMap.get(parent);
                    if (fileInfoList == null) {
                        fileInfoList = new CopyOnWriteArrayList<>();
                        mDirMap.put(parent, fileInfoList);
                    }
                    // The linear scan keeps each child path listed once, so repeated finds under
                    // one folder add no duplicates.
                    if (!exists(child, fileInfoList)) {
                        addFileInfo(child, fileInfoList);
                    }

                }
            }
        }

    }


    private boolean exists(String path, List<FileInfo> list) {
        boolean ret = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPath().equals(path)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * The child is added only if it exists on disk: files need a non-zero length and take their
     * type from FileUtils, and directories are stored with type 0.
     */
    private void addFileInfo(String path, List<FileInfo> fileList) {
        File file = FileUtils.fileExists(path);
        if (file != null) {
            if (file.isFile() && file.length() > 0) {
                fileList.add(new FileInfo(path, file.getName(), false, FileUtils.getFileType(file)));
            }
            if (file.isDirectory()) {
                fileList.add(new FileInfo(path, file.getName(), true, 0));
            }
        }
    }

    /**
     * Any category other than 1, 2 or 3 is ignored.
     */
    private void addSupportedFile(File pathFile, int fileCategory) {
        if (fileCategory == 1) {
            mAudioList.add(new FileInfo(pathFile.getPath(), pathFile.getName(), false, 1));
        } else if (fileCategory == 2) {
            mVideoList.add(new FileInfo(pathFile.getPath(), pathFile.getName(), false, 2));
        } else if (fileCategory == 3) {
            mImageList.add(new FileInfo(pathFile.getPath(), pathFile.getName(), false, 3));
        }
    }

    public abstract void onScanStart();

    public abstract void onScanFinish(Map<String/*path*/, List<FileInfo>/*children*/> fileMap,
                                      List<FileInfo> audioList, List<FileInfo> videoList, List<FileInfo> imageList, boolean cancel);

}
