/*
 * Puts the name picked in the aty.mlist drop-down into tvM, reaching the activity through the
 * TvMClick that created this callback.
 */
package com.quavaren.ajzx.atys

import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

class TvMSelect internal constructor(private val click:TvMClick):SelectionsPop.OnSelect {
    override fun select(name: String) {
        click.aty.findViewById<TextView>(R.id.tvM).text=name
    }

}
