/*
 * Binds a fixed four-option single-choice question, one row per adapter position, with positions 0
 * to 3 taking their text from optionA to optionD. Checkbox state is read from chooseHash, the same
 * map object the caller passes in, keyed by position. When isCheck is set, each row also shows or
 * hides its answer marker by matching the row's letter against anwser.
 */
package com.quavaren.ajzx.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R

class SinglePracticeAdp : BaseQuickAdapter<String, BaseViewHolder> {
    private var optionA: String = ""
    private var optionB: String = ""
    private var optionC: String = ""
    private var optionD: String = ""
    /**
     * Keyed by adapter position; a position with no entry shows its checkbox unchecked.
     */
    private var chooseHash: HashMap<Int,Boolean> = HashMap()
    private var isCheck: Boolean = false
    private var anwser: String = ""
    private var datas:ArrayList<String>

    constructor(
        datas: ArrayList<String>,
        optionA: String,
        optionB: String,
        optionC: String,
        optionD: String,
        chooseHash: HashMap<Int, Boolean>,
        isCheck: Boolean,
        anwser:String
    ) : super(R.layout.practice_single_item_item, datas) {
        this.datas = datas
        this.optionA = optionA
        this.optionB = optionB
        this.optionC = optionC
        this.optionD = optionD
        this.chooseHash = chooseHash
        this.isCheck = isCheck
        this.anwser = anwser
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // Positions 0 to 3 map to letters a to d and the match ignores case, so anwser "AC" shows
        // the marker on rows 0 and 2. Rows past 3 get no letter, so their marker visibility is
        // left as it was.
        if (isCheck) {
            val title = when (helper?.adapterPosition) {
                0 -> "a"
                1 -> "b"
                2 -> "c"
                3 -> "d"
                else -> null
            }
            title?.let {
                helper?.setVisible(R.id.itemAnwser,anwser.contains(it, true))
            }
        } else {
            helper?.setVisible(R.id.itemAnwser, false)
        }
        helper?.getView<CheckBox>(R.id.itemIsSelect)?.isChecked = chooseHash[helper?.adapterPosition]?:false
        when (helper?.adapterPosition) {
            0 -> {
                helper?.setText(R.id.itemTitle, optionA)
            }
            1 -> {
                helper?.setText(R.id.itemTitle, optionB)
            }
            2 -> {
                helper?.setText(R.id.itemTitle, optionC)
            }
            3 -> {
                helper?.setText(R.id.itemTitle, optionD)
            }
        }

    }
}
