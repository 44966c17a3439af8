/*
 * Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: turns a request into another
 * form of call (OkRx2's ObservableResponse turns it into an Observable).
 */
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {
    R adapt(Request<T> request);
}
