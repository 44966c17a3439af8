/*
 * Opens a drop-down of the aty.mlist entries under the tvM view, and TvMSelect writes the entry
 * the user picks back into tvM.
 */
package com.quavaren.ajzx.atys

import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

internal class TvMClick(val aty: ChangeUserInfoAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new popup is built on each click.
        SelectionsPop(aty, aty.mlist, TvMSelect(this), aty.findViewById<TextView>(R.id.tvM))
            .showAsDropDown(aty.findViewById<TextView>(R.id.tvM))
    }
}
