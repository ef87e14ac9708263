/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * the recursive byte counts of both directories and formats the total with the largest unit that
 * stays at least 1. clearAllCache deletes everything inside both directories but keeps the
 * directories themselves. Either directory may be null or absent, and then it counts as empty.
 */
package com.ralrevel.aabus.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * <p>描述：应用缓存(内部和外部cache目录)的统计与清除</p>
 */
public class DataCleanManager {

    /**
     * @return e.g. "0K" (under 1 KB), "12.50KB", "3.20MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Example: 5,242,880 bytes gives 5120 KB, then 5.0 MB, which is under 1 GB, so the result
        // is "5.00MB".
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.CHINA, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", gb);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Sums file lengths depth-first, so the result is 0 for a missing path.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, and that subtree then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The child's contents are removed first, because File.delete only removes an
                // empty directory.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
