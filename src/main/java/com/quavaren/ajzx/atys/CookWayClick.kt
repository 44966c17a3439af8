/*
 * Opens a drop-down of the aty.cookingWay entries under the btCookWay button, and CookWaySelect
 * writes the entry the user picks back into that button.
 */
package com.quavaren.ajzx.atys

import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

internal class CookWayClick(val aty: ChangeUserInfoAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new popup, with a new CookWaySelect, is built on each click.
        SelectionsPop(aty, aty.cookingWay, CookWaySelect(this), aty.findViewById<TextView>(R.id.btCookWay))
            .showAsDropDown(aty.findViewById<TextView>(R.id.btCookWay))
    }
}
