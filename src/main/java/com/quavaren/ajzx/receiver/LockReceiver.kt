/*
 * Opens MessagePopAty in a new task when a broadcast arrives while the keyguard restricts input;
 * otherwise the broadcast does nothing.
 */
package com.quavaren.ajzx.receiver

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.quavaren.ajzx.atys.MessagePopAty

class LockReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val km: KeyguardManager = context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (km.inKeyguardRestrictedInputMode()) {
            //　锁屏
            val i = Intent(context, MessagePopAty::class.java)
            // A receiver's context is not an activity, so starting one from here needs the
            // new-task flag.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(i)
        }

    }
}
