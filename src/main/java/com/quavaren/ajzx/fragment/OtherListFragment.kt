/*
 * Shows a pull-to-refresh list of "other" exam groups, each with nested items, and opens
 * LabDetailAty for a whole group or for one item. logicStart asks the presenter for data, and the
 * presenter answers through setList, which refills datas and ends the SpringView refresh. A
 * pull-down, or a return from LabDetailAty with RESULT_OK, calls logicStart again. setListener
 * uses the lateinit adapter, so initView must run before it.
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
import com.quavaren.ajzx.adapter.OtherListAdp
import com.quavaren.ajzx.atys.LabDetailAty
import com.quavaren.ajzx.javabean.OtherListBean
import com.quavaren.ajzx.presenter.OtherPresenter
import com.quavaren.ajzx.views.OtherListView
import kotlinx.android.synthetic.main.fgm_lablist.view.*

class OtherListFragment : BaseFgm<OtherListView, OtherPresenter>(), OtherListView,OtherListAdp.OnClickCallBack, SpringView.OnFreshListener {
    private lateinit var adp: OtherListAdp
    // setList refills this list in place and never reassigns it; the tap handlers read rows from
    // it by adapter position, so its order must match the rows on screen.
    private val datas = ArrayList<OtherListBean.Data>()

    override fun bindView(): OtherListView = this

    override fun createPresenter(): OtherPresenter = OtherPresenter()

    override fun getContentId(): Int = R.layout.fgm_lablist

    override fun doBeforInit() = Unit

    override fun initView() {
        adp = OtherListAdp(datas)
        rootView.listView.adapter = adp
        rootView.listView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rootView.spView.setHeader(DefaultHeader(context))
        adp.addFooterView(LayoutInflater.from(context).inflate(R.layout.dv_bt_80, null))
        adp.setEmptyView(R.layout.empty_list_new, rootView.listView)

    }

    // Makes no request while the fragment has no context; otherwise the reply arrives later
    // through setList.
    override fun logicStart() {
        context?.let {
            presenter?.otherList(it)
        }
    }

    override fun setListener() {
        rootView.spView.setListener(this)
        adp.callBack = this
        adp?.let {
            it.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.listTv -> {
                        val intent = Intent(context, LabDetailAty::class.java)
                        // A tap on the listTv child opens the whole group, so no "id" extra is
                        // sent, only labType, the fixed type 2 and the name.
                        intent.putExtra("labType", datas[position].otherExamType)
                        intent.putExtra("type",2)
                        intent.putExtra("name",datas[position].otherExamName)
                        startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
                    }
                }
            }
        }

    }


    override fun onLoadmore() {

    }

    override fun onRefresh() {
        logicStart()
    }

    // The adapter calls this for a tap on a nested item: outP picks the group in datas and insideP
    // picks the item in its otherExamItemList, so outP 1 with insideP 0 sends the FCID of the
    // first item of the second group.
    override fun click(outP: Int, insideP: Int) {
        val intent = Intent(context, LabDetailAty::class.java)
        intent.putExtra("type", 2)
        intent.putExtra("labType", datas[outP].otherExamType)
        intent.putExtra("name", datas[outP].otherExamName)
        // The "id" extra is null when otherExamItemList is null; an insideP past the end of the
        // list throws.
        intent.putExtra("id", datas[outP].otherExamItemList?.get(insideP)?.FCID)
        startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
    }

    override fun setList(datas: ArrayList<OtherListBean.Data>) {
        rootView.spView.onFinishFreshAndLoad()
        // Clearing first makes each reply replace the rows instead of adding to them.
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
        adp.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A detail screen closed without RESULT_OK leaves the shown rows as they are.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode==Constant.ACTIVITY_REFRESH){
            logicStart()
        }

    }
}
