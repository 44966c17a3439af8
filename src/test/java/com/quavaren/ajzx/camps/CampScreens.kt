package com.quavaren.ajzx.camps

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzx.AppTest
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config

/** What the camp tests share: results handed back, dialog texts, list rows. A tall screen shows whole lists. */
@Config(qualifiers = "h1200dp")
abstract class CampScreens : AppTest() {
    /** The started screen finished: its result goes back to the screen that started it for one. */
    fun returnTo(parent: Activity, child: Activity) {
        assertTrue(child.isFinishing)
        result(child, parent)
    }

    fun dialogTexts() = latestDialog()?.let { texts(it.window!!.decorView) } ?: emptyList()

    /** The item views of every list under root (headers and footers left out). */
    fun rows(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (v is RecyclerView) (0 until v.childCount).map { v.getChildAt(it) }
                .filter { v.getChildViewHolder(it).itemViewType !in SPECIAL }.forEach { out += it }
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return out
    }

    fun rows(a: Activity) = rows(a.window.decorView)

    val SPECIAL = setOf(BaseQuickAdapter.HEADER_VIEW, BaseQuickAdapter.FOOTER_VIEW, BaseQuickAdapter.EMPTY_VIEW, BaseQuickAdapter.LOADING_VIEW)
}
