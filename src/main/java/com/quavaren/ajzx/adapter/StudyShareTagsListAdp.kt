/*
 * Lists study-share notes with avatar, name, time, note text and a like count, and lets the user
 * toggle a like from each row. A tap on the like area calls Apis.Zan with the note's ID. Only on a
 * successful response does it flip ISLIKE and THUMBSUP in the bound data item, then redraw the
 * icon and count on that same holder.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.R
import com.quavaren.ajzx.customview.FoldTextView
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.ShareListBean
import com.quavaren.ajzx.logs
import com.lzy.okgo.model.Response

class StudyShareTagsListAdp(val datas: ArrayList<ShareListBean.Data>) :
    BaseQuickAdapter<ShareListBean.Data, BaseViewHolder>(R.layout.lo_study_notes_item, datas) {
    override fun convert(helper: BaseViewHolder, item: ShareListBean.Data?) {
        Glide.with(mContext).load(item?.HEADIMGURL).into(helper.getView(R.id.itemIcon))
        helper.setText(R.id.itemName, item?.NAME)
        helper.setText(R.id.itemTime, item?.STUDY_TIME)
        helper.setText(R.id.zanNum, item?.let { it.THUMBSUP.toString() })

        val itemContent = helper.getView<FoldTextView>(R.id.itemContent)
        itemContent.setText("")
        itemContent.setText(item?.NOTES)

        val zanTag = helper.getView<ImageView>(R.id.zanTag)
        // ISLIKE 0 means not liked, and any positive value means liked.
        if (item?.ISLIKE == 0) {
            zanTag.setImageResource(R.mipmap.icon_nozan)
        } else if ((item?.ISLIKE ?: throw NullPointerException()) > 0) {
            zanTag.setImageResource(R.mipmap.icon_zan)
        }
        helper.getView<View>(R.id.loZan).setOnClickListener {
            Apis.Zan(mContext, item?.ID?:"")?.subscribe(object : MyAction<Response<BaseBean>>(mContext){
                override fun httpSuccess(t: Response<BaseBean>) {
                    super.httpSuccess(t)
                    logs("来着"+ item!!.ISLIKE,"Okgo")
                    // The local state is flipped rather than read from the response. ISLIKE 1 with
                    // THUMBSUP 5 becomes ISLIKE 0 with 4, and ISLIKE 0 with 5 becomes 1 with 6. A
                    // negative ISLIKE matches neither branch, so nothing changes.
                    if (item!!.ISLIKE > 0){
                        item!!.THUMBSUP = item!!.THUMBSUP-1
                        item!!.ISLIKE = 0
                    } else if (item!!.ISLIKE == 0){
                        item!!.ISLIKE = 1
                        item!!.THUMBSUP = item!!.THUMBSUP+1
                    }
                    if (item!!.ISLIKE == 0) {
                        zanTag.setImageResource(R.mipmap.icon_nozan)
                    } else if (item!!.ISLIKE > 0) {
                        zanTag.setImageResource(R.mipmap.icon_zan)
                    }
                    helper.setText(R.id.zanNum,item!!.THUMBSUP.toString())
                }
            })
        }
    }
}
