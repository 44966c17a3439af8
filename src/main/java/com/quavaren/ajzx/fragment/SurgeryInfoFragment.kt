/*
 * Lists surgery records with pull-to-refresh and opens AddSurgeryAty, either with no record from
 * the add button or for one record from a row tap. logicStart asks the presenter for the list,
 * which answers through getList, or through noData when there is nothing to show. Both of those
 * rewrite datas in place and then notify the adapter. A RESULT_OK return from AddSurgeryAty
 * reloads the list, so a created or edited record appears.
 */
package com.quavaren.ajzx.fragment

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import com.example.mymvp.mvp.BaseFgm
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.SurgeryListAdp
import com.quavaren.ajzx.atys.AddSurgeryAty
import com.quavaren.ajzx.javabean.SurgeryListBean
import com.quavaren.ajzx.presenter.SurgeryListPresenter
import com.quavaren.ajzx.views.SurgeryListView
import kotlinx.android.synthetic.main.aty_surgerylist.view.*

class SurgeryInfoFragment : BaseFgm<SurgeryListView, SurgeryListPresenter>(), SurgeryListView, SpringView.OnFreshListener {

    private lateinit var adp: SurgeryListAdp
    // Row taps read OP_ID from this list by position, so it must stay in step with the adapter
    // rows.
    private val datas = ArrayList<SurgeryListBean.Data>()

    override fun bindView(): SurgeryListView = this

    override fun createPresenter(): SurgeryListPresenter = SurgeryListPresenter()

    override fun getContentId(): Int = R.layout.aty_surgerylist

    override fun doBeforInit() = Unit

    override fun initView() {
        adp = SurgeryListAdp(datas)
        rootView.listView.adapter = adp
        rootView.listView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adp.addFooterView(LayoutInflater.from(context).inflate(R.layout.dv_bt_80, null))
        adp.setEmptyView(R.layout.empty_list, rootView.listView)
        rootView.spView.setHeader(DefaultHeader(context))
        rootView.spView.setListener(this)
        adp.setEmptyView(R.layout.empty_list_new, rootView.listView)
    }

    // Makes no request while the fragment has no context.
    override fun logicStart() {
        context?.let {
            presenter?.getList(it)
        }
    }

    override fun setListener() {
        // Sends no "opid" extra, so AddSurgeryAty opens without an existing record.
        rootView.btAdd.setOnClickListener {
            val intent = Intent(context, AddSurgeryAty::class.java)
            startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
        }

        adp.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(context, AddSurgeryAty::class.java)
            // Passes the OP_ID of the tapped row so AddSurgeryAty works on that record.
            intent.putExtra("opid", datas[position].OP_ID)
            startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
        }
    }

    override fun onLoadmore() {

    }

    override fun onRefresh() {
        logicStart()
    }

    // Ends the pull-to-refresh animation before the rows are replaced.
    override fun getList(surgeryListBean: SurgeryListBean) {
        rootView.spView.onFinishFreshAndLoad()
        datas.clear()
        // When the reply's data is null, the list stays empty after the clear.
        surgeryListBean.data?.let { datas.addAll(it) }
        adp.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == Constant.ACTIVITY_REFRESH) {
            logicStart()
        }
    }

    // Empties the rows so the empty view is shown instead of stale records.
    override fun noData() {
        datas.clear()
        adp.notifyDataSetChanged()
    }
}
