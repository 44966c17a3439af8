/*
 * Ties RemoteAskModule to RemoteAskView as the type arguments of BasePresenter, with no behaviour
 * of its own.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.RemoteAskModule
import com.quavaren.ajzx.views.RemoteAskView

class RemoteAskPresenter : BasePresenter<RemoteAskModule, RemoteAskView>() {
    override fun createModule() {

    }
}
