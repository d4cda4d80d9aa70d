/*
 * Records mounted root paths, which it reports as the current ids, and a copy of every file change
 * posted.
 */
package com.beltenor.standin;

import com.beltenor.serversdk.mediascanner.IMediaScannerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the car's media scanner service (ServiceManager name
 * com.beltenor.mediascanner.service, reached through MediaScannerManagerProxy). It keeps the root
 * paths of the storage devices a run mounts, and every file change the app posts.
 */
public class MediaScannerStandIn extends IMediaScannerManager.Stub {
    public static final String NAME = "com.beltenor.mediascanner.service";
    public static final MediaScannerStandIn INSTANCE = new MediaScannerStandIn();

    private final List<String> mMounted = new CopyOnWriteArrayList<>();
    private final List<FileChange> mFileChanges = new CopyOnWriteArrayList<>();

    /**
     * One change the app posted.
     */
    public static final class FileChange {
        public final int type;
        public final String uid;
        public final List<String> paths;

        FileChange(int type, String uid, List<String> paths) {
            this.type = type;
            this.uid = uid;
            this.paths = paths;
        }
    }

    /**
     * Forgets the devices and changes of an earlier run.
     */
    public void reset() {
        mMounted.clear();
        mFileChanges.clear();
    }

    public void mount(String rootPath) {
        mMounted.add(rootPath);
    }

    public void unmount(String rootPath) {
        mMounted.remove(rootPath);
    }

    public List<FileChange> getFileChanges() {
        return new ArrayList<>(mFileChanges);
    }

    @Override
    public List<String> getCurrentUIDs() {
        return new ArrayList<>(mMounted);
    }

    @Override
    public void postFileChange(int type, String uid, List<String> paths) {
        mFileChanges.add(new FileChange(type, uid, paths == null ? null : new ArrayList<>(paths)));
    }
}
