/*
 * A configurable message dialog: callers set the public fields and then call showIt, which shows
 * the window and copies the fields into the views. Fields changed after showIt have no effect
 * until it runs again. The confirm button runs the callback and then dismisses the dialog, while
 * cancel and the close icon only dismiss it.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavaren.ajzx.R

class CommonDialog(private val c:Context) : Dialog(c,R.style.NoAnimDialog){
    var title:String = ""
    var des:String = ""
    var btYesText:String = ""
    var imgRes = 0
    var subDes = ""
    var cancelButtonEnable = true
    var callback:CommitCallBack? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
    }

    fun showIt(){
        // show has to come first because the layout is set only in onCreate, which runs on the
        // first show, so findViewById would find nothing before it.
        this.show()
        findViewById<TextView>(R.id.dialogTitle).text = title
        // des is parsed as HTML, so callers can pass markup to style the description.
        val spannedDes = Html.fromHtml(des)
        findViewById<TextView>(R.id.dialogDes).text = spannedDes
        // An imgRes of 0 means no icon, and the icon view is hidden.
        if (imgRes==0){
            findViewById<ImageView>(R.id.dialogIcon).visibility =View.GONE
        }else{
            findViewById<TextView>(R.id.dialogDes).visibility =View.VISIBLE
            findViewById<ImageView>(R.id.dialogIcon).setImageResource(imgRes)
        }
        // An empty btYesText falls back to a fixed default label.
        if (btYesText.isNotEmpty()){
            findViewById<TextView>(R.id.btYes).text=btYesText
        }else{
            findViewById<TextView>(R.id.btYes).text="确认"
        }
        if (subDes.isNotEmpty()){
            findViewById<TextView>(R.id.subDesTv).visibility=View.VISIBLE
            findViewById<TextView>(R.id.subDesTv).text=subDes
        }else{
            findViewById<TextView>(R.id.subDesTv).visibility=View.GONE
        }
        if (cancelButtonEnable){
            findViewById<TextView>(R.id.btCancel).visibility= View.VISIBLE
        }else{
            findViewById<TextView>(R.id.btCancel).visibility= View.GONE
        }
        findViewById<TextView>(R.id.btCancel).setOnClickListener {
            this.dismiss()
        }
        findViewById<TextView>(R.id.btYes).setOnClickListener {
            this.callback?.click()
            this.dismiss()
        }
        findViewById<ImageView>(R.id.btDiss).setOnClickListener {
            this.dismiss()
        }
    }


    interface CommitCallBack{
        fun click()
    }
}
