/*
 * Shows a full-screen loading dialog. onCreate inflates the layout and stretches the window to
 * fill the screen, and show applies the cancleable flag on each call.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.quavaren.ajzx.R
import java.lang.ref.WeakReference

class LoadingDialog(weakC:WeakReference<Context>):
        Dialog(weakC.get(),R.style.MyDialog){
    /**
     * Read only in show, so a change takes effect at the next show, not on a dialog already
     * showing.
     */
    var cancleable = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        //设置dialog属性
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        //防止点击穿透
        findViewById<RelativeLayout>(R.id.lo).setOnClickListener{}

    }

    override fun show() {
        setCancelable(cancleable)
        super.show()
    }

}
