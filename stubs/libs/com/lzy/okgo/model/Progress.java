/*
 * Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: how far an upload or a download
 * has got.
 */
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    public static final int LOADING = 2;

    public String tag;
    public String url;
    public String fileName;
    public String filePath;
    public float fraction;
    public long totalSize;
    public long currentSize;
    public int status;

    public interface Action {
        void call(Progress progress);
    }

    /** Adds writeSize bytes, works out the fraction (when the total is known) and tells action. */
    public static Progress changeProgress(Progress progress, long writeSize, Action action) {
        progress.currentSize += writeSize;
        if (progress.totalSize > 0) progress.fraction = progress.currentSize * 1f / progress.totalSize;
        action.call(progress);
        return progress;
    }
}
