/*
 * Binds one form row per TypeValue entry in a RecyclerView, picking a layout from the row's item
 * type and filling it with the matching widget: options pickers, a date picker, text inputs,
 * nested lists, a switch, and a linked two-level picker. The init block maps each item-type number
 * to a layout, and convert then dispatches on the holder's view type to set the label, the
 * mandatory marker and the input widget. Edits made through the pickers, text fields and switch
 * are written back into the TypeValue objects of the list passed to the constructor (selectValue,
 * dayValue, stringValue or a sub-option's selectValue), so the caller reads the filled-in form
 * from that same list. Each picker is built fresh on every click and captures the item and option
 * lists prepared during binding.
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
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean.Data.ViewDate.TypeValue
import com.quavaren.ajzx.logIt
import com.suke.widget.SwitchButton
import java.util.Calendar
import java.util.Date

/**
 * 类型主要划分
 * 1、string-input
 * 2、num-input（z正整数）
 * 3、num-bund-input（浮点数）
 * 4、file-photo 多张
 * 5、file-photo 单张
 * 6、checkbox 复选框
 * 7、radiobox 单选框
 * 8、单选框关联
 * 9、时间选择
 * 10、switch 按钮
 */
class AddSurgeryVpChildAdp(private val datas: ArrayList<TypeValue>) : BaseMultiItemQuickAdapter<TypeValue, BaseViewHolder>(datas) {

    /**
     * Runs on each bind of a row, and holders are reused across rows of the same view type, so
     * views arrive still carrying text and listeners from the row they showed before.
     */
    override fun convert(helper: BaseViewHolder?, item: TypeValue?) {
        // Types 0 and 10 have layouts registered in init but no branch here, so nothing is bound
        // for them; types 1 and 2 share the single-choose layout and differ only in the picker
        // they open.
        when (helper?.itemViewType) {
            //单选数据 1
            1 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)
                val view = helper.getView<TextView>(R.id.btChoose)
                // The text is cleared first because the view may come from another row; with no
                // selectValue it stays empty.
                view.text = ""
                //初始化 选项数据
                item?.selectValue?.let {
                    view.text = it.selectName
                }
                /**
                 * 逻辑为   选择的值 与 已有列表中的值 比较  获得选中的 Index
                 */
                var sp: Int = 0
                // sp becomes the index of the option whose name equals the stored selection, so
                // the picker opens on it; with no match or no selection it stays 0, and if names
                // repeat the last match wins. Example: names A, B, C with selectName B give sp =
                // 1.
                item?.selectValue?.let {
                    view.text = it.selectName
                    val mList = item?.optionsList
                    mList?.forEachIndexed { index, options ->
                        if (options.optionsName == it.selectName) {
                            sp = index
                        }
                    }
                }
                /**
                 * 生成 数据列表
                 */
                val opList = ArrayList<String>()
                // A null option name becomes an empty string, so the picker list keeps one entry
                // per option and picker indexes line up with optionsList indexes.
                item?.optionsList?.forEach {
                    opList.add(it?.optionsName ?: "")
                }
                /**
                 * 打开 选择器
                 */
                view.setOnClickListener {
                    // The picker is rebuilt on each click but reuses the sp computed at bind time,
                    // so after a pick it opens on the earlier selection until the row is bound
                    // again.
                    val pickerView = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, options3, v ->
                        view.text = opList.get(options1).toString()
                        // The value is looked up by display name, not by index, so with repeated
                        // names the first matching option's value is stored. Example: picking
                        // index 2 of A, B, C stores SelectValue("C", value of C).
                        val op = item?.optionsList?.filter { it.optionsName == view.text.toString() }
                        item?.selectValue = TypeValue.SelectValue(view.text.toString(), op?.get(0)?.optionsValue)
                    }).setSelectOptions(sp).setSubmitColor(mContext.resources.getColor(R.color.textgreen_2)).build<String>()
                    pickerView.apply {
                        setPicker(opList)
                        show()
                    }
                }
            }
            //时间选择 2
            2 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)
                val view = helper.getView<TextView>(R.id.btChoose)

                view.text = ""
                // Shows the stored date string as is; a null dayValue leaves the view empty.
                view.text = item?.dayValue
                val selectedDate = Calendar.getInstance();//系统当前时间
                /**
                 * 默认 值的解析
                 */
                item?.dayValue?.let {
                    // The stored date is parsed with the same yyyy-MM-dd pattern the picker writes
                    // back, so the picker opens on it; without a stored date it opens on the
                    // current time.
                    val stamp = TimeUtil.timeStrTo10Stamp(it, "yyyy-MM-dd")
                    val data = Date(stamp)
                    selectedDate.time = data
                }
                /**
                 * 可选范围的结束日期
                 */
                val endDate = Calendar.getInstance()

                /**
                 * 时间选择器
                 * .setType()       确认选择的时间
                 * .setRangDate()    可以选择的时间
                 * .build 最后组建出pvTimeView
                 * .setDate  设置默认值
                 * .setLabel  设置时间前缀     "y年","m月","d日", "h时", "m分", "s秒"  默认下方显示
                 */
                view.setOnClickListener {
                    // endDate is the current time and the start is null, so the selectable range
                    // ends today; setType shows only the year, month and day columns, and setDate
                    // uses the selectedDate fixed when the row was bound.
                    val timeoView = TimePickerBuilder(mContext, OnTimeSelectListener { date, v -> //选中事件回调
                        val selectedDate = Calendar.getInstance();
                        selectedDate.time = date
                        // The picked Date is formatted back to yyyy-MM-dd and stored in dayValue,
                        // matching the pattern parsed at bind time.
                        view.text = TimeUtil.getTimeFormat(date.time, "yyyy-MM-dd")
                        item?.dayValue = view.text.toString()
                    })
                            /**
                             * 时间的类型选择
                             * year(true) yMonth(true) yDate(true) hour(false) min(false) sec(false)
                             */
                            .setType(booleanArrayOf(true, true, true, false, false, false))
                            .setCancelText("取消")
                            .setCancelColor(mContext.resources.getColor(R.color.text_777))
                            .setSubmitText("确定")
                            .setDate(selectedDate)
                            .setRangDate(null, endDate)
                            .setSubmitColor(mContext.resources.getColor(R.color.textgreen))
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .build()
                    timeoView.show()
                }
            }
            //字符串输入 3
            3 -> {
                helper?.setText(R.id.itemUnit, item?.unit)
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)
                val view = helper.getView<ExtendedEditText>(R.id.btChoose)
                // The clear call that follows matters because addTextChangedListener only appends,
                // so without it a reused field would keep every watcher from earlier binds.
                view.setText(item?.stringValue)
                //当输入监听变化时
                view.clearTextChangedListeners()
                view.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // The target is looked up through the holder's current adapterPosition in
                        // the adapter's data list rather than the captured item, so the text goes
                        // to whichever row the holder shows when the edit happens.
                        data.get(helper.adapterPosition)?.stringValue = s.toString()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }
            //整数输入 4
            4 -> {
                helper?.setText(R.id.itemUnit, item?.unit)
                helper?.setText(R.id.itemName, item?.itemName)//设置内容
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)
                val view = helper.getView<ExtendedEditText>(R.id.btChoose)
                // Same binding as the string row; the layout registered for type 4 in init is the
                // only difference.
                view.setText(item?.stringValue)
                //当输入监听变化时
                view.clearTextChangedListeners()
                view.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        data.get(helper.adapterPosition)?.stringValue = s.toString()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }
            //小数输入 7
            7 -> {
                helper?.setText(R.id.itemUnit, item?.unit)
                helper?.setText(R.id.itemName, item?.itemName)//设置内容
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)
                val view = helper.getView<ExtendedEditText>(R.id.btChoose)
                // Same binding as the string row; the layout registered for type 7 in init is the
                // only difference.
                view.setText(item?.stringValue)
                //当输入监听变化时
                view.clearTextChangedListeners()
                view.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        data.get(helper.adapterPosition)?.stringValue = s.toString()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }
            //图片 5
            5 -> {
                helper?.setText(R.id.itemName, item?.itemName)//设置内容
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)
                val view = helper.getView<RecyclerView>(R.id.rv)
                // The nested photo grid shows four per row and is handed the item's own listValue;
                // a null list leaves the RecyclerView as it was.
                item?.listValue?.let {
                    view.adapter = AddSurgeryPhotoAdp(it)
                    view.layoutManager = GridLayoutManager(mContext, 4)
                }
            }
            //复选框 6
            6 -> {
                helper?.setText(R.id.itemName, item?.itemName)//设置内容
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)
                val view = helper.getView<RecyclerView>(R.id.rv)
                // Checkbox entries from checkValue are shown in a two-column grid; a null list
                // leaves the RecyclerView as it was.
                item?.checkValue?.let {
                    val adp = AddSurgaryCbAdp(it)
                    view.adapter = adp
                    view.layoutManager = GridLayoutManager(mContext, 2)
                }
            }
            //单选框列表 9
            9 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)
                val view = helper.getView<RecyclerView>(R.id.rv)
                // Radio options from optionsList are listed vertically in their own adapter.
                item?.optionsList?.let {
                    val adp = AddSurgeryRgAdp(it)
                    view.adapter = adp
                    view.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                }
            }
            //开关 8
            8 -> {
                // dv         //分割线
                // rv           子 recycler view
                helper?.setText(R.id.itemName, item?.itemName)//设置内容
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)
                helper?.getView<View>(R.id.dv)

                val view = helper.getView<SwitchButton>(R.id.sb)
                // The switch is on only when a selection exists and its value is exactly "1"; a
                // null selectValue or any other value shows it off.
                val checked = item?.selectValue?.selectValue == "1"//有数据 且选中状态为 1   那么才会为 true     其它条件为false
                view.isChecked = checked
                //当 点击时
                view.setOnCheckedChangeListener { view, isChecked ->
                    if (isChecked) {
                        // Each toggle stores a fresh SelectValue, 是 with "1" or 否 with "0",
                        // matching the "1" test used above and below.
                        item?.selectValue = TypeValue.SelectValue("是", "1")
                    } else {
                        item?.selectValue = TypeValue.SelectValue("否", "0")
                    }
                    // notifyDataSetChanged rebinds every row, which is how the child list below is
                    // shown or hidden for the new switch state.
                    notifyDataSetChanged()
                }
                val v = helper.getView<RecyclerView>(R.id.rv)
                //只做 显示 淋巴结
                item?.listLymph?.let {
                    // listLymph is only displayed here; the list is attached on every bind but
                    // shown only while the switch value is "1".
                    val adp = AddSurgeryAboutChildAdp(it)
                    v.adapter = adp
                    v.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                }
                //按开关状态 显示或隐藏子列表
                when (item?.selectValue?.selectValue == "1") {
                    true -> {
                        logIt("---是否展示")
                        v.visibility = View.VISIBLE
                    }
                    false -> {
                        v.visibility = View.GONE
                    }
                }
            }
        //关联的单选框 ，单选框值可正常添加； 同时 又有由于这个值引起的 subOption 中的子数据的列表
        //找寻当前选中的 
            11 -> {
                // The parent choice selects, through fatherValue, which sub-option supplies the
                // second picker and its label; lo2 is the container of that second row.
                val rvChild2 = helper.getView<RecyclerView>(R.id.rv)
                val btChoose2 = helper.getView<View>(R.id.lo2)
                helper.setText(R.id.btChoose1, item?.selectValue?.selectName)
                helper.setText(R.id.itemName1, item?.itemName)
                helper.setVisible(R.id.tagMus1, item?.isMandatory == true)
                // With no parent choice, the second row and the related list are hidden.
                if (item?.selectValue == null) {
                    btChoose2.visibility = View.GONE
                    rvChild2.visibility = View.GONE
                } else {
                    //过滤当前父数据的 subOption
                    val submitList = item?.subOptions?.filter { it?.fatherValue == item?.selectValue?.selectValue }
                    /**
                     * 如果有子数据 那么展示
                     * 如果没有        隐藏所有 会有的文本布局
                     */
                    if (submitList.isNullOrEmpty()) {
                        // A parent value with no matching sub-option also hides both.
                        btChoose2.visibility = View.GONE
                        rvChild2.visibility = View.GONE
                    } else {
                        btChoose2.visibility = View.VISIBLE
                        rvChild2.visibility = View.VISIBLE

                        // Only the first matching sub-option fills the second row's selection,
                        // label and mandatory marker. Example: parent value "2" uses the first
                        // entry of subOptions whose fatherValue is "2".
                        helper.setText(R.id.btChoose2, submitList[0]?.optionsItem?.selectValue?.selectName)
                        helper.setText(R.id.itemName2, submitList[0]?.optionsItem?.itemName)
                        helper.setVisible(R.id.tagMus2, submitList[0]?.optionsItem?.isMandatory == true)
                        // The related list comes from relateItem, which is the same whatever
                        // parent value is chosen.
                        item?.relateItem?.let {
                            rvChild2.adapter = AddSurgeryAboutChildAdp(it)
                            rvChild2.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        }
                    }
                }
                val btChoose = helper.getView<TextView>(R.id.btChoose1)
                val btChoose22 = helper.getView<TextView>(R.id.btChoose2)
                /**
                 * 生成 数据列表
                 */
                val opList = ArrayList<String>()
                // Parent names, with null names as empty strings so picker indexes match
                // optionsList indexes.
                item?.optionsList?.forEach {
                    opList.add(it?.optionsName ?: "")
                }
                // optionsList and secOption are vars shared by both click listeners: the parent
                // picker's callback clears and refills optionsList and reassigns secOption, and
                // the second picker, built on each click, reads whatever they hold at that moment.
                var optionsList = ArrayList<String>()
                // At bind time secOption is the first sub-option whose fatherValue equals the
                // stored parent value, or null when nothing is selected, which leaves optionsList
                // empty.
                var secOption = if (item?.selectValue == null) null else item?.subOptions?.firstOrNull { it.fatherValue == item?.selectValue?.selectValue }
                secOption?.optionsItem?.optionsList?.forEach {
                    optionsList.add(it.optionsName ?: "")
                }
                // The second button reads the secOption of the stored or the latest parent choice.
                btChoose22.setOnClickListener {
                    val pickerView2 = OptionsPickerBuilder(mContext, OnOptionsSelectListener { o1, o2, o3, v ->
                        btChoose22.text = optionsList[o1].toString()
                        // The chosen child is matched by name in secOption's options, and its
                        // value is stored on that sub-option's optionsItem rather than on this
                        // row's item; the related list is then shown.
                        val op2 = secOption?.optionsItem?.optionsList?.filter { it.optionsName == btChoose22.text.toString() }
                        secOption?.optionsItem?.selectValue = TypeValue.SelectValue(btChoose22.text.toString(), op2?.get(0)?.optionsValue)
                        rvChild2.visibility = View.VISIBLE
                        item?.relateItem?.let {
                            rvChild2.adapter = AddSurgeryAboutChildAdp(it)
                            rvChild2.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        }
                    }).setSubmitColor(mContext.resources.getColor(R.color.textgreen_2)).build<String>()
                    pickerView2.apply {
                        setPicker(optionsList)
                        show()
                    }
                }
                //当父数据 选择器show 时
                btChoose.setOnClickListener {
                    // Unlike the type 1 picker, no starting index is set, so the parent picker
                    // does not open on the stored choice.
                    val pickerView = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, options3, v ->
                        //父数据更新
                        btChoose.text = opList[options1].toString()
                        // The second row is made visible on any parent pick, even when no
                        // sub-option matches.
                        btChoose2.visibility = View.VISIBLE

                        val op = item?.optionsList?.filter { it.optionsName == btChoose.text.toString() }
                        // Stores the parent selection, finding its value by name as the type 1
                        // picker does.
                        item?.selectValue = TypeValue.SelectValue(btChoose.text.toString(), op?.get(0)?.optionsValue)


                        // The second button's text and options are reset before being refilled, so
                        // a child choice made under the previous parent is not shown under the new
                        // one.
                        btChoose22.text = ""
                        optionsList.clear()

                        //过滤数据
                        val submitList = item?.subOptions?.filter { it.fatherValue == op?.get(0)?.optionsValue }
                        // The new secOption is the first sub-option whose fatherValue equals the
                        // picked option's value; with none, optionsList stays empty and the second
                        // picker has nothing to show.
                        secOption = submitList?.firstOrNull()
                        secOption?.optionsItem?.optionsList?.forEach {
                            optionsList.add(it.optionsName ?: "")
                        }

                    }).setSubmitColor(mContext.resources.getColor(R.color.textgreen_2)).build<String>()

                    pickerView.apply {
                        setPicker(opList)
                        show()
                    }
                }

            }
        }
    }

    init {
        // Each item-type number maps to a layout, and the convert branches find views by id in
        // these layouts, so a type's layout must hold the ids its branch reads; 0, 1 and 2 share
        // one layout, as do 5 and 6.
        addItemType(0, R.layout.addsurgery_child_singlechoose)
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
}
