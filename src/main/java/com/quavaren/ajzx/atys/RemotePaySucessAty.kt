/*
 * Shows the payment-success screen, whose only action forwards the "rfid" extra it was started
 * with to RemoteAskUpdateAty. It then returns RESULT_OK to its caller and closes itself.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.presenter.RemotePaySucessPresenter
import com.quavaren.ajzx.views.RemotePaysucessView

/**支付完毕页面
 * **/
class RemotePaySucessAty:BaseAty<RemotePaysucessView,RemotePaySucessPresenter>(),RemotePaysucessView{
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text="支付成功"
    }

    override fun logicStart() {
    }

    override fun setListener() {
        findViewById<TextView>(R.id.btUp).setOnClickListener {
            var intent= Intent(this,RemoteAskUpdateAty::class.java)
            // The value comes from this activity's own launching intent and is passed on
            // unchanged, so it is null here if the caller did not supply it.
            intent.putExtra("rfid",getIntent().getStringExtra("rfid"))
            startActivity(intent)
            // The result is set before finish so the caller's onActivityResult receives RESULT_OK
            // and not a cancel.
            this.setResult(Activity.RESULT_OK)
            this.finish()
        }
    }

    override fun bindView(): RemotePaysucessView=this

    override fun createPresenter(): RemotePaySucessPresenter=RemotePaySucessPresenter()

    override fun getLayout(): Int=R.layout.aty_remote_paysucess
}
