/*
 * Lists the health-service function items under an appointment title, but loads them through a
 * second presenter, HealthServiceFragmentPresenter, rather than through the AppointmentPresenter
 * it hands to BaseAty. It builds and binds that presenter itself inside createPresenter and
 * implements HealthServiceFragmentView for it. Only setFuctionDatas fills the list; the product,
 * login and banner callbacks do nothing here.
 */
package com.quavaren.ajzx.atys

import android.support.v7.widget.LinearLayoutManager
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.AppointListAdp
import com.quavaren.ajzx.javabean.BannerBean
import com.quavaren.ajzx.javabean.HealProduct
import com.quavaren.ajzx.javabean.HealthServiceGridBean
import com.quavaren.ajzx.presenter.AppointmentPresenter
import com.quavaren.ajzx.presenter.HealthServiceFragmentPresenter
import com.quavaren.ajzx.views.AppointmentView
import com.quavaren.ajzx.views.HealthServiceFragmentView
import kotlinx.android.synthetic.main.aty_appointmentaty.*

class AppointmentAty : BaseAty<AppointmentView,AppointmentPresenter>(),AppointmentView,HealthServiceFragmentView{
    override fun getProducts(datass: ArrayList<HealProduct.Data>) {}

    override fun notLogin() {}

    override fun setBanner(bannerBean: BannerBean) {}

    override fun getLayout(): Int {
        return R.layout.aty_appointmentaty
    }
    private lateinit var adp : AppointListAdp
    // Assigned only in createPresenter, so logicStart throws if it runs before createPresenter has
    // been called.
    private lateinit var healPresenter : HealthServiceFragmentPresenter
    private val datas = ArrayList<HealthServiceGridBean.Data>()
    override fun initView() {
        tvTitle.text = "我要预约"
        adp = AppointListAdp(datas)
        listView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        listView.adapter = adp
    }

    override fun logicStart() {
        // The second argument, 0, is passed through to the presenter unchanged.
        healPresenter.getFuctionData(this,0)
    }

    // Each response replaces the whole list, because this screen has no paging.
    override fun setFuctionDatas(datas: ArrayList<HealthServiceGridBean.Data>) {
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun setListener() {
        adp.setOnItemClickListener { adapter, view, position ->
        }
    }

    override fun bindView(): AppointmentView {
        return this
    }

    override fun createPresenter(): AppointmentPresenter {
        // createModule and bindView must both run before getFuctionData, or the presenter has no
        // model or view to use. BaseAty manages only the AppointmentPresenter returned below.
        healPresenter = HealthServiceFragmentPresenter()
        healPresenter.createModule()
        healPresenter.bindView(this)
        return AppointmentPresenter()
    }
}
