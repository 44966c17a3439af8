/*
 * Pages a ViewPager through five fixed pages, each inflated from test_pager and showing the same
 * remote image loaded through GlideUtil.
 */
package com.quavaren.ajzx.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.glide.GlideUtil

class TestViewPagerAdp(private val context:Context) : PagerAdapter() {
    override fun isViewFromObject(p0: View, p1: Any): Boolean {
        // instantiateItem returns the page's root view itself, so the key object and the page view
        // are the same object.
        return p0 == p1
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Assumes the page root inflated from test_pager is a LinearLayout; the cast fails
        // otherwise.
        container.removeView((obj) as LinearLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val root = LayoutInflater.from(context).inflate(R.layout.test_pager, null)
        val img = root.findViewById<ImageView>(R.id.itemImg)
        GlideUtil.loadBIGIMG("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1571742328920&di=8112efb16eee6db5192a1e7a5a039129&imgtype=0&src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fimages%2F20180930%2Ff3db41f270264f4c86611900b39eb140.jpeg",img)
        container.addView(root)
        root.setTag(position)
        return root
    }

    override fun getCount(): Int {
        return 5
    }

}
