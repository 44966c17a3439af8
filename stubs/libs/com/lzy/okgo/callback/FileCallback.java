/*
 * Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: a callback that writes the body
 * to <external storage>/download/<destFileName> (the name from the response when none is given)
 * and reports the download's progress.
 */
package com.lzy.okgo.callback;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileName;

    /**
     * Only a file name can be given in this stub, while OkGo's FileCallback also has constructors
     * that take the destination folder.
     */
    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String url = response.request().url().toString();
        String name = TextUtils.isEmpty(destFileName) ? HttpUtils.getNetFileName(response, url) : destFileName;
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        IOUtils.createFolder(dir);
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) return null;
        final Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        progress.fileName = name;
        progress.filePath = file.getAbsolutePath();
        progress.status = Progress.LOADING;
        progress.url = url;
        progress.tag = url;
        InputStream is = body.byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int len; (len = is.read(buffer)) != -1; ) {
                fos.write(buffer, 0, len);
                Progress.changeProgress(progress, len, new Progress.Action() {
                    @Override
                    public void call(final Progress p) {
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downloadProgress(p);
                            }
                        });
                    }
                });
            }
            fos.flush();
            return file;
        } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(fos);
        }
    }
}
