/*
 * Supplies subject tab fragments to a lazy ViewPager and names each tab after the fragment's
 * "type" argument.
 */
package com.quavaren.ajzx.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.ViewGroup
import com.quavaren.ajzx.customviews.lazy.LazyFragmentPagerAdapter
import com.quavaren.ajzx.fragment.HealInfoFragment

class HealthSubjectPagerAdp(val fgms:ArrayList<Fragment>,fm: FragmentManager):LazyFragmentPagerAdapter(fm){
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    }

    override fun getItem(container: ViewGroup?, position: Int): Fragment {
        return fgms[position]
    }

    override fun getCount(): Int {
        return fgms.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The cast requires HealInfoFragment. With no "type" key getInt returns 0, which shows
        // "甲状腺癌"; with no arguments the null value falls to the else branch.
        var type = (fgms[position] as HealInfoFragment).arguments?.getInt("type")
        return when (type) {
            0 -> "甲状腺癌"
            1 -> "甲状腺结节"
            2 -> "乔甲炎"
            3 -> "其他"
            else -> "小i讲堂"
        }
    }
}
