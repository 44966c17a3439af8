/*
 * Lets the user pick one reduced pack for the order given by pid and pay with it. initView reads
 * pid and price from the intent and builds the list with its header. It must run before
 * setListener, which uses both lateinit fields. logicStart asks the presenter for packs, and the
 * presenter answers through setList, which refills the list and shows the discounted price. Taps
 * change the shared selectP and ppid, and the pay button sends pid, ppid and rd, with the outcome
 * arriving in commitResp.
 */
package com.quavaren.ajzx.atys

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.CutUpdateAdp
import com.quavaren.ajzx.javabean.CutupdateListBean
import com.quavaren.ajzx.presenter.CutUpdatePresenter
import com.quavaren.ajzx.views.CutUpdateView
import com.quavaren.ajzx.keep
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.Toast

@SuppressLint("Registered")
class CutUpdateAty :BaseAty<CutUpdateView,CutUpdatePresenter>(),CutUpdateView {
    private lateinit var cutUpdateAdp :CutUpdateAdp
    private lateinit var headerView : View
    private var totalMoney =0.0
    private val datas = arrayListOf<CutupdateListBean.Data.ReducedPack>()
    private var pid = ""
    /**
     * PATIENT_PACK_ID of the chosen pack. It stays empty until setList gets data or an item is
     * tapped.
     */
    private var ppid = ""
    /**
     * Set only by setInfo and sent unchanged with the pay request.
     */
    private var rd = ""

    override fun bindView(): CutUpdateView {
        return this
    }

    override fun createPresenter(): CutUpdatePresenter {
        return CutUpdatePresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_cutupdate
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "折算升级"
        pid = intent.getStringExtra("pid")?:""
        totalMoney = (intent.getStringExtra("price")?:"0.0").toDouble()
        headerView = LayoutInflater.from(this).inflate(R.layout.aty_cutupdate_head,null)
        // The adapter gets the current selectP value at construction.
        cutUpdateAdp = CutUpdateAdp(datas,selectP)
        findViewById<RecyclerView>(R.id.listView).adapter =cutUpdateAdp
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        cutUpdateAdp.addHeaderView(headerView)

    }

    override fun logicStart() {
        presenter?.getList(this,pid)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.btLeft).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btPay).setOnClickListener { presenter?.cutPay(this,pid,ppid,rd) }
        headerView.findViewById<TextView>(R.id.btRule).setOnClickListener {
            val intent = Intent(this,CutRuleAty::class.java)
            startActivity(intent)
        }
        cutUpdateAdp.setOnItemClickListener { _, _, position ->
            selectP = position
            // The !! throws if the tapped pack has no PATIENT_PACK_ID.
            ppid = datas[position].PATIENT_PACK_ID!!
            cutUpdateAdp.notifyDataSetChanged()
            doMath()
        }
    }

    private fun doMath(){
        // With no packs, there is no selected price to subtract, so the total is left as it was.
        if (datas.size==0) return
        logIt((totalMoney.toString()+"....")+datas[selectP].reducedPrice+"..."+(totalMoney-datas[selectP].reducedPrice))
        // For example, a totalMoney of 100.0 and a reducedPrice of 30.5 pass 69.5 to keep with 2
        // places.
        findViewById<TextView>(R.id.payPrice).text = "折扣后金额：￥" + keep(totalMoney - datas[selectP].reducedPrice ,2)
    }

    override fun setList(datas: ArrayList<CutupdateListBean.Data.ReducedPack>) {
        this.datas.clear()
        this.datas.addAll(datas)
        cutUpdateAdp.notifyDataSetChanged()
        // Recomputes the price right after data arrives, using whatever selectP currently holds.
        doMath()
        // An empty list hides the bottom bar, so nothing can be paid. Otherwise ppid defaults to
        // the first pack.
        if (datas.size==0)findViewById<LinearLayout>(R.id.loBottom).visibility = View.GONE
        else ppid = datas[0].PATIENT_PACK_ID!!
    }

    override fun commitResp(type: Int, msg: String) {

        // Only 200 counts as success. On success, msg is passed on as the order id "oid".
        if (type!=200){
            Toast("购买失败")
        }else{
            val intent = Intent(this,ConfrimOrderAty::class.java)
            intent.putExtra("oid",msg)
            intent.putExtra("isc",1)
            intent.putExtra("fromCut",true)
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        // selectP lives in the companion object and outlives this activity, so it is reset here so
        // the next screen starts at index 0.
        selectP =0
        super.onDestroy()
    }
    companion object{
        var selectP = 0
    }
    /**
     * The ppid argument is ignored, and only rd is kept.
     */
    override fun setInfo(ppid: String, rd: String) {
        this.rd = rd
    }
}
