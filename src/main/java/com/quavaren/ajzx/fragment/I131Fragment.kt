/*
 * Lists I131 records in a pull-to-refresh list, with an add button and item taps that both open
 * AddI131Aty. logicStart asks the presenter for the list, and setList, the view callback, replaces
 * the rows. Any screen opened from here that returns RESULT_OK makes the list reload.
 */
package com.quavaren.ajzx.fragment

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater

import com.example.mymvp.mvp.BaseFgm
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.I131ListAdp
import com.quavaren.ajzx.atys.AddI131Aty
import com.quavaren.ajzx.javabean.I131ListBean
import com.quavaren.ajzx.presenter.I131ListPresenter
import com.quavaren.ajzx.views.I131ListView

import kotlinx.android.synthetic.main.fgm_i131.view.*

class I131Fragment : BaseFgm<I131ListView, I131ListPresenter>(), I131ListView {
    override fun bindView(): I131ListView {
        return this
    }

    override fun doBeforInit() {

    }

    override fun getContentId(): Int {
        return R.layout.fgm_i131
    }

    override fun setListener() {
        // adp is lateinit, so this needs initView to have run first or it throws.
        adp.setOnItemClickListener { _, _, position ->
            startActivityForResult(Intent(context, AddI131Aty::class.java).apply {
                // A null row gives a null id extra.
                putExtra("id", datas[position]?.I131_ID)
            }, Constant.ACTIVITY_REFRESH)
        }
        rootView.btAdd.setOnClickListener {
            // Opened without an id extra, unlike the item tap above.
            startActivityForResult(Intent(context, AddI131Aty::class.java), Constant.ACTIVITY_REFRESH)
        }
        rootView.spView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                logicStart()
            }

            override fun onLoadmore() {

            }

        })
    }

    private lateinit var adp: I131ListAdp
    // The adapter holds this same list object, so setList refills it in place rather than
    // assigning a new one.
    private val datas = ArrayList<I131ListBean.Data?>()
    override fun initView() {
        adp = I131ListAdp(datas)
        rootView.listView.adapter = adp
        rootView.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rootView.spView.setHeader(DefaultHeader(context))
        // A spacer footer under the last row; inflating with a null parent means the layout's root
        // parameters are not applied.
        adp.addFooterView(LayoutInflater.from(context).inflate(R.layout.dv_bt_80, null))
        adp.setEmptyView(R.layout.empty_list_new, rootView.listView)
    }

    override fun logicStart() {
        // When the fragment is detached, context is null and no request is made.
        context?.let { presenter?.getList(it) }
    }

    override fun createPresenter(): I131ListPresenter {
        return I131ListPresenter()
    }

    override fun setList(datas: ArrayList<I131ListBean.Data>) {
        // Stops the pull-to-refresh header before the new rows are shown.
        rootView.spView.onFinishFreshAndLoad()
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or backed-out screen keeps the current list without a reload.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == Constant.ACTIVITY_REFRESH) {
            logicStart()
        }
    }
}
