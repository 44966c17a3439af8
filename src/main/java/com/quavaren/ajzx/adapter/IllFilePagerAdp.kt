/*
 * Feeds a lazy-loading ViewPager with a fixed list of fragments, one per tab of an illness file,
 * and keeps pages alive by leaving destroyItem empty.
 */
package com.quavaren.ajzx.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.ViewGroup
import com.quavaren.ajzx.customviews.lazy.LazyFragmentPagerAdapter

class IllFilePagerAdp(val fgms: ArrayList<Fragment>, fm: FragmentManager) : LazyFragmentPagerAdapter(fm) {
    override fun getItem(container: ViewGroup?, position: Int): Fragment {
        return fgms[position]
    }

    override fun getCount(): Int {
        return fgms.size
    }

    /**
     * Titles follow the fragment order by position; any position past 7 gets an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "基础信息"
            1 -> "TSH抑制治疗"
            2 -> "手术信息"
            3 -> "影像学检查"
            4 -> "实验室检查"
            5 -> "I131治疗"
            6 -> "细针穿刺活检"
            7 -> "其他检查"
            else -> ""
        }
    }

    // 页面不销毁，保留已加载的Fragment
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    }
}
