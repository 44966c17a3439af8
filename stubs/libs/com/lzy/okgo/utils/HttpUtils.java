/*
 * Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: the main-thread hop and the name
 * of a downloaded file.
 */
package com.lzy.okgo.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtils {
    private static Handler handler;

    public static void runOnUiThread(Runnable runnable) {
        synchronized (HttpUtils.class) {
            if (handler == null) handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    /** The file name from Content-Disposition, else the URL's last path segment. */
    public static String getNetFileName(okhttp3.Response response, String url) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            Matcher m = Pattern.compile("filename=\"?([^\";]+)\"?").matcher(disposition);
            if (m.find()) return m.group(1);
        }
        String segment = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(segment) ? "download_" + System.currentTimeMillis() : segment;
    }
}
