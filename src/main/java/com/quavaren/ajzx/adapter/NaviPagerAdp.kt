/*
 * Supplies banner pages: each page inflates navi_item and shows one of its three images, chosen by
 * the page's Int value.
 */
package com.quavaren.ajzx.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.quavaren.ajzx.R
import com.ms.banner.holder.BannerViewHolder

class NaviPagerAdp : BannerViewHolder<Int> {
    override fun createView(context: Context?, position: Int, data: Int?): View {
            // A fresh view is inflated on every call, so no state carries over between pages.
            val inflate = LayoutInflater.from(context).inflate(R.layout.navi_item, null)
            // Each branch sets all three images, so only one is visible; for example, 2 shows img2
            // and hides img1 and img3. Any other value, or null, leaves the visibilities set in
            // the layout.
            when (data) {
                1->{
                    inflate?.findViewById<ImageView>(R.id.img1)?.visibility=View.VISIBLE
                    inflate?.findViewById<ImageView>(R.id.img2)?.visibility=View.GONE
                    inflate?.findViewById<ImageView>(R.id.img3)?.visibility=View.GONE

                }
                2->{
                    inflate?.findViewById<ImageView>(R.id.img1)?.visibility=View.GONE
                    inflate?.findViewById<ImageView>(R.id.img2)?.visibility=View.VISIBLE
                    inflate?.findViewById<ImageView>(R.id.img3)?.visibility=View.GONE
                }
                3->{
                    inflate?.findViewById<ImageView>(R.id.img1)?.visibility=View.GONE
                    inflate?.findViewById<ImageView>(R.id.img2)?.visibility=View.GONE
                    inflate?.findViewById<ImageView>(R.id.img3)?.visibility=View.VISIBLE

                }
            }
        return inflate
    }

}
