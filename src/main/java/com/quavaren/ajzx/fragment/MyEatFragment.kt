/*
 * Shows the diet plan for the date picked in the hosting MyJobAty. A RecyclerView lists the meal
 * entries, with a header that shows the foods text and a footer that holds a check-in button.
 * logicStart and pull-to-refresh both ask EatFragmentPresenter for that date's data. The presenter
 * answers through setInfo, setDatas or erro, which refill the shared datas list or restyle the
 * footer. Pressing the footer button calls eatCard, and its success arrives in cardCallBack.
 */
package com.quavaren.ajzx.fragment

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.example.mymvp.mvp.BaseFgm
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.adapter.EatFragmentListAdp
import com.quavaren.ajzx.atys.MyJobAty
import com.quavaren.ajzx.javabean.EatInfoBean
import com.quavaren.ajzx.presenter.EatFragmentPresenter
import com.quavaren.ajzx.views.EatFragmentView

class MyEatFragment: BaseFgm<EatFragmentView,EatFragmentPresenter>(),EatFragmentView{
    /**
     * The adapter is built on this list, so setDatas and erro change it in place and then notify
     * the adapter instead of replacing it.
     */
    private val datas=ArrayList<EatInfoBean.Data.Data_2>()
    private lateinit var adp: EatFragmentListAdp

    /**
     * Starts true and changes only in setInfo, which must set it before doJudge reads it.
     */
    private var isToday=true

    private lateinit var headView:View
    private lateinit var footView:View

    override fun bindView(): EatFragmentView{
        return this
    }

    override fun createPresenter(): EatFragmentPresenter {
        return EatFragmentPresenter()
    }

    override fun doBeforInit() {
    }

    override fun getContentId(): Int {
        return R.layout.fgm_eat
    }

    override fun initView() {
        // Header and footer are inflated with no parent and kept in fields so that later callbacks
        // can reach their children.
        headView= LayoutInflater.from(context).inflate(R.layout.fgm_eat_head,null)
        footView= LayoutInflater.from(context).inflate(R.layout.fgm_sport_foot,null)
        adp= EatFragmentListAdp(datas)

        rootView.findViewById<RecyclerView>(R.id.listView).layoutManager= LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,false)
        rootView.findViewById<RecyclerView>(R.id.listView).adapter=adp

        adp.addHeaderView(headView)
        adp.addFooterView(footView)

        rootView.findViewById<SpringView>(R.id.spView).setHeader(DefaultHeader(context))
    }

    override fun logicStart() {
        /***requestData***/
        try{
            val s=activity as MyJobAty
            // Month and day are padded to two digits, so month 3 and day 7 become 03 and 07. Any
            // exception, such as a failed cast when the host is not MyJobAty, is caught and
            // ignored, so no request is sent.
            presenter?.getEatInfo(context!!,"${s.sY}-${if(s.sM<10) "0"+s.sM else s.sM}-${if(s.sD<10) "0"+s.sD else s.sD}")
        }catch (e:Exception){}

    }

    override fun setListener() {
        rootView.findViewById<SpringView>(R.id.spView).setListener(object :SpringView.OnFreshListener{
            override fun onRefresh() {
                /***requestData***/
                try{
                    val s=activity as MyJobAty
                    presenter?.getEatInfo(context!!,"${s.sY}-${if(s.sM<10) "0"+s.sM else s.sM}-${if(s.sD<10) "0"+s.sD else s.sD}")
                }catch (e:Exception){}
            }

            override fun onLoadmore() {}

        })
    }

    /**
     * When the date is not today and isFinished is true, tvNotToday keeps whatever visibility it
     * had before.
     */
    private fun doJudge(isFinished:Boolean){
        if(isToday==true){
            footView.findViewById<TextView>(R.id.btCommit).visibility=View.VISIBLE
            footView.findViewById<TextView>(R.id.tvNotToday).visibility=View.GONE
        }else{
            footView.findViewById<TextView>(R.id.btCommit).visibility=View.GONE
            if(!isFinished){
                footView.findViewById<TextView>(R.id.tvNotToday).visibility=View.VISIBLE
            }
        }
    }

    /**
     * Applies the finished style right away without a new request. Clearing the listener stops a
     * second check-in.
     */
    override fun cardCallBack() {
        Toast("打卡成功")
        footView.findViewById<TextView>(R.id.btCommit).setOnClickListener(null)
        footView.findViewById<TextView>(R.id.btCommit).text="已完成"
        footView.findViewById<TextView>(R.id.btCommit).setTextColor(Color.parseColor("#ffffff"))
        footView.findViewById<TextView>(R.id.btCommit).setBackgroundResource(R.mipmap.icon2_datas_finished)
    }

    override fun setInfo(infoBean: EatInfoBean.Data) {
        // Ends the refresh animation on every reply, whether or not a pull started it.
        rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
        headView.findViewById<TextView>(R.id.tvHint).text=infoBean.FOODS
        isToday=infoBean.IS_TODAY==1
        doJudge(infoBean.ISDIETCLOCK==1)
        // An unfinished day gets the green check-in style and a click handler. A finished day gets
        // the same finished style that cardCallBack applies.
        if(infoBean.ISDIETCLOCK!=1){
            footView.findViewById<TextView>(R.id.btCommit).text="打卡"
            footView.findViewById<TextView>(R.id.btCommit).setTextColor(Color.parseColor("#FF4CA874"))
            footView.findViewById<TextView>(R.id.btCommit).setBackgroundResource(R.mipmap.icon2_green_glory)
            footView.findViewById<TextView>(R.id.btCommit).setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    presenter?.eatCard(context!!)
                }
            })
        }else{
            footView.findViewById<TextView>(R.id.btCommit).setOnClickListener(null)
            footView.findViewById<TextView>(R.id.btCommit).text="已完成"
            footView.findViewById<TextView>(R.id.btCommit).setTextColor(Color.parseColor("#ffffff"))
            footView.findViewById<TextView>(R.id.btCommit).setBackgroundResource(R.mipmap.icon2_datas_finished)
        }
    }

    override fun erro() {
        // Only the list rows are cleared, so the header and footer stay on screen.
        datas.clear()
        adp.notifyDataSetChanged()
    }

    override fun setDatas(datas: ArrayList<EatInfoBean.Data.Data_2>) {
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }
}
