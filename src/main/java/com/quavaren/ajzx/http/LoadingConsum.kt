/*
 * Subscription hook that, when the context is a BaseAty, shows that activity's loading indicator
 * and passes the Disposable to its addDisable.
 */
package com.quavaren.ajzx.http

import android.content.Context

import com.quavaren.ajzx.atys.BaseAty

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 加载使用
 */
class LoadingConsum @JvmOverloads constructor(private var context: Context, private var cancelable: Boolean = true,
                                private var isShow: Boolean = true) : Consumer<Disposable> {
  
    override fun accept(disposable: Disposable) {
        // With isShow false, the Disposable is not handed to the activity either, so nothing is
        // registered.
        if (!isShow) return
        if (context is BaseAty<*, *>) {
            val aty = context as BaseAty<*, *>
            aty.showLoading(cancelable)
            aty.addDisable(disposable)
        }
    }
  
}
