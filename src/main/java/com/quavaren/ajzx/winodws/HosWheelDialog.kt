/*
 * A dialog that shows the hospital names from citys in a WheelView and reports the chosen index to
 * onConfirmListenr on confirm. The names and button listeners are set again on every show(), after
 * super.show(), so the layout set in onCreate already exists.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.quavaren.ajzx.R
import com.quavaren.ajzx.customviews.WheelView
import com.quavaren.ajzx.javabean.HosBean
import kotlinx.android.synthetic.main.dialog_wheel.*

class HosWheelDialog(c:Context,private val citys: ArrayList<HosBean.DataBean>):Dialog(c,R.style.MyDialog) {

    // Names taken from citys in the same order, rebuilt on each show.
    private val titles=ArrayList<String>()

    var onConfirmListenr:OnConfirmListenr?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wheel)

    }

    override fun show() {
        super.show()
        // Cleared first so that repeated shows don't append duplicate names.
        titles.clear()
        for(city in citys){
            titles.add(city.getHOS_NAME())
        }
        wheelView.setItems(titles)
        btCancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
        btCommit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if(onConfirmListenr!=null){
                    // The wheel index lines up with citys, because titles is built in the same
                    // order.
                    onConfirmListenr?.confirmHos(wheelView.seletedIndex)
                }
                dismiss()
            }
        })
    }




    interface OnConfirmListenr{
        fun confirmHos(position:Int)
    }

}
