/*
 * Fetches, saves and deletes Tsh detail entries through Apis and reports the outcomes to an
 * attached AddTshView. Success overrides call the base handler first. Only delete also overrides
 * failure, so the view hears both outcomes of a delete but only the success of a fetch or save.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.TshDetailBean
import com.quavaren.ajzx.views.AddTshView
import com.lzy.okgo.model.Response

class AddTshModule: BaseModule {
    var view: AddTshView? = null

    fun getDetail(c: Context, tshDetailId: String?) {
        Apis.addTeshDetail(c, tshDetailId)?.subscribe(object :MyAction<Response<TshDetailBean>>(c){
            override fun httpSuccess(t: Response<TshDetailBean>) {
                super.httpSuccess(t)

                view?.setDetail(t.body())
            }
        })
    }

    fun saveTsh(c:Context,tshDetailId:String?,tshValue:String?,tc2: String?, tc3:String?, fc5:String?, tmDetailId:String?,
                tshId:String?) {
        // All seven values pass through unchanged and in order. Any of them may be null, and no
        // validation happens here.
        Apis.saveTsh(c, tshDetailId, tshValue, tc2, tc3, fc5, tmDetailId, tshId)?.subscribe(object : MyAction<Response<BaseBean>>(c){

            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)

                view?.saveSucess()
            }
        })
    }

    fun delete(c: Context,tshDetailId: String?){
        Apis.deleteTsh(c,tshDetailId)?.subscribe(object : MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.deleteResp("操作成功")
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // Unlike AddI131Module, the failure text is fixed, so the throwable's message
                // never reaches the view.
                view?.deleteResp("操作失败")
            }
        })
    }
}
