/*
 * Pages through a list of image paths, inflating one aty_photoview page per position with a
 * zoomable PhotoView. Tapping a page finishes the hosting activity when it is a PhotoViewMultiAty.
 */
package com.quavaren.ajzx.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bm.library.PhotoView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.PhotoViewMultiAty
import com.quavaren.ajzx.loadIOImage
import com.quavaren.ajzx.loadNetImage

class PhotoViewMultiAdp(private val c: Context, private val imgs: ArrayList<String>) : PagerAdapter() {

    /**
     * The object returned by instantiateItem is the inflated view itself, so an equality check
     * against it is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = imgs.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(c).inflate(R.layout.aty_photoview, null)
        loadIOImage(view.findViewById<PhotoView>(R.id.photoView), imgs[position])
        loadNetImage(view.findViewById<PhotoView>(R.id.photoView), imgs[position])
        view.findViewById<PhotoView>(R.id.photoView).enable()
        container.addView(view)
        view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                (c as? PhotoViewMultiAty)?.finish()
            }
        })
        return view
    }

    /**
     * Removes the same view that instantiateItem added, which keeps the container in step with the
     * pager's pages.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
