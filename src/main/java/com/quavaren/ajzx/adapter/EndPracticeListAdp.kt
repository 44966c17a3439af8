/*
 * Shows the finished or in-progress practice sheet, one row per question, as single-choice,
 * multiple-choice or short-answer. Choice rows nest a RecyclerView of options driven by
 * SinglePracticeAdp or MultiPracticeAdp. Every row type reads and writes the shared selectsMap
 * under the key adapterPosition minus one. isCheck switches the whole list between answering,
 * where clicks and typing update selectsMap, and reviewing, where input is off and the analysis or
 * answer panel is shown.
 */
package com.quavaren.ajzx.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.PracticeBean

/**
 * 做题，综合练习 - 完成
 */

class EndPracticeListAdp(
    private val datas: ArrayList<PracticeBean.DataBean>,
    private val selectsMap: HashMap<Int, HashMap<Int, Boolean>>,
    private val isCheck: Boolean) : BaseMultiItemQuickAdapter<PracticeBean.DataBean, BaseViewHolder>(datas) {

    /**
     * BaseMultiItemQuickAdapter chooses the layout from each item's type value, and the when on
     * itemViewType in convert uses the same three codes.
     */
    init {
        addItemType(1, R.layout.practice_sigle_item)
        addItemType(2, R.layout.practice_mt_item)
        addItemType(3, R.layout.practice_des_item)
    }


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: PracticeBean.DataBean?) {

        // Four entries give the option adapters four rows, matching the 0..3 range used by the
        // single-choice click handler.
        val list = ArrayList<String>()//测试数据
        list.add("1")
        list.add("1")
        list.add("1")
        list.add("1")

        //Title
        val types = item?.QUEST_TYPE
        // Any type outside 1 to 3 gets no suffix; for type 2 the title becomes the question text
        // followed by the multiple-choice marker.
        val str = when (types) {
            1 -> "（单选题）"
            2 -> "（多选题）"
            3 -> "（简答题）"
            else -> ""
        }
        helper.setText(R.id.itemTitle, item?.QUECSTION + str)
        // The number is the raw adapter position plus a period, so the row at position 3 shows
        // "3.".
        helper.setText(R.id.itemNum, "${helper.adapterPosition}.")

        when (helper.itemViewType) {
            1 -> {
                //单选
                val view = helper.getView<RecyclerView>(R.id.selectionsList)
                // The !! requires selectsMap to already hold an inner map for key adapterPosition
                // minus one, otherwise binding throws; for the row at position 1 that is key 0.
                val adp = SinglePracticeAdp(list,
                    item?.A ?: "",
                    item?.B ?: "",
                    item?.C ?: "",
                    item?.D ?: "",
                    selectsMap[helper.adapterPosition - 1]!!,
                    isCheck,
                    item?.ANSWER ?: "")
                view.adapter = adp
                view.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

                if (!isCheck) {
                    // Only a single option stays selected: clicking option 2 writes {0:false,
                    // 1:false, 2:true, 3:false}. notifyDataSetChanged then redraws the option rows
                    // from the updated map.
                    adp.setOnItemClickListener { adapter, view, position ->
                        (0..3).forEach {
                            if (it == position) {
                                //点击的位置，赋值为true
                                selectsMap[helper.adapterPosition - 1]?.put(it,true)
                            } else {
                                selectsMap[helper.adapterPosition - 1]?.put(it,false)
                            }
                        }
                        adp.notifyDataSetChanged()
                    }
                    //未完成
                    helper.setGone(R.id.loExample,false)

                } else {
                    //完成
                    helper.setGone(R.id.loExample,true)
                    helper.setText(R.id.itemExample,item?.ANALYSIS)
                }
            }
            2 -> {
                //多选
                val view = helper.getView<RecyclerView>(R.id.selectionsList)
                val adp = MultiPracticeAdp(list,
                    item?.A ?: "",
                    item?.B ?: "",
                    item?.C ?: "",
                    item?.D ?: "",
                    selectsMap[helper.adapterPosition - 1]!!,
                    isCheck,
                    item?.ANSWER ?: "")
                view.adapter = adp
                view.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

                if (!isCheck) {
                    // Each click flips one option. If key 1 was false it becomes true, and another
                    // click turns it back to false. The inner !! throws if that option has no
                    // entry yet.
                    adp.setOnItemClickListener { adapter, view, position ->
                        //多选
                        selectsMap[helper.adapterPosition-1]?.put(position,
                            !selectsMap[helper.adapterPosition-1]!![position]!!)
                        adp.notifyDataSetChanged()
                    }
                    //未完成
                    helper.setGone(R.id.loExample,false)

                } else {
                    //完成
                    helper.setGone(R.id.loExample,true)
                    helper.setText(R.id.itemExample,item?.ANALYSIS)
                }
            }
            3 -> {
                //简答
                val itemContent = helper.getView<EditText>(R.id.itemContent)
                // Limits typed answers to 200 characters.
                val inputFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                itemContent.filters = inputFilters
                (itemContent.getTag(R.id.itemContent) as? TextWatcher)?.let { itemContent.removeTextChangedListener(it) }
                val watcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (itemContent.text.isNullOrEmpty()) {
                            // For a short-answer row, the inner map is keyed by the same index as
                            // the outer map: the row at position 5 writes selectsMap[4][4].
                            selectsMap[helper.adapterPosition - 1]!!.put(helper.adapterPosition - 1, false)
                        } else {
                            // Non-empty text marks the question as answered and copies the text
                            // into MYANSWER on the bound item.
                            selectsMap[helper.adapterPosition - 1]!!.put(helper.adapterPosition - 1, true)
                            item?.MYANSWER = itemContent.text.toString()
                        }

                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
                itemContent.addTextChangedListener(watcher)
                // The watcher is stored in the tag so the next bind of this view can find and
                // remove it.
                itemContent.setTag(R.id.itemContent, watcher)

                val loExample = helper.getView<View>(R.id.loExample)
                if (isCheck) {
                    loExample.visibility = View.VISIBLE
                    helper.setText(R.id.itemExample, item?.ANSWER)
                    // The watcher is already attached here, so setting MYANSWER runs
                    // afterTextChanged and marks the entry true or false from the restored text.
                    helper.setText(R.id.itemContent, item?.MYANSWER)
                    itemContent.isEnabled = false
                    itemContent.isFocusableInTouchMode = false
                } else {
                    loExample.visibility = View.GONE
                    helper.setText(R.id.itemContent, item?.MYANSWER)
                    itemContent.isEnabled = true
                    itemContent.isFocusableInTouchMode = true
                }

            }
        }
    }


}
