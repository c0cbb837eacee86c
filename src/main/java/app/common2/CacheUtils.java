/*
 * Measures and deletes the app's internal cache directory and, when external storage is available,
 * its external cache directory. getCacheSize sums both trees with the recursive getFolderSize and
 * turns the byte count into text with formatSize. clearCache hands each directory's path to
 * FileUtils.deleteDir.
 */
package app.common2;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class CacheUtils {

    public static void clearCache(Context context) {
        FileUtils.deleteDir(context.getCacheDir().getAbsolutePath());
        // getExternalCacheDir returns null when external storage is not available, so that half is
        // skipped instead of failing.
        File external = context.getExternalCacheDir();
        if (external != null) {
            FileUtils.deleteDir(external.getAbsolutePath());
        }
    }

    /**
     * The total, formatted as B, KB, MB or GB with two decimals, for example "1.25MB".
     */
    public static String getCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += getFolderSize(external);
        }
        return formatSize(size);
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory or an I/O error; such a directory
        // counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 until the value is under 1024 or the unit is GB: 1,310,720 bytes becomes
        // 1280 KB, then 1.25, giving "1.25MB". Nothing goes past GB, so 2 TB shows as "2048.00GB".
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
