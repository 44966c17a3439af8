/*
 * Serves a fixed fragment list to a lazy view pager, one page per entry, titling each page from
 * its fragment's integer "type" argument.
 */
package com.quavaren.ajzx.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.ViewGroup

import com.quavaren.ajzx.customviews.lazy.LazyFragmentPagerAdapter

class MessageFgmNotifyPagerAdp(val fgms: ArrayList<Fragment>, fm: FragmentManager) :
    LazyFragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return fgms.size
    }

    override fun getItem(container: ViewGroup?, position: Int): Fragment {
        return fgms.get(position)
    }

    /**
     * Empty and skips the superclass, so leaving a page removes nothing here.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val fragment = fgms[position]
        //type:1.全部 2.训练营 3.医生 4.优惠 其余.其他
        val type = fragment.arguments?.getInt("type")
        when (type) {
            1 -> return "全部"
            2 -> return "训练营"
            3 -> return "医生"
            4 ->return  "优惠"
            else -> return  "其他"
        }

    }

}
