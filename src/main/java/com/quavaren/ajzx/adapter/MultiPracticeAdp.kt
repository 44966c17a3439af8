/*
 * Binds the option rows of a multiple-choice practice question. Each row takes its title from a,
 * b, c or d by its row position, and its checkbox state from chooseHash, keyed by that same
 * position. When isCheck is true, rows 0 to 3 stand for the letters A to D. A row shows the
 * itemAnwser marker if anwser contains its letter in either case. When isCheck is false, the
 * marker stays hidden on every row.
 */
package com.quavaren.ajzx.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R

/**
 * Description:    多选练习
 */
class MultiPracticeAdp(private val datas:ArrayList<String>,
                       private val a: String,
                       private val b: String,
                       private val c: String,
                       private val d: String,
                       private val chooseHash:HashMap<Int,Boolean>,
                       private val isCheck:Boolean,
                       private val anwser:String)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.practice_multi_item_item, datas) {


    override fun convert(helper: BaseViewHolder?, item: String?) {

        //检查答案是否正确
        if (isCheck){
            // Example: with anwser "Ac", rows 0 and 2 show the marker and rows 1 and 3 hide it. A
            // position outside 0 to 3 matches no branch, so that row's marker visibility is left
            // unchanged.
            when(helper?.adapterPosition){
                0->{
                    if (anwser.contains("a") || anwser.contains("A")){
                        helper?.setVisible(R.id.itemAnwser,true)
                    }else{
                        helper?.setVisible(R.id.itemAnwser,false)
                    }
                }
                1->{
                    if (anwser.contains("b") || anwser.contains("B")){
                        helper?.setVisible(R.id.itemAnwser,true)
                    }else{
                        helper?.setVisible(R.id.itemAnwser,false)
                    }
                }
                2->{
                    if (anwser.contains("c") || anwser.contains("C")){
                        helper?.setVisible(R.id.itemAnwser,true)
                    }else{
                        helper?.setVisible(R.id.itemAnwser,false)
                    }
                }
                3->{
                    if (anwser.contains("d") || anwser.contains("D")){
                        helper?.setVisible(R.id.itemAnwser,true)
                    }else{
                        helper?.setVisible(R.id.itemAnwser,false)
                    }
                }
            }

        }else{
            // The marker is hidden on every row while answers are not being checked.
            helper?.setVisible(R.id.itemAnwser,false)
        }

        // The checkbox is set from chooseHash on every bind, so a recycled view never keeps
        // another row's tick. A position with no entry in chooseHash shows as unchecked.
        helper?.getView<CheckBox>(R.id.checkBox)?.isChecked=chooseHash.get(helper?.adapterPosition)?:false
        // Titles depend only on position, so row 2 shows c whatever string datas holds at that
        // index.
        when(helper?.adapterPosition){
            0->{
                helper?.setText(R.id.itemTitle,a)
            }
            1->{
                helper?.setText(R.id.itemTitle,b)
            }
            2->{
                helper?.setText(R.id.itemTitle,c)
            }
            3->{
                helper?.setText(R.id.itemTitle,d)
            }
        }


    }
}
