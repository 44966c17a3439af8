/*
 * Puts the name picked in the eat-limit drop-down into btEatLimit, reaching the activity through
 * the EatLimitClick that created this callback.
 */
package com.quavaren.ajzx.atys

import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

class EatLimitSelect internal constructor(private val click:EatLimitClick):SelectionsPop.OnSelect {
    override fun select(name: String) {
        click.aty.findViewById<TextView>(R.id.btEatLimit).text=name
    }

}
