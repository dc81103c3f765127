package com.lorleren.earnmi.utils;

import com.lorleren.earnmi.EarnApplication;

import java.io.File;

/**
 * The app's package name and cache folders. The image cache (Glide's disk cache and imgCache) lives
 * in the app's cache folder, which is the folder the settings screen measures.
 */
public class FileUtils {

    public static String getPackageName() {
        return EarnApplication.getContext().getPackageName();
    }

    public static String getCacheDir() {
        return EarnApplication.getContext().getCacheDir().getAbsolutePath();
    }

    /**
     * The folder whose size settings shows: the cache folder that clearing the cache empties.
     */
    public static String getExternalStoragePath() {
        return getCacheDir();
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // listFiles gives null for a folder that cannot be read; the folder itself is still tried
        // below.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirWihtFile(file);
                } else {
                    file.delete();
                }
            }
        }
        // delete only removes an empty folder, so the children go first. Results are not checked,
        // so one file left behind keeps the folder.
        dir.delete();
    }

    /**
     * Creates the folder and its parents; true when it exists afterwards.
     */
    public static boolean createDirs(String path) {
        File dir = new File(path);
        // mkdirs returns false for a folder that already exists, hence the isDirectory check
        // first.
        return dir.isDirectory() || dir.mkdirs();
    }
}
