/*
 * Fetches one page of detail rows for the given id and hands them to the view.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.HealCatDetailBean2
import com.quavaren.ajzx.views.HealthInfoView
import com.lzy.okgo.model.Response

class HealthInfoModule : BaseModule {
    /**
     * Must be assigned before a successful response arrives, because reading an uninitialized
     * lateinit property throws.
     */
    lateinit var view: HealthInfoView
    fun getList(id: String, c: Context, page: Int, pageSize: Int, spView: SpringView) {
        // The context is used only by MyAction; the request itself takes id, page and pageSize.
        Apis.getHealCatDetailList(id,page,pageSize).subscribe(object : MyAction<Response<HealCatDetailBean2>>(c) {
            override fun httpSuccess(t: Response<HealCatDetailBean2>) {
                view?.setDetail(t.body().data.rows as ArrayList<HealCatDetailBean2.Data.Row>)
            }
        })
    }
}
