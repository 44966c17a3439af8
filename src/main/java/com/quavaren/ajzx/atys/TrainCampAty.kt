/*
 * Lists training camps under a header row and lets the user switch to one. logicStart asks
 * TrainCampPresenter for the list, and setList copies it into the adapter's data. A row click
 * hands that camp's ID to switchCamp, and switch_ reports the outcome, finishing with RESULT_OK on
 * success.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.adapter.TrainCampListAdp
import com.quavaren.ajzx.javabean.CampListBean
import com.quavaren.ajzx.presenter.TrainCampPresenter
import com.quavaren.ajzx.views.TrainCampView

class TrainCampAty :BaseAty<TrainCampView,TrainCampPresenter>(),TrainCampView,TrainCampListAdp.ClickCallBack{

    /**
     * This same list object is passed to TrainCampListAdp, so it is only cleared and refilled,
     * never reassigned.
     */
    private val datas = ArrayList<CampListBean.Data>()

    private lateinit var listAdp:TrainCampListAdp

    private lateinit var headView:View

    override fun initView() {

        findViewById<TextView>(R.id.tvTitle).text="训练营选择"

        headView = LayoutInflater.from(this).inflate(R.layout.aty_traincamp_head,null)

        listAdp = TrainCampListAdp(datas,this)

        findViewById<RecyclerView>(R.id.listView).adapter = listAdp

        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)

        // Once the header is added, adapter position 0 is the header and every row position is one
        // more than its index in datas.
        listAdp.addHeaderView(headView)

    }

    override fun bindView() = this

    override fun createPresenter() = TrainCampPresenter()

    override fun getLayout()= R.layout.aty_traincamp

    override fun logicStart() {

        presenter?.getList(this)

    }

    override fun setListener() {


    }

    /**
     * notifyDataSetChanged redraws every row; an empty camps list leaves only the header.
     */
    override fun setList(camps: ArrayList<CampListBean.Data>) {

        datas.clear()

        datas.addAll(camps)

        listAdp.notifyDataSetChanged()

    }

    /**
     * For example, a click at position 3 switches to datas[2].ID.
     */
    override fun click(p: Int) {

        // position 0 is the header view
        presenter?.switchCamp(this,datas[p-1].ID)

    }

    override fun switch_(isSuccess: Boolean, msg: String) {

        if (isSuccess){

            Toast(msg)

            // RESULT_OK tells the calling screen the camp changed; on failure the screen stays
            // open and only the message is shown.
            setResult(Activity.RESULT_OK)

            finish()

        }else{

            Toast(msg)

        }

    }
}
