/*
 * Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: the result of one request, its
 * converted body or its error, and whether it came from the cache.
 */
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private Throwable throwable;
    private boolean isFromCache;
    private okhttp3.Call rawCall;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(boolean isFromCache, T body, okhttp3.Call rawCall, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.isFromCache = isFromCache;
        response.body = body;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(boolean isFromCache, okhttp3.Call rawCall, okhttp3.Response rawResponse, Throwable throwable) {
        Response<T> response = new Response<>();
        response.isFromCache = isFromCache;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        response.throwable = throwable;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return throwable;
    }

    public boolean isSuccessful() {
        return throwable == null;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public okhttp3.Call getRawCall() {
        return rawCall;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }
}
