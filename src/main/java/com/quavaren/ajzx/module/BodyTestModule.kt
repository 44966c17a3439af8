/*
 * Posts a score for one physical record to the server and reports success or failure to
 * BodyTestView, so the view can react to either outcome.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.views.BodyTestView
import com.lzy.okgo.model.Response

class BodyTestModule : BaseModule {
    var view: BodyTestView?=null
    /**
     * 评分保存
     * @param TEST_TIMES 体检次数
     * @param allScore 总分
     */
    fun savePoint(c: Context, PHYSICAL_ID: String, TEST_TIMES: String, allScore: String) {
        // All three identifiers are passed on unchanged as strings, and nothing here checks or
        // parses them.
        Apis.saveBodyPoint(c, PHYSICAL_ID, TEST_TIMES, allScore)
            ?.subscribe(object : MyAction<Response<BaseBean>>(c) {
                override fun httpSuccess(t: Response<BaseBean>) {
                    super.httpSuccess(t)
                    view?.savePointSuccess()
                }
                override fun httpFailed(e: Throwable?) {
                    super.httpFailed(e)
                    // A missing message becomes an empty string, so savePointFailed always gets
                    // non-null text.
                    view?.savePointFailed(e?.message ?: "")
                }
            })
    }

}
