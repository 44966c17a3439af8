/*
 * Opens a drop-down of the aty.workTime entries under the btWorkout button, and WorkoutSelect
 * writes the entry the user picks back into that button.
 */
package com.quavaren.ajzx.atys

import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

internal class WorkoutClick(val aty: ChangeUserInfoAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new popup, with a new WorkoutSelect, is built on each click.
        SelectionsPop(aty, aty.workTime, WorkoutSelect(this), aty.findViewById<TextView>(R.id.btWorkout))
            .showAsDropDown(aty.findViewById<TextView>(R.id.btWorkout))
    }
}
