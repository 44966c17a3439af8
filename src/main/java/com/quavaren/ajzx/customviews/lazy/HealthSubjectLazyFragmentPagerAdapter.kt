/*
 * A lazy ViewPager adapter that serves a fixed list of fragments and titles each page by fragment
 * kind: for a HealSubjectFragment the title is chosen from its "type" argument, and any other
 * fragment gets an empty title.
 */
package com.quavaren.ajzx.customviews.lazy

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.ViewGroup

import com.quavaren.ajzx.fragment.HealSubjectFragment

class HealthSubjectLazyFragmentPagerAdapter(
    fm: FragmentManager,
    private val fragmentList: List<Fragment>
) : LazyFragmentPagerAdapter(fm) {

    /**
     * Left empty so the pager never tears down a page's fragment, and each page keeps its state
     * when swiped away.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}

    override fun getItem(container: ViewGroup, position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {

        return if (fragmentList[position] is HealSubjectFragment) {
            // Types 1 to 4 map to fixed titles; a missing argument bundle gives null, which falls
            // to the else title, as does any other number.
            when (fragmentList[position].arguments?.getInt("type")) {
                1 -> "大咖说"
                2 -> "生活小姿势"
                3 -> "一图读懂"
                4 -> "冷门知识"
                else -> "小i讲堂"
            }
        } else ""
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
