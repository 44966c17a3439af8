/*
 * Shows a dialog that cannot be cancelled and that offers a button to open the airplane-mode
 * settings. It dismisses itself only when a network is already available at the moment of the tap.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.NetworkType
import com.quavaren.ajzx.Util.NetworkUtil
import kotlinx.android.synthetic.main.dialog_notnet.*

class NoNetDialog(c:Context): Dialog(c, R.style.MyDialog)  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_notnet)
        setCancelable(false)
    }

    override fun show() {
        super.show()
        btGo.setOnClickListener {
            val intent = Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
            context.startActivity(intent)
            // This check runs right after launching settings, before the user can change anything
            // there, so while offline the dialog stays open until a later tap.
            if(NetworkUtil.getNetworkType(AjApplication.mApp) != NetworkType.NETWORK_NO){
                dismiss()
            }
        }
    }
}
