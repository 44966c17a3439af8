/*
 * Shows the province names from the given list on a WheelView and, on confirm, passes the selected
 * index to an optional listener. The names are rebuilt on every show() in list order, so the index
 * the listener gets is also a position in the provences list.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.customviews.WheelView
import com.quavaren.ajzx.javabean.ProvenceBean

class ProvenceWheelDialog(c: Context,private val provences:ArrayList<ProvenceBean.DataBean>) : Dialog(c, R.style.MyDialog)  {

    private val titles=ArrayList<String>()
    var onConfirmListenr:OnConfirmListenr?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wheel)
    }

    override fun show() {
        // onCreate runs during the first super.show(), so the layout and its views exist only
        // after this call. That is why the wheel and buttons are set up here rather than earlier.
        super.show()
        titles.clear()
        provences.forEach { bean ->
            titles.add(bean.dzszzxszzq)
        }
        findViewById<WheelView>(R.id.wheelView).setItems(titles)
        findViewById<TextView>(R.id.btCancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
        findViewById<TextView>(R.id.btCommit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if(onConfirmListenr!=null){
                    // The index is taken from the wheel at the moment of the tap. Cancel closes
                    // the dialog without calling the listener.
                    onConfirmListenr?.confirmProvence( findViewById<WheelView>(R.id.wheelView).getSeletedIndex())
                }
                dismiss()
            }
        })
    }

    interface OnConfirmListenr{
        fun confirmProvence(position:Int)
    }

}
