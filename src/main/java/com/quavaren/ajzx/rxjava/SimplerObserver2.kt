/*
 * An RxJava 2 observer base that ties a subscription to the screen passed in as c. On subscribe it
 * registers the Disposable with a BaseAty or TestAty and shows that screen's loading UI. On
 * completion or error it hides the loading UI again. A context of any other type gets neither.
 * Subclasses supply only onNext.
 */
package com.quavaren.ajzx.rxjava

import android.content.Context

import com.quavaren.ajzx.atys.BaseAty
import com.quavaren.ajzx.atys.TestAty

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class SimplerObserver2<T>(private val c: Context, private val isLoading: Boolean) : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        if (c is BaseAty<*, *>) {
            if (isLoading) {
                (c as BaseAty<*, *>).showLoading()
            }
            (c as BaseAty<*, *>).addDisable(d)
        }
        if (c is TestAty) {
            (c as TestAty).loadingDialog.show()
            (c as TestAty).addDisable(d)
        }
    }

    override fun onComplete() {
        endLoading()
    }

    override fun onError(e: Throwable) {
        val msg = "Rx错误" + e.toString()
        e.printStackTrace()
        endLoading()
    }

    /**
     * These checks mirror onSubscribe: a BaseAty is hidden only when isLoading was set, while a
     * TestAty dialog is always dismissed.
     */
    private fun endLoading() {
        if (c is BaseAty<*, *> && isLoading) {
            (c as BaseAty<*, *>).hideLoading()
        }
        if (c is TestAty) {
            (c as TestAty).loadingDialog.dismiss()
        }
    }
}
