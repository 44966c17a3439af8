/*
 * Titles each fragment page by its name plus a count starting at 1, so position 0 with name "Op"
 * reads "Op1".
 */
package com.quavaren.ajzx.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

class AddSurgeryFgmPagerAdp(val fgms: ArrayList<Fragment>, fm: FragmentManager, val name: String) : DynamicFragmentAdapter(fm, fgms) {


    override fun getPageTitle(position: Int): CharSequence? {
        return name + (position + 1)
    }

}
