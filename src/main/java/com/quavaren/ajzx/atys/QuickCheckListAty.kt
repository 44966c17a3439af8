/*
 * Shows the user's quick-check history as a paged list, where the presenter fetches one page at a
 * time and hands the rows back through setData. Pull-to-refresh resets to the first page and
 * load-more asks for the next one. Tapping a row opens the payment, info or order-detail screen
 * depending on that row. When a screen opened for result code 1001 returns RESULT_OK, the first
 * page is reloaded.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.QuickCheckListAdp
import com.quavaren.ajzx.javabean.QuickCheckHisBean
import com.quavaren.ajzx.presenter.QuickCheckListPresenter
import com.quavaren.ajzx.views.QuickCheckListView
import kotlinx.android.synthetic.main.aty_serlist.*

class QuickCheckListAty : BaseAty<QuickCheckListView, QuickCheckListPresenter>(),QuickCheckListView {

    // One-based page counter; setData treats page 1 as a fresh list and any other page as an
    // addition.
    private var page=1
    private var pageSize=10
    // The adapter holds this same list, so it is changed in place and then the adapter is
    // notified.
    private val datas=ArrayList<QuickCheckHisBean.Data.Row>()
    private lateinit var adp:QuickCheckListAdp

    override fun getLayout()=R.layout.aty_serlist

    override fun initView() {
        tvTitle.text="便捷检查"
        adp= QuickCheckListAdp(datas)
        listView.layoutManager= LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        listView.adapter=adp
        spView.footer= DefaultFooter(this)
        spView.header= DefaultHeader(this)
        adp.setEmptyView(R.layout.empty_list,listView)
    }

    override fun logicStart() {
        presenter?.getDatas(this,page,pageSize)
    }

    override fun setListener() {
        spView.setListener(object :SpringView.OnFreshListener{
            override fun onRefresh() {
                page=1
                presenter?.getDatas(this@QuickCheckListAty,page,pageSize)
            }

            override fun onLoadmore() {
                // The counter moves forward before the request, so the next setData appends rather
                // than replaces.
                page++
                presenter?.getDatas(this@QuickCheckListAty,page,pageSize)
            }

        })
        adp.setOnItemClickListener { _, _, position ->
            if(datas[position].STATUS==0){
                val intent= Intent(this,ConfirmPayAty::class.java)
                intent.putExtra("oid",datas[position].ORDER_ID)
                startActivityForResult(intent,1001)
            }else{
                if(datas[position].MEDICAL_CARD_NUM==null){
                    val intent=Intent(this,QuickCheckInfoAty::class.java)
                    intent.putExtra("qid",datas[position].QUICK_ID)
                    startActivity(intent)
                }else{
                    val intent= Intent(this,OrderDetailAty2::class.java)
                    intent.putExtra("oid",datas[position].ORDER_ID)
                    startActivityForResult(intent,1001)
                }
            }
        }
    }

    override fun bindView()=this

    override fun createPresenter()= QuickCheckListPresenter()

    override fun setData(datas: ArrayList<QuickCheckHisBean.Data.Row>) {
        // Stops both the header and footer animations, whichever one started the load.
        spView.onFinishFreshAndLoad()
        // For example, a refresh sets page to 1 and replaces the list with the first 10 rows,
        // while load-more on page 2 adds the next 10 after them.
        if(page==1){
            this.datas.clear()
        }
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns leave the list untouched.
        if(resultCode!=Activity.RESULT_OK)return
        if(requestCode==1001){
            // Resetting the page makes setData clear the old rows instead of appending a duplicate
            // first page.
            page=1
            logicStart()
        }

    }
}
