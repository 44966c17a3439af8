/*
 * Takes feedback text of up to 200 characters, sends it through ReportPresenter when btCommit is
 * pressed, and handles the outcome in reportResp.
 */
package com.quavaren.ajzx.atys

import android.text.InputFilter
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.EditTextButtonUtil
import com.quavaren.ajzx.presenter.ReportPresenter
import com.quavaren.ajzx.views.ReportView
import kotlinx.android.synthetic.main.aty_report.*

class ReportAty: BaseAty<ReportView, ReportPresenter>(),ReportView {

    override fun initView() {
        tvTitle.text="服务反馈"
        etContent.filters= arrayOf(InputFilter.LengthFilter(200))
    }

    override fun setListener() {
        // The field and button are passed to EditTextButtonUtil.check together with an enabled and
        // a disabled drawable.
        EditTextButtonUtil.check(arrayOf(etContent),btCommit, R.drawable.green_button_status, R.drawable.green_cant_click)
        btCommit.setOnClickListener { presenter?.report(etContent.text.toString(),this) }
        // This must come after setOnClickListener, because Android marks a view clickable when a
        // click listener is set.
        btCommit.isClickable=false
    }

    override fun logicStart() {
    }

    override fun bindView(): ReportView =this

    override fun getLayout(): Int= R.layout.aty_report

    override fun createPresenter(): ReportPresenter = ReportPresenter()
    override fun reportResp(isSuccess: Boolean, msg: String) {
        // On failure the message is shown and the screen stays open for another attempt.
        if(isSuccess){
            Toast("反馈成功，谢谢您的支持")
            // The screen closes only after a successful send.
            finish()
        }else{
            Toast(msg)
        }
    }

}
