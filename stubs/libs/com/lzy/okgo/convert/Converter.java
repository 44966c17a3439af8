/*
 * Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: turns a raw OkHttp response into
 * the type a request asks for.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
