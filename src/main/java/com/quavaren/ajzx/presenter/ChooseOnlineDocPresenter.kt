/*
 * Loads hospital info and a paged doctor list through ChooseOnlineDocModule, which reports back to
 * this presenter for forwarding to an attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.ChooseOnlineDocBean
import com.quavaren.ajzx.javabean.OnlineHosBean
import com.quavaren.ajzx.module.ChooseOnlineDocModule
import com.quavaren.ajzx.views.ChooseOnlineDocView

class ChooseOnlineDocPresenter : BasePresenter<ChooseOnlineDocModule,ChooseOnlineDocView>(),ChooseOnlineDocView{
    fun getHosInfo(c:Context){
        module.getHos(c)
    }
    /**
     * page and pageSize go to the module as given, as do the nullable department_id and
     * doctor_name filters.
     */
    fun getDoc(c:Context,page:Int,pageSize:Int,department_id:String?,doctor_name:String?){
        module.getDocs(c,page,pageSize,department_id,doctor_name)
    }
    override fun setDocs(datas: ArrayList<ChooseOnlineDocBean.Data>) {
        view?.setDocs(datas)
    }

    override fun setHosInfo(info: OnlineHosBean.Data) {
        view?.setHosInfo(info)
    }

    override fun createModule() {
        module = ChooseOnlineDocModule()
        module.view = this
    }
}
