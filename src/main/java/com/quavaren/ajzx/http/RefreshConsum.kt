/*
 * An RxJava consumer that receives a subscription's Disposable and holds a SpringView; accept
 * leaves both untouched.
 */
package com.quavaren.ajzx.http

import com.liaoinstan.springview.widget.SpringView

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RefreshConsum(private val spView: SpringView) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {

    }

}
