/*
 * Shows the user's doctor profile, loaded through MyDocPresenter into setData, together with a
 * one-item list holding the remaining consultation count. Tapping that item opens PatientAty with
 * the stored docId. A count of "0" first asks for confirmation and then opens the pay flow; any
 * other count opens the pack flow directly. Both flows use request code 1001, and an OK result
 * reloads the profile, so the count updates after a purchase or a use.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.MydocFucadp
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.MyDocBean
import com.quavaren.ajzx.loadIOImage
import com.quavaren.ajzx.presenter.MyDocPresenter
import com.quavaren.ajzx.views.MyDocView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder

import kotlinx.android.synthetic.main.aty_mydoc.*

class MydocAty : BaseAty<MyDocView, MyDocPresenter>(), MyDocView {
    private lateinit var adp: MydocFucadp
    // Holds at most one entry, CON_COUNT as text; a null count becomes the string "null" through
    // the template.
    private val datas = ArrayList<String>()
    // Stays empty until setData runs, so a tap before the data arrives sends an empty docId.
    private var docId = ""
    override fun initView() {
        tvTitle.text = "我的医生"
        adp = MydocFucadp(datas)
        listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        listView.adapter = adp

    }

    override fun logicStart() {
        // If presenter is null, no request is made and the screen keeps its layout defaults.
        presenter?.getInfo(this)
    }

    override fun getLayout(): Int {
        return R.layout.aty_mydoc
    }

    override fun createPresenter(): MyDocPresenter {
        return MyDocPresenter()
    }

    override fun bindView(): MyDocView {
        return this
    }

    override fun setListener() {
        adp.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // No consultations left: offer to buy the doctor's service
                if (datas[position] == "0") {
                    // The names, colors and clicks arrays are matched by index: the first button
                    // cancels in gray, and the second confirms in green.
                    MyDialogBuilder(this@MydocAty).setDes("您的训练营医生服务已用完，点击确认将<font color=\"#ec5f2b\">额外购买该医生的服务</font>").setTitle("提示").setNames(arrayOf("取消", "确定")).setColors(arrayOf(Color.GRAY, Color.parseColor("#FF4CA874")))
                            .setClicks(arrayOf<MyDialog.OnButtonClick>(object : MyDialog.OnButtonClick {
                                override fun click(myDialog: MyDialog) {
                                    myDialog.dismiss()
                                }
                            }, object : MyDialog.OnButtonClick {
                                override fun click(myDialog: MyDialog) {
                                    val intent = Intent(this@MydocAty, PatientAty::class.java)
                                    intent.putExtra("docId", docId)
                                    // The pay and pack routes differ only in this type string and
                                    // the jumpType constant.
                                    intent.putExtra("type", "71a4a6d7c048f11fe191b4f1e458803c")
                                    intent.putExtra("jumpType",PatientAty.TO_PAY)
                                    // The request code must match the 1001 check in
                                    // onActivityResult for the profile to reload.
                                    startActivityForResult(intent,1001)
                                    myDialog.dismiss()

                                }
                            }))
                            .getDialog()?.showIt()
                } else {
                    val intent = Intent(this@MydocAty, PatientAty::class.java)
                    intent.putExtra("docId", docId)
                    intent.putExtra("type", "5a1e91fc1651e6edaecff709f2f5ff5c")
                    intent.putExtra("jumpType",PatientAty.TO_PACK)
                    startActivityForResult(intent,1001)
                }
            }
        })
    }

    override fun setData(myDocBean: MyDocBean) {
        // If data is null, nothing is updated and docId keeps its previous value.
        myDocBean.data?.apply {
            docId = DOCTOR_ID ?: ""
            loadIOImage(doctorAva, Urls.head + HEAD_PIC)
            doctorHos.text = HOS_NAME
            doctorName.text = DOCTOR_NAME
            docType.text = DPT_NAME
            // EDUCATION_TITLE codes 1 to 6 map to academic ranks; any other code gives an empty
            // prefix.
            val dtile = when (EDUCATION_TITLE) {
                1 -> "教授"
                2 -> "副教授"
                3 -> "研究员"
                4 -> "副研究员"
                5 -> "讲师"
                6 -> "助教"
                else -> ""
            }
            // The rank prefixes the clinical title, so for example education 1 with doctor 1 gives
            // "教授 主任医师". An unknown rank leaves a leading space, and an unknown DOCTOR_TITLE gives
            // plain "医师" without the rank.
            val dType = when (DOCTOR_TITLE) {
                1 -> "$dtile 主任医师"
                2 -> "$dtile 副主任医师"
                3 -> "$dtile 主治医师"
                4 -> "$dtile 住院医师"
                5 -> "$dtile 主诊医师"
                else -> "医师"
            }
            docTitle.text = dType
            // Replaces rather than appends, so repeated reloads keep exactly one list item.
            datas.clear()
            datas.add("${CON_COUNT}")
            adp.notifyDataSetChanged()
            itemDes.text = BRIEF_INTRODUCTION
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed return leaves the shown data unchanged.
        if (resultCode != Activity.RESULT_OK) return
        // Reload the doctor info after returning from the patient page
        if (requestCode == 1001) logicStart()
    }



}
