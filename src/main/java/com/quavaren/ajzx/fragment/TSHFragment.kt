/*
 * Shows a pull-to-refresh list of records fetched by TSHPresenter, and opens AddTshAty to add a
 * record or open a tapped one. Pulling the header, or AddTshAty returning RESULT_OK, calls
 * logicStart, which asks the presenter for the list. The presenter answers through setList, which
 * refills datas in place. The adapter, built over that same list in initView, then shows the new
 * rows. initView must run before setListener, because the item listener is attached to the
 * lateinit listAdp.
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
import com.quavaren.ajzx.adapter.TshListAdp
import com.quavaren.ajzx.atys.AddTshAty
import com.quavaren.ajzx.javabean.TSHLIstBean
import com.quavaren.ajzx.presenter.TSHPresenter
import com.quavaren.ajzx.views.TSHView
import kotlinx.android.synthetic.main.fgm_tsh.view.*

class TSHFragment : BaseFgm<TSHView, TSHPresenter>(), TSHView, SpringView.OnFreshListener {

    override fun onRefresh() {
        logicStart()
    }

    override fun onLoadmore() {

    }

    override fun createPresenter(): TSHPresenter {
        return TSHPresenter()
    }

    override fun bindView(): TSHView {
        return this
    }

    override fun doBeforInit() {

    }

    private lateinit var listAdp: TshListAdp
    // The adapter holds this exact list instance, so it is only cleared and refilled and never
    // reassigned.
    private val datas = ArrayList<TSHLIstBean.Data>()
    override fun getContentId(): Int {
        return R.layout.fgm_tsh
    }

    override fun initView() {
        listAdp = TshListAdp(datas)
        val header = DefaultHeader(context)
        rootView.listView.adapter = listAdp
        rootView.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        listAdp.addFooterView(LayoutInflater.from(context).inflate(R.layout.dv_bt_80, null))

        listAdp.setEmptyView(R.layout.empty_list, rootView.listView)
        rootView.spView.setHeader(header)
        rootView.spView.setListener(this)
        listAdp.setEmptyView(R.layout.empty_list_new, rootView.listView)
    }


    override fun logicStart() {
        // Does nothing while the fragment has no context, for example when it is detached.
        context?.let { presenter?.getList(it) }
    }

    override fun setListener() {
        rootView.btAdd.setOnClickListener {
            val intent = Intent(context, AddTshAty::class.java)
            startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
        }

        listAdp.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(context, AddTshAty::class.java)
            // position indexes straight into datas, since the adapter has only a footer and no
            // header.
            intent.putExtra("id", datas[position].ID)
            startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
        }
    }

    override fun setList(datas: ArrayList<TSHLIstBean.Data>) {
        // Stops the spring header's refresh animation before the rows are swapped.
        view!!.spView.onFinishFreshAndLoad()
        this.datas.clear()
        this.datas.addAll(datas)
        listAdp.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for the ACTIVITY_REFRESH request reloads the list; a cancelled activity
        // leaves the list unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                Constant.ACTIVITY_REFRESH -> {
                    logicStart()
                }
            }
        }
    }
}
