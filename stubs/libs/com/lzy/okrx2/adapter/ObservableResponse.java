/*
 * Stand-in for OkRx2 2 (com.lzy.okrx2), which no registry serves: a request as an RxJava 2
 * Observable of its Response. Subscribing sends the request; the Response (or the error, a
 * converter's MyException included) arrives on the main thread; disposing cancels the call.
 */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(final Request<T> request) {
        return Observable.create(new ObservableOnSubscribe<Response<T>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<T>> emitter) {
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        request.cancel();
                    }
                });
                request.execute(new AbsCallback<T>() {
                    @Override
                    public T convertResponse(okhttp3.Response response) {
                        throw new IllegalStateException("ObservableResponse needs converter(...) on the request");
                    }

                    @Override
                    public void onSuccess(Response<T> response) {
                        emitter.onNext(response);
                        emitter.onComplete();
                    }

                    @Override
                    public void onCacheSuccess(Response<T> response) {
                        onSuccess(response);
                    }

                    @Override
                    public void onError(Response<T> response) {
                        emitter.tryOnError(response.getException());
                    }
                });
            }
        });
    }
}
