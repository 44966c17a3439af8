package com.quavaren.ajzx.http;

import com.lzy.okgo.callback.AbsCallback;

import java.io.File;

import okhttp3.Response;

/**
 * A download callback that saves the body through TempFileConvert, so each download gets a file
 * of its own in the download folder, and reports the download's progress.
 */
public abstract class TempFileCallBack extends AbsCallback<File> {
    private final TempFileConvert convert;

    public TempFileCallBack(String destFileName) {
        convert = new TempFileConvert(destFileName);
        convert.setCallback(this);
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = convert.convertResponse(response);
        response.close();
        return file;
    }
}
