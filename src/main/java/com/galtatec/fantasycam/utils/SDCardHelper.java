/*
 * Reports free space and mount state of external storage, and finds a secondary volume.
 * detectSecondStorage uses reflection to ask StorageManager for volume paths. It caches the first
 * mounted path that differs from the default root in a static field. getSecondStorageDirectory
 * returns that cached value only when the SECONDARY_STORAGE environment variable is unset.
 * Detection must therefore run first for that fallback to be non-null.
 */
package com.galtatec.fantasycam.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Android外部存储相关的设备参数工具类。
 */
public class SDCardHelper {

    private static final String TAG = "iflytts_SDCardHelper";

    // 第二个外置存储设备的路径
    private static String mSecondStoragePath = null;

    /**
     * 取得可用的外部存储空间大小，返回 byte 为单位
     *
     * @return 存储卡空间剩余大小
     */
    public static long getAvailableSpace(String rootpath) {
        // Stays 0 if StatFs throws, so callers see no space rather than an exception.
        long availableLength = 0;
        try {
            int blockSize = 0;
            int availableBlocks = 0;
            StatFs statfs = new StatFs(rootpath);
            blockSize = statfs.getBlockSize();
            availableBlocks = statfs.getAvailableBlocks();
            Log.d(TAG, rootpath + " blockSize=" + blockSize + " availableBlocks="
                    + availableBlocks);

            // 预留 4 个块
            availableLength = availableBlocks - 4;
            // The multiply is done on the long after four blocks are reserved: 1000 free blocks of
            // 4096 bytes give 996 × 4096 = 4,079,616 bytes.
            availableLength *= blockSize;

        } catch (Exception e) {
            Log.d(TAG, "getAvailableSpace", e);
            // 异常则无法获得当前参数，availableLength 保持为 0。
        }

        // Fewer than four free blocks makes the result negative, e.g. (2 − 4) × 4096 = −8192,
        // which is clamped to 0.
        if (availableLength < 0) {
            availableLength = 0;
        }
        return availableLength;
    }

    /**
     * 获取默认存储卡的根目录。
     */
    public static String getExternalStorageDirectory() {
        File sdcardfile = Environment.getExternalStorageDirectory();
        return sdcardfile.getAbsolutePath();
    }

    /**
     * 获取第二存储卡的根目录。
     */
    public static String getSecondStorageDirectory() {
        // When the environment variable is set, it takes precedence over the detected path.
        String secondStorageDir = System.getenv("SECONDARY_STORAGE");
        if (null == secondStorageDir) {
            secondStorageDir = mSecondStoragePath;
        }
        return secondStorageDir;
    }

    /**
     * 检测已挂载且不是默认存储卡的存储路径，保存为mSecondStoragePath。
     */
    public static void detectSecondStorage(Context ctx) throws NoSuchMethodException,
            IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        String defaultStorageDir = getExternalStorageDirectory();
        StorageManager storageManager = (StorageManager) ctx
                .getSystemService(Context.STORAGE_SERVICE);
        Class<?> storageVolume = storageManager.getClass();
        Method getVolumePathsMethod = storageVolume.getMethod("getVolumePaths");
        // Reflection exceptions here are not caught and reach the caller, unlike in the private
        // checkSDCardStatus.
        String[] storagePaths = (String[]) getVolumePathsMethod.invoke(storageManager);
        if (null != storagePaths) {
            for (String dir : storagePaths) {
                // Only the first mounted non-default path is kept. If none qualifies,
                // mSecondStoragePath keeps its earlier value, which is null before any detection.
                if (checkSDCardStatus(storageManager, dir) && !dir.equals(defaultStorageDir)) {
                    mSecondStoragePath = dir;
                    break;
                }
            }
        }

        Log.d(TAG, "detectSecondStorage:" + mSecondStoragePath);
    }

    private static boolean checkSDCardStatus(StorageManager sm, String path) {
        String volumePath;
        if (null == path) {
            return false;
        }
        try {
            // Any failure to look up or invoke getVolumeState counts as not mounted.
            Method getVolumeState = sm.getClass().getMethod("getVolumeState", String.class);
            volumePath = (String) getVolumeState.invoke(sm, path);
        } catch (Exception e) {
            Log.d(TAG, "", e);
            return false;
        }

        // Only the exact MEDIA_MOUNTED state counts. Read-only and all other states return false.
        return Environment.MEDIA_MOUNTED.equals(volumePath);
    }

    /**
     * 检查扩展存储设备是否就绪。
     *
     * @return boolean, true: 就绪, false: 没准备好。
     */
    public static boolean checkSDCardStatus() {
        String extStorageState = null;
        try {
            extStorageState = Environment.getExternalStorageState();
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }
        // A null state left by a caught exception also yields false.
        return Environment.MEDIA_MOUNTED.equals(extStorageState);
    }
}
