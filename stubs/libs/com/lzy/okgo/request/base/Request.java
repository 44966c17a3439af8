/*
 * Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: one GET or POST, built by
 * chaining. Every request carries OkGo's common headers. GET puts the params in the query; POST
 * sends a JSON body (upJson), a multipart form when there are files, else a url-encoded form.
 * The body is converted on the network thread; the callback hears on the main thread.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class Request<T> {
    private final String method;
    private final String url;
    private final HttpParams params = new HttpParams();
    private String json;
    private Converter<T> converter;
    private String cacheKey;
    private CacheMode cacheMode;
    private volatile Call rawCall;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Request<T> params(String key, int value) {
        params.put(key, value);
        return this;
    }

    public Request<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public Request<T> params(HttpParams httpParams) {
        params.put(httpParams);
        return this;
    }

    public Request<T> addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return this;
    }

    public Request<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public Request<T> converter(Converter<T> converter) {
        this.converter = converter;
        return this;
    }

    public Request<T> cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public Request<T> cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    public void cancel() {
        Call call = rawCall;
        if (call != null) call.cancel();
    }

    /** Sends the request; the converter given by converter(...), else the callback, converts the body. */
    @SuppressWarnings("unchecked")
    public void execute(final Callback<T> callback) {
        final Converter<T> conv = converter != null ? converter : callback;
        final String key = cacheKey != null ? cacheKey : url;
        // Only IF_NONE_CACHE_REQUEST is honoured in this stub, with an in-memory cache; any other
        // mode goes straight to the network and stores nothing, unlike OkGo, whose other cache
        // modes also read or write its cache.
        if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST && OkGo.getInstance().getCache().containsKey(key)) {
            final Response<T> cached = Response.success(true, (T) OkGo.getInstance().getCache().get(key), null, null);
            HttpUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(cached);
                }
            });
            return;
        }
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(build(callback));
        rawCall = call;
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(callback, Response.<T>error(false, c, null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> response;
                try {
                    // This stub passes every status code to the converter, unlike OkGo, which
                    // reports a 404 or 5xx answer as an error without converting it.
                    T body = conv.convertResponse(raw);
                    if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST && body != null) OkGo.getInstance().getCache().put(key, body);
                    response = Response.success(false, body, c, raw);
                } catch (Throwable e) {
                    response = Response.error(false, c, raw, e);
                } finally {
                    raw.close();
                }
                deliver(callback, response);
            }
        });
    }

    /**
     * Only onSuccess or onError is called in this stub, unlike OkGo, which also calls onStart
     * before the request and onFinish after the result.
     */
    private void deliver(final Callback<T> callback, final Response<T> response) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) callback.onSuccess(response);
                else callback.onError(response);
            }
        });
    }

    private okhttp3.Request build(final Callback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (method.equals("GET")) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) query.addQueryParameter(p.getKey(), p.getValue());
            return builder.url(query.build()).get().build();
        }
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        } else if (!params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) multipart.addFormDataPart(p.getKey(), p.getValue());
            for (Map.Entry<String, List<File>> p : params.fileParamsMap.entrySet()) {
                for (File file : p.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(p.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) form.add(p.getKey(), p.getValue());
            body = form.build();
        }
        return builder.url(url).post(new ProgressBody(body, callback)).build();
    }

    /** Reports the upload's progress to the callback as the body is written. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Callback<?> callback;

        ProgressBody(RequestBody body, Callback<?> callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final Progress progress = new Progress();
            progress.totalSize = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // This stub reports after every write, unlike OkGo, whose changeProgress
                    // passes on a report only after its refresh interval has passed or once the
                    // transfer completes.
                    Progress.changeProgress(progress, byteCount, new Progress.Action() {
                        @Override
                        public void call(Progress p) {
                            final Progress snapshot = new Progress();
                            snapshot.totalSize = p.totalSize;
                            snapshot.currentSize = p.currentSize;
                            snapshot.fraction = p.fraction;
                            snapshot.status = Progress.LOADING;
                            HttpUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.uploadProgress(snapshot);
                                }
                            });
                        }
                    });
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
