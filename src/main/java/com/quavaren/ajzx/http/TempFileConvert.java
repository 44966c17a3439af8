/*
 * Saves an OkHttp response body to a file and returns that File, as an OkGo Converter.
 * convertResponse fills in the folder and file name when they are empty and reserves a fresh name
 * with createTempFile. It then copies the body in 8 KB chunks and, if setCallback supplied a
 * Callback, reports progress to it on the UI thread via onProgress. folder, fileName and callback
 * are instance state read by every call.
 */
package com.quavaren.ajzx.http;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class TempFileConvert implements Converter<File> {

    /**
     * Has a separator on both sides, so it can sit between a root path and a file name with no
     * extra separator; with '/' it reads /download/.
     */
    public static final  String DM_TARGET_FOLDER = File.separator+"download"+File.separator;
    private String fileName;
    private String folder;
    private Callback<File> callback;

    public TempFileConvert() {
        // A null fileName leaves naming to convertResponse, which takes the name from the
        // response.
        this(null);
    }
    public TempFileConvert(String fileName) {
        this(Environment.getExternalStorageDirectory() + DM_TARGET_FOLDER, fileName);
    }

    public TempFileConvert(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public void setCallback(Callback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        String url = response.request().url().toString();
        // Both fields are written back here, so a converter reused for a second response keeps the
        // folder and name resolved for the first.
        if(TextUtils.isEmpty(folder)){
            folder = Environment.getExternalStorageDirectory() + DM_TARGET_FOLDER;
        }
        if (TextUtils.isEmpty(fileName)) fileName = HttpUtils.getNetFileName(response, url);

        File dir = new File(folder);
        IOUtils.createFolder(dir);        //创建文件所在的目录
        // createTempFile adds a random number and, because the suffix is null, ".tmp" to fileName;
        // it throws IllegalArgumentException if fileName is shorter than three characters.
        File file = File.createTempFile(fileName, null, dir);
        // 删除刚创建的临时文件，写入时重新创建
        IOUtils.delFileOrFolder(file);

        byte[] buffer = new byte[8192];
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            ResponseBody body = response.body();
            // Returning here leaves no file behind, since the reserved one was already deleted.
            if (body == null) return null;
            is = body.byteStream();
            Progress progress = new Progress();
            // OkHttp reports -1 when the length is unknown, so totalSize can be -1.
            progress.totalSize = body.contentLength();
            progress.fileName = fileName;
            progress.filePath = file.getAbsolutePath();
            progress.status = Progress.LOADING;
            progress.url = url;
            progress.tag = url;

            fos = new FileOutputStream(file);
            while (true) {
                int len = is.read(buffer);
                if (len == -1) {
                    break;
                }
                fos.write(buffer, 0, len);
                // Progress is tracked only when a callback is set; the copy itself runs either
                // way.
                if(callback!=null){
                    Progress.changeProgress(progress, len, new Progress.Action() {
                        @Override
                        public void call(Progress progress) {
                            onProgress(progress);
                        }
                    });
                }
            }
            fos.flush();
            return file;
        } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(fos);
        }
    }

    /**
     * Posts to the UI thread because the copy loop runs on whatever thread executes the request;
     * callback is read when the Runnable runs, not when it is posted.
     */
    private void onProgress(final Progress progress) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.downloadProgress(progress);
            }
        });
    }
}
