/*
 * Serves a list of fragments to a pager by index, and reports zero pages when the list is null.
 */
package com.quavaren.ajzx.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class CommonFragmentPagerAdapter(fm: FragmentManager, internal var list: ArrayList<Fragment>?) :
    FragmentPagerAdapter(fm) {
    override fun getItem(i: Int): Fragment {
        // Only called for indices below getCount, so the list is non-null here.
        return list!![i]
    }

    override fun getCount(): Int {
        return list?.size ?: 0
    }
}
