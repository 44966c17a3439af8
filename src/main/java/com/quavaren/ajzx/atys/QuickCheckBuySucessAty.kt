/*
 * Confirmation screen after a quick check is bought. It takes qid from the launching intent and
 * shows a notice with part of its text coloured. The next button passes that same qid on to
 * QuickCheckInfoAty and finishes this screen, so going back skips it.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.text.Html

import com.quavaren.ajzx.R
import com.quavaren.ajzx.presenter.QuickCheckBuySucessPresenter
import com.quavaren.ajzx.views.QuickCheckBuySucessView

import kotlinx.android.synthetic.main.aty_quick_check_buy_sucess.*

class QuickCheckBuySucessAty : BaseAty<QuickCheckBuySucessView,QuickCheckBuySucessPresenter>(),QuickCheckBuySucessView {
    override fun getLayout() = R.layout.aty_quick_check_buy_sucess

    override fun bindView(): QuickCheckBuySucessView {
      return  this
    }
    // Stays null if the intent carried no "qid" extra, and that null is then forwarded as is.
    var qid:String?=null
    override fun createPresenter(): QuickCheckBuySucessPresenter {
        return QuickCheckBuySucessPresenter()
    }

    override fun initView() {
        tvTitle.text="便捷检查"
        qid = intent.getStringExtra("qid")
        // Html.fromHtml turns the font tag into a coloured span inside the TextView text.
        tv1.text = Html.fromHtml("我们的工作人员会在<font color='#EC5F2B'>24小时</font>内和您联系")
    }

    override fun logicStart() {
    }

    override fun setListener() {
        btNext.setOnClickListener({
            val intent =  Intent(this,QuickCheckInfoAty::class.java)
            intent.putExtra("qid",qid)
            startActivity(intent)
            finish()
        })
    }

}
