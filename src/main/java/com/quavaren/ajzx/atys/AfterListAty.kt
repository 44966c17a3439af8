/*
 * Shows a paged, pull-to-refresh list of after-care rows fetched through AfterListPresenter.
 * Pulling down resets to page 1 and replaces the list, while pulling up requests the next page and
 * appends to it. setDatas is the presenter's callback: it stops the SpringView animation and
 * merges the rows into the list the adapter reads.
 */
package com.quavaren.ajzx.atys

import android.support.v7.widget.LinearLayoutManager
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.AfterListAdp
import com.quavaren.ajzx.javabean.AfterListBean
import com.quavaren.ajzx.presenter.AfterListPresenter
import com.quavaren.ajzx.views.AfterListView
import kotlinx.android.synthetic.main.aty_serlist.*

class AfterListAty : BaseAty<AfterListView,AfterListPresenter>(),AfterListView{
    override fun getLayout(): Int {
        return R.layout.aty_serlist
    }
    // The adapter is built on this same list instance, so rows are cleared and added in place
    // rather than the list being replaced.
    private val datas = ArrayList<AfterListBean.Data.Row>()
    private lateinit var adp : AfterListAdp
    // One-based page index. onRefresh sets it back to 1 and onLoadmore raises it before each
    // request.
    private var page = 1
    private var pageSize = 10
    override fun setDatas(datas: ArrayList<AfterListBean.Data.Row>) {
        // Ends both header and footer animations, whichever gesture started the request.
        spView.onFinishFreshAndLoad()
        // Only page 1 discards old rows. Later pages append, so after three pages of 10 the list
        // holds up to 30 rows.
        if(page == 1){
            this.datas.clear()
        }
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun initView() {
        tvTitle.text = "术后疤痕修复"
        adp = AfterListAdp(datas)
        listView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        listView.adapter = adp
        spView.setHeader(DefaultHeader(this))
        spView.setFooter(DefaultFooter(this))
        // The empty layout shows whenever the adapter holds no rows, including after a refresh
        // that returns nothing.
        adp.setEmptyView(R.layout.empty_list,listView)
    }

    override fun logicStart() {
        // If getPresenter returns null, no request is made and the spring animation is never
        // finished.
        getPresenter()?.getList(this,page,pageSize)
    }

    override fun setListener() {
        spView.setListener(object : SpringView.OnFreshListener{
            override fun onLoadmore() {
                page ++
                logicStart()
            }

            override fun onRefresh() {
                page = 1
                logicStart()
            }

        })
    }

    override fun createPresenter(): AfterListPresenter {
        return AfterListPresenter()
    }

    override fun bindView(): AfterListView {
        return this
    }
}
