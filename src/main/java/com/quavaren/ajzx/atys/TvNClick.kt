/*
 * Opens a drop-down of the aty.nlist entries under the tvN view, and TvNSelect writes the entry
 * the user picks back into tvN.
 */
package com.quavaren.ajzx.atys

import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

internal class TvNClick(val aty: ChangeUserInfoAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new popup is built on each click.
        SelectionsPop(aty, aty.nlist, TvNSelect(this), aty.findViewById<TextView>(R.id.tvN))
            .showAsDropDown(aty.findViewById<TextView>(R.id.tvN))
    }
}
