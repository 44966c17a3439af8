/*
 * Feeds a fixed list of fragments to a lazy ViewPager adapter and titles each tab from the "type"
 * argument of that fragment.
 */
package com.quavaren.ajzx.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.ViewGroup
import com.quavaren.ajzx.customviews.lazy.LazyFragmentPagerAdapter
import com.quavaren.ajzx.fragment.HealInfoFragment

class HealthFragmentPagerAdp(val fgms:ArrayList<Fragment>,fm: FragmentManager):LazyFragmentPagerAdapter(fm){
    /**
     * The override is empty and does not call super, so pages that leave view are not torn down by
     * the adapter.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    }

    override fun getItem(container: ViewGroup?, position: Int): Fragment {
        return fgms[position]
    }

    override fun getCount(): Int {
        return fgms.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Every fragment must be a HealInfoFragment or this cast throws; a missing "type" reads as
        // 0 and gets an empty title.
        var type = (fgms[position] as HealInfoFragment).arguments?.getInt("type")
        return when (type) {
            1 -> "健康内容"
            2 -> "健康服务"
            else -> ""
        }
    }
}
