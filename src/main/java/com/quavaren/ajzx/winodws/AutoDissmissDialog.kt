/*
 * A non-cancelable dialog that shows a title, with an optional image and text color, and closes
 * itself after duration milliseconds. Callers set the properties first and then call showIt.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.quavaren.ajzx.R

class AutoDissmissDialog(c: Context) : Dialog(c, R.style.MyDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_auto_diss)
        setCancelable(false)
    }

    var title: String = ""

    var duration: Long = 2000 //持续时间

    var imgRes:Int? = null

    var textColor:Int? = null


    override fun show() {
        super.show()

        // The background thread only waits. The actual dismiss is queued through the image view,
        // so if that view is missing, no dismiss is posted.
        Thread {
            // dismiss on the UI thread once the duration has elapsed
            Thread.sleep(duration)
            findViewById<ImageView>(R.id.img)?.post {
               dismiss()

            }
        }.start()
    }



    fun showIt() {
        // show() has to run first. The layout is only set in onCreate, which runs on the first
        // show, so the views looked up below exist only after this call.
        show()
        imgRes?.let {
            findViewById<ImageView>(R.id.img).setImageResource(it)
        }
        findViewById<TextView>(R.id.tvtitle).text =  title

        textColor?.let {
            findViewById<TextView>(R.id.tvtitle).setTextColor(it)
        }
    }


}
