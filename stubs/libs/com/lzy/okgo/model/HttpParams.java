/*
 * Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: the form fields and files of a
 * request. A null key or value is left out; a key put again replaces its value.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        if (key != null && file != null) fileParamsMap.put(key, new ArrayList<>(java.util.Collections.singletonList(file)));
    }

    public void putFileParams(String key, List<File> files) {
        if (key != null && files != null) fileParamsMap.put(key, new ArrayList<>(files));
    }

    public void put(HttpParams params) {
        if (params == null) return;
        urlParamsMap.putAll(params.urlParamsMap);
        fileParamsMap.putAll(params.fileParamsMap);
    }
}
