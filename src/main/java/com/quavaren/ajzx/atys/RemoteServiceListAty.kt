/*
 * Shows a paged list of rows fetched by RemoteServiceListPresenter, with pull-to-refresh,
 * load-more, and a screen opened per row based on its STATUS. initView builds the adapter over the
 * shared datas list, logicStart asks for the first page, and the presenter returns each page
 * through setListData, which replaces or appends rows depending on page. setListener uses the
 * lateinit adapter, so it depends on initView having run first.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.RemoteServiceListAdp
import com.quavaren.ajzx.javabean.RemoteHisListBean
import com.quavaren.ajzx.presenter.RemoteServiceListPresenter
import com.quavaren.ajzx.views.RemoteServiceListView
import kotlinx.android.synthetic.main.aty_serlist.*

class RemoteServiceListAty : BaseAty<RemoteServiceListView, RemoteServiceListPresenter>(), RemoteServiceListView {
    // This is the same list instance the adapter is built on, so it is only changed in place and
    // then announced with notifyDataSetChanged.
    private val datas = ArrayList<RemoteHisListBean.Data.Row>()
    // Page numbers start at 1, and setListData treats page 1 as a fresh load.
    private var page = 1
    private var pageSize=10
    private lateinit var remotelistAdp: RemoteServiceListAdp
    private lateinit var eptView: View
    override fun setListener() {
        spView.setListener(object :SpringView.OnFreshListener{
            override fun onRefresh() {
                // Going back to 1 makes setListData clear the old rows before adding the reply.
                page=1
                presenter?.getDatas(this@RemoteServiceListAty,page,pageSize)
            }

            override fun onLoadmore() {
                // The page is raised before the request, so after pages 1 and 2 are shown,
                // load-more asks for page 3.
                page++
                presenter?.getDatas(this@RemoteServiceListAty,page,pageSize)
            }

        })
        remotelistAdp.setOnItemClickListener { adapter, view, position ->
            when(datas[position].STATUS){
                0->{
                    val it= Intent(this,ConfirmPayAty::class.java)
                    it.putExtra("from",ConfirmPayAty.FROM_REMOTE)
                    it.putExtra("oid",datas[position].ORDER_ID)
                    startActivityForResult(it,Constant.ACTIVITY_REFRESH)
                }
                1->{
                    val it= Intent(this, RemoteAskUpdateAty::class.java)
                    it.putExtra("rfid",datas[position].RF_ID)
                    startActivityForResult(it,Constant.ACTIVITY_REFRESH)
                }
                2->{
                    val it= Intent(this, RemoteReplyAty::class.java)
                    it.putExtra("rfid",datas[position].RF_ID)
                    startActivityForResult(it,Constant.ACTIVITY_REFRESH)
                }
                3->{
                    val it= Intent(this, RemoteReplyAty::class.java)
                    it.putExtra("rfid",datas[position].RF_ID)
                    startActivityForResult(it,Constant.ACTIVITY_REFRESH)
                }
            }
        }
    }

    override fun initView() {
        tvTitle.text="远程随访"
        remotelistAdp= RemoteServiceListAdp(datas)
        listView.adapter=remotelistAdp
        listView.layoutManager=LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        spView.header= DefaultHeader(this)
        spView.footer=DefaultFooter(this)
        eptView=LayoutInflater.from(this).inflate(R.layout.empty_list,null)
        remotelistAdp.setEmptyView(eptView)

    }

    override fun logicStart() {
        presenter?.getDatas(this,page,pageSize)
    }

    override fun bindView(): RemoteServiceListView =this

    override fun getLayout(): Int= R.layout.aty_serlist

    override fun createPresenter(): RemoteServiceListPresenter = RemoteServiceListPresenter()

    override fun setListData(datas: ArrayList<RemoteHisListBean.Data.Row>) {
        // Ends the header or footer animation for whichever action started this load.
        spView.onFinishFreshAndLoad()
        // For example, a page 1 reply replaces all rows with the ten returned, while a page 2
        // reply appends its rows after them.
        if(page==1)this.datas.clear()
        this.datas.addAll(datas)
        remotelistAdp.notifyDataSetChanged()
    }

}
