/*
 * Saves edited remote-consultation material through RemoteAskUpdateModule and relays its
 * saveSucess callback to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.RemoteAskUpdateModule
import com.quavaren.ajzx.views.RemoteAskUpdateView

/**
 *用于修改 远程问诊状态下的 资料
 */

class RemoteAskUpdatePresenter : BasePresenter<RemoteAskUpdateModule, RemoteAskUpdateView>(),
    RemoteAskUpdateView {
    override fun createModule() {
        module =RemoteAskUpdateModule().apply {
            view = this@RemoteAskUpdatePresenter
        }
    }

    override fun saveSucess() {
        view?.saveSucess()
    }

    /**
     * params and the six media-id strings go to the module in the same order they arrive; any
     * media-id group may be null, and this presenter neither checks nor changes any of them.
     */
    fun save(
        c: Context, params: String, mediaIds_RfCu: String?, mediaIds_RfJg: String?,
        mediaIds_RfPu: String?, mediaIds_RfCt: String?, mediaIds_RfMri: String?,
        mediaIds_RfOther: String?
    ) {
        module.save(
            c,
            params,
            mediaIds_RfCu,
            mediaIds_RfJg,
            mediaIds_RfPu,
            mediaIds_RfCt,
            mediaIds_RfMri,
            mediaIds_RfOther
        )
    }
}
