/*
 * Drives a two-level choice inside a list row. A click opens a first picker over opList. The
 * picked name goes to btChoose1 and is stored in item.selectValue along with its optionsValue, and
 * that value is used to find the sub-option whose fatherValue matches. That sub-option's names
 * refill opList2, and the click handler on btChoose2 is set again. A second pick is stored on the
 * sub-option and, when item.relateItem exists, fills listView.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean.Data.ViewDate

class FirstChooseClickListener(private val adapter: BaseInfoChildAdp, private val btChoose1: TextView,
                               private val opList: ArrayList<String>, private val lo2: View,
                               private val item: ViewDate.TypeValue?, private val helper: BaseViewHolder,
                               private val btChoose2: TextView, private val opList2: ArrayList<String>,
                               private val listView: RecyclerView) : View.OnClickListener {
    override fun onClick(p0: View?) {

        var pvOptions = OptionsPickerBuilder(adapter.mContext, OnOptionsSelectListener { options1, options2, options3, v ->
            btChoose1.text = opList[options1].toString()
            lo2.visibility = View.VISIBLE //显示下一级选择
            // Maps the chosen name back to its entry to get optionsValue; only the first match is
            // read, so each name is expected to appear in optionsList.
            val list = item?.optionsList?.filter { it -> it.optionsName == btChoose1.text.toString() }
            item?.selectValue = ViewDate.TypeValue.SelectValue(btChoose1.text.toString(), list?.get(0)?.optionsValue, null)


            var option: ViewDate.TypeValue.Template.SubOption? = null

            // Sub-options are keyed by the parent's value: picking an option whose optionsValue is
            // 3 selects the sub-option whose fatherValue is 3.
            val list1 = item?.subOptions?.filter { it -> it.fatherValue == list?.get(0)?.optionsValue }

            val itemName = list1?.get(0)?.optionsItem?.itemName
            helper.setText(R.id.itemName2, itemName)
            // Clears the earlier second choice and its names so nothing from a previous first
            // choice stays visible or selectable.
            btChoose2.text = ""
            opList2.clear()
            option = list1?.get(0)


            //下拉框2的数据

            (option)?.optionsItem?.optionsList?.forEach {
                opList2.add(it.optionsName ?: "")
            }

            //下拉框2的响应事件

            btChoose2.setOnClickListener(object : View.OnClickListener {
                // This handler is set again on every first-level pick, replacing the previous one,
                // so it always uses the current option and opList2.
                override fun onClick(p0: View?) {
                    var pwOptions = OptionsPickerBuilder(adapter.mContext, OnOptionsSelectListener { options1, options2, options3, v ->

                        btChoose2.text = opList2[options1].toString()
                        val list = option?.optionsItem?.optionsList?.filter { it -> it.optionsName == btChoose2.text.toString() }
                        // The second-level choice is stored on the sub-option's optionsItem rather
                        // than on item, so each level keeps its own selection.
                        option?.optionsItem?.selectValue = ViewDate.TypeValue.SelectValue(btChoose2.text.toString(), list?.get(0)?.optionsValue, null)

                        listView.visibility = View.VISIBLE
                        // A new adapter and layout manager are built on every second-level pick,
                        // and the nested rows come from relateItem.
                        item?.relateItem?.let {
                            val adp = AddSurgeryAboutChildAdp(it)
                            listView.adapter = adp
                            listView.layoutManager = LinearLayoutManager(adapter.mContext, LinearLayoutManager.VERTICAL, false)

                        }



                    })
                            .setSubmitColor(
                                    adapter.mContext
                                            .resources
                                            .getColor(R.color.textgreen_2)
                            )
                            .build<String>()

                    pwOptions.setPicker(opList2)
                    pwOptions.show()

                }
            }
            )

        })
                .setSubmitColor(
                        adapter.mContext
                                .resources
                                .getColor(R.color.textgreen_2)
                )
                .build<String>()

        // The select callback above indexes opList with options1, so the picker must show this
        // same list.
        pvOptions.setPicker(opList)

        pvOptions.show()

    }
}
