/*
 * Measures and empties the app's cache directories. Both walks cover the internal cache and, only
 * when external storage reports mounted, the external cache. The size is summed over every file
 * below them before being formatted.
 */
package com.raltaro.primary.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (internal, and external when mounted): their size, and clearing them.
 */
public class CleanDataUtils {

    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += sizeOf(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static long sizeOf(File file) {
        // A null directory (external cache unavailable) or a missing file counts as 0 bytes.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for an unreadable directory, which then adds nothing.
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    /**
     * Deletes depth first, since a directory is only removed once empty; the cache directories
     * themselves are kept.
     */
    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }

    /** 0 → "0K", 1536 → "1.50KB", 3 MiB → "3.00MB". */
    static String formatSize(long bytes) {
        if (bytes < 1024) return bytes == 0 ? "0K" : bytes + "B";
        String[] units = {"KB", "MB", "GB"};
        double value = bytes;
        int unit = -1;
        // The unit stops at GB, so 2 TiB leaves value at 2048 and prints "2048.00GB"; Locale.US
        // keeps the decimal separator a dot.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
