/*
 * Opens a drop-down of the aty.eats entries under the btEatLimit button, and EatLimitSelect writes
 * the entry the user picks back into that button.
 */
package com.quavaren.ajzx.atys

import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

internal class EatLimitClick(val aty: ChangeUserInfoAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new popup, with a new EatLimitSelect, is built on each click.
        SelectionsPop(aty, aty.eats, EatLimitSelect(this), aty.findViewById<TextView>(R.id.btEatLimit))
            .showAsDropDown(aty.findViewById<TextView>(R.id.btEatLimit))
    }
}
