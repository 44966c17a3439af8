/*
 * Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: file and stream helpers.
 */
package com.lzy.okgo.utils;

import java.io.Closeable;
import java.io.File;

public class IOUtils {
    /** Makes the folder and its parents; false when it can't be had as a folder. */
    public static boolean createFolder(File folder) {
        return folder.isDirectory() || folder.mkdirs();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delFileOrFolder(File file) {
        if (file == null || !file.exists()) return true;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delFileOrFolder(child);
        return file.delete();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
