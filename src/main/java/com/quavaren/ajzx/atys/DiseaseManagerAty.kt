/*
 * Shows a pull-to-refresh list of service packs below a fixed header. Both logicStart and a pull
 * refresh call the presenter's getList. Its callback, setListDatas, stops the refresh animation
 * and replaces the list contents. Tapping a pack copies its fields into Constant globals and opens
 * ServiceDetailAty with request 1001. If that screen returns RESULT_OK, this screen also closes
 * with -1, just as the back button does.
 */
package com.quavaren.ajzx.atys

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.AtyDiseaseManagerListAdp
import com.quavaren.ajzx.javabean.ServiceListBean
import com.quavaren.ajzx.presenter.DiseaseManagerPresenter
import com.quavaren.ajzx.views.DiseaseManagerServiceView

@SuppressLint("Registered")
class DiseaseManagerAty :BaseAty<DiseaseManagerServiceView,DiseaseManagerPresenter>(),DiseaseManagerServiceView {

    private lateinit var adp :AtyDiseaseManagerListAdp

    /**
     * The adapter holds this same list, so clearing and refilling it followed by
     * notifyDataSetChanged updates the rows.
     */
    private val datas = arrayListOf<ServiceListBean.Data>()

    override fun bindView(): DiseaseManagerServiceView {
        return this
    }

    override fun createPresenter(): DiseaseManagerPresenter {
        return DiseaseManagerPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_diseasemanagerserice
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "训练营列表"
        initRcy()
    }

    override fun setListDatas(datas: ArrayList<ServiceListBean.Data>) {
        // Ends the pull-to-refresh animation before the new data is shown, so it is called on
        // every load.
        findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    private fun initRcy(){
        adp = AtyDiseaseManagerListAdp(datas)
        findViewById<RecyclerView>(R.id.listView).adapter = adp
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        findViewById<SpringView>(R.id.spView).header = DefaultHeader(this)
        adp.addHeaderView(LayoutInflater.from(this).inflate(R.layout.offsite_head,null))
    }

    override fun logicStart() {
        presenter?.getList(this)
    }

    override fun setListener() {

        findViewById<ImageView>(R.id.btLeft).setOnClickListener {
            // -1 equals Activity.RESULT_OK, so going back reports success to the caller.
            setResult(-1)
            finish()
        }

        findViewById<SpringView>(R.id.spView).setListener(object :SpringView.OnFreshListener{
            override fun onRefresh() {
                presenter?.getList(this@DiseaseManagerAty)
            }

            // Load-more is left empty because each request reloads the whole list.
            override fun onLoadmore() {

            }
        })

        adp.setOnItemClickListener { _, _, position ->
            val intent = Intent(this,ServiceDetailAty::class.java)
            // The detail screen gets its data only through these Constant fields, because the
            // intent carries no extras. Each !! throws if that field is null.
            Constant.servicePacketId = datas[position].PACK_ID!!
            Constant.serviceBg=datas[position].PUBLICITY_PICTURES!!
            Constant.servicePrice =datas[position].PRICE!!
            // A null IS_COMPLETE becomes 0.
            Constant.compelete = datas[position].IS_COMPLETE?.toInt()?:0
            startActivityForResult(intent,1001)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other results from the detail screen leave this list open.
        if (resultCode!= Activity.RESULT_OK)return

        when(requestCode){
            1001->{
                // Passes the OK result up so that both screens close together.
                setResult(-1)
                finish()
            }
        }
    }
}
