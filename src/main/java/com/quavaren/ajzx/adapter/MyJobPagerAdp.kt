/*
 * Serves a fixed list of fragments to a ViewPager through LazyFragmentPagerAdapter. Each page
 * title comes from the integer "type" argument of that page's HealInfoFragment.
 */
package com.quavaren.ajzx.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.ViewGroup
import com.quavaren.ajzx.customviews.lazy.LazyFragmentPagerAdapter
import com.quavaren.ajzx.fragment.HealInfoFragment

/**
 * Description:    我的任务viewpager
 */
class MyJobPagerAdp(val fgms:ArrayList<Fragment>,
                    fm:FragmentManager): LazyFragmentPagerAdapter(fm){


    override fun getItem(container: ViewGroup?, position: Int): Fragment {
        // Indexes fgms directly, so the count and the pages always match the list's size and
        // order.
        return fgms.get(position!!)
    }

    override fun getCount(): Int = fgms.size

    override fun getPageTitle(position: Int): CharSequence? {

        // Every fragment in fgms must be a HealInfoFragment, or this cast throws when titles are
        // requested.
        var fgm=fgms[position] as HealInfoFragment
        // Missing arguments give null, and a missing "type" key gives 0. Both fall through to the
        // else title.
        var healInfoType=fgm.arguments?.getInt("type")
        return when(healInfoType){
        1->{
            "运动"
        }
        2->{
            "膳食"
        }
        3->{
            "健康"
        }
        else->{
            "小i讲堂"
        }
    } }

    // Fragments are kept alive; nothing is removed here
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    }

}
