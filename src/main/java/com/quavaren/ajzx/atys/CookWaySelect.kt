/*
 * Puts the name picked in the cooking-way drop-down into btCookWay, reaching the activity through
 * the CookWayClick that created this callback.
 */
package com.quavaren.ajzx.atys

import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

class CookWaySelect internal constructor(private val click: CookWayClick):SelectionsPop.OnSelect {
    override fun select(name: String) {
        click.aty.findViewById<TextView>(R.id.btCookWay).text=name
    }

}
