/*
 * Walks a file or a folder tree, sums the byte lengths, then formats the total with one decimal as
 * B, KB, MB or GB.
 */
package com.lorleren.earnmi.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size of a file or a folder with everything in it, as text such as "1.2MB".
 */
public class FileSizeUtil {

    public static String getAutoFileOrFilesSize(String path) {
        return formatSize(getSize(new File(path)));
    }

    private static long getSize(File file) {
        // Plain files and paths that don't exist both end here; File.length() gives 0 for a
        // missing path, so the result is "0B".
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.0");
        // Example: 1536 bytes gives 1536 / 1024 = 1.5, shown as "1.5KB"; 1023 stays "1023B" with
        // no decimal.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        }
        return format.format(size / (1024d * 1024 * 1024)) + "GB";
    }
}
