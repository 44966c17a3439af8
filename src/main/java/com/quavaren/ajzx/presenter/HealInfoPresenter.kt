/*
 * Requests paged health detail rows from a HealthInfoModule and hands the returned rows to the
 * HealthInfoView through setDetail. The module reaches setDetail because its view is set to this
 * presenter.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.javabean.HealCatDetailBean2
import com.quavaren.ajzx.module.HealthInfoModule
import com.quavaren.ajzx.views.HealthInfoView
import java.util.ArrayList

class HealInfoPresenter :BasePresenter<HealthInfoModule,HealthInfoView>(),HealthInfoView{
    override fun setDetail(datas: ArrayList<HealCatDetailBean2.Data.Row>) {
        if (view!=null){
            view!!.setDetail(datas)
        }
    }

    override fun createModule() {
        module=HealthInfoModule()
        module!!.view=this
    }

    /**
     * The SpringView widget goes to the module unchanged, along with the page arguments.
     */
    fun getList(id: String, c: Context,page:Int,pageSize:Int,spView: SpringView){
        module!!.getList(id,c,page,pageSize,spView)
    }

}
