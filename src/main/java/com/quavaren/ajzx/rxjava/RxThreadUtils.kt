/*
 * Supplies reusable transformers, applied with compose(), that set which scheduler an Observable
 * subscribes on and which thread receives its emissions.
 */
package com.quavaren.ajzx.rxjava

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxThreadUtils {
    fun <T> io2Main(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * This is the reverse of io2Main: subscription happens on the main thread and emissions are
     * handed to the IO pool.
     */
    fun <T> main2Io(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
        }
    }
}
