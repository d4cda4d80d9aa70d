/*
 * Static helpers for local media files and storage. They extract file names, probe audio metadata
 * and format durations, classify files by extension, and report file size and volume space. They
 * also locate a mounted USB drive and copy bundled assets into the app's external files directory.
 * Copying recurses through asset folders and creates parent directories before each file is
 * written.
 */
package com.wt.funbox.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaMetadataRetriever;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.util.Log;

import com.beltenor.serversdk.mediascanner.MediaScannerManagerProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.List;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Codes returned by getFileType. Any file that does not exist or matches no type yields -1
     * instead.
     */
    public static final int TYPE_FOLDER = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_IMAGE = 3;


    /**
     * 获取文件名
     * @return String
     */
    public static String disFileName(String mediaPath) {
        // Returns the text after the last "/". Without a slash, lastIndexOf gives -1, so the whole
        // string is returned. For example, "/a/b.mp3" gives "b.mp3", and a path ending in "/"
        // gives "".
        if(TextUtils.isEmpty(mediaPath)){
            return "";
        }
        String divid = "/";
        String ss = mediaPath.substring(mediaPath.lastIndexOf(divid) + 1);
        return ss;
    }


    /**
     * 删除文件
     * @param filePath String
     * @return boolean
     */
    public static boolean deleteFile(String filePath){
        File file = new File(filePath);
        if(file.exists()){
            boolean delResults = file.delete();
            MLogUtil.i(TAG,"deleteFile delResults="+delResults);
        }
        // The result means "absent afterwards", so a path that never existed also returns true.
        return !file.exists();
    }

    /**
     * 通过文件的路径获取音乐歌手
     */
    public static String getAudioAuthor(String path) {
        MediaMetadataRetriever mediaMetadataRetriever;
        String author = "";
        // A missing file returns "". A successful read can still return null, because
        // extractMetadata gives null when the file has no artist tag.
        if (fileExists(path) == null) {
            Log.e(TAG, "getAudioAuthor--video not exist--path: " + path);
            return author;
        }
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            author =  mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            mediaMetadataRetriever.release();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return author;
    }

    /**
     * @param path  音乐文件路径
     * @descriprition 根据音乐文件路径获取时间
     * @return 00:00
     */
    public static String getAudioDur(String path) {
        Long dur = 0l;
        MediaMetadataRetriever mediaMetadataRetriever;
        // A missing file returns "". A read or parse failure leaves dur at 0, so the result is
        // "00:00".
        if (fileExists(path) == null) {
            Log.e(TAG, "getAudioDur--video not exist--path: " + path);
            return "";
        }
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//获取音乐时长
            // The metadata duration is in milliseconds. Integer division drops the fraction, so
            // 185400 ms becomes 185 s and formats as "03:05".
            dur = Long.parseLong(duration)/1000;
            mediaMetadataRetriever.release();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatTime(dur);
    }

   /**
     * @param time  秒
     * @return 转化为时：分：秒
     */
    public static String formatTime(long time) {
        StringBuffer sb = new StringBuffer();
        long mTime = time;
        int temp;
        // Under an hour the result is "MM:SS". From an hour up it is "HH:MM:SS". For example, 3725
        // gives hours 1, minutes 125/60=2 and seconds 125%60=5, so the result is "01:02:05". Hours
        // of 100 or more print all their digits.
        if (mTime >= 60 * 60) {
            temp = (int) (mTime / (60 * 60));
            sb.append(mTime / (60 * 60) < 10 ? "0" + temp + ":" : temp + ":");
            temp = (int) ((mTime % (60 * 60)) / 60);
            changeSeconds(mTime, temp, sb);
        } else {
            temp = (int) ((mTime % (60 * 60)) / 60);
            changeSeconds(mTime, temp, sb);
        }
        return sb.toString();
    }

  /**
     * @param mTime  秒
     * @param temp  分
     * @descriprition 拼接
     */
    private static void changeSeconds(long mTime, int temp, StringBuffer sb) {
        // Appends the given minutes with a trailing colon, then derives the seconds from the full
        // time and appends them zero-padded to two digits.
        sb.append(temp < 10 ? "0" + temp + ":" : "" + temp + ":");
        temp = (int) (((mTime % (60 * 60)) % 60));
        sb.append(temp < 10 ? "0" + temp : "" + temp);
    }

    /**
     * @descriprition 文件大小
     * @param path   文件路径
     * @return 文件的大小
     */
    public static long  fileSize(String path) {
        // An empty path, a missing path and a directory all give 0, so a zero result does not tell
        // an empty file apart from a bad path.
        if(TextUtils.isEmpty(path)){
            return 0l;
        }
        File file = new File(path);
        if (file != null && file.exists() && file.isFile()) {
            return file.length();
        } else {
            Log.e(TAG, "fileSize()----> file don't exist or isn't file ");
        }
        return 0l;
    }

    /**
     * @descriprition 判断文件是否存在 存在则返回文件
     * @param path    文件路
     * @return File
     */
    public static File fileExists(String path) {
        // Returns null for an empty or missing path. A directory is returned like a file.
        if(TextUtils.isEmpty(path)){
            return null;
        }
        File file = new File(path);
        if(file != null  &&  !file.exists()){
            return null;
        }
        return file;
    }



    /**
     * 查看是否有外置u盘，如果有返回path
     *
     * */
    public static String getUsbPath(Context context) {
        // Starts from the first qualifying removable volume and clears it if it lies under
        // "/sdcard/". A non-empty first entry from the media scanner's current list then replaces
        // it, so the scanner's answer takes priority.
        String path = getMountedUsbPath(context);
        Log.d(TAG, "getUsbPath read path start ---->" + path);
        if (!TextUtils.isEmpty(path) && path.startsWith("/sdcard/")) {
            path = "";
        }

        List<String> pathList = MediaScannerManagerProxy.getInstance().getCurrentUIDs();
        if (pathList != null && pathList.size() > 0 && !TextUtils.isEmpty(pathList.get(0))) {
            Log.d(TAG, "MediaScannerManagerProxy getUsbPath0 ---->" + pathList.get(0));
            path = pathList.get(0);
        }

        Log.d(TAG,"getUsbPath read path end ---->"+ path);
        return path ;
    }

    public static String getMountedUsbPath(Context context){
        String path = "";
        String storagePath, description;
        StorageManager storageManager;
        List<StorageVolume> storageVolumes;
        boolean isRemovableResult;

        storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        storageVolumes = storageManager.getStorageVolumes();
        try {
            // getPath and isRemovable are looked up by reflection on StorageVolume and invoked on
            // each volume. If this fails, the catch below returns "".
            Class storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            for (int i = 0; i < storageVolumes.size(); i++) {
                StorageVolume storageVolume = storageVolumes.get(i);
                storagePath = (String) getPath.invoke(storageVolume);
                isRemovableResult = (Boolean) isRemovable.invoke(storageVolume);
                description = storageVolume.getDescription(context);
                Log.d(TAG," i="+i+" ,storagePath=" +storagePath+" ,isRemovableResult="+isRemovableResult+" ,description="+description);
                // The loop stops at the first removable volume that is not a dev/null path and not
                // described as "SD卡". If that volume is one of the excluded paths or descriptions
                // below, the method returns "" without checking later volumes.
                if (isRemovableResult && !storagePath.contains("dev/null")&&!description.equals("SD卡")) {
                    path = storagePath;
                    Log.d(TAG, " path:" + path);
                    if (path.equals("/mnt/media_rw/udisk_dvr")||
                            path.equals("/mnt/media_rw/sdcard") ||
                            description.equals("DVR record") ) {
                        Log.d(TAG," is not usb path!");
                        path = "";
                    }
                    return path;
                }

            }
        } catch (Exception e) {
            Log.d(TAG," e:" +e);
        }

        return path;

    }

    /**
     * 查看存储空间
     * @return []的索引0代表总空间，索引1代表可用空间
     */
    public static long[] getAvailableBytesByPath(String path) {
        // Index 0 holds total bytes and index 1 holds available bytes. Both stay 0 for an empty
        // path or a StatFs failure. For example, a 4096-byte block size with 1000 blocks gives
        // 4096000 total.
        long[] size = new long[2];
        try {
            if (TextUtils.isEmpty(path)) {
                Log.d(TAG, "getAvailableBytesByPath--path empty");
                return size;
            }
            StatFs sf = new StatFs(path);
            long blockSize = sf.getBlockSizeLong();
            long blockCount = sf.getBlockCountLong();
            long availCount = sf.getAvailableBlocksLong();
            size[0] = blockSize * blockCount;
            size[1] = availCount * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getAvailableBytesByPath size[0]=" + size[0] +",size[1]=" +size[1]);
        return size;
    }

    /**
     * 判断文件的类型
     * @return int
     */
    public static int  getFileType(File file){
       // Checks run in order: existence, directory, then audio, video and image extensions. A name
       // is classified by the first list that matches.
       if(!file.exists()){
           return -1;
       }
       if(file.isDirectory()){
           return TYPE_FOLDER;
       }else if(isAudio(file.getName())){
           return TYPE_AUDIO;
       }else if(isVideo(file.getName())){
           return TYPE_VIDEO;
       }else if(isImage(file.getName())){
          return TYPE_IMAGE;
       }
       return -1;
    }

    /**
     * 判断是否是音频文件
     * @return boolean
     */
    public static boolean isAudio(String name) {
        boolean ret = false;

        boolean empty = TextUtils.isEmpty(name);
        if(empty) {
            Log.w(TAG,"name:" + name );
            return ret;
        }

        String ends[] = {".mp3",".mp2",".ape",".mka",".ogg",".amr",".m4a",".m4r",".mmf",".wv",".aiff",".au",".wma",".flac",".wav",".aac"};
        for(String end:ends) {
            String endchar = end.toUpperCase();

            // Each extension is matched in all lowercase or all uppercase only. "a.MP3" matches
            // but "a.Mp3" does not.
            if(name.endsWith(end) || name.endsWith(endchar)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * 判断是否是视频文件
     * @return boolean
     */
    public static boolean isVideo(String name) {
        boolean ret = false;

        boolean empty = TextUtils.isEmpty(name);
        if(empty) {
            Log.w(TAG,"name:" + name );
            return ret;
        }
        String ends[] = {".mp4",".avi",".wmv",".mkv",".f4v",".mov",".mpg",".vob",".ts",".3gp",".asf",".flv",};
        for(String end:ends) {
            String endchar = end.toUpperCase();
            if(name.endsWith(end) || name.endsWith(endchar)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * 判断是否是图片文件
     * @return boolean
     */
    public static boolean isImage(String name) {
        boolean ret = false;

        boolean empty = TextUtils.isEmpty(name);
        if(empty) {
            Log.w(TAG,"name:" + name );
            return ret;
        }
        String ends[] = {".jpg",".jpeg",".bmp",".png",".gif"};
        for(String end:ends) {
            String endchar = end.toUpperCase();
            if(name.endsWith(end) || name.endsWith(endchar)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    public static void copyFileOrDir(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        String assets[] = null;
        try {
            assets = assetManager.list(path);
            // An asset path with no children is treated as a file. Otherwise the funboxres folder
            // is made under external files and each child is copied recursively with its path
            // joined by "/".
            if (assets.length == 0) {
                copyFile(context , path);
            } else {
                File dir = new File(context.getExternalFilesDir(null).toString() + "/funboxres");
                if (!dir.exists()) {
                    dir.mkdir();
                }
                for (int i = 0; i < assets.length; ++i) {
                    copyFileOrDir(context , path + "/" + assets[i]);
                }
            }
        } catch (IOException ex) {
            // An IOException stops copying for this branch only. Siblings handled by the caller's
            // loop continue.
            System.out.println("Exception in copyFileOrDir" + ex);
        }
    }

    public static void copyFile(Context context , String filename) {
        MLogUtil.i(TAG,"start copyFile"+filename);
        AssetManager assetManager = context.getResources().getAssets();

        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(filename);

            // The target mirrors the asset path under the external files directory, so "a/b.txt"
            // lands at "<external>/a/b.txt".
            String newFileName = context.getExternalFilesDir(null).toString() + "/" + filename;
            // Parent folders must exist before FileOutputStream opens the target, or the open
            // fails and the copy is skipped.
            createPathFile(newFileName);
            out = new FileOutputStream(newFileName);

            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
        } catch (Exception e) {
            // Any failure is only printed, so a caller cannot tell a copied file from a skipped
            // one.
            System.out.println("Exception in copyFile" + e);
        }

    }

    public static void createPathFile(String newFileName) {
        File newFile = new File(newFileName);
        MLogUtil.i(TAG,"newFile path start====="+newFile.getParent()+",file.exists()="+newFile.getPath());
        String parentPath = newFile.getParent();
        File filePath = new File(parentPath);
        MLogUtil.i(TAG,"newFile parentFile.exists()====="+filePath.exists());
        // Creates only the missing parent directories. The file itself is created by the caller's
        // output stream.
        if(!filePath.exists()){
            boolean mkresults = filePath.mkdirs();
            MLogUtil.i(TAG,"mkdirs mkresults="+mkresults);
        }
    }
}
