/*
 * Shows one lab or examination record as a list of typed form items and lets the user save or
 * delete it. Intent extras supply the record id, labType and a type (1–3) that decides which
 * parameter names identify the record. logicStart asks LabDetailPresenter for the items, which
 * come back through setDatas into the shared datas list that the adapter renders. On save, judge
 * checks each item and appendParams flattens it into HttpParams before saveLab is called. Outcomes
 * come back through saveResp or deleteSucess.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.adapter.AddSurgeryChildAdp
import com.quavaren.ajzx.customviews.DialogSucess
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.presenter.LabDetailPresenter
import com.quavaren.ajzx.toJsonStr
import com.quavaren.ajzx.views.LabDetailView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import com.lzy.okgo.model.HttpParams
import kotlinx.android.synthetic.main.aty_lab_detail.*
import java.io.File

class LabDetailAty : BaseAty<LabDetailView, LabDetailPresenter>(), LabDetailView,DialogSucess.OverCallBack {
    /**
     * Only code 200 counts as success. The success dialog gets this activity as its callback, so
     * over below handles closing; any other code just shows the server message.
     */
    override fun saveResp(code: Int, msg:String) {
        if(code==200){
            DialogSucess(this,this).show()
        }else{
            msg.Toast()
        }
    }

    /**
     * Callback handed to DialogSucess. It reports RESULT_OK so the caller can refresh, then closes
     * this screen.
     */
    override fun over() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun deleteSucess() {
        "删除成功".Toast()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Replaces the contents in place rather than swapping the list, because the adapter was built
     * around this same datas instance. adp is lateinit and only assigned in initView, so calling
     * this earlier throws.
     */
    override fun setDatas(datas: ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue>) {
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    private lateinit var adp: AddSurgeryChildAdp
    private val datas=ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue>()
    private var labType = 0
    private var id: String? = null
    /**
     * Selects the record family: 1, 2 or 3 pick different parameter names for the type and id in
     * the save request. It defaults to 1 when the extra is absent.
     */
    private var type = 1
    override fun initView() {
        tvTitle.text = intent.getStringExtra("name")
        labType = intent.getIntExtra("labType", 0)
        id = intent.getStringExtra("id")
        type=intent.getIntExtra("type",1)
        adp=AddSurgeryChildAdp(datas)
        listView.adapter=adp
        listView.layoutManager=LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // A null id means a new record, so there is nothing to delete and the button is hidden.
        btDelet.visibility=if(id==null) View.GONE else View.VISIBLE
    }

    override fun logicStart() {
        presenter?.getList(this, labType, id,type)
    }

    override fun setListener() {
        btDelet.setOnClickListener {
            val dialog=MyDialogBuilder(this@LabDetailAty)
                    .setTitle("确认删除？")
                    .setDes("确认删除该条记录？")
                    .setNames(arrayOf("取消", "确定"))
                    .setColors(arrayOf(Color.parseColor("#aaaaaa"), resources.getColor(R.color.textgreen)))
                    .setClicks(arrayOf(object : MyDialog.OnButtonClick {
                        override
                        fun click(myDialog: MyDialog) {
                            myDialog.dismiss()
                        }
                    }, object : MyDialog.OnButtonClick {
                        override
                        fun click(myDialog: MyDialog) {
                            // A null id falls back to an empty string here.
                            presenter?.deleteLab(this@LabDetailAty, labType, id ?: "", type)
                            myDialog.dismiss()
                        }
                    }))
                    .getDialog()
            dialog?.showIt()
        }
        tvRight.setOnClickListener {
            var params = HttpParams()
            // For a type outside 1–3, no type or id keys are added and only item values are sent.
            if (type == 1) {
                params.put("labInsType", labType)
                params.put("EXAM_ID", id)
            } else if (type == 2) {
                params.put("otherExamType", labType)
                params.put("FCID", id)
            } else if (type == 3) {
                params.put("saveType", labType)
                params.put("ID", id)
            }
            // Validation and appending are interleaved. The first mandatory item that fails shows
            // its toast and aborts the whole save, so no request is sent and the params collected
            // so far are dropped.
            datas.forEach {
                //校验，如有必要的项目没填写就拦截
                if (judge(it)) {
                    return@setOnClickListener
                }
                //追加参数
                appendParams(it, params)
            }
            logIt("查看一下参数"+params.toJsonStr())
            presenter?.saveLab(this@LabDetailAty, params, type)
        }
    }

    /**
     * Writes one item's value into params under its itemField, choosing the value by item type.
     * Types 8 and 11 recurse into child items, which are appended without passing through judge.
     */
    private fun appendParams(
            it0: AddSurgeryInfoBean.Data.ViewDate.TypeValue,
            params: HttpParams
    ) {
        when (it0.getItemType()) {
            1 -> {
                params.put(it0.itemField, it0.selectValue?.selectValue)
            }
            2 -> {
                params.put(it0.itemField, it0.dayValue)

            }
            3 -> {
                params.put(it0.itemField, it0.stringValue)

            }
            4 -> {
                params.put(it0.itemField, it0.stringValue)

            }
            5 -> {
                // Only list entries with type 2 become files, built from their ATT_NAME path;
                // other entries are skipped.
                var files = ArrayList<File?>()
                it0?.listValue?.forEach {
                    if (it.type == 2) {
                        files.add(File(it.ATT_NAME))
                    }
                }
                params.putFileParams(it0?.itemField, files)
            }
            6 -> {
                var b = StringBuffer()
                // Joins the names of checked boxes with commas and no trailing separator. For
                // example, checking A and C out of A, B, C gives "A,C"; nothing checked gives an
                // empty string.
                it0?.checkValue?.filter { it.isCheck == 1 }?.forEachIndexed { index, checkValueBean ->
                    if (index == 0) {
                        b.append(checkValueBean.checkName)

                    } else {
                        b.append("," + checkValueBean.checkName)

                    }
                }
                params.put(it0?.itemField, b.toString())

            }
            7 -> {
                params.put(it0.itemField, it0.stringValue)

            }
            8 -> {
                params.put(it0.itemField, it0.selectValue?.selectValue)
                // Child lymph items are only sent when the selected value is exactly "1".
                if (it0?.selectValue?.selectValue.equals("1")) {
                    it0?.listLymph?.forEach {
                        appendParams(it, params)
                    }
                }
            }
            9 -> {
                // Sends the value of the first option flagged isSelect == 1, or null if none is.
                params.put(it0.itemField, it0.optionsList?.firstOrNull { it.isSelect == 1 }?.optionsValue)
            }
            10 -> {
            }
            11 -> {

                params.put(it0.itemField, it0.selectValue?.selectValue)
                // Keeps the sub-options whose fatherValue matches the current selection; only the
                // first match's nested item is sent.
                var op2 = it0?.subOptions?.filter {
                    it.fatherValue.equals(it0?.selectValue?.selectValue)
                }
                if (op2.isNullOrEmpty()) {

                } else {
                    params.put(op2[0].optionsItem?.itemField, op2[0].optionsItem?.selectValue?.selectValue)

                }
                // Related items are appended whatever the selection is.
                it0?.relateItem?.forEach {
                    appendParams(it, params)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Returns true, after a toast naming the item, when a mandatory item lacks its value.
     * Non-mandatory items always pass, as do types 6, 8 and 10 and any type not listed here, such
     * as 11.
     */
    private fun judge(it0: AddSurgeryInfoBean.Data.ViewDate.TypeValue): Boolean {
        if (it0.isMandatory == true) {
            when (it0.getItemType()) {
                1 -> {
                    if (it0?.selectValue == null) {
                        "请填写${it0?.itemName}".Toast()
                        return true
                    }
                }
                2 -> {
                    if (it0?.dayValue == null) {
                        "请填写${it0?.itemName}".Toast()
                        return true
                    }


                }
                3 -> {
                    if (it0?.stringValue.isNullOrEmpty()) {
                        "请填写${it0?.itemName}".Toast()
                        return true
                    }


                }
                4 -> {
                    if (it0?.stringValue.isNullOrEmpty()) {
                        "请填写${it0?.itemName}".Toast()
                        return true
                    }
                }
                5 -> {
                    if (it0.listValue.isNullOrEmpty()) {
                        "请填写${it0?.itemName}".Toast()
                        return true
                    }
                    // Mandatory type 5 lists need at least two entries, so a single entry is
                    // rejected too.
                    if (it0?.listValue?.size!! < 2) {
                        "请填写${it0?.itemName}".Toast()
                        return true
                    }

                }
                6 -> {
                }
                7 -> {
                    if (it0?.stringValue.isNullOrEmpty()) {
                        "请填写${it0?.itemName}".Toast()
                        return true
                    }
                }
                8 -> {
                }
                9 -> {
                    // The != false check also rejects a null optionsList, since none on a null
                    // list yields null.
                    if (it0?.optionsList?.none { it.isSelect == 1 } != false) {
                        "请填写${it0?.itemName}".Toast()
                        return true
                    }
                }
                10 -> {

                }
            }
        }
        return false
    }

    override fun bindView(): LabDetailView {
        return this
    }

    override fun createPresenter(): LabDetailPresenter {
        return LabDetailPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_lab_detail
    }
}
