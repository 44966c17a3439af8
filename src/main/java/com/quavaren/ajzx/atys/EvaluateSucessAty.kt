/*
 * Shows a confirmation after an evaluation is saved, with a blank title and one go-back button.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import com.quavaren.ajzx.R
import com.quavaren.ajzx.presenter.EvaluateSucessPresenter
import com.quavaren.ajzx.views.EvaluateSucessView
import kotlinx.android.synthetic.main.aty_online_evasucess.*

class EvaluateSucessAty : BaseAty<EvaluateSucessView, EvaluateSucessPresenter>(), EvaluateSucessView {


    override fun initView() {
        tvTitle.text = ""
    }

    override fun logicStart() {

    }

    override fun setListener() {
        btGoback.setOnClickListener {
            // EvaluateAty waits for this RESULT_OK on request 1001 so it can finish as well.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun bindView(): EvaluateSucessView = this

    override fun createPresenter() = EvaluateSucessPresenter()

    override fun getLayout() = R.layout.aty_online_evasucess
}
