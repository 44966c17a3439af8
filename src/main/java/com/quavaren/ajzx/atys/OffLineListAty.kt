/*
 * Shows rows fetched by OffLineListPresenter in a vertical list, with an empty-list layout when
 * there are none. One request for page 1 of size 10 is made on start, and setData clears the list
 * on page 1 before appending the delivered rows.
 */
package com.quavaren.ajzx.atys

import android.support.v7.widget.LinearLayoutManager
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.OfflinListAdp
import com.quavaren.ajzx.javabean.OffLineListBean
import com.quavaren.ajzx.presenter.OffLineListPresenter
import com.quavaren.ajzx.views.OffLineListView
import kotlinx.android.synthetic.main.aty_serlist.*

class OffLineListAty:BaseAty<OffLineListView,OffLineListPresenter>(),OffLineListView {
    override fun getLayout(): Int =R.layout.aty_serlist

    override fun createPresenter(): OffLineListPresenter =OffLineListPresenter()

    override fun bindView(): OffLineListView =this
    // The adapter shares this list by reference, so setData changes it in place and then notifies
    // the adapter.
    private val datas:ArrayList<OffLineListBean.Data.Row> =ArrayList()

    private lateinit var adp:OfflinListAdp

    private var page =1

    private var pageSize=10

    override fun initView() {
        tvTitle.text="名医面对面"
        adp= OfflinListAdp(datas)
        listView.adapter=adp
        listView.layoutManager=LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        adp.setEmptyView(R.layout.empty_list,listView)
    }

    override fun logicStart() {
        presenter?.getList(this,page,pageSize)
    }

    override fun setListener() {

    }

    override fun setData(datas: ArrayList<OffLineListBean.Data.Row>) {
        // No code in this class changes page, so every delivery replaces the rows.
        if (page==1){
            this.datas.clear()
        }
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

}
