/*
 * Opens a drop-down of the aty.tlist entries under the tvT view, and TvTSelect writes the entry
 * the user picks back into tvT.
 */
package com.quavaren.ajzx.atys

import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

internal class TvTClick(val aty: ChangeUserInfoAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new popup is built on each click.
        SelectionsPop(aty, aty.tlist, TvTSelect(this), aty.findViewById<TextView>(R.id.tvT))
            .showAsDropDown(aty.findViewById<TextView>(R.id.tvT))
    }
}
