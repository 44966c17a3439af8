/*
 * Shows the quick-check offer and routes the user onward once the offer is confirmed. logicStart
 * asks the presenter for the offer data, and setInfo then shows its picture, HTML notice text and
 * per-use price. The commit button hands validation to the presenter. The outcome comes back
 * through callBack, which opens one of three screens depending on the code.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.text.Html

import com.bumptech.glide.Glide
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.QuickCheckInfoBean
import com.quavaren.ajzx.presenter.QucikCheckPresenter
import com.quavaren.ajzx.views.QuickCheckView

import kotlinx.android.synthetic.main.aty_quickcheck.*

class QuickCheckAty : BaseAty<QuickCheckView,QucikCheckPresenter>(),QuickCheckView {

    override fun getLayout() = R.layout.aty_quickcheck

    override fun bindView(): QuickCheckView {
       return this
    }

    override fun initView() {
        tvTitle.text = "便捷检查"
    }
    override fun createPresenter(): QucikCheckPresenter {
        return QucikCheckPresenter()
    }
    override fun logicStart() {
        presenter?.getInfo(this)
    }

    override fun setListener() {
        btCommit.setOnClickListener({
            presenter?.vali(this)
        })
    }



    override fun setInfo(info: QuickCheckInfoBean.Data) {
        // animated pictures need Glide's gif decoding
        if (info.QUICK_PIC?.contains("gif",true) == true){
            Glide.with(this).load(info.QUICK_PIC)
                    .asGif()
                    .into(gifImg)
        }else{
            Glide.with(this).load(info.QUICK_PIC).into(gifImg)
        }
        val style = Html.fromHtml(info.QUICK_TEXT)
        tvNeedToKnow.text = style
        // The price goes between a currency sign and a per-use suffix, so 30 is shown as ￥30/次.
        tvPrice.text = "￥${info.QUICK_EXAM_PRICE}/次"


    }

    // msg means something different for each code: it is ignored for 200, forwarded as "oid" for
    // 201 and as "qid" for 202; any other code does nothing.
    override fun callBack(code:Int,msg: String) {
    when(code){
        200->{
            startActivity(Intent(this,ConfirmQuickOrderAty::class.java))
        }
        201->{
            val intent = Intent(this, ConfirmPayAty::class.java)
            intent.putExtra("oid", msg)
            startActivity(intent)
        }
        202->{
            val intent = Intent(this, QuickCheckInfoAty::class.java)
            intent.putExtra("qid",msg)
            startActivity(intent)
        }
    }
    }
}
