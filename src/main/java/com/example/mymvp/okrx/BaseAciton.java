package com.example.mymvp.okrx;

import com.lzy.okgo.model.Response;

import java.net.URISyntaxException;

import io.reactivex.Observer;

/**
 * An observer of a request: a fresh answer goes to httpSuccess, one served from the cache to
 * acheSuccess, and any error (a throw from either included) to httpFailed.
 */
public interface BaseAciton<T> extends Observer<T> {
    void httpSuccess(T t) throws URISyntaxException;

    void httpFailed(Throwable e);

    void acheSuccess(T t);

    @Override
    default void onNext(T t) {
        try {
            if (t instanceof Response && ((Response<?>) t).isFromCache()) {
                acheSuccess(t);
            } else {
                httpSuccess(t);
            }
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    default void onError(Throwable e) {
        httpFailed(e);
    }
}
