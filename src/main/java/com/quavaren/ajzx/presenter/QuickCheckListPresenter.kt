/*
 * Loads quick-check history one page at a time: getDatas passes page and pageSize to
 * QuickCheckListModule, which answers through setData on this presenter, and the rows then go to
 * the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.QuickCheckHisBean
import com.quavaren.ajzx.module.QuickCheckListModule
import com.quavaren.ajzx.views.QuickCheckListView

class QuickCheckListPresenter : BasePresenter<QuickCheckListModule, QuickCheckListView>(),
    QuickCheckListView {
    override fun createModule() {
        module =QuickCheckListModule().apply {
            view = this@QuickCheckListPresenter
        }
    }

    override fun setData(datas: ArrayList<QuickCheckHisBean.Data.Row>) {
        // Skipped when no view is attached.
        view?.setData(datas)
    }

    fun getDatas(c: Context, page: Int, pageSize: Int) {
        module.getData(c, page, pageSize)
    }


}
