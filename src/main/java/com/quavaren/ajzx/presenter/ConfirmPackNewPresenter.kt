/*
 * Sends pack-order requests to ConfirmPackNewModule and relays its answers to ConfirmPackNewView.
 * The module reports loaded pack details through callBack and submit results through commitResp;
 * both reach the view only while one is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.PackNewBean
import com.quavaren.ajzx.module.ConfirmPackNewModule
import com.quavaren.ajzx.views.ConfirmPackNewView

class ConfirmPackNewPresenter : BasePresenter<ConfirmPackNewModule,ConfirmPackNewView>(),ConfirmPackNewView {
    /**
     * phone may be null; it and type are passed to the module unchanged.
     */
    fun getInfo(c: Context, PACK_ID: String, phone: String?, type: Int){
        getModule().getInfo(c, PACK_ID, phone, type)
    }

    fun commit(c: Context, PACK_ID: String, phone: String?){
        getModule().commit(c, PACK_ID, phone)
    }

    override fun commitResp(code: Int, msg: String) {
        getView()?.commitResp(code, msg)
    }

    override fun createModule() {
        setModule(ConfirmPackNewModule())
        module.view = this
    }

    override fun callBack(bean: PackNewBean) {
        getView()?.callBack(bean)
    }
}
