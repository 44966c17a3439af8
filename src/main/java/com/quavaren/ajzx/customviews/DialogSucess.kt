/*
 * Shows the success layout as a full-screen dialog that cannot be cancelled and that swallows taps
 * on its root. After two seconds it calls the callback's over() and then dismisses itself.
 */
package com.quavaren.ajzx.customviews

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.quavaren.ajzx.R

class DialogSucess(c: Context, private val callBack: OverCallBack): Dialog(c, R.style.MyDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        setCancelable(false)
        setContentView(R.layout.dialog_sucess)
        // 消费点击事件
        findViewById<RelativeLayout>(R.id.lo).setOnClickListener {

        }
        // Posted on a view inside the dialog, so over() runs on the main thread before dismiss is
        // called.
        findViewById<ImageView>(R.id.tag).postDelayed({
            callBack.over()
            dismiss()
        }, 2000)

    }

    interface OverCallBack {
        fun over()
    }
}
