/*
 * Shows a surgery-record form as a RecyclerView list and saves or deletes that record through
 * AddSurgeryPresenter. initView reads the "opid" extra, binds the adapter to the shared datas list
 * and adds a delete footer that is visible only when an id exists. logicStart asks the presenter
 * for the form, and getInfo fills datas. The save button walks datas, validates and flattens
 * entered values into HttpParams, then calls save. The save, delete and dialog callbacks return
 * RESULT_OK to the caller and finish.
 */
package com.quavaren.ajzx.atys

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.KeyboardUtil
import com.quavaren.ajzx.adapter.AddSurgeryFirstAdp
import com.quavaren.ajzx.customviews.DialogSucess
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.presenter.AddSurgeryPresenter
import com.quavaren.ajzx.views.AddSurgeryView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import com.quavaren.ajzx.logs
import com.quavaren.ajzx.toJsonStr
import com.quavaren.ajzx.Toast
import com.lzy.okgo.model.HttpParams
import kotlinx.android.synthetic.main.aty_addsurgeryinfo.*

import java.io.File

class AddSurgeryAty : BaseAty<AddSurgeryView, AddSurgeryPresenter>(), AddSurgeryView, DialogSucess.OverCallBack {


    private lateinit var adp: AddSurgeryFirstAdp

    /**
     * Backing list shared by the adapter and the save handler; getInfo appends to it, and the save
     * click only reads it.
     */
    private val datas = arrayListOf<AddSurgeryInfoBean.Data.ViewDate>()

    private lateinit var btView: View

    /**
     * Null means no existing record: the delete footer is hidden and null is passed to getInfo as
     * is.
     */
    var id: String? = null


    override fun initView() {
        tvTitle.text = "手术信息"
        id = intent.getStringExtra("opid")
        adp = AddSurgeryFirstAdp(datas)
        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adp.bindToRecyclerView(listView)
        // The inflated footer is kept in btView so setListener can wire its delete button;
        // initView must therefore run before setListener.
        btView = LayoutInflater.from(this).inflate(R.layout.ill_file_delete_bottom, null)
        adp.addFooterView(btView)
        if (id == null) {
            btView.visibility = View.GONE
        } else {
            btView.visibility = View.VISIBLE
        }

    }

    override fun logicStart() {
        presenter?.getInfo(this, id)
    }

    override fun setListener() {

        btView.findViewById<TextView>(R.id.btDelet).setOnClickListener {
            MyDialogBuilder(this@AddSurgeryAty)
                    .setTitle("确认删除？")
                    .setDes("确认删除该条记录？")
                    .setNames(arrayOf<String>("取消", "确定"))
                    .setColors(arrayOf<Int>(Color.parseColor("#aaaaaa"), resources.getColor(com.quavaren.ajzx.R.color.textgreen)))
                    .setClicks(arrayOf(
                            object : MyDialog.OnButtonClick {
                                override fun click(myDialog: MyDialog) {
                                    myDialog.dismiss()
                                }
                            },
                            object : MyDialog.OnButtonClick {
                                override fun click(myDialog: MyDialog) {
                                    // The elvis fallback gives deleteSurgery an empty string when
                                    // id is null, although the footer holding this button is
                                    // hidden in that case.
                                    presenter?.deleteSurgery(this@AddSurgeryAty, id ?: "")
                                    myDialog.dismiss()
                                }
                            }
                    )).getDialog()?.showIt()
        }
        tvRight.setOnClickListener {
            val params = HttpParams()
            params.put("OP_ID", id)
            // Only type 1 groups are checked by judge; each item is validated before it is
            // appended, so an earlier valid item may already be in params when a later one fails.
            datas.filter { it.type == 1 }.forEach { data1 ->
                data1.typeValue?.forEach {
                    // The labeled return leaves the whole click handler, so a missing mandatory
                    // value stops the save and discards the params built so far.
                    if (judge(it)) return@setOnClickListener
                    appendParams(it, params)
                }
            }
            logs("参数第一次拼接" + params.toJsonStr(), "okgo")
            // Type 2 groups are appended without judge, so their mandatory flags are not enforced
            // here.
            val datas1 = datas.filter { it.type == 2 }
            logs("--00" + datas1.size, "okgo")
            datas1.forEach { date ->
                date.typeValue?.forEach {
                    when (it.type) {
                        1 -> {
                            // A type 1 child inside a type 2 group is flattened into top-level
                            // params, the same way as type 1 groups.
                            it.typeValue?.forEach { itemBean ->
                                logs("--0", "okgo")
                                appendParams(itemBean, params)
                            }
                        }
                        // A type 2 child becomes a JSON array of maps under its own itemField.
                        // Each row starts with itemField mapped to the row ID, then its nfItem
                        // values through appendMap; two rows give an array of two objects.
                        2 -> {
                            val typemap = ArrayList<HashMap<String?, String?>>()
                            it.typeValue?.forEach { right ->
                                val childmap = HashMap<String?, String?>()
                                childmap.put(right.itemField, right.ID)
                                right.nfItem?.forEach {
                                    appendMap(it, childmap)
                                }
                                typemap.add(childmap)
                                params.put(it.itemField, typemap.toJsonStr())
                            }

                        }

                    }
                }
            }
            // save runs only after every group has been appended; the presenter is expected to
            // call saveSucess on success.
            presenter?.save(this@AddSurgeryAty, params)
            logs("参数第二次" + params.toJsonStr(), "okgo")
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //点击屏幕空白区域隐藏键盘
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // On a touch down outside the focused input, the keyboard is closed and focus cleared;
            // the event is still passed on to super in every case.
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

    /**
     * Returns true and shows a toast naming the item when a mandatory item has no value for its
     * itemType. Non-mandatory items, a null isMandatory and itemTypes 6, 8 and 11 always pass.
     */
    private fun judge(it: AddSurgeryInfoBean.Data.ViewDate.TypeValue): Boolean {
        if (it.isMandatory == true) {//必填
            when (it.itemType) {
                1 -> if (it.selectValue == null) {
                    Toast("请填写" + it.itemName)
                    return true
                }
                2 -> if (it.dayValue == null) {
                    Toast("请填写" + it.itemName)
                    return true
                }
                3, 4, 7 -> if (it.stringValue.isNullOrEmpty()) {
                    Toast("请填写" + it.itemName)
                    return true
                }
                // itemType 5 needs at least two listValue entries: an empty or null list fails,
                // one entry fails, two pass.
                5 -> if (it.listValue.isNullOrEmpty()) {
                    Toast("请填写" + it.itemName)
                    return true
                } else if (it.listValue!!.size < 2) {
                    Toast("请填写" + it.itemName)
                    return true
                }
                // itemType 9 fails when no option has isSelect equal to 1, including when
                // optionsList is null.
                9 -> if (it.optionsList?.filter { it.isSelect == 1 }.isNullOrEmpty()) {
                    Toast("请填写" + it.itemName)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Mirrors appendParams but writes into one row map for the JSON array. It has no itemType 5
     * branch, so file items inside nfItem add nothing.
     */
    private fun appendMap(it: AddSurgeryInfoBean.Data.ViewDate.TypeValue, childmap: HashMap<String?, String?>) {
        when (it.itemType) {
            1 -> {
                childmap.put(it.itemField, it.selectValue?.selectValue)
                val optionsList = it.optionsList
                // When the chosen option is named 其他, its free text is stored under the otherField
                // of the option with that name.
                if (it.selectValue?.selectName == "其他") {
                    val toList = optionsList?.filter { it.optionsName == "其他" }?.get(0)?.otherField
                    childmap.put(toList, it.selectValue?.otherValue)
                }
            }
            2 -> {
                childmap.put(it.itemField, it.dayValue)
            }
            3, 4, 7 -> {
                childmap.put(it.itemField, it.stringValue)
            }
            // Checked names are joined with commas and no trailing separator: with A and C checked
            // the value is "A,C". With none checked, an empty string is stored.
            6 -> {
                val sb = StringBuffer()
                it.checkValue?.filter { it.isCheck == 1 }?.forEachIndexed { index, itemBean ->
                    if (index == 0) {
                        sb.append(itemBean.checkName)
                    } else {
                        sb.append("," + itemBean.checkName)
                    }
                }
                childmap.put(it.itemField, sb.toString())
            }
            8 -> {
                childmap.put(it.itemField, it.selectValue?.selectValue)
                // Nested listLymph items are added only when the selected value is "1"; otherwise
                // only the parent value is stored.
                if (it.selectValue?.selectValue == "1") {
                    it.listLymph?.forEach { itemBean ->
                        appendMap(itemBean, childmap)
                    }
                }
            }
            9 -> {
                val selectValues = it.optionsList?.filter { it.isSelect == 1 }
                // Only the first selected option's optionsValue is used. Nothing is stored for the
                // field when no option is selected.
                if (selectValues?.isNotEmpty() == true) {
                    childmap.put(it.itemField, selectValues!![0].optionsValue)
                }
            }
            11 -> {
                childmap.put(it.itemField, it.selectValue?.selectValue)
                // The sub-option whose fatherValue matches the current selection adds its own
                // field and value. relateItem entries are recursed into whatever the selection is.
                val flag = it.subOptions?.filter { itemBean ->
                    itemBean.fatherValue == it.selectValue?.selectValue
                }
                if (flag?.isNotEmpty() == true) {
                    val type = flag[0].optionsItem?.itemField
                    childmap.put(type, flag[0].optionsItem?.selectValue?.selectValue)
                }
                it.relateItem?.forEach { item ->
                    appendMap(item, childmap)
                }
            }
        }
    }


    /**
     * Adds one item's value to the request under its itemField, chosen by itemType. itemTypes 8
     * and 11 recurse into their nested items, so one item may add several keys.
     */
    private fun appendParams(it: AddSurgeryInfoBean.Data.ViewDate.TypeValue, params: HttpParams) {
        val optionsList: List<AddSurgeryInfoBean.Data.ViewDate.TypeValue.Options>?
        when (it.itemType) {
            1 -> {
                logs("单选拼接" + it.itemField + "," + it.selectValue?.selectValue, "okgo")
                optionsList = it.optionsList
                if (it.selectValue?.selectName == "其他") {
                    //将其他得字段加入（这个字段是在optionslist里面）
                    val toList = optionsList?.filter { it.optionsName == "其他" }?.get(0)?.otherField
                    params.put(toList, it.selectValue?.otherValue)
                }
                // For a 其他 selection the extra text field is put first, then the item's own
                // selected value.
                params.put(it.itemField, it.selectValue?.selectValue)
            }
            2 -> {
                logs("时间拼接" + it.itemField + "," + it.dayValue, "okgo")
                params.put(it.itemField, it.dayValue)
            }
            3 -> {
                logs("字符串" + it.itemField + "," + it.stringValue, "okgo")
                params.put(it.itemField, it.stringValue)
            }
            4 -> {
                logs("输入框数字" + it.itemField + "," + it.stringValue, "okgo")
                params.put(it.itemField, it.stringValue)
            }
            5 -> {
                // Only listValue entries with type 2 become File objects, with ATT_NAME used as
                // the path. With three entries of which two have type 2, two files are attached
                // under itemField.
                val files1 = arrayListOf<File>()
                it.listValue?.forEach {
                    if (it.type == 2) {
                        files1.add(File(it.ATT_NAME))
                    }
                }
                params.putFileParams(it.itemField, files1)
            }
            6 -> {
                logs("多选" + it.itemField + "," + it.stringValue, "okgo")
                val sb = StringBuffer()
                // Same comma join as in appendMap. The log line above prints stringValue, not the
                // joined result.
                it.checkValue?.filter { it.isCheck == 1 }?.forEachIndexed { index, itemBean ->
                    if (index == 0) {
                        sb.append(itemBean.checkName)
                    } else {
                        sb.append("," + itemBean.checkName)
                    }
                }
                params.put(it.itemField, sb.toString())
            }
            7 -> {
                params.put(it.itemField, it.stringValue)
            }
            8 -> {
                params.put(it.itemField, it.selectValue?.selectValue)
                if (it.selectValue?.selectValue == "1") {
                    it.listLymph?.forEach { itemBean ->
                        appendParams(itemBean, params)
                    }
                }
            }
            9 -> {
                optionsList = it.optionsList
                val selectValues = optionsList?.filter { it.isSelect == 1 }
                if (selectValues?.isNotEmpty() == true) {
                    params.put(it.itemField, selectValues!![0].optionsValue)
                }
            }
            11 -> {
                params.put(it.itemField, it.selectValue?.selectValue)
                val flag = it.subOptions?.filter { itemBean ->
                    itemBean.fatherValue == it.selectValue?.selectValue
                }
                if (flag?.isNotEmpty() == true) {
                    val type = flag[0].optionsItem?.itemField
                    params.put(type, flag[0].optionsItem?.selectValue?.selectValue)
                }
                it.relateItem?.forEach { item ->
                    appendParams(item, params)
                }
            }
        }
    }

    /**
     * The dialog receives this activity as its OverCallBack, so closing happens in over, not here.
     */
    override fun saveSucess() {
        DialogSucess(this@AddSurgeryAty, this@AddSurgeryAty).show()
    }

    /**
     * Called back by DialogSucess; it reports success to the caller and closes the screen.
     */
    override fun over() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Deletion closes the screen right away with RESULT_OK, without the success dialog used after
     * saving.
     */
    override fun deleteSucess() {
        Toast("删除成功")
        setResult(RESULT_OK)
        finish()
    }

    override fun getInfo(bean: AddSurgeryInfoBean) {
        // Null data or viewDate leaves the list unchanged; otherwise entries are appended to datas
        // and the adapter is refreshed.
        bean.data?.let {
            it.viewDate?.let {
                datas.addAll(it)
                adp.notifyDataSetChanged()
            }

        }
    }

    override fun bindView(): AddSurgeryView {
        return this
    }

    override fun createPresenter(): AddSurgeryPresenter {
        return AddSurgeryPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_addsurgeryinfo
    }

}
