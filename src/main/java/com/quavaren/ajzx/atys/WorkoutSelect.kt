/*
 * Puts the name picked in the workout drop-down into btWorkout, reaching the activity through the
 * WorkoutClick that created this callback.
 */
package com.quavaren.ajzx.atys

import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.SelectionsPop

class WorkoutSelect internal constructor(private val click:WorkoutClick):SelectionsPop.OnSelect {
    override fun select(name: String) {
      click.aty.findViewById<TextView>(R.id.btWorkout).text=name
    }

}
