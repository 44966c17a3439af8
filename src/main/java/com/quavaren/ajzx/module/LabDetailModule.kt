/*
 * Issues lab detail requests to list, delete and save records. Each method picks one of three
 * endpoint families by the type argument (1, 2 or 3) and sends the result to the attached
 * LabDetailView. Each method subscribes to an Apis call with a MyAction callback whose handler
 * calls super first and then the view. The view field must be set before responses arrive, because
 * while it is null the results are dropped. A type outside 1–3 sends no request and calls nothing
 * back.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.LabDetailBean
import com.quavaren.ajzx.views.LabDetailView
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class LabDetailModule: BaseModule {

    /**
     * Receiver for every callback in this module; each call goes through ?., so a null or cleared
     * view turns a response into a no-op.
     */
    var view: LabDetailView? = null

    /**
     * 获取实验列表数据
     */
    fun getList(c:Context,labInsType: Int,startDate: String?,type:Int){
        // Type 1 uses labDetail, 2 uses otherDetail and 3 uses MRIDetail, and all three parse to
        // LabDetailBean. If the Apis call returns null, the ?. skips subscribe and the view never
        // hears back.
        if(type == 1){
            Apis.labDetail(c,labInsType,startDate)?.subscribe(object : MyAction<Response<LabDetailBean>>(c){
                override fun httpSuccess(t: Response<LabDetailBean>) {
                    super.httpSuccess(t)
                    // A missing data or itemList still calls setDatas, with an empty list.
                    view?.setDatas(t.body().data?.itemList ?: ArrayList())
                }
            })
        }else if(type == 2){
            Apis.otherDetail(c,labInsType,startDate)?.subscribe(object : MyAction<Response<LabDetailBean>>(c){
                override fun httpSuccess(t: Response<LabDetailBean>) {
                    super.httpSuccess(t)
                    view?.setDatas(t.body().data?.itemList ?: ArrayList())
                }
            })
        }else if(type == 3){
            Apis.MRIDetail(c,labInsType,startDate)?.subscribe(object : MyAction<Response<LabDetailBean>>(c){
                override fun httpSuccess(t: Response<LabDetailBean>) {
                    super.httpSuccess(t)
                    view?.setDatas(t.body().data?.itemList ?: ArrayList())
                }
            })
        }
    }

    /**
     * 删除实验详情列表
     */
    fun deleteLab(c:Context,labInsType: Int,EXAM_ID: String,type:Int){
        if(type == 1){
            // There is no httpFailed override here, so deleteSucess fires only on success and a
            // failed delete gets no view callback from this module.
            Apis.deleteLab(c,labInsType,EXAM_ID)?.subscribe(object : MyAction<Response<BaseBean>>(c){
                override fun httpSuccess(t: Response<BaseBean>) {
                    super.httpSuccess(t)
                    view?.deleteSucess()
                }
            })
        }else if(type == 2){
            Apis.otherDelete(c,labInsType,EXAM_ID)?.subscribe(object : MyAction<Response<BaseBean>>(c){
                override fun httpSuccess(t: Response<BaseBean>) {
                    super.httpSuccess(t)
                    view?.deleteSucess()
                }
            })
        }else if(type == 3){
            Apis.mriDelete(c,labInsType,EXAM_ID)?.subscribe(object : MyAction<Response<BaseBean>>(c){
                override fun httpSuccess(t: Response<BaseBean>) {
                    super.httpSuccess(t)
                    view?.deleteSucess()
                }
            })
        }
    }

    /**
     * 保存实验报告item
     */
    fun saveLab(c:Context,params: HttpParams, type:Int){
        if(type == 1){
            Apis.saveLab(c,params)?.subscribe(object : MyAction<Response<BaseBean>>(c){
                override fun httpSuccess(t: Response<BaseBean>) {
                    super.httpSuccess(t)
                    // Success always reports code 200 with a fixed message; the response body is
                    // not read.
                    view?.saveResp(200,"操作成功")
                }

                override fun httpFailed(e: Throwable?) {
                    super.httpFailed(e)
                    // Only MyException failures reach the view. A null code becomes -4, and a null
                    // message becomes the text "null" through toString. Other throwables produce
                    // no saveResp.
                    if(e is MyException){
                        view?.saveResp(e.code ?: -4, e.message.toString())
                    }
                }
            })
        }else if(type == 2){
            Apis.otherSave(c,params)?.subscribe(object : MyAction<Response<BaseBean>>(c){
                override fun httpSuccess(t: Response<BaseBean>) {
                    super.httpSuccess(t)
                    view?.saveResp(200,"操作成功")
                }

                override fun httpFailed(e: Throwable?) {
                    super.httpFailed(e)
                    if(e is MyException){
                        view?.saveResp(e.code ?: -4, e.message.toString())
                    }
                }
            })
        }else if(type == 3){
            Apis.mriSave(c,params)?.subscribe(object : MyAction<Response<BaseBean>>(c){
                override fun httpSuccess(t: Response<BaseBean>) {
                    super.httpSuccess(t)
                    view?.saveResp(200,"操作成功")
                }

                override fun httpFailed(e: Throwable?) {
                    super.httpFailed(e)
                    if(e is MyException){
                        view?.saveResp(e.code ?: -4, e.message.toString())
                    }
                }
            })
        }
    }
}
