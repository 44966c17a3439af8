/*
 * Tells the user that a health value was recorded and offers to open HealthDataDetailAty for that
 * value's type. Callers set type and des before show. onCreate sets up a full-screen window with a
 * transparent background and wires the buttons. show picks a title from the HealDataInputDialog
 * constants and builds the highlighted summary line.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.HealthDataDetailAty

class DataInputSucessDialog(private val c:Context) :Dialog(c) {
    var type = -1
    var des:String? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.dialog_inputsucess)
            // The transparent background and MATCH_PARENT size let the layout fill the whole
            // screen instead of the default dialog frame.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT)
            setCancelable(true)
            findViewById<ImageView>(R.id.btClose).setOnClickListener {
                this.dismiss()
            }
            findViewById<TextView>(R.id.btGo).setOnClickListener {
                val intent = Intent(c,HealthDataDetailAty::class.java)
                intent.putExtra("type",type)
                c.startActivity(intent)
                this.dismiss()
            }
        }

        override fun show() {
            super.show()
            // An unmatched type, including the default -1, leaves the title empty.
            findViewById<TextView>(R.id.tvTitle).text=  when (type) {
                HealDataInputDialog.BMI -> "BMI"
                HealDataInputDialog.TEMP -> "体温"
                HealDataInputDialog.BLOOD -> "血压"
                HealDataInputDialog.HEART -> "心率"
                HealDataInputDialog.OX -> "血氧饱和度"
                else -> ""
            }
            // The title is read back from the view into the summary, and des sits inside a font
            // tag so Html.fromHtml colours it.
            val str = "今日" + findViewById<TextView>(R.id.tvTitle).text.toString() + "值为：<font color=\"#20CFA2\">$des</font>"
            findViewById<TextView>(R.id.desNum).text = Html.fromHtml(str)
        }

}
