/*
 * Sends an illness description with a type, three optional extras and a list of files to an
 * IllDesModule, and requests getPackLeft for a docId. The module's view is this presenter, so
 * callBack, saveSucess and setPackInfo arrive here. They go on to the IllDesView when one is
 * attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.module.IllDesModule
import com.quavaren.ajzx.views.IllDesView
import java.io.File
import java.util.ArrayList

class IllDesPresenter : BasePresenter<IllDesModule, IllDesView>(), IllDesView {
    override fun createModule() {
       module= IllDesModule()
        module!!.view = this
    }

    override fun callBack(code: Int, msg: String) {
        if (view != null) {
            view!!.callBack(code, msg)
        }
    }

    /**
     * Reaches the module through an explicit cast instead of module!!, so a null module makes the
     * cast throw. extra1 to extra3 may be null.
     */
    fun saveDes(
        c: Context,
        type: String,
        diseaseCondition: String,
        extra1: String?,
        extra2: String?,
        extra3: String?,
        listPic: ArrayList<File>
    ) {
      (module as IllDesModule).saveDes(c, type, diseaseCondition, extra1, extra2, extra3, listPic)
    }

    fun getPackLeftNum(c: Context, docId: String) {
        module!!.getPackLeft(c, docId)
    }

    override fun saveSucess(msg: String) {
        if (view != null) {
            view!!.saveSucess(msg)
        }
    }

    override fun setPackInfo(baseBean: BaseBean) {
        if (view != null) {
            view!!.setPackInfo(baseBean)
        }
    }
}
