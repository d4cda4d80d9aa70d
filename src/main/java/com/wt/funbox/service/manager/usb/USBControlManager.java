/*
 * Singleton that tracks the root path of the attached USB storage, scans it for media with a
 * FileScanner, and copies single files from it into an app folder. init must run first, because it
 * stores the Context, builds the copy folder path and creates the scanner wired to the callback
 * below. getUsbMediaList scans usbRootPath, and when the scan ends the callback copies the audio
 * results into mUsbAudioList and posts them as JSON. handleSingleCopy resolves the destination and
 * records it in curDestPath, and then copyFile streams into a temporary file and renames it.
 * cancelCopyUsbAudio uses curDestPath and mCancelCopy to stop that copy.
 */
package com.wt.funbox.service.manager.usb;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.beltenor.serversdk.mediascanner.MediaScannerManagerProxy;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.usb.bean.AudioListBean;
import com.wt.funbox.service.manager.usb.bean.FileInfo;
import com.wt.funbox.util.FileScanner;
import com.wt.funbox.util.FileUtils;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.util.MLogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class USBControlManager {

    private static final String TAG = "USBControlManager";

    private static final USBControlManager ourInstance = new USBControlManager();

    public static USBControlManager getInstance() {
        return ourInstance;
    }


    /**
     * Empty until initCopyDestPath runs; afterwards it ends with "/" so that a file name can be
     * appended directly.
     */
    private String FUNBOX_USB_AUDIO_COPY_PATH = "";
    private String usbRootPath = "";
    /**
     * Set by handleSingleCopy before the copy starts. It is cleared after a successful rename or
     * by cancelCopyUsbAudio.
     */
    private String curDestPath = "";//正在拷贝的目的地址
    /**
     * volatile so that a cancel set on another thread is seen by the copy loop, which checks it
     * before every read.
     */
    private volatile boolean mCancelCopy = false;
    private Context mContext;


    /**
     * Extension filter handed to the scanner in init.
     */
    public static final String[] SUPPORTED_FILE_SUFFIX = {
            "jpg", "jpeg", "png", "bmp", "gif",
            "mp2", "ape", "mka", "m4r",  "mmf", "wv",
            "aiff", "au","mp3", "flac", "ogg", "amr", "m4a", "wav", "aac", "3gp", "midi","wma",
            "mp4", "avi", "wmv", "asf",
            "ts", "mkv", "mov", "mpg", "f4v", "vob", "flv"};

    private static final int UNITE = 1024;
    private static final int COPY_ERROR = 1001;      //copy error
    private static final int COPY_SPACE_EMPTY = 1002;//copy error for no space

    /**
     * 4096 and 512 bytes; copyFile alternates between the two buffers.
     */
    private static int BUFFER_SIZE_LARGE = 4 * UNITE;
    private static int BUFFER_SIZE_MIDDLE = UNITE / 2;

    /**
     * errno name looked for in exception messages to tell a full disk apart from other copy
     * failures.
     */
    private static final String NO_SPACE = "ENOSPC";

    private FileScanner mFileScanner;

    /**
     * thread count
     */
    private int threadCount = 1;
    /**
     * scan depth: -1 means unlimit
     */

    private int scanDepth = -1;
    /**
     * need scan detail callback(onFind) or not.
     */
    private boolean needDetails = true;

    private List<FileInfo> mUsbAudioList = new ArrayList<FileInfo>();
    /**
     * Only the audio list is used. It is copied with addAll because AbstractScanCallback clears
     * its lists once onScanFinish returns, and nothing is posted when the scanner reports an empty
     * current path.
     */
    private FileScanner.ScanCallback callback = new AbstractScanCallback() {
        @Override
        public void onScanStart() {
            MLogUtil.e(TAG, "onScanStart thread's name=" + Thread.currentThread().getName());
            FunBoxServiceManager.getInstance().postEvent("funbox_scan_usb_media_list_start_scan_event", null);
        }

        @Override
        public void onScanFinish(Map<String, List<FileInfo>> fileMap, List<FileInfo> audioList, List<FileInfo> videoList, List<FileInfo> imageList, boolean cancel) {

            String path = mFileScanner.getCurrentPath();
            MLogUtil.i(TAG, "onScanFinish--path:" + path);

            if(!TextUtils.isEmpty(path)){
                MLogUtil.i(TAG, "onScanFinish--UsbData");
                clearAudioList();
                mUsbAudioList.addAll(audioList);
                MLogUtil.i(TAG, "onScanFinish-UsbData-mUsbAudioList：" + mUsbAudioList);
                AudioListBean audioListBean = new AudioListBean();
                audioListBean.setAudioList(mUsbAudioList);
                FunBoxServiceManager.getInstance().postEvent("funbox_scan_usb_media_list_finish_event",
                        GsonUtil.toJsonStr(audioListBean));

            }
        }
    };

    private USBControlManager() {

    }

    /**
     * mContext has to be set before initCopyDestPath, which calls getExternalFilesDir on it.
     */
    public void init(Context context) {
        mContext = context;
        initCopyDestPath();
        mFileScanner = new FileScanner();
        mFileScanner.initScanner(
                SUPPORTED_FILE_SUFFIX,
                threadCount,
                scanDepth,
                needDetails);
        mFileScanner.setScanCallback(callback);
    }


    /**
     * set current usb root path
     *
     * @param usbPath root path of current usb
     */
    public void setUsbRootPath(String usbPath) {

        usbRootPath = usbPath;
        MLogUtil.i(TAG, "setUsbRootPath usbPath= " + usbRootPath);
    }

    /**
     * 卸载usb
     * 清空usb根路径并上报拔出事件
     */
    public void usbLoadFinish() {
        // After this, noUsb() returns true until a new root path is set.
        setUsbRootPath("");
        FunBoxServiceManager.getInstance().postEvent("funbox_usb_unplugging_event", null);
    }

    /**
     * get current usb root path
     *
     * @return usb root path
     * if empty,there is no usb connect
     */
    public String getUsbRootPath() {
        MLogUtil.i(TAG, "getUsbRootPath = " + usbRootPath);
        return usbRootPath;
    }

    /**
     * whether usb exist or not
     *
     * @return true if no usb connect, false if usb in use
     */
    public boolean noUsb() {
        return TextUtils.isEmpty(usbRootPath);
    }

    /**
     * get usb media list
     */
    public void getUsbMediaList() {
        MLogUtil.i(TAG, "getUsbMediaList");
        // Only the single USB root is scanned; the results arrive later through the callback.
        String[] scanPaths = new String[]{usbRootPath};
        MLogUtil.i(TAG, String.format("scanPath--startScan: %s", scanPaths[0]));
        mFileScanner.startScan(scanPaths);
    }

    /**
     * clear audio list
     */
    public void clearAudioList() {
        mUsbAudioList.clear();
    }


    /**
     * handle single audio copy
     */
    public void handleSingleCopy(String curCopyPath, final CopyFileCallback copyCallback) {
        // For the source "/usb/song.mp3", the destination becomes FUNBOX_USB_AUDIO_COPY_PATH +
        // "song.mp3".
        MLogUtil.i(TAG, String.format("handleSingleCopy--srcPath: %s", curCopyPath));
        File file = FileUtils.fileExists(curCopyPath);
        if (file == null) {
            MLogUtil.i(TAG, "handleSingleCopy--file not exists and return");
            copyCallback.onFailed(COPY_ERROR, "file not exists");
            return;
        }
        String completeFilePath = complementFilePath(curCopyPath, FUNBOX_USB_AUDIO_COPY_PATH);
        // Recorded before copying so that cancelCopyUsbAudio knows which path to delete.
        curDestPath = completeFilePath;
        MLogUtil.i(TAG, String.format("handleSingleCopy--completeFilePath: %s", completeFilePath));
        if (!TextUtils.isEmpty(completeFilePath)) {
            copyFile(curCopyPath, completeFilePath, copyCallback);
        }
    }


    /**
     * copy file
     *
     * @param source
     * @param dest
     * @param copyCallback
     */
     public synchronized void copyFile(String source, String dest, final CopyFileCallback copyCallback) {
        FileInputStream is = null;
        FileOutputStream os = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        FileChannel in = null;
        FileChannel out = null;
        boolean inOpened = false;
        boolean outOpened = false;
        File sourceFile = new File(source);
        File destFile = new File(dest);
         boolean ifDestFileExisted = false;
        File backupfile = null;
        mCancelCopy = false;
        try {
            File desDir = destFile.getParentFile();
            // Creates any missing parent folders of the destination; the result is only logged.
            if (!desDir.exists()) {
                boolean re = desDir.mkdirs();
                MLogUtil.i(TAG, "copyFile--=", re);
            }
            MLogUtil.i(TAG, String.format("copyFile--srcPath: %s, destPath: %s, srcFile.canWrite(): %b, srcFile.canRead(): %b," +
                            "destFile.canWrite()：%b,destFile.canRead()：%b", source, dest, sourceFile.canWrite(), sourceFile.canRead(),
                    destFile.canWrite(),destFile.canRead()));
            if(destFile.exists()){
                ifDestFileExisted = true;
            }

             // write into a ".backup" file first, renamed to dest once complete
             String pathBackUp = new StringBuilder(dest).append(".backup").toString();
             backupfile = new File(pathBackUp);

            is = new FileInputStream(sourceFile);
            os = new FileOutputStream(backupfile);


            bis = new BufferedInputStream(is);
            bos = new BufferedOutputStream(os);
            int len;
            int count = 0;
            byte[] buffer_large = new byte[BUFFER_SIZE_LARGE];
            byte[] buffer_middle = new byte[BUFFER_SIZE_MIDDLE];

            byte[] buffer = buffer_large;
            // The first read uses the large buffer, then reads cycle large, middle, middle (4096,
            // 4096, 512, 512, 4096, 512, 512, ...). The flush after each write keeps
            // backupfile.length() in line with the bytes written, and the length check below
            // relies on that.
            while (!mCancelCopy && (len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
                bos.flush();
                count++;
                if(count % 3 == 1){
                    buffer = buffer_large;
                }else {
                    buffer = buffer_middle;
                }

            }

            // A cancelled or short copy, or an empty source, fails this check and skips the
            // rename; the finally block then removes the backup.
            if (backupfile.length() > 0 && backupfile.length() == sourceFile.length()) {
                boolean deleteReslut = false;

                // An earlier file at dest is deleted before the rename; the delete result is only
                // logged.
                if (ifDestFileExisted) {
                    deleteReslut = destFile.delete();
                }
                boolean renameReslut = backupfile.renameTo(new File(dest));

                if (renameReslut) {
                    curDestPath = "";
                    copyCallback.onSuccess(dest);
                } else {
                    copyCallback.onFailed(COPY_ERROR, "rename failed");
                }
                // The media scanner is notified only when the renamed file is actually in place.
                if (renameReslut) {
                    List<String> paths = new ArrayList<>();
                    paths.add(dest);
                    // 17: media type passed to the media scanner for the copied file
                    MediaScannerManagerProxy.getInstance().postFileChange(17, null, paths);
                }
                MLogUtil.i(TAG, "copyFile destFile.length == srcFile.length, deleteRet: " + deleteReslut +
                        ", renameRet: " + renameReslut + ", isDestFileExisted: " + ifDestFileExisted);
            }



        } catch (Exception e) {
            e.printStackTrace();
            // Failures whose message names ENOSPC are reported as COPY_SPACE_EMPTY, and all others
            // as COPY_ERROR.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains(NO_SPACE)) {
                copyCallback.onFailed(COPY_SPACE_EMPTY, e.getMessage());
            } else {
                copyCallback.onFailed(COPY_ERROR, e.getMessage());
            }
            Log.e(TAG, "copyFile Exception:" + e.getMessage());
        } finally {
            try {
                 // After a successful rename the backup no longer exists, so this deletes
                 // leftovers only from failed or cancelled copies.
                 if (backupfile != null && backupfile.exists() && backupfile.getName().endsWith("backup")) {
                     MLogUtil.i(TAG, "copyFile finally delete:" + backupfile.getPath());
                     boolean delResults = backupfile.delete();
                     MLogUtil.i(TAG, "copyFile finally delete delResults="+delResults);
                 }

                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
                if (inOpened) {
                    in.close();
                }
                if (outOpened) {
                    out.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * completion file path
     *
     * @param sourcePath origin file path
     * @param destPath   specific file path
     * @return complete file path: destPath followed by the source file name
     */
    private String complementFilePath(String sourcePath, String destPath) {

        // Returns "" when the source does not exist. destPath must already end with a separator,
        // because the name is appended as is.
        StringBuilder sb = new StringBuilder();
        try {
            File sFile = FileUtils.fileExists(sourcePath);
            if (sFile == null) {
                MLogUtil.i(TAG, "complementFilePath--file not exists and return");
                return "";
            }
            sb.append(destPath);
            sb.append(sFile.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * init the dest path for audio copy
     */
    public void initCopyDestPath() {
        // mkdir creates only the last folder level, under the directory returned by
        // getExternalFilesDir.
        FUNBOX_USB_AUDIO_COPY_PATH = mContext.getExternalFilesDir(null).toString() + "/funBoxResUsbMedia/";
        File usbCopyFile = new File(FUNBOX_USB_AUDIO_COPY_PATH);
        MLogUtil.i(TAG, "initCopyDestPath--initCopyDestPath start=" + usbCopyFile.exists());
        if (!usbCopyFile.exists()) {
            boolean copyResults = usbCopyFile.mkdir();
            MLogUtil.i(TAG, "initCopyDestPath--copyResults=" + copyResults);
        }
    }

    /**
     * cancel current copy audio
     */
    public void cancelCopyUsbAudio() {
        MLogUtil.i(TAG, "cancelCopyUsbAudio");
        // The flag stops the copy loop before its next read; the recorded destination path is then
        // deleted.
        mCancelCopy = true;
        deleteDestCopyFile();
    }

    /**
     * delete dest copy file
     */
    private void deleteDestCopyFile() {
        MLogUtil.i(TAG, "deleteDestCopyFile");
        // Deletes the path last recorded by handleSingleCopy. A successful rename has already
        // reset it to "".
        FileUtils.deleteFile(curDestPath);
        curDestPath = "";
    }


}
