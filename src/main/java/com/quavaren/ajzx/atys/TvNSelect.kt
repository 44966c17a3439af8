/*
 * Puts the name picked in the aty.nlist drop-down into tvN, reaching the activity through the
 * TvNClick that created this callback.
 */
package com.quavaren.ajzx.atys

import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

class TvNSelect internal constructor(private val click:TvNClick):SelectionsPop.OnSelect {
    override fun select(name: String) {
        click.aty.findViewById<TextView>(R.id.tvN).text=name
    }

}
