/*
 * Shows a moxibustion plan screen: a three-column grid of acupoint items below an inflated header
 * with text fields, a constitution tip and buttons. initView builds the grid and header.
 * setListener then wires the header buttons and item taps, and it needs the adapter and header
 * created in initRecy to exist first. Each onResume asks the presenter to load the plan from the
 * date and ppid extras. The presenter answers through setMoxibustionInfo, which refills the list
 * the adapter renders, and setMoxi, which fills the header.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.MoxibustionAdapter
import com.quavaren.ajzx.javabean.MoxiousBean
import com.quavaren.ajzx.presenter.MoxibusitonPresenter
import com.quavaren.ajzx.views.MoxibustionView

/**
 * 灸疗方案
 * */
class MoxibustionAty : BaseAty<MoxibustionView,MoxibusitonPresenter>(), MoxibustionView {
    override fun logicStart() {}

    override fun setListener() {
        headView.findViewById<TextView>(R.id.btAbout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@MoxibustionAty,AboutMoxAty::class.java))
            }
        })
        if(adp != null){
        // Picks the viewer by the tapped item's ACUPOINT_TYPE: 0 opens the resource as an image in
        // PhotoViewAty with type 1, and 1 plays it in VideoPlayAty. Any other value is ignored.
        adp.setOnItemClickListener { adapter, view, position ->

            if(datas[position].ACUPOINT_TYPE == 0){
                val intent = Intent(this@MoxibustionAty,PhotoViewAty::class.java)
                intent.putExtra("imgUrl",datas[position].ACUPOINT_RESOURCE)
                intent.putExtra("type",1)
                startActivity(intent)
            }else if(datas[position].ACUPOINT_TYPE == 1){
                val intent = Intent(this,VideoPlayAty::class.java)
                intent.putExtra("url",datas[position].ACUPOINT_RESOURCE)
                startActivity(intent)
            }
        }
        }
        // This button and the tag link both start BodyAty with request code 1001, the code
        // onActivityResult checks for.
        headView.findViewById<TextView>(R.id.moxiButton).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@MoxibustionAty,BodyAty::class.java)
                startActivityForResult(intent,1001)
            }
        })
    }

    /**
     * One list is shared with the adapter built in initRecy. It is only changed in place and never
     * reassigned, so the adapter always reads the current items.
     */
    private val datas  = ArrayList<MoxiousBean.Data.Acupoint>()
    private lateinit var headView: View
    override fun setMoxibustionInfo(datas: ArrayList<MoxiousBean.Data.Acupoint>) {
        // Clearing before addAll replaces the earlier result instead of appending to it.
        // notifyDataSetChanged then redraws the whole grid.
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun getLayout(): Int {
        return R.layout.aty_moxibustion
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from BodyAty or a viewer reloads the plan. Missing
        // extras are sent as empty strings.
        presenter?.getMoxi(this,intent.getStringExtra("date") ?: "",intent.getStringExtra("ppid") ?: "")
    }

    override fun initView() {
        initRecy()
    }

    private lateinit var adp: MoxibustionAdapter
    private fun initRecy() {
        findViewById<TextView>(R.id.tvTitle).text = "温灸方案"
        adp = MoxibustionAdapter(datas)
        findViewById<RecyclerView>(R.id.listView).layoutManager = GridLayoutManager(this,3)
        findViewById<RecyclerView>(R.id.listView).adapter = adp
        // The header is added to the adapter, so it scrolls with the grid and is searched by
        // setListener and setMoxi.
        headView = LayoutInflater.from(this).inflate(R.layout.aty_moxi_head,null)
        adp.addHeaderView(headView)


        val sb = headView.findViewById<TextView>(R.id.tvTag).text.toString()
        val spannable = SpannableStringBuilder(sb)
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@MoxibustionAty,BodyAty::class.java)
                startActivityForResult(intent,1001)
            }
        }
        // The link covers the last five characters of the tag text. For a 20-character tag, the
        // span runs from index 15 to 20.
        var clickableSpanLength = headView.findViewById<TextView>(R.id.tvTag).text.length-5
        //将匹配的字符串设置一个超链接
        spannable.setSpan(clickSpan, clickableSpanLength, headView.findViewById<TextView>(R.id.tvTag).text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        headView.findViewById<TextView>(R.id.tvTag).text = spannable

        // The color span uses the same range on the same spannable, so the tappable part is drawn
        // in this color. The length is the same as before because the text is unchanged.
        val foregroundColorSpan2 = ForegroundColorSpan(Color.parseColor("#EC5F2B"))
        clickableSpanLength = headView.findViewById<TextView>(R.id.tvTag).text.length-5
        spannable.setSpan(foregroundColorSpan2, clickableSpanLength, headView.findViewById<TextView>(R.id.tvTag).text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val click = headView.findViewById<TextView>(R.id.tvTag)
        //一定要記得設置
        click.movementMethod = LinkMovementMethod.getInstance()
        //控件顯示內容
        click.text = spannable
    }

    override fun createPresenter(): MoxibusitonPresenter {
        return MoxibusitonPresenter()
    }



    override fun setMoxi(info: MoxiousBean.Data) {
        headView.findViewById<TextView>(R.id.weatherName).text = info.markName
        headView.findViewById<TextView>(R.id.weatherTime).text = info.date

        // When havePhysical is 0, the header visibilities are left as they are. Otherwise, a null
        // or empty physicalName shows the test prompt and button. A known name shows the tip with
        // that name instead.
        if(info.havePhysical != 0){
           if(info.physicalName == null || info.physicalName!!.isEmpty()){
               headView.findViewById<RelativeLayout>(R.id.loGoTest).visibility = View.VISIBLE
               headView.findViewById<RelativeLayout>(R.id.loTip).visibility =View.GONE
               headView.findViewById<TextView>(R.id.moxiButton).visibility =View.VISIBLE
           }else{
               headView.findViewById<RelativeLayout>(R.id.loGoTest).visibility = View.GONE
               headView.findViewById<RelativeLayout>(R.id.loTip).visibility = View.VISIBLE
               headView.findViewById<TextView>(R.id.moxiTag).text = "本方案根据您的中医体质(${info.physicalName})推荐"
               headView.findViewById<TextView>(R.id.moxiButton).visibility =View.GONE
           }
        }
    }

    override fun bindView(): MoxibustionView {
return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. Only an OK result for request 1001 reaches logicStart.
        if(resultCode != Activity.RESULT_OK) return
        when(requestCode){
            1001-> {
                logicStart()
            }
        }
    }

}
