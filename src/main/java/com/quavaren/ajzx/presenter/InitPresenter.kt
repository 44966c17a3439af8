/*
 * Pairs InitModule with InitView and only creates the module; no callbacks are wired back to this
 * presenter.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.InitModule
import com.quavaren.ajzx.views.InitView

class InitPresenter:BasePresenter<InitModule,InitView>(){


    override fun createModule() {
        module = InitModule()

    }


}
