/*
 * Finds a mounted USB storage path by calling hidden StorageManager, UserHandle and VolumeInfo
 * methods through reflection. It also reads total and free bytes for a path with StatFs and turns
 * byte counts into a value string and a unit. getUsbPath relies on getPath and rejects paths that
 * look like internal storage. Failures are caught and turned into an empty path or zero sizes
 * rather than thrown.
 */
package com.wt.funbox.util;

import android.content.Context;
import android.os.StatFs;
import android.os.UserHandle;
import android.os.storage.DiskInfo;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class StorageUtils {
    private static final String TAG = "StorageUtils";

    /**
     * Returns "" when getPath found nothing or found a path starting with "/sdcard/" or equal to
     * "/storage/emulated/0". Otherwise it returns the USB path unchanged.
     */
    public static String getUsbPath(Context context) {
        String path = getPath(context);
        LogUtils.d(TAG, "getUsbPath: path = " + path);
        if (!TextUtils.isEmpty(path) && (path.startsWith("/sdcard/") || path.equals("/storage/emulated/0"))) {
            path = "";
        }
        return path;
    }

    /**
     * 通过反射查找已挂载的USB存储设备路径,未找到时返回空字符串
     */
    public static String getPath(Context context) {
        // The getVolumeList result is only checked for being non-empty; the actual search uses
        // getVolumes. Any reflection or service failure leaves path as "".
        String path = "";
        try {
            StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
            getVolumeList.setAccessible(true);
            Object[] invokes = (Object[]) getVolumeList.invoke(mStorageManager);
            if (invokes != null && invokes.length > 0) {
                path = getUsbPathString(context, path, mStorageManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * The path argument is returned when no volume matches. When several mounted USB volumes
     * match, each overwrites path, so the last one in the list wins.
     */
    private static String getUsbPathString(Context context, String path, StorageManager mStorageManager) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Method getVolumes = mStorageManager.getClass().getMethod("getVolumes");
        List<VolumeInfo> result = (List<VolumeInfo>) getVolumes.invoke(mStorageManager);
        Method method = UserHandle.class.getDeclaredMethod("myUserId");
        // myUserId is static, so Method.invoke ignores the receiver argument; the PackageManager
        // passed here has no effect.
        int userID = (Integer) method.invoke(context.getPackageManager());
        for (VolumeInfo volumeInfo : result) {
            //VolumeInfo.isPrimary() 表示该存储设备为主存储设备
            //VolumeInfo.isVisible() 表示该存储设备在系统中可见
            if (!volumeInfo.isPrimary() && volumeInfo.isVisible()) {
                //getState() 表示挂载状态, STATE_MOUNTED 表示已挂载
                //isUsb 是否为USB存储设备
                DiskInfo disk = volumeInfo.getDisk();
                if (disk != null && disk.isUsb() && volumeInfo.getState() == VolumeInfo.STATE_MOUNTED) {
                    // Uses the volume's internal path for the current user. A null file is logged
                    // and skipped.
                    File file = volumeInfo.getInternalPathForUser(userID);
                    if (file != null) {
                        LogUtils.i(TAG, String.format("getPath--path: %s, file.canWrite(): %b, file.canRead: %b", file.getPath(), file.canWrite(), file.canRead()));
                        path = file.getAbsolutePath();
                    } else {
                        LogUtils.d(TAG, "getPath file ----> isNull");
                    }
                }
            }
        }
        return path;
    }

    public static void isUsbMounted(Context context) {
        String path = getPath(context);
        // Only logs read and write access when FileUtils returns a file; it reports nothing to the
        // caller.
        File file = FileUtils.fileExists(path);
        if (file != null) {
            LogUtils.i(TAG, String.format("isUsbMounted--file.canWrite(): %b, file.canRead: %b", file.canWrite(), file.canRead()));
        }
    }

    /**
     * Returns {total bytes, available bytes}. Both stay 0 for a null or empty path or when StatFs
     * throws. For example, block size 4096 with 1000 blocks gives 4096000 total.
     */
    public static long[] getAvailableBytesByPath(String path) {
        long[] size = new long[2];
        try {
            if (path == null || path.length() == 0) {
                LogUtils.d(TAG, "getAvailableBytesByPath--path empty");
                return size;
            }
            StatFs sf = new StatFs(path);
            long blockSize = sf.getBlockSizeLong();
            long blockCount = sf.getBlockCountLong();
            long availCount = sf.getAvailableBlocksLong();
            // [0] total bytes, [1] available bytes
            size[0] = blockSize * blockCount;
            size[1] = availCount * blockSize;
            // A product that went negative is clamped to 0 so callers never see a negative size.
            if (size[0] < 0) {
                size[0] = 0;
            }
            if (size[1] < 0) {
                size[1] = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * Picks B or KB with no decimals below 1 MiB, MB with one decimal below 1 GiB, and GB with two
     * decimals otherwise, all rounded HALF_DOWN. For example, 1536 bytes is exactly 1.5 KB and
     * becomes "1". A negative input fails the first test and falls into KB, so -2048 gives "-2"
     * KB.
     */
    public static String[] formatFileSizes(long fileS) {
        DecimalFormat df;
        String fileSizeString;
        String unite;
        double valueInG;
        if (fileS >= 0 && fileS < 1024) {
            valueInG = fileS;
            df = new DecimalFormat("#");
            df.setRoundingMode(RoundingMode.HALF_DOWN);
            fileSizeString = df.format(valueInG);
            unite = "B";
        } else if (fileS < 1048576) {
            valueInG = (double) fileS / 1024;
            df = new DecimalFormat("#");
            df.setRoundingMode(RoundingMode.HALF_DOWN);
            fileSizeString = df.format(valueInG);
            unite = "KB";
        } else if (fileS < 1073741824) {
            valueInG = (double) fileS / 1048576;
            df = new DecimalFormat("#.0");
            df.setRoundingMode(RoundingMode.HALF_DOWN);
            fileSizeString = df.format(valueInG);
            unite = "MB";
        } else {
            valueInG = (double) fileS / 1073741824;
            df = new DecimalFormat("#.00");
            df.setRoundingMode(RoundingMode.HALF_DOWN);
            fileSizeString = df.format(valueInG);
            unite = "GB";
        }
        LogUtils.d(TAG, "valueInG: " + valueInG + ", fileS: " + fileS);
        LogUtils.d(TAG, "fileSizeString = " + fileSizeString + ", unite = " + unite);
        return new String[]{fileSizeString, unite};
    }

    /**
     * Plain holder for a storage path, its state string and whether it is removable.
     */
    public static class StorageInfo {

        public String path;
        public String state;
        public boolean isRemovable;

        public StorageInfo(String path, String state, boolean removable) {
            this.path = path;
            this.state = state;
            isRemovable = removable;
        }
    }

}
