/*
 * Scans one or more root folders on a thread pool that initScanner creates; initScanner and
 * setScanCallback must both run before startScan. Each startScan submits one task, which walks its
 * roots in order and calls the callback from a pool thread. A newer scan stops an older one
 * through a token: the newest task's object is kept in mScanToken, each task keeps its own in a
 * ThreadLocal, and the walk returns as soon as the two differ.
 */
package com.wt.funbox.util;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Walks folders in the background and reports each file whose suffix is one of the given ones:
 * onStart, onFind for every such file (when details are wanted), then onFinish. A new scan
 * cancels the one still running.
 */
public class FileScanner {
    private String[] mSuffixes = new String[0];
    private int mScanDepth = -1;
    private boolean mNeedDetails = true;
    private ExecutorService mExecutor;
    private ScanCallback mScanCallback;
    /**
     * Written by the scanning thread and read by callers, hence volatile.
     */
    private volatile String mCurrentPath = "";
    private volatile boolean mCancel;
    private Future<?> mScanTask;
    private volatile Object mScanToken;
    private final ThreadLocal<Object> mTaskToken = new ThreadLocal<>();

    public interface ScanCallback {
        void onStart();

        void onFind(long threadId, String file1PathStr, long length, long lastModified, int fileType);

        void onFinish(boolean cancel);

        void onClear();
    }

    /**
     * @param suffixes    file suffixes to report, without the dot
     * @param threadCount threads that scan
     * @param scanDepth   folder levels below a root to enter; -1 means no limit
     * @param needDetails whether onFind is called for each file
     */
    public void initScanner(String[] suffixes, int threadCount, int scanDepth, boolean needDetails) {
        mSuffixes = suffixes;
        mScanDepth = scanDepth;
        mNeedDetails = needDetails;
        // A count below one still gets one thread.
        mExecutor = Executors.newFixedThreadPool(Math.max(1, threadCount));
    }

    public void setScanCallback(ScanCallback callback) {
        mScanCallback = callback;
    }

    /**
     * The root path being scanned, or the last one scanned.
     */
    public String getCurrentPath() {
        return mCurrentPath;
    }

    public synchronized void startScan(final String[] paths) {
        if (mScanTask != null && !mScanTask.isDone()) {
            mCancel = true;
            // cancel(false) does not interrupt a task that is already running; the token change
            // below is what makes it stop.
            mScanTask.cancel(false);
        }
        final Object token = new Object();
        mScanToken = token;
        mScanTask = mExecutor.submit(() -> {
            mTaskToken.set(token);
            // mCancel is shared, so clearing it here would let an older walk go on; the token
            // check in scan still stops that walk.
            mCancel = false;
            mScanCallback.onStart();
            for (String path : paths) {
                if (path == null || path.isEmpty()) {
                    continue;
                }
                mCurrentPath = path;
                scan(new File(path), 0);
            }
            // An older task reports true here because its token is no longer the current one.
            mScanCallback.onFinish(mCancel || mScanToken != token);
        });
    }

    private void scan(File file, int depth) {
        if (mCancel || mTaskToken.get() != mScanToken) {
            return;
        }
        if (file.isDirectory()) {
            // Depth counts from the root at 0, and only folders are checked against it. Example
            // with scanDepth 1: root /a (depth 0) and /a/b (depth 1) are entered and /a/b/c (depth
            // 2) is not, yet files directly in /a/b, at depth 2, are still reported.
            if (mScanDepth >= 0 && depth > mScanDepth) {
                return;
            }
            File[] children = file.listFiles();
            // listFiles gives null for a folder that cannot be read, and that folder is skipped.
            if (children == null) {
                return;
            }
            for (File child : children) {
                scan(child, depth + 1);
            }
        } else if (mNeedDetails && hasSupportedSuffix(file.getName())) {
            mScanCallback.onFind(Thread.currentThread().getId(), file.getAbsolutePath(), file.length(),
                    file.lastModified(), FileUtils.getFileType(file));
        }
    }

    private boolean hasSupportedSuffix(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        // Lower-cased with Locale.ROOT, so "Song.MP3" matches only when the suffixes are given in
        // lower case, such as "mp3".
        String suffix = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String supported : mSuffixes) {
            if (supported.equals(suffix)) {
                return true;
            }
        }
        return false;
    }
}
