/*
 * Binds the cards of a two-column "my camp" grid. Each card's margins are set by its column, and
 * its icon and texts by the type of its TagBean. The bean is read from datas at adapterPosition -
 * 1, not from the item argument, so adapter position 1 shows datas[0], as when one header row
 * comes before the data. Types 1 and 2 also read static counts from MyCampAty at bind time, so
 * their text only changes when the row is bound again.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.MyCampAty
import com.quavaren.ajzx.javabean.TagBean

/**
 * Description:    我的阵地列表
 */
class MyCampRightsAdp(private val datas:ArrayList<TagBean>): BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.mycamp_item,datas) {



    override fun convert(helper: BaseViewHolder, item: TagBean?) {
        var mHelper=helper

        // This cast needs the RecyclerView to use a GridLayoutManager, or it throws.
        var params=mHelper.itemView
                .layoutParams as GridLayoutManager.LayoutParams

        // Example: position 1 gives (0)%2 = 0, a left-column card with margins of 30 left and 15
        // right. Position 2 gives 1, a right-column card with 0 left and 30 right. Both get 20
        // below, and all values are raw pixels.
        when((mHelper.adapterPosition-1)%2){
            0->{
                params.setMargins(30,0,15,20)
            }
            1->{
                params.setMargins(0,0,30,20)
            }
        }

        // Assigning the params back makes the view pick up the changed margins.
        mHelper.itemView.layoutParams=params

        // Types 1 to 5 choose icon and texts; types 1 and 2 read counts from MyCampAty at bind
        // time. Taps go to the adapter's item click listener, set by MyCampAty.
        when(datas[mHelper.adapterPosition-1].type){
            // A type outside 1 to 5 matches no branch, so the card keeps whatever icon and texts
            // its recycled view last showed.
            1->{
                mHelper.setImageResource(R.id.itemIcon,R.mipmap.icon2_mycamp_5)
                mHelper.setText(R.id.itemName,"私人医生")
                mHelper.setText(R.id.itemDesc, "专属你的医生服务：在线咨询*${MyCampAty.conNum}、远程随访")
            }
            2->{
                mHelper.setImageResource(R.id.itemIcon,R.mipmap.icon2_mycamp_4)
                mHelper.setText(R.id.itemName,"健康课程")
                mHelper.setText(R.id.itemDesc, "${MyCampAty.chapterNum}节专业健康课程管理学习")
            }
            3->{
                mHelper.setImageResource(R.id.itemIcon,R.mipmap.icon2_mycamp_3)
                mHelper.setText(R.id.itemName,"健康任务")
                mHelper.setText(R.id.itemDesc, "提供健康方案，运动、营养、情绪全方位覆盖")
            }
            4->{
                mHelper.setImageResource(R.id.itemIcon,R.mipmap.icon2_mycamp_2)
                mHelper.setText(R.id.itemName,"营长在线")
                mHelper.setText(R.id.itemDesc, "7*24 小时微信在线，为你的健康保驾护航")
            }
            5->{
                mHelper.setImageResource(R.id.itemIcon,R.mipmap.icon2_mycamp_1)
                mHelper.setText(R.id.itemName,"服药工具")
                mHelper.setText(R.id.itemDesc, "个人贴心服药助手，准时提醒服药")
            }
        }
    }
}
