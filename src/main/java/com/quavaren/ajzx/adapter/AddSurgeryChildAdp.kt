/*
 * Binds each row of a surgery form list to one of several input layouts, chosen by the row's item
 * type, and writes what the user enters straight back into the same TypeValue objects the adapter
 * holds. init maps type numbers to layouts. convert runs on every bind and, per type, fills the
 * label and mandatory marker, restores the saved value, and attaches pickers, text watchers, a
 * switch or nested RecyclerView adapters. Holders are recycled, so each bind sets fresh listeners,
 * which reach the row's data through the captured item or the holder's current adapter position.
 * Picker choices are stored as SelectValue records holding the display name, the option value and,
 * for single choice, extra text.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.customviews.ExtendedEditText
import com.quavaren.ajzx.customviews.FullyGridLayoutManager
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.keep
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.toJsonStr
import com.suke.widget.SwitchButton
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * 手术总子项Adapter
 */
class AddSurgeryChildAdp(private val datas: ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue>) :
    BaseMultiItemQuickAdapter<AddSurgeryInfoBean.Data.ViewDate.TypeValue, BaseViewHolder>(datas) {
    /**
     * Type numbers 1 and 2 share the single-choice layout, and 5 and 6 share the photo layout, so
     * every view id a branch in convert looks up must exist in each layout mapped to that type.
     * Type 10 has a layout but convert has no branch for it, so such rows are inflated and left
     * unbound.
     */
    init {
        addItemType(1, R.layout.addsurgery_child_singlechoose)
        addItemType(2, R.layout.addsurgery_child_singlechoose)
        addItemType(3, R.layout.addsurgery_child_stringinput)
        addItemType(4, R.layout.addsurgery_child_numinput)
        addItemType(5, R.layout.addsurgery_child_photofile)
        addItemType(6, R.layout.addsurgery_child_photofile)
        addItemType(7, R.layout.addsurgery_child_numdecinput)
        addItemType(8, R.layout.addsurgery_child_switchbuttont)
        addItemType(9, R.layout.addsurgery_child_rg)
        addItemType(10, R.layout.addsurgery_child_tab_pager)
        addItemType(11, R.layout.addsurgery_child_singlechoose_relate)
    }

    /**
     * Runs for every bind of a recycled holder, so each branch resets the text and visibility a
     * previous item may have left before applying this item's state. A null helper matches no
     * branch, so nothing is drawn.
     */
    override fun convert(helper: BaseViewHolder?, item: AddSurgeryInfoBean.Data.ViewDate.TypeValue?) {
        when (helper?.itemViewType) {
            1 -> { //单选输入
                helper.setText(R.id.itemName,item?.itemName)
                // tagMus shows only when isMandatory is exactly true; null counts as not
                // mandatory.
                helper.setVisible(R.id.tagMus,item?.isMandatory==true)
                //选中"其他"时显示的输入框
                val btChoose=helper.getView<ExtendedEditText>(R.id.etOther)
                // Called before any text is set in this branch, and the new watcher is only added
                // at the end of it, so restoring otherValue below does not pass through a watcher.
                btChoose.clearTextChangedListeners()
                // Hidden by default and shown again only when the saved choice is named "其他", so a
                // recycled holder does not keep the field from another row.
                btChoose.visibility=View.GONE
                val button=helper.getView<TextView>(R.id.btChoose)
                button.text = ""
                // Preselected picker row. It stays 0 when nothing is saved or the saved name
                // matches no option; with duplicate names the last match wins, since the loop
                // keeps overwriting.
                var selectIndex = 0
                if (item?.selectValue != null) {
                    if (item.selectValue?.selectName == "其他") {
                        btChoose.setText(item.selectValue!!.otherValue)
                        btChoose.visibility = View.VISIBLE
                    }
                    button.text = item.selectValue?.selectName
                    item.optionsList?.forEachIndexed { index, option ->
                        if (option?.optionsName == item.selectValue!!.selectName) {
                            selectIndex = index
                        }
                    }
                }
                if (item?.selectValue == null) {
                    button.text = ""
                }

                // Built in optionsList order so the picker index options1 points back at the same
                // option; a null name becomes an empty string so positions stay aligned.
                val dataStr = ArrayList<String>()

                item?.optionsList?.forEach { option ->
                    val optionsName = option?.optionsName ?: ""
                    dataStr.add(optionsName)
                }
                //触发器
                button.setOnClickListener {
                    val pickerView =
                        OptionsPickerBuilder(mContext,
                            OnOptionsSelectListener { options1, option2, options2, v ->
                                //返回的分别是三个级别的选中位置
                                button.text = dataStr[options1]
                                // The option's value is found again by its display name, taking
                                // the first option with that name. The text currently in the
                                // free-text field goes into the new SelectValue, so switching
                                // choices keeps what was typed.
                                val matchOptions = item?.optionsList?.filter { option ->
                                    (option.optionsName ?: "") == button.text.toString()
                                }
                                item?.selectValue = AddSurgeryInfoBean.Data.ViewDate.TypeValue.SelectValue(
                                        button.text.toString(),
                                        matchOptions?.get(0)?.optionsValue,
                                        btChoose.text.toString()
                                    )
                                // Only the exact name "其他" opens the free-text field; any other
                                // choice hides it, but its text has already been stored in
                                // otherValue above.
                                if (button.text.toString() == "其他") {
                                    btChoose.visibility = View.VISIBLE
                                }else{
                                    btChoose.visibility = View.GONE
                                }
                            }
                        ).setSelectOptions(selectIndex)
                            .setSubmitColor(mContext.resources.getColor(R.color.textgreen_2))
                            .build<String>()
                    pickerView.setPicker(dataStr)
                    pickerView.show()
                }
                // Writes every edit into the saved choice's otherValue. While no choice is saved,
                // selectValue is null and typing is not stored.
                btChoose.addTextChangedListener(object :TextWatcher{
                    override fun afterTextChanged(s: Editable?) {
                        item?.selectValue?.otherValue= "$s"
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                })
            }
            2 -> { //日期输入
                helper.setText(R.id.itemName,item?.itemName)
                helper.setVisible(R.id.tagMus,item?.isMandatory==true)
                //触发器
                val button=helper.getView<TextView>(R.id.btChoose)
                button.text = ""
                // Shows the saved "yyyy-MM-dd" string as it is; null leaves the button empty from
                // the line above.
                button.text = item?.dayValue
                // Starting date for the picker: today, unless a saved day exists, in which case
                // that string is parsed through TimeUtil and used instead.
                val selectedDate = Calendar.getInstance()
                if (item?.dayValue != null) {
                    val d = Date(TimeUtil.timeStrTo10Stamp(item.dayValue!!, "yyyy-MM-dd"))
                    selectedDate.time = d
                }
                // Taken once at bind time and passed as the upper end of the range, so no date
                // after that moment can be picked; the null start leaves the lower bound to the
                // picker library.
                val endDate = Calendar.getInstance()
                button.setOnClickListener {
                    //时间选择器
                    val pvTime = TimePickerBuilder(
                        mContext,
                        OnTimeSelectListener { date, v -> //选中事件回调
                            val selectedDate = Calendar.getInstance()
                            selectedDate.time = date
                            // Stored in the same "yyyy-MM-dd" pattern that is parsed on the next
                            // bind, so a saved day reopens the picker at that day.
                            button.text = TimeUtil.getTimeFormat(date.time, "yyyy-MM-dd")
                            item?.dayValue = button.text.toString()
                        }) //年月日时分秒 的显示与否，不设置则默认全部显示
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .setCancelText("取消")
                        .setCancelColor(mContext.resources.getColor(R.color.text_777))
                        .setSubmitText("确定")
                        .setDate(
                            selectedDate
                        )
                        .setRangDate(
                            null,
                            endDate
                        ) //起始终止年月日设定
                        .setSubmitColor(mContext.resources.getColor(R.color.textgreen)) //确定按钮文字颜色
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build()
                    pvTime.show()
                }
            }
            3 -> { //文本输入
                helper.setText(R.id.itemUnit,item?.unit)
                helper.setText(R.id.itemName,item?.itemName)
                helper.setVisible(R.id.tagMus,item?.isMandatory==true)
                val editText=helper.getView<ExtendedEditText>(R.id.btChoose)
                // The saved text is set before the new watcher exists, so restoring it does not
                // trigger this row's own watcher.
                editText.setText(item?.stringValue)
                editText.clearTextChangedListeners()
                editText.addTextChangedListener(object :TextWatcher{
                    override fun afterTextChanged(s: Editable?) {
                        // Looks the row up by the holder's current adapterPosition instead of the
                        // captured item, so the edit lands on whichever TypeValue the holder shows
                        // when the text changes.
                        data[helper.adapterPosition].stringValue= "$s"
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                })
            }
            // Same binding and store-on-change path as type 3; only the layout differs.
            4 -> { //数字
                helper.setText(R.id.itemUnit,item?.unit)
                helper.setText(R.id.itemName,item?.itemName)
                helper.setVisible(R.id.tagMus,item?.isMandatory==true)
                val editText=helper.getView<ExtendedEditText>(R.id.btChoose)
                editText.setText(item?.stringValue)
                editText.clearTextChangedListeners()
                editText.addTextChangedListener(object :TextWatcher{
                    override fun afterTextChanged(s: Editable?) {
                        data[helper.adapterPosition]?.stringValue= "$s"
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                })
            }
            5 -> { //图片录入
                helper.setText(R.id.itemName,item?.itemName)
                helper.setVisible(R.id.tagMus,item?.isMandatory==true)
                val rv=helper.getView<RecyclerView>(R.id.rv)
                if (item?.listValue==null){
                    item?.listValue=ArrayList()
                }
                item?.listValue?.let {
                    val adp=AddSurgeryPhotoAdp(it)
                    rv.adapter=adp
                    rv.layoutManager=GridLayoutManager(mContext,4)
                }
            }
            6 -> { //多选
                helper.setText(R.id.itemName,item?.itemName)
                helper.setVisible(R.id.tagMus,item?.isMandatory==true)
                val rv=helper.getView<RecyclerView>(R.id.rv)
                item?.checkValue?.let {
                    val adp=AddSurgaryCbAdp(it)
                    rv.adapter=adp
                    rv.layoutManager=FullyGridLayoutManager(mContext,2)
                }
            }
            7 -> {//数字带小数点
                helper.setText(R.id.itemUnit,item?.unit)
                helper.setText(R.id.itemName,item?.itemName)
                helper.setVisible(R.id.tagMus,item?.isMandatory==true)
                val editText=helper.getView<ExtendedEditText>(R.id.btChoose)
                editText.setText(item?.stringValue)
                editText.clearTextChangedListeners()
                // On focus loss a numeric entry is rounded to two decimals by keep. The full
                // rebind then shows the rounded text.
                editText.setOnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus){
                        // Text that does not parse as a number, such as an empty field or a lone
                        // "-", gives null, so nothing is rounded and no redraw happens.
                        val times=editText.text.toString()
                        times.toDoubleOrNull()?.let {
                            item?.stringValue=keep(it,2)
                            // Redraws every row, not just this one; the rounded value comes back
                            // into this field through the setText at the top of this branch.
                            notifyDataSetChanged()
                        }
                    }
                }
                editText.addTextChangedListener(object :TextWatcher{
                    override fun afterTextChanged(s: Editable?) {
                        data[helper.adapterPosition]?.stringValue= "$s"
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                })
            }
            8 -> { //开关按钮是否展开
                helper.setText(R.id.itemName,item?.itemName)
                helper.setVisible(R.id.tagMus,item?.isMandatory==true)
                val rv=helper.getView<RecyclerView>(R.id.rv)

                val sb=helper.getView<SwitchButton>(R.id.sb)
                // Only the stored option value "1" counts as on; a missing selectValue or any
                // other value shows the switch off.
                sb.isChecked = item?.selectValue?.selectValue == "1"
                // Attached after isChecked is set, so restoring the state above does not call it.
                // A toggle replaces selectValue with a fixed pair, "是"/"1" when on or "否"/"0" when
                // off, and then shows the nested list only for "1".
                sb.setOnCheckedChangeListener { button, isChecked ->
                    if (isChecked){
                        item?.selectValue= AddSurgeryInfoBean.Data.ViewDate.TypeValue.SelectValue("是", "1")
                        logIt("---操作${item?.selectValue?.let { toJsonStr(it) }}")
                    }else{
                        item?.selectValue= AddSurgeryInfoBean.Data.ViewDate.TypeValue.SelectValue("否", "0")
                    }
                    //判断是否展示
                    if (item?.selectValue?.selectValue == "1") {
                        logIt("---是否展示")
                        rv.visibility = View.VISIBLE
                    } else {
                        rv.visibility = View.GONE
                    }
                }
                // listLymph is shown through AddSurgeryAboutChildAdp in a vertical list; a new
                // adapter is built on each bind.
                if (item?.listLymph!=null){
                    item?.listLymph?.let {
                        val adp=AddSurgeryAboutChildAdp(it)
                        rv.adapter=adp
                        rv.layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
                    }
                }
                //判断是否展示
                if (item?.selectValue?.selectValue == "1") {
                    logIt("---是否展示")
                    rv.visibility = View.VISIBLE
                } else {
                    rv.visibility = View.GONE
                }
            }
            9 -> { //radioGroup
                helper?.setText(R.id.itemName,item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory==true)
                val rv: RecyclerView =helper.getView<RecyclerView>(R.id.rv)
                // The option list goes to AddSurgeryRgAdp and is laid out three per row.
                item?.optionsList?.let {
                    val adp=AddSurgeryRgAdp(it)
                    rv.adapter=adp
                    rv.layoutManager=GridLayoutManager(mContext,3)
                }

            }
            // Two-level choice: the first level comes from optionsList, the second from the
            // subOptions entry whose fatherValue equals the first level's stored option value;
            // that entry's optionsItem holds the second list and its own selection. Example: with
            // first options A of value "1" and B of value "2", picking B makes only a subOptions
            // entry with fatherValue "2" supply the second label and picker.
            11 -> { //联级单选输入
                val rv: RecyclerView =helper!!.getView<RecyclerView>(R.id.rv)
                val relateLayout=helper.getView<View>(R.id.relateLayout)
                val selectName=item?.selectValue?.selectName
                // A null selection leaves the first button empty.
                helper.setText(R.id.btChoose1,selectName)
                helper.setText(R.id.itemName1,item?.itemName)
                helper.setVisible(R.id.tagMus1,item?.isMandatory==true)
                //没有一级选中值
                if (item?.selectValue==null){
                    relateLayout.visibility=View.GONE
                    rv.visibility=View.GONE
                }else{
                    val firstValue=item.selectValue?.selectValue
                    //一级选中值对应的二级选项
                    val subOfFirst=item.subOptions?.filter {
                            optionsItem->
                        optionsItem.fatherValue==firstValue
                    }
                    // Also hidden when the first-level choice has no matching children.
                    if (subOfFirst==null||subOfFirst.isEmpty()){
                        relateLayout.visibility=View.GONE
                        rv.visibility=View.GONE
                    }else{
                        //显示二级选择
                        relateLayout.visibility=View.VISIBLE
                        rv.visibility=View.VISIBLE
                        //显示对应数据
                        val selectTwoName=subOfFirst[0]?.optionsItem?.selectValue?.selectName
                        helper.setText(R.id.btChoose2,selectTwoName)
                        helper.setText(R.id.itemName2,subOfFirst[0].optionsItem?.itemName)
                        helper.setVisible(R.id.tagMus2,subOfFirst[0].optionsItem?.isMandatory==true)

                        //如果有子项
                        if (item!=null){
                            // relateItem belongs to the parent item, not to the chosen child, so
                            // the same nested list appears whichever second-level entry matches.
                            item.relateItem?.let {
                                rv.adapter=AddSurgeryAboutChildAdp(it)
                                rv.layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
                            }
                        }
                    }
                }

                val button=helper.getView<TextView>(R.id.btChoose1)
                val button2=helper.getView<TextView>(R.id.btChoose2)
                //设置值
                val dataStr = ArrayList<String>()
                item?.optionsList?.forEach { option ->
                    val optionsName = option?.optionsName ?: ""
                    dataStr.add(optionsName)
                }
                // This list object is handed to the second picker each time it opens. The
                // first-level listener clears and refills this same list instead of making a new
                // one, which is how the already attached second-level click listener sees new
                // options.
                val dataStr2 = ArrayList<String>()
                // The second level follows the stored first-level choice until a new one is picked.
                var secOption=item?.selectValue?.let { sv ->
                    item?.subOptions?.firstOrNull { it.fatherValue==sv.selectValue }
                }
                secOption?.optionsItem?.optionsList?.forEach {
                    val optionsName = it?.optionsName?:""
                    dataStr2.add(optionsName)
                }
                button2.setOnClickListener {
                    val pickerView =
                        OptionsPickerBuilder(mContext,
                            OnOptionsSelectListener { options1, option2, options2, v ->
                                //返回的分别是三个级别的选中位置
                                button2.text = dataStr2[options1]
                                // The chosen second-level option is found by name and saved on
                                // secOption's optionsItem, not on item, so the second-level answer
                                // is read by going through subOptions. The nested list is shown
                                // after any second-level pick.
                                val option=secOption?.optionsItem?.optionsList?.filter {
                                    it.optionsName==button2.text.toString()
                                }
                                secOption?.optionsItem?.selectValue= AddSurgeryInfoBean.Data.ViewDate.TypeValue.SelectValue(
                                    button2.text.toString(),
                                    option?.get(0)?.optionsValue)
                                rv.visibility=View.VISIBLE
                                //如果有子项
                                if (item!=null){
                                    item.relateItem?.let {
                                        rv.adapter=AddSurgeryAboutChildAdp(it)
                                        rv.layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
                                    }
                                }

                            }
                        ).setSubmitColor(mContext.resources.getColor(R.color.textgreen_2))
                            .build<String>()
                    pickerView.setPicker(dataStr2)
                    pickerView.show()
                }
                //触发器
                button.setOnClickListener {
                    val pickerView =
                        OptionsPickerBuilder(mContext,
                            OnOptionsSelectListener { options1, option2, options2, v ->
                                //返回的分别是三个级别的选中位置
                                button.text = dataStr[options1]
                                // Picking at the first level always reveals the second-level row,
                                // even when option2 below finds no children.
                                relateLayout.visibility=View.VISIBLE
                                val option=item?.optionsList?.filter {
                                    it.optionsName==button.text.toString()
                                }
                                item?.selectValue= AddSurgeryInfoBean.Data.ViewDate.TypeValue.SelectValue(
                                    button.text.toString(),
                                    option?.get(0)?.optionsValue)

                                // The second level is the first subOptions entry whose fatherValue
                                // equals the chosen first-level optionsValue, or none.
                                val option2=item?.subOptions?.filter {
                                    it.fatherValue==option?.get(0)?.optionsValue
                                }
                                //显示对应数据
                                helper.setText(R.id.itemName2,option2?.firstOrNull()?.optionsItem?.itemName)
                                // The second button is emptied and its options rebuilt from the
                                // new child entry. When none matches, dataStr2 stays empty and
                                // secOption becomes null, so the second picker opens with no
                                // options.
                                button2.text=""
                                dataStr2.clear()
                                secOption=option2?.firstOrNull()
                                secOption?.optionsItem?.optionsList?.forEach {
                                    val optionsName = it?.optionsName?:""
                                    dataStr2.add(optionsName)
                                }


                            }
                        ).setSubmitColor(mContext.resources.getColor(R.color.textgreen_2))
                            .build<String>()
                    pickerView.setPicker(dataStr)
                    pickerView.show()
                }
            }
        }
    }



}
