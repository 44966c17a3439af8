/*
 * Collects lab and ultrasound report photos, exam dates and optional extra reports for the record
 * named by the "rfid" intent extra, then hands them to a presenter as JSON strings. initView seeds
 * the photo lists, builds the two photo grids and the "other reports" list with its add-row
 * footer, and sets the date-picker bounds; setListener wires validation and submit, row adding and
 * two date pickers using those fields. On submit the checks run first, then the bean and the image
 * URL lists are serialized and passed to RemoteAskUpdatePresenter.save. When the presenter reports
 * success, saveSucess opens the reply screen for the same rfid, returns RESULT_OK and closes.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.adapter.RemoteUpdateOtherAdp
import com.quavaren.ajzx.adapter.RemoteUpdatePhotoAdp
import com.quavaren.ajzx.javabean.NameBean
import com.quavaren.ajzx.javabean.OtherReportBean
import com.quavaren.ajzx.javabean.RemoteUpJsonBean
import com.quavaren.ajzx.presenter.RemoteAskUpdatePresenter
import com.quavaren.ajzx.toJsonStr
import com.quavaren.ajzx.views.RemoteAskUpdateView
import kotlinx.android.synthetic.main.aty_remote_ask_update.*
import java.util.Calendar

class RemoteAskUpdateAty: BaseAty<RemoteAskUpdateView,RemoteAskUpdatePresenter>(),RemoteAskUpdateView{

    override fun logicStart() {
    }

    override fun initView() {
        tvTitle.text = "上传报告"
        val rfid = intent.getStringExtra("rfid")
        this.rfId = rfid
        jsonBean = RemoteUpJsonBean()
        // Each list starts with one "-1" entry, so the submit check size<2 passes only once at
        // least one more entry exists; the URL lists passed alongside are what get serialized.
        jgList.add("-1")
        ccList.add("-1")
        jgAdp = RemoteUpdatePhotoAdp(jgList,jgUrlList, NameBean("甲功"))
        ccAdp=RemoteUpdatePhotoAdp(ccList,ccUrlList, NameBean("彩超"))
        jgListView.layoutManager = GridLayoutManager(this,2)
        jgListView.adapter = jgAdp
        ccListView.adapter = ccAdp
        ccListView.layoutManager = GridLayoutManager(this,2)
        otherAdp = RemoteUpdateOtherAdp(otherDatas)
        otherListView.layoutManager = LinearLayoutManager(this,LinearLayout.VERTICAL,false)
        otherListView.adapter = otherAdp
        // Inflated with no parent and used as the list footer; its click listener appends an empty
        // OtherReportBean row.
        addOtherView = LayoutInflater.from(this).inflate(R.layout.remote_addother, null)
        otherAdp.addFooterView(addOtherView)
        initTime()
    }

    private fun initTime(){
        calendar = Calendar.getInstance()
        sCalendar = Calendar.getInstance()
        // The pickers allow dates from this day in 1930 up to the moment initTime runs, so future
        // dates cannot be picked.
        sCalendar.set(Calendar.YEAR,1930)
        endCalender = Calendar.getInstance()
    }

    override fun setListener() {
        btNext.setOnClickListener {
            // Checks run in a fixed order (甲功, 彩超, then each other-report type) and the first
            // failure shows its toast and ends the click without saving.
            if (jgList.size<2){
                Toast("请添加甲功报告图片")
                return@setOnClickListener
            }
            if (ccList.size<2){
                Toast("请添加彩超报告图片")
                return@setOnClickListener
            }
            // Rows are matched by exact type label; a row whose type matches none of the four
            // labels is neither checked nor sent. Every matching row needs the same size of at
            // least 2 as the main lists.
            val c = otherDatas.filter {it.type.equals("穿刺")}
            c.forEach {
                if (it.imgs.size<2){
                    Toast("请添加穿刺报告图片")
                    return@setOnClickListener
                }
            }
            val c2 = otherDatas.filter {it.type.equals("CT")}
            c2.forEach {
                if (it.imgs.size<2){
                    Toast("请添加CT报告图片")
                    return@setOnClickListener
                }
            }
            val c3 = otherDatas.filter {it.type.equals("核磁共振")}
            c3.forEach {
                if (it.imgs.size<2){
                    Toast("请添加核磁共振报告图片")
                    return@setOnClickListener
                }
            }
            val c4 = otherDatas.filter {it.type.equals("其他")}
            c4.forEach {
                if (it.imgs.size<2){
                    Toast("请添加其他报告图片")
                    return@setOnClickListener
                }
            }
            // Each stays an empty string when no row of that type exists.
            var imgsJson = ""
            var jgJson = ""
            var ctNetImgsJson = ""
            var cptImgsJson = ""
            var mhImgsJson = ""
            var qitaImgsJson = ""
            jsonBean?.run {
                imgsJson = ccUrlList.toJsonStr()
                jgJson = jgUrlList.toJsonStr()
                JG_EXAM_DATE = jgTime.text.toString()
                CU_EXAM_DATE = ccTime.text.toString()
                rf_id = rfId
                MEMO = etMemo.text.toString()
                // When several rows share a type, each loop pass overwrites the previous one, so
                // only the last row's date and URLs are sent.
                c.forEach {
                    PUNCTURE_EXAM_DATE = it.time
                    cptImgsJson = it.imgUrls.toJsonStr()
                }
                c2.forEach {
                    CT_EXAM_DATE = it.time
                    ctNetImgsJson = it.imgUrls.toJsonStr()
                }
                c3.forEach {
                    MRI_EXAM_DATE = it.time
                    mhImgsJson = it.imgUrls.toJsonStr()
                }
                c4.forEach {
                    OTHER_EXAM_DATE = it.time
                    qitaImgsJson = it.imgUrls.toJsonStr()
                }
            }
            // jsonBean is created in initView, which the non-null assertion relies on. The bean
            // JSON and the six image JSON strings go to the presenter as separate arguments.
            presenter?.save(this,jsonBean?.toJsonStr()!!,imgsJson,jgJson,cptImgsJson,ctNetImgsJson,mhImgsJson,qitaImgsJson)
        }
        addOtherView.setOnClickListener {
            otherDatas.add(OtherReportBean())
            otherAdp.notifyDataSetChanged()
        }
        jgTime.setOnClickListener {
            // Only year, month and day columns are shown; the picker opens on the instant stored
            // by initTime and stays within the 1930-to-now range.
            TimePickerBuilder(this@RemoteAskUpdateAty,OnTimeSelectListener{date, v ->
                val c = Calendar.getInstance()
                c.time = date
                val year = c.get(Calendar.YEAR)
                // Calendar.MONTH counts from 0, hence +1; for 7 March 2020 this yields
                // "2020-03-07" after zero-padding values below 10.
                val month = c.get(Calendar.MONTH)+1
                val day = c.get(Calendar.DAY_OF_MONTH)
                jgTime.text = "$year-${if (month>9) month else "0$month"}-${if (day>9) day else "0$day"}"
            }).setType(booleanArrayOf(true,true,true,false,false,false)).setCancelText("取消").setCancelColor(resources.getColor(R.color.text_999)).setSubmitText("确定").setDate(calendar).setRangDate(sCalendar,endCalender).setSubmitColor(resources.getColor(R.color.textgreen)).setLabel("年","月","日","时", "分", "秒").build().show()
        }
        ccTime.setOnClickListener {
            // Same picker setup as for jgTime, but the result is written to ccTime.
            TimePickerBuilder(this@RemoteAskUpdateAty,OnTimeSelectListener{date, v ->
                val c = Calendar.getInstance()
                c.time = date
                val year = c.get(Calendar.YEAR)
                val month = c.get(Calendar.MONTH)+1
                val day = c.get(Calendar.DAY_OF_MONTH)
                ccTime.text = "$year-${if (month>9) month else "0$month"}-${if (day>9) day else "0$day"}"
            }).setType(booleanArrayOf(true,true,true,false,false,false)).setCancelText("取消").setCancelColor(resources.getColor(R.color.text_999)).setSubmitText("确定").setDate(calendar).setRangDate(sCalendar,endCalender).setSubmitColor(resources.getColor(R.color.textgreen)).setLabel("年","月","日","时", "分", "秒").build().show()
        }
    }

    private lateinit var calendar: Calendar
    private lateinit var sCalendar: Calendar
    private lateinit var endCalender: Calendar
    private lateinit var jgAdp:RemoteUpdatePhotoAdp
    private lateinit var ccAdp:RemoteUpdatePhotoAdp
    private lateinit var otherAdp: RemoteUpdateOtherAdp
    private val jgList = ArrayList<String>()
    private val jgUrlList = ArrayList<String>()
    private val ccList = ArrayList<String>()
    private val ccUrlList = ArrayList<String>()
    /**
     * Set in initView; filled field by field only when submit passes validation.
     */
    private var jsonBean:RemoteUpJsonBean?=null
    private val otherDatas = ArrayList<OtherReportBean>()
    private lateinit var addOtherView:View
    private var rfId = ""
    override fun createPresenter(): RemoteAskUpdatePresenter {
        return RemoteAskUpdatePresenter()
    }

    override fun bindView(): RemoteAskUpdateView {
        return this
    }

    /**
     * Called back after a successful save: the reply screen gets the same rfid, and this screen
     * reports RESULT_OK to its caller before finishing.
     */
    override fun saveSucess() {
        Toast("保存成功")
        val replyIntent = Intent(this, RemoteReplyAty::class.java)
        replyIntent.putExtra("rfid", rfId)
        startActivity(replyIntent)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getLayout(): Int {
       return R.layout.aty_remote_ask_update
    }
}
