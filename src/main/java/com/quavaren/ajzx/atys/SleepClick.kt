/*
 * Opens a drop-down of the aty.sleepTime entries under the btSleep button, and SleepSelect writes
 * the entry the user picks back into that button.
 */
package com.quavaren.ajzx.atys

import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

internal class SleepClick(val aty: ChangeUserInfoAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new popup, with a new SleepSelect, is built on each click.
        SelectionsPop(aty, aty.sleepTime, SleepSelect(this), aty.findViewById<TextView>(R.id.btSleep))
            .showAsDropDown(aty.findViewById<TextView>(R.id.btSleep))
    }
}
