/*
 * A page fragment that shows one list of NfBean items in a vertical RecyclerView. getInf creates
 * the fragment and stores the list in its arguments under "nf". doBeforInit copies that list into
 * nfBean. initView then attaches the adapter, calls callBack and sets the layout manager. The
 * presenter it creates has no module, so the fragment loads no data of its own.
 */
package com.quavaren.ajzx.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.example.mymvp.mvp.BaseFgm
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.AddSurgeryVpChildAdp
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.logIt

class AddSurgeryVpFragment : BaseFgm<BaseView, BasePresenter<BaseModule, BaseView>>(),
    BaseView {
    /**
     * Filled only from the "nf" argument.
     */
    private val nfBean = ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue.NfBean>()
    override fun setListener() {
    }

    override fun bindView(): BaseView {
        return this
    }


    override fun createPresenter(): BasePresenter<BaseModule, BaseView> {
        return object :BasePresenter<BaseModule,BaseView>(){
            override fun createModule() {
            }
        }
    }

    override fun doBeforInit() {
        nfBean.clear()
        // Expects the list that getInf stored under "nf". Clearing first means a repeated init
        // replaces the entries instead of adding them a second time.
        nfBean.addAll((arguments?.getSerializable("nf") as ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue.NfBean>))
    }

    override fun getContentId(): Int {
        return R.layout.add_surgery_vp
    }
    private lateinit var adp:AddSurgeryVpChildAdp
    override fun logicStart() {
    }
    override fun initView() {
        rootView.findViewById<RecyclerView>(R.id.listView).adapter=adp
        ("内部加载List=" + rootView.findViewById<RecyclerView>(R.id.listView).height).logIt()
        // The owner gets over() once the list view is set up in initView. If no callBack has been
        // set, no one is told.
        callBack?.over()
        rootView.findViewById<RecyclerView>(R.id.listView).layoutManager=LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false) }

    companion object {
        /**
         * Use this instead of the constructor, so the list is kept in the arguments Bundle and is
         * there again when the system recreates the fragment.
         */
        fun getInf(nfBeans: ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue.NfBean>): AddSurgeryVpFragment {
            val f=AddSurgeryVpFragment()
            val b=Bundle()
            b.putSerializable("nf",nfBeans)
            f.arguments=b
            return f
        }
    }

    var callBack:OverCallBack?=null
    interface OverCallBack{
        fun over()
    }
}
