/*
 * Binds message list rows, using a text layout for item type 1 and an image layout for type 2.
 * Every row gets a formatted creation date, an unread marker that is shown unless IS_READ is 1,
 * and a type icon whose visibility follows isShow.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.javabean.MessageListBean
import com.quavaren.ajzx.loadNetBannerImage
import java.util.ArrayList
import java.util.Date

class MessageFgmListAdp(private val datas: ArrayList<MessageListBean.DataBean.RowsBean>, private val isShow: Boolean) : BaseMultiItemQuickAdapter<MessageListBean.DataBean.RowsBean, BaseViewHolder>(datas) {
    init {
        addItemType(1, R.layout.fgm_message_text_item)
        addItemType(2, R.layout.fgm_message_img_item)
    }

    override fun convert(helper: BaseViewHolder?, item: MessageListBean.DataBean.RowsBean?) {
        item?.CREATE_TIME?.let {
            // CREATE_TIME is parsed to epoch milliseconds and turned into display text by
            // TimeUtil; when it is null, no date is set.
            val ymdToLong = TimeUtil.ymdToLong(it)
            helper?.setText(R.id.date, TimeUtil.getTimeFormatText(Date(ymdToLong)))
        }
        val view = helper?.getView<View>(R.id.readTag)
        if (item?.IS_READ == 1) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE
        }
        helper?.setGone(R.id.tagIcon, isShow)
        val view1 = helper?.getView<ImageView>(R.id.tagIcon)
        // MSG_TYPE values 1 to 4 each pick an icon; any other value sets no image.
        when (item?.MSG_TYPE) {
            1 -> view1?.setImageResource(R.mipmap.news_icon)
            2 -> view1?.setImageResource(R.mipmap.news_icon_doc)
            3 -> view1?.setImageResource(R.mipmap.news_icon_)
            4 -> view1?.setImageResource(R.mipmap.news_icon_sys)
        }
        // itemViewType comes from the type each item reports, which selects one of the layouts
        // registered in init.
        when (helper?.itemViewType) {
            1 -> {
                helper?.setText(R.id.itemTitle, item?.MESSAGE_TITLE)
                helper?.setText(R.id.itemContent, item?.MESSAGE_CONTENT)
            }
            2 -> {
                helper?.setText(R.id.itemTitle, item?.MESSAGE_TITLE)
                val image = helper.getView<ImageView>(R.id.itemImg)
                // Image rows show only the title and the PICTURE image, with no content text.
                loadNetBannerImage(image, item?.PICTURE);
            }
        }

    }
}
