/*
 * Puts the name picked in the sleep drop-down into btSleep, reaching the activity through the
 * SleepClick that created this callback.
 */
package com.quavaren.ajzx.atys

import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

class SleepSelect internal constructor(private val click:SleepClick):SelectionsPop.OnSelect {
    override fun select(name: String) {
        click.aty.findViewById<TextView>(R.id.btSleep).text=name
    }

}
