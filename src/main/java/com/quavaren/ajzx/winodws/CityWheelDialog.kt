/*
 * Shows city entries in a wheel picker and passes the chosen index to a listener on commit. Titles
 * are rebuilt from citys each time the dialog is shown. They are added in the same order, so the
 * reported position indexes both titles and citys.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.customviews.WheelView
import com.quavaren.ajzx.javabean.CityBean

class CityWheelDialog( c: Context,private val citys: ArrayList<CityBean.DataBean>)
    :Dialog(c, R.style.MyDialog) {
    private val titles = arrayListOf<String>()
    var onConfirmListenr:OnConfirmListenr? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wheel)
    }

    /**
     * Views are looked up after super.show because onCreate, which sets the layout, runs during
     * the first show.
     */
    override fun show() {
        super.show()
        titles.clear()
        citys.forEach {
            this.titles.add(it.DZSQZZZM)
        }
        val wheelView =findViewById<WheelView>(R.id.wheelView)
        wheelView.setItems(this.titles)
        findViewById<TextView>(R.id.btCancel).setOnClickListener {
            this.dismiss()
        }
        findViewById<TextView>(R.id.btCommit).setOnClickListener {
            this.onConfirmListenr?.confirmCity(wheelView.getSeletedIndex())
            this.dismiss()
        }

    }

    interface OnConfirmListenr{
        fun confirmCity(position:Int)
    }

}
