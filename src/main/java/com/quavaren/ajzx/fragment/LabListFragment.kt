/*
 * Lists groups of lab items, and each group holds an inner list of exams, in a pull-to-refresh
 * list. This fragment is both the refresh listener and the adapter's click callback. Taps open
 * LabDetailAty with the group's type and name, plus an exam id when an inner item was tapped. When
 * that screen returns RESULT_OK, logicStart fetches the list again, and setList fills it in place.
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
import com.quavaren.ajzx.adapter.LabListAdp
import com.quavaren.ajzx.atys.LabDetailAty
import com.quavaren.ajzx.javabean.LabListBean
import com.quavaren.ajzx.presenter.LabListPresenter
import com.quavaren.ajzx.views.LabListView

import kotlinx.android.synthetic.main.fgm_lablist.view.*

class LabListFragment : BaseFgm<LabListView, LabListPresenter>(), LabListView, LabListAdp.OnClickCallBack, SpringView.OnFreshListener {
    private lateinit var adp: LabListAdp
    // Shared with the adapter, which reads rows from this same list object.
    private val datas = ArrayList<LabListBean.Data>()
    override fun initView() {
        adp = LabListAdp(datas)
        // Routes taps on inner exam rows to click() with both the group and item positions.
        adp.callBack = this
        rootView.listView.adapter = adp
        rootView.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rootView.spView.setHeader(DefaultHeader(context))
        rootView.spView.setListener(this)
        adp.setEmptyView(R.layout.empty_list_new, rootView.listView)
        adp.addFooterView(LayoutInflater.from(context).inflate(R.layout.dv_bt_80, null))
    }

    override fun logicStart() {
        // context!! throws if the fragment is detached when a refresh or an activity result
        // triggers this.
        presenter?.getList(context!!)
    }

    override fun setListener() {
        // Tapping a group's name (the child view LabListAdp registers) opens the lab detail with
        // only the type and name. click() also passes the chosen item's id.
        adp.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.itemName -> {
                    startActivityForResult(Intent(context, LabDetailAty::class.java).apply {
                        putExtra("labType", datas[position].labInsType)
                        putExtra("name", datas[position].labInsName)
                    }, Constant.ACTIVITY_REFRESH)
                }
            }
        }
    }

    // Clearing and refilling keeps the adapter's list reference valid; an empty result shows the
    // empty view set in initView.
    override fun setList(datas: ArrayList<LabListBean.Data>) {
        rootView.spView.onFinishFreshAndLoad()
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }
    override fun onRefresh() {
        logicStart()
    }

    override fun doBeforInit() {

    }

    override fun bindView(): LabListView {
        return this
    }

    // outP picks the group and insideP the exam within it, for example click(1, 2) sends the
    // EXAM_ID of datas[1].labInsItemList[2]; a null item list gives a null id.
    override fun click(outP: Int, insideP: Int) {
        startActivityForResult(Intent(context, LabDetailAty::class.java).apply {
            putExtra("labType", datas[outP].labInsType)
            putExtra("name",datas[outP].labInsName)
            putExtra("id",datas[outP].labInsItemList?.get(insideP)?.EXAM_ID)
        }, Constant.ACTIVITY_REFRESH)
    }

    override fun getContentId(): Int {
        return R.layout.fgm_lablist
    }

    override fun createPresenter(): LabListPresenter {
        return LabListPresenter()
    }

    // Only pull-down refresh is handled; load-more does nothing, so the whole list comes from one
    // request.
    override fun onLoadmore() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Only results from the detail screen opened above cause a reload.
        if (requestCode == Constant.ACTIVITY_REFRESH) {
            logicStart()
        }
    }
}
