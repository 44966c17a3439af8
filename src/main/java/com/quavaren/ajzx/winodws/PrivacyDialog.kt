/*
 * A dialog that cannot be cancelled shows an agreement notice in which the two bracketed titles
 * are clickable links, each opening WebAty. Two buttons report the user's choice through
 * PrivacyCallBack and then close the dialog. The links are built in onCreate by setting
 * ClickableSpans on fixed character ranges of tvStr, so the ranges depend on the exact text.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.WebAty

class PrivacyDialog(c: Context,private val callBack:PrivacyCallBack) :Dialog(c, R.style.MyDialog){

    val tvStr="您可阅读《服务协议》和《隐私政策》了解详细信息。如您同意，请点击\"同意\"按钮开始接受我们的服务。"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dilalog_privacy)
        // With this off, neither the back key nor a tap outside closes the dialog, so only the two
        // buttons below can dismiss it.
        setCancelable(false)
        val builder= SpannableStringBuilder()
        builder.append(tvStr)

        // The span covers six characters from the first 《, which is exactly 《服务协议》 including both
        // brackets. If the text changes, the +6 must change with it.
        val i=tvStr.indexOf("《")
        builder.setSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                val intent= Intent(context,WebAty::class.java)
                // This link passes Constant.buyContract under the key "html", while the second
                // link uses the key "url".
                intent.putExtra("html",Constant.buyContract)
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(context.getResources().getColor(R.color.textgreen))
                ds.isUnderlineText=false
            }
        },i,i+6,0)

        // lastIndexOf finds the second 《, and its six characters are 《隐私政策》.
        val i1=tvStr.lastIndexOf("《")
        builder.setSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                val intent= Intent(context,WebAty::class.java)
                intent.putExtra("url", Constant.privacyUrl)
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(context.getResources().getColor(R.color.textgreen))
                ds.isUnderlineText=false
            }
        },i1,i1+6,0)
       // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans, so the
       // links would not respond.
       findViewById<TextView>(R.id.tvText).setMovementMethod(LinkMovementMethod.getInstance())
        findViewById<TextView>(R.id.tvText).setText(builder,TextView.BufferType.SPANNABLE)
        findViewById<TextView>(R.id.btYes).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // The callback runs before dismiss(), so the choice is always reported before the
                // dialog closes.
                callBack.yes()
                dismiss()
            }
        })
        findViewById<TextView>(R.id.btNo).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                callBack.no()
                dismiss()
            }
        })
    }

    interface PrivacyCallBack{
        fun yes();
        fun no();
    }
}
