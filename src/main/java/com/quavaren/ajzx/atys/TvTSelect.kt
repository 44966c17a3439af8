/*
 * Puts the name picked in the aty.tlist drop-down into tvT, reaching the activity through the
 * TvTClick that created this callback.
 */
package com.quavaren.ajzx.atys

import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

class TvTSelect internal constructor(private val click:TvTClick):SelectionsPop.OnSelect {
    override fun select(name: String) {
        click.aty.findViewById<TextView>(R.id.tvT).text=name
    }

}
