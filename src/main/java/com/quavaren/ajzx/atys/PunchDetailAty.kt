/*
 * Shows the detail form for one puncture exam record and lets the user save or delete it. initView
 * reads the name, type and id extras, logicStart asks the presenter for the form, and the
 * presenter hands the items back through setDatas into the shared datas list that the adapter
 * shows. On save, every item is checked by judge and then written into one HttpParams by
 * appendParams before punchSave is called. A successful save opens DialogSucess, whose over
 * callback ends the screen, while a successful delete ends it directly, both with RESULT_OK.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.KeyboardUtil
import com.quavaren.ajzx.adapter.PunchDetailListAdp
import com.quavaren.ajzx.customviews.DialogSucess
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean.Data.ViewDate.TypeValue
import com.quavaren.ajzx.javabean.PunchDetailBean.Data.ViewData
import com.quavaren.ajzx.presenter.PunchDetailPresenter
import com.quavaren.ajzx.views.PunchDetailView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import com.lzy.okgo.model.HttpParams
import kotlinx.android.synthetic.main.aty_lab_detail.*
import java.io.File

class PunchDetailAty : BaseAty<PunchDetailView, PunchDetailPresenter>(), PunchDetailView, DialogSucess.OverCallBack {

    /**
     * A null id means no existing record: the delete button is hidden, and the id is sent as
     * PIERCING_ID on save.
     */
    private var id: String? = null

    /**
     * Defaults to 0 when the extra is missing and goes with the load, save and delete calls as
     * punctureExamType.
     */
    private var type: Int = 0

    override fun bindView() = this
    override fun createPresenter() = PunchDetailPresenter();
    override fun getLayout() = R.layout.aty_lab_detail

    override fun initView() {
        tvTitle.text = intent.getStringExtra("name")
        type = intent.getIntExtra("type", 0)
        id = intent.getStringExtra("id")
        // The adapter holds the same datas instance, so setDatas refills that list in place
        // instead of replacing it, and adp must be set here before any data arrives.
        adp = PunchDetailListAdp(datas)

        listView.adapter = adp

        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        if (id == null) {
            btDelet.visibility = View.GONE
        } else {
            btDelet.visibility = View.VISIBLE
        }
    }

    /**
     * On each ACTION_DOWN, if KeyboardUtil decides the touch should dismiss input for the focused
     * view, the keyboard closes and focus clears; the event is still passed to super so the tap
     * reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            val v = currentFocus
            if (KeyboardUtil.isShouldHideInput(v, ev)) {

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm != null) {
                    assert(v != null)
                    KeyboardUtil.closeKeyboard(v)
                    v.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun logicStart() {
        presenter?.punchDetail(this, type, id)
    }

    override fun setListener() {
        btDelet.setOnClickListener {
            // Names, colours and clicks are matched by index: the first button only dismisses, and
            // the second requests the delete and then dismisses.
            MyDialogBuilder(this@PunchDetailAty)
                    .setTitle("确认删除？")
                    .setDes("确认删除该条记录？")
                    .setNames(arrayOf("取消", "确定"))
                    .setColors(arrayOf(Color.parseColor("#aaaaaa"), resources.getColor(R.color.textgreen)))
                    .setClicks(arrayOf(object : MyDialog.OnButtonClick {
                        override fun click(myDialog: MyDialog) {
                            myDialog.dismiss()
                        }
                    }, object : MyDialog.OnButtonClick {
                        override fun click(myDialog: MyDialog) {
                            presenter?.punchDelte(this@PunchDetailAty, type, id ?: "")
                            myDialog.dismiss()
                        }
                    })).getDialog()?.showIt()
        }

        tvRight.setOnClickListener { v ->
            val httpParams = HttpParams()
            httpParams.put("punctureExamType", type)
            httpParams.put("PIERCING_ID", id)
            // Items are checked and appended in list order, and groups with a null itemList are
            // skipped. The first mandatory item that fails shows a toast and returns from the
            // listener, so no request is sent with partial data.
            for (viewDate in datas) {
                for (typeValue in viewDate.itemList ?: continue) {
                    if (judge(typeValue)) {
                        return@setOnClickListener
                    }
                    appendParams(typeValue, httpParams)
                }
            }
            presenter?.punchSave(this@PunchDetailAty, httpParams)
        }
    }

    /**
     * Returns true and shows a toast only for a mandatory item whose value is missing by its
     * itemType_2 rule; types 6, 8, 11 and any other type never fail here. For example, a type 5
     * item with one attachment fails because the list needs at least 2 entries.
     */
    private fun judge(typeValue: TypeValue): Boolean {
        if (typeValue.isMandatory?:false) {
            var isIllegal = false
            when (typeValue.itemType_2) {
                1 -> {
                    if (typeValue.selectValue == null) isIllegal = true
                }
                9 -> {
                    // True when optionsList is null or none of its options has isSelect == 1.
                    if (typeValue.optionsList?.none { it.isSelect == 1 } != false) isIllegal = true
                }

                2 -> {
                    if (typeValue.dayValue == null) isIllegal = true
                }

                3,4,7 -> {
                    if (typeValue.stringValue.isNullOrEmpty()) isIllegal = true
                }

                5 -> {
                    val list = typeValue.listValue
                    if (list == null || list.isEmpty() || list.size < 2) isIllegal = true
                }
            }
            if (isIllegal) {
                Toast("请填写" + typeValue.itemName)
                return true
            }
        }
        return false
    }

    /**
     * Writes the item's value under its itemField by itemType_2. Types 8 and 11 recurse into
     * nested items, so one top-level item can add several parameters.
     */
    private fun appendParams(typeValue: TypeValue, httpParams: HttpParams) {
        when (typeValue.itemType_2) {
            1 -> {
                httpParams.put(typeValue.itemField, typeValue.selectValue?.selectValue)
            }

            2 -> {
                httpParams.put(typeValue.itemField, typeValue.dayValue)
            }

            3 -> {
                httpParams.put(typeValue.itemField, typeValue.stringValue)
            }

            4 -> {
                httpParams.put(typeValue.itemField, typeValue.stringValue)
            }

            5 -> {
                // Only listValue entries of type 2 become files, with ATT_NAME used as the file
                // path.
                val list = ArrayList<File>()
                for (it in typeValue.listValue.orEmpty()) {
                    if (it.type != 2) continue;
                    list.add(File(it.ATT_NAME))
                }
                httpParams.putFileParams(typeValue.itemField, list)
            }

            6 -> {
                // Joins checked names with commas, e.g. checked A and C give "A,C"; if nothing is
                // checked, the buffer stays empty.
                val buffer = StringBuffer()
                var index = 0
                for (item in typeValue.checkValue?.filter { it.isCheck == 1 }.orEmpty()) {
                    if (index == 0) {
                        buffer.append(item.checkName)
                    } else {
                        buffer.append("," + item.checkName)
                    }
                    index++
                }
                httpParams.put(typeValue.itemField, buffer.toString())
            }

            7-> {
                httpParams.put(typeValue.itemField, typeValue.stringValue)
            }

            8 -> {
                httpParams.put(typeValue.itemField, typeValue.selectValue?.selectValue)
                // The nested lymph items are added only when the selected value is "1".
                if (typeValue.selectValue?.selectValue == "1") {
                    for (it in typeValue.listLymph.orEmpty()) {
                        appendParams(it, httpParams)
                    }
                }
            }

            9 -> {
                httpParams.put(typeValue.itemField, typeValue.optionsList?.firstOrNull { it.isSelect == 1 }?.optionsValue)
            }

            11 -> {
                httpParams.put(typeValue.itemField, typeValue.selectValue?.selectValue)
                // Keeps the sub options whose fatherValue equals the current selection; only the
                // first match's nested item is sent.
                val subItem = typeValue.subOptions
                        ?.filter { it?.fatherValue == typeValue.selectValue?.selectValue }
                if (subItem?.isNotEmpty() ?: false) {
                    httpParams.put(
                            subItem?.get(0)?.optionsItem?.itemField,
                            subItem?.get(0)?.optionsItem?.selectValue?.selectValue
                    )
                }
                // Related items are appended whatever value is selected.
                for (it in typeValue.relateItem.orEmpty()) {
                    appendParams(it, httpParams)
                }
            }
        }
    }

    private val datas = ArrayList<ViewData>()
    private lateinit var adp: PunchDetailListAdp

    override fun setDatas(datas: ArrayList<ViewData>) {
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    /**
     * Called back by DialogSucess after a save, so the caller gets RESULT_OK.
     */
    override fun over() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun saveSucess() {
        DialogSucess(this, this).show()
    }

    override fun deleteSucess() {
        Toast("删除成功")
        setResult(Activity.RESULT_OK)
        finish()
    }
}
