/*
 * Pairs RemotePaysucessModule with RemotePaysucessView as the type arguments of BasePresenter and
 * adds no behaviour of its own.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.RemotePaysucessModule
import com.quavaren.ajzx.views.RemotePaysucessView

class RemotePaySucessPresenter : BasePresenter<RemotePaysucessModule, RemotePaysucessView>() {
    override fun createModule() {
    }

}
