/*
 * Renders practice questions in three layouts (single choice, multiple choice and short answer),
 * chosen by each row's view type 1 to 3. Each question's answer state lives in selectsMap under
 * the question's adapter position, as an inner map from option index to a chosen flag. The nested
 * option adapters receive that inner map, and click listeners change it only when isCheck is
 * false. When isCheck is true the list is read-only and short answers show the reference answer.
 * Typed short answers are copied into the item's MYANSWER.
 */
package com.quavaren.ajzx.adapter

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
 * selectsMap must hold an inner map for every position bound as type 1 or 2, because convert
 * dereferences it with !! and a missing entry throws.
 */
class PracticeListAdp(private val datas : ArrayList<PracticeBean.DataBean>,private val selectsMap : HashMap<Int,HashMap<Int,Boolean>>,private val isCheck : Boolean)
    :BaseMultiItemQuickAdapter<PracticeBean.DataBean,BaseViewHolder>(datas) {
    /**
     * Each data item's reported type picks one of these layouts, and a type not registered here
     * has no layout.
     */
    init {
        addItemType(1,R.layout.practice_sigle_item)
        addItemType(2,R.layout.practice_mt_item)
        addItemType(3,R.layout.practice_des_item)
    }
    override fun convert(helper: BaseViewHolder, item: PracticeBean.DataBean?) {
        // Four entries give the option lists four rows, matching the option strings a to d and the
        // 0..3 loop below.
        val list = ArrayList<String>()
        list.add("1")
        list.add("1")
        list.add("1")
        list.add("1")
        // The title is the question text plus a type suffix. For example, QUEST_TYPE 2 appends
        // （多选题）, and any other value appends nothing.
        helper.setText(R.id.itemTitle,item?.QUECSTION +
        when(item?.QUEST_TYPE){
            1 -> "（单选题）"
            2 -> "（多选题）"
            3 -> "（简答题）"
            else -> ""
        })
        // 设置题号
        helper.setText(R.id.itemNum,(helper.adapterPosition+1).toString()+".")
        when(helper.itemViewType){
            1 -> { // 单选
                val view = helper.getView<RecyclerView>(R.id.selectionsList)
                // The adapter gets the same inner map object, so a change made here is seen by it
                // after notifyDataSetChanged.
                val adapter = SinglePracticeAdp(list,
                    item?.a?:"",item?.b?:"",item?.c?:"",item?.d?:"",selectsMap[helper.adapterPosition]!!,isCheck,item?.ANSWER?:"")
                view.adapter = adapter
                view.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                // In check mode no listener is set, so the stored selections cannot change.
                if (!isCheck){
                    adapter.setOnItemClickListener { _, _, i ->
                        for (k in 0..3){
                            if (k == i) selectsMap[helper.adapterPosition]?.set(k,true)
                            else selectsMap[helper.adapterPosition]?.set(k,false)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            2 -> { // 多选
                val mulView = helper.getView<RecyclerView>(R.id.selectionsList)
                val mulAdp = MultiPracticeAdp(list,
                    item?.a?:"",item?.b?:"",item?.c?:"",item?.d?:"",selectsMap[helper.adapterPosition]!!,isCheck,item?.ANSWER?:"")
                mulView.adapter = mulAdp
                mulView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                if (!isCheck){
                    mulAdp.setOnItemClickListener { _, _, pos ->
                        selectsMap[helper.adapterPosition]?.set(pos,!selectsMap[helper.adapterPosition]!![pos]!!)
                        mulAdp.notifyDataSetChanged()
                    }
                }
            }
            3 -> { // 简答题
                val itemContent = helper.getView<EditText>(R.id.itemContent)
                // Short answers are capped at 200 characters.
                itemContent.filters = arrayOf(InputFilter.LengthFilter(200))
                (itemContent.getTag(R.id.itemContent) as? TextWatcher)?.let { itemContent.removeTextChangedListener(it) }
                val watcher = object : TextWatcher{
                    override fun afterTextChanged(s: Editable?) {
                        // Empty text marks the question unanswered, and non-empty text marks it
                        // answered and stores the text.
                        if (itemContent?.text.isNullOrEmpty()){
                            selectsMap[helper.adapterPosition]!![helper.adapterPosition] = false
                        }else{
                            selectsMap[helper.adapterPosition]!![helper.adapterPosition] = true
                            item?.MYANSWER = itemContent?.text.toString()
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                }
                itemContent.addTextChangedListener(watcher)
                // The watcher is kept on the view's tag so the next bind of this view can remove
                // it.
                itemContent.setTag(R.id.itemContent, watcher)
                val loEx = helper.getView<View>(R.id.loExample)
                if (isCheck){
                    loEx.visibility = View.VISIBLE
                    helper.setText(R.id.itemExample,item?.ANSWER)
                    // The watcher is already attached, so restoring MYANSWER here runs
                    // afterTextChanged and refreshes the answered flag.
                    helper.setText(R.id.itemContent,item?.MYANSWER)
                    itemContent.isEnabled = false
                    itemContent.isFocusableInTouchMode = false
                }else{
                    loEx.visibility = View.GONE
                    helper.setText(R.id.itemContent,item?.MYANSWER)
                    itemContent.isEnabled = true
                    itemContent.isFocusableInTouchMode = true
                }
            }
        }
    }
}
