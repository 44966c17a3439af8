/*
 * Shows the user's service records in a two-column grid and opens a matching screen when one is
 * tapped. initView builds the adapter over the datas list, logicStart asks the presenter to load,
 * and setData refills that same list and notifies the adapter. The tap handler picks a target from
 * each record's SERVICE_TYPE.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.support.v7.widget.GridLayoutManager

import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.adapter.HealServiceListAdp
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.HealthServiceListBean
import com.quavaren.ajzx.presenter.HealServicePresenter
import com.quavaren.ajzx.views.HealServiceView
import kotlinx.android.synthetic.main.aty_healservice.*

class HealServiceListAty : BaseAty<HealServiceView, HealServicePresenter>(), HealServiceView {


    override fun initView() {
        tvTitle.text = "我的服务记录"

        adp = HealServiceListAdp(datas)
        listView.layoutManager = GridLayoutManager(this, 2)

        listView.adapter = adp

    }

    // Because this is lateinit, initView must assign it before setListener or setData use it, or
    // Kotlin throws UninitializedPropertyAccessException.
    private lateinit var adp: HealServiceListAdp


    override fun logicStart() {
        presenter?.getData(this)
    }

    override fun setListener() {

        // Only types 7, 4, 5, 8, 9 and 26 open a screen; a null type or any other value makes the
        // tap do nothing.
        adp.setOnItemClickListener { adapter, view, position ->
            var serviceType = datas.get(position).SERVICE_TYPE

            if (serviceType != null && serviceType == 7) {
                startActivity(Intent(this@HealServiceListAty, RemoteServiceListAty::class.java))


            }else if (serviceType != null && serviceType == 4) {
                startActivity(Intent(this@HealServiceListAty, OnlineChatListAty::class.java))
            }else if(serviceType!=null&& serviceType ==5){
                startActivity(Intent(this@HealServiceListAty, QuickCheckListAty::class.java))

            }else if(serviceType!=null&&serviceType==8){
                startActivity(Intent(this@HealServiceListAty, OffLineListAty::class.java))

            }else if(serviceType!=null&&serviceType==9){
                startActivity(Intent(this@HealServiceListAty, AfterListAty::class.java))

            }else if(serviceType!=null&&serviceType==26){
                var intent = Intent(this@HealServiceListAty, WebAty::class.java)
                // The page URL joins h5Url with the stored wUid as unionid and afterSg as the url
                // parameter.
                intent.putExtra("url", Urls.h5Url + "?unionid=" + SPUtil.wUid + "&url=" + Urls.afterSg)
                intent.putExtra("title", "术后评测")
                startActivity(intent)
            }



        }

    }

    override fun setData(datas: ArrayList<HealthServiceListBean.Data>) {
        this.datas.clear()
        this.datas.addAll(datas)
        // A local entry with type 26 is appended after the loaded records, so it is always the
        // last cell and leads to the web page branch, even when the load returns no records.
        this.datas.add(HealthServiceListBean.Data(null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,"术后评测",null,26))

        adp.notifyDataSetChanged()


    }

    // The adapter holds this same list instance, so the list is cleared and refilled in place
    // rather than replaced.
    private val datas = ArrayList<HealthServiceListBean.Data>()

    override fun bindView(): HealServiceView = this


    override fun createPresenter(): HealServicePresenter = HealServicePresenter()

    override fun getLayout(): Int = R.layout.aty_healservice

}
