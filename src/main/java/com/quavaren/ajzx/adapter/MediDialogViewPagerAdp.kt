/*
 * Supplies ViewPager pages, one per MediTimeBean, each a medi_dialog_item layout whose TextView
 * shows the bean's name; the page view itself serves as the key object, so instantiateItem,
 * isViewFromObject and destroyItem must all agree on it.
 */
package com.quavaren.ajzx.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.MediTimeBean

class MediDialogViewPagerAdp(private val c: Context, private val datas: ArrayList<MediTimeBean>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The layout is inflated with no parent and then added by hand, because instantiateItem is
        // expected to attach the page to container itself.
        val layout = LayoutInflater.from(c).inflate(R.layout.medi_dialog_item, null)
        val view = layout.findViewById<TextView>(R.id.itemTv)
        view.text = datas[position].name

        container.addView(layout)
        return layout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount() = datas.size

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
