/*
 * Base for RxJava 1 observers: it prints and logs errors, ignores completion, and leaves onNext to
 * subclasses.
 */
package com.quavaren.ajzx.rxjava

import com.quavaren.ajzx.logIt

import rx.Observer

abstract class SimpleObserver<T> : Observer<T> {
    override fun onError(e: Throwable?) {
        e?.printStackTrace()
        logIt("Rx报错" + e.toString())
    }

    override fun onCompleted() {

    }
}
