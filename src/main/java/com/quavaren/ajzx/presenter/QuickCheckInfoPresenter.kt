/*
 * Relays quick-check form work between a screen and QuickCheckInfoModule: save and get hand their
 * arguments to the module, and because createModule makes this presenter the module's view,
 * setPreinfo and saveSucess come back here and go on to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.QuickPreInfo
import com.quavaren.ajzx.module.QuickCheckInfoModule
import com.quavaren.ajzx.views.QuickCheckFillinfoView
import java.io.File

class QuickCheckInfoPresenter : BasePresenter<QuickCheckInfoModule, QuickCheckFillinfoView>(),
    QuickCheckFillinfoView {
    override fun setPreinfo(info: QuickPreInfo.Data) {
        // The safe call drops the result when no view is attached.
        view?.setPreinfo(info)
    }

    override fun createModule() {
        module =QuickCheckInfoModule().apply {
            view = this@QuickCheckInfoPresenter
        }
    }

    fun save(
        c: Context, quickId: String, realName: String, phoneNo: String,
        medicalCardNum: String, listPic: ArrayList<File>, memo: String
    ) {
        module.save(c, quickId, realName, phoneNo, medicalCardNum, listPic,memo)
    }

    fun get(
        c: Context, qid: String
    ) {
        module.get(c, qid)
    }

    override fun saveSucess() {
        view?.saveSucess()
    }




}
