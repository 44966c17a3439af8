/*
 * Base callback for network requests that ties each request to the context it was built with. On
 * subscribe it gives the Disposable to a BaseAty and may show loading, and on error or completion
 * it hides loading. In httpFailed, a MyException with code 400 opens LoginAty and finishes the
 * current activity, unless that activity is HomeAty. Subclasses override httpSuccess, acheSuccess
 * and noNetwork, which are empty by default.
 */
package com.quavaren.ajzx.http

import android.content.Context
import android.content.Intent

import com.example.mymvp.okrx.BaseAciton
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.atys.BaseAty
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.LoginAty

import io.reactivex.disposables.Disposable

import java.net.URISyntaxException
import java.net.UnknownHostException
import java.net.UnknownServiceException

/**
 * net加载
 */
abstract class MyAction<T> @JvmOverloads constructor(private val context: Context, private val isShow: Boolean = false,
                           private val cancelable: Boolean = true) : BaseAciton<T> {
  
  
    override fun onSubscribe(t: Disposable) {
        if (context is BaseAty<*, *>) {
            val aty = context
            aty.addDisable(t)
            // Unlike LoadingConsum, the Disposable is registered even when isShow is false, and
            // isShow defaults to false here.
            if (!isShow) {
                return
            }
            aty.showLoading(cancelable)
        }
    }
  
  
    override fun httpFailed(e: Throwable?) {
        if (e is MyException) {
            val status = e.code
            // A null code or any other code falls through without navigation.
            if (status != null && status == 400) {
                if (context !is HomeAty) {
                    context.startActivity(Intent(context, LoginAty::class.java))
                    if (context is BaseAty<*, *>) {
                        val aty = context
                        aty.finish()
                    }
                }
            }
        }
    }
  
  
    @Throws(URISyntaxException::class)
    override fun httpSuccess(t: T) {
    
    }
  
  
    override fun onError(e: Throwable) {
        if (context is BaseAty<*, *>) {
            val aty = context
            aty.hideLoading()
        }
        // Only unknown-host or unknown-service failures show the toast and call noNetwork, and
        // every error still goes on to BaseAciton's onError afterwards.
        if (e is UnknownHostException || e is UnknownServiceException) {
            Toast("未找到服务器")
            noNetwork()
        }
        super.onError(e)
    }
  
    override fun acheSuccess(t: T) {
    
    }
  
  
    open fun noNetwork() {
    
    }
  
  
    override fun onNext(t: T) {
        super.onNext(t)
    }
  
  
    override fun onComplete() {
        if (context is BaseAty<*, *>) {
            val aty = context
            aty.hideLoading()
        }
    }
}
