/*
 * Shows imaging rows, each holding an imaging type and its records in imgData, in a
 * pull-to-refresh list fed by the presenter. logicStart asks the presenter for data, which arrives
 * in setList. The fragment then refills datas, which the adapter shares, and redraws. Tapping a
 * record or a row's more button opens LabDetailAty with type 3, and an OK result from it reloads
 * the list.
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
import com.quavaren.ajzx.adapter.MriListAdp
import com.quavaren.ajzx.atys.LabDetailAty
import com.quavaren.ajzx.javabean.MRIListBean
import com.quavaren.ajzx.presenter.MriListPresenter
import com.quavaren.ajzx.views.MriListView
import kotlinx.android.synthetic.main.fgm_mri_list.view.*

/**
 * 影像学检查列表，详情与编辑在 LabDetailAty（type 3）
 */
class MriListFragment : BaseFgm<MriListView, MriListPresenter>(), MriListView, MriListAdp.OnClickCallBack, SpringView.OnFreshListener {

    // The adapter gets this same list, so setList changes it in place rather than replacing it.
    private val datas = ArrayList<MRIListBean.Data>()
    private lateinit var adp: MriListAdp

    override fun bindView(): MriListView = this

    override fun createPresenter(): MriListPresenter = MriListPresenter()

    override fun getContentId(): Int = R.layout.fgm_mri_list

    override fun doBeforInit() = Unit

    override fun initView() {
        adp = MriListAdp(datas)
        rootView.listView.adapter = adp
        rootView.listView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rootView.spView.setHeader(DefaultHeader(context))
        adp.addFooterView(LayoutInflater.from(context).inflate(R.layout.dv_bt_80, null))
        // The empty layout shows while datas has no rows.
        adp.setEmptyView(R.layout.empty_list_new, rootView.listView)
    }

    override fun logicStart() {
        // Nothing is loaded while the fragment has no context.
        context?.let { presenter?.getDatas(it) }
    }

    override fun setListener() {
        rootView.spView.setListener(this)
        adp.callBack = this
        // "more" on a row opens the whole imaging type, with no "id".
        adp.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvMoreInfo -> {
                    val intent = Intent(context, LabDetailAty::class.java)
                    intent.putExtra("type", 3)
                    intent.putExtra("labType", datas[position].imgType)
                    intent.putExtra("name", datas[position].imgName)
                    startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
                }
            }
        }
    }

    override fun onLoadmore() {

    }

    override fun onRefresh() {
        logicStart()
    }

    // outP picks the row and insideP picks the record in its imgData. A missing imgData or record
    // makes the id extra null.
    override fun click(outP: Int, insideP: Int) {
        val intent = Intent(context, LabDetailAty::class.java)
        intent.putExtra("type", 3)
        intent.putExtra("labType", datas[outP].imgType)
        intent.putExtra("name", datas[outP].imgName)
        intent.putExtra("id", datas[outP].imgData?.get(insideP)?.ID)
        startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
    }

    override fun setList(datas: ArrayList<MRIListBean.Data>) {
        // Ends the refresh animation before the new rows are shown.
        rootView.spView.onFinishFreshAndLoad()
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the ACTIVITY_REFRESH request reloads the list.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == Constant.ACTIVITY_REFRESH) {
            logicStart()
        }
    }
}
