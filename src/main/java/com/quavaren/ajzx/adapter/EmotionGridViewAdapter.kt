package com.quavaren.ajzx.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import com.quavaren.ajzx.Util.EmotionUtils

/**
 * 表情面板的一页：表情按名称取图，最后一格是删除键
 */
class EmotionGridViewAdapter(private val c: Context?, private val emotionNames: MutableList<String?>, private val itemWidth: Int) : BaseAdapter() {

    override fun getCount(): Int = emotionNames.size + 1

    /**
     * The emotion name, or null for the delete key in the last cell.
     */
    override fun getItem(position: Int): String? = if (position < emotionNames.size) emotionNames[position] else null

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val iv = convertView as ImageView? ?: ImageView(c)
        iv.layoutParams = AbsListView.LayoutParams(itemWidth, itemWidth)
        if (position == count - 1) {
            iv.setImageResource(android.R.drawable.ic_input_delete)
        } else {
            EmotionUtils.EMOTION_STATIC_MAP[emotionNames[position]]?.let { iv.setImageResource(it) }
        }
        return iv
    }
}
