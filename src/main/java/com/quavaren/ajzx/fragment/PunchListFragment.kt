/*
 * Shows a pull-to-refresh list of puncture exam groups with nested items and opens PunchDetailAty
 * for a group or for a single item. logicStart asks the presenter for data, which comes back
 * through setList; setList refills datas, the list every tap handler indexes, and ends the
 * SpringView refresh. A pull-down, or a RESULT_OK return from PunchDetailAty, reloads the list.
 * The SpringView listener is attached in initView, and setListener needs initView to have created
 * the lateinit adapter first.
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
import com.quavaren.ajzx.adapter.PunchListAdp
import com.quavaren.ajzx.atys.PunchDetailAty
import com.quavaren.ajzx.javabean.PunchListBean
import com.quavaren.ajzx.presenter.PunchListPresenter
import com.quavaren.ajzx.views.PunchListView
import kotlinx.android.synthetic.main.fgm_lablist.view.*

class PunchListFragment : BaseFgm<PunchListView, PunchListPresenter>(), PunchListView, PunchListAdp.OnClickCallBack, SpringView.OnFreshListener {


    // Refilled in place and never reassigned, so positions reported by the adapter index straight
    // into it.
    private val datas = ArrayList<PunchListBean.Data>()
    private lateinit var adp: PunchListAdp

    override fun bindView(): PunchListView = this

    override fun createPresenter(): PunchListPresenter = PunchListPresenter()

    override fun getContentId(): Int = R.layout.fgm_lablist

    override fun doBeforInit() = Unit

    override fun initView() {
        adp = PunchListAdp(datas)
        rootView.listView.adapter = adp
        rootView.listView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rootView.spView.setListener(this)
        rootView.spView.setHeader(DefaultHeader(context))
        adp.addFooterView(LayoutInflater.from(context).inflate(R.layout.dv_bt_80,null))
        adp.setEmptyView(R.layout.empty_list_new,rootView.listView)
    }

    // No request is sent while context is null.
    override fun logicStart() {
        context?.let { presenter?.getList(it) }
    }

    override fun setListener() {
        adp.callBack = this
        // A tap on a row's card (the child view PunchListAdp registers) sends punctureExamType as
        // "type" and no "id", so PunchDetailAty gets the whole exam type.
        adp.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.card -> {
                    val intent = Intent(context, PunchDetailAty::class.java)
                    intent.putExtra("type", datas[position].punctureExamType)
                    intent.putExtra("name", datas[position].punctureExamName)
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

    // Clears before adding so a reload replaces the rows rather than appending to them.
    override fun setList(datas: ArrayList<PunchListBean.Data>) {
        rootView.spView.onFinishFreshAndLoad()
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    // outP selects the group and insideP the item in its punctureExamItemList: for outP 0 and
    // insideP 2, "id" carries the PIERCING_ID of the third item of the first group.
    override fun click(outP: Int, insideP: Int) {
        val intent = Intent(context, PunchDetailAty::class.java)
        intent.putExtra("type", datas[outP].punctureExamType)
        // Null when punctureExamItemList is null; an insideP beyond the end of that list throws.
        intent.putExtra("id", datas[outP].punctureExamItemList?.get(insideP)?.PIERCING_ID)
        intent.putExtra("name", datas[outP].punctureExamName)
        startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
    }

    // Only an OK result for the ACTIVITY_REFRESH request reloads the list; any other result keeps
    // the rows on screen.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK)return
        if (requestCode == Constant.ACTIVITY_REFRESH){logicStart()}
    }
}
