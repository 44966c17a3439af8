/*
 * Renders course chapters and gates access by ISLOCK. An unlocked chapter shows whether it was
 * studied and opens StudyAty for a result when tapped. A locked one shows a lock icon and only
 * raises a toast. Clicks need the adapter's context to be ClassAty, which gets request code 1001
 * back.
 */
package com.quavaren.ajzx.adapter

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.atys.ClassAty
import com.quavaren.ajzx.atys.StudyAty
import com.quavaren.ajzx.javabean.CurriculumListBean

class ClassAtyListAdp(private val datas: ArrayList<CurriculumListBean.DataBean>, private val cid: String?) :
    BaseQuickAdapter<CurriculumListBean.DataBean, BaseViewHolder>(R.layout.aty_class_list_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: CurriculumListBean.DataBean?) {
        val isLock = item?.ISLOCK
        helper?.setText(R.id.itemTitle, item?.CHAPTER_NAME)
        // Only 0 and 1 are handled; any other value, including a null item, leaves the recycled
        // row's visibility and click listener as they were.
        when (isLock) {
            0 -> {
                if (item != null && item.IS_STUDY == 1) {
                    // setGone(id, true) makes the view visible, and false makes it GONE.
                    helper?.setGone(R.id.itemStatus, true)
                    helper?.setGone(R.id.icon_tag, false)
                    helper?.setText(R.id.itemStatus, "已学习")
                } else {
                    helper?.setText(R.id.itemStatus, "未学习")
                    helper?.setGone(R.id.itemStatus, true)
                    helper?.setGone(R.id.icon_tag, true)
                    helper?.setImageResource(R.id.icon_tag, R.mipmap.icon_weiwancheng)
                }
                helper?.itemView?.setOnClickListener {
                    (mContext as ClassAty).startActivityForResult(
                        Intent(mContext, StudyAty::class.java).apply {
                            putExtra("cpid", item?.CHAPTER_ID)
                            putExtra("cid", cid)
                            // The position is read at click time, so the row at position 3 passes
                            // the label 第3章.
                            putExtra("name", "第" + helper.adapterPosition + "章")
                        }, 1001
                    )
                }
            }
            1 -> {
                helper?.setGone(R.id.itemStatus, false)
                helper?.setGone(R.id.icon_tag, true)
                helper?.setImageResource(R.id.icon_tag, R.mipmap.suozhu)
                helper?.itemView?.setOnClickListener {
                    Toast("后续课程会逐一开放，请跟随班级节奏进行哦~")
                }
            }
        }
    }
}
