/*
 * Base Flowable subscriber that requests every item at once. On error or completion it ends the
 * loading UI of the hosting screen, and subclasses override onNext to use the items.
 */
package com.quavaren.ajzx.Util.rxjava

import android.content.Context

import com.quavaren.ajzx.atys.BaseAty
import com.quavaren.ajzx.atys.TestAty

import io.reactivex.FlowableSubscriber

import org.reactivestreams.Subscription

abstract class SimpleFolwable<T>(private val c: Context, private val isLoading: Boolean): FlowableSubscriber<T> {
    override fun onSubscribe(s: Subscription) {
        s.request(Long.MAX_VALUE)


    }

    override fun onNext(t: T) {

    }

    override fun onError(t: Throwable?) {
        val message = "Rx错误" + t
        t?.printStackTrace()
        endLoading()
    }

    override fun onComplete() {
        endLoading()
    }

    private fun endLoading() {
        // The BaseAty indicator is hidden only when isLoading was set, while a TestAty dialog is
        // dismissed in either case.
        if (c is BaseAty<*, *> && isLoading) {
            c.hideLoading()
        }
        if (c is TestAty) {
            c.loadingDialog.dismiss()
        }
    }
}
