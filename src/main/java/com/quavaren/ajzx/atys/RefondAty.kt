/*
 * Screen for requesting a refund, where the user picks one of four fixed reasons from a dropdown
 * popup and submits it. The reason button and the commit button go to EditTextButtonUtil.check
 * along with two drawables. Commit sends the order id from the launching intent and the reason to
 * the presenter. On success the screen returns RESULT_OK and closes.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.os.Handler
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.EditTextButtonUtil
import com.quavaren.ajzx.presenter.RefoundPresenter
import com.quavaren.ajzx.views.RefoundView
import com.quavaren.ajzx.winodws.SelectionsPop
import kotlinx.android.synthetic.main.aty_refound_ask.*

class RefondAty : BaseAty<RefoundView, RefoundPresenter>(),RefoundView {

    // Reason options, filled in initView and shown by SelectionsPop.
    val selects=ArrayList<String>()

    override fun bindView()=this

    override fun createPresenter()= RefoundPresenter()

    override fun getLayout()= R.layout.aty_refound_ask

    override fun initView() {
        tvTitle.text="退款申请"
        selects.add("买错服务/商品")
        selects.add("不再需要该服务/商品")
        selects.add("对医生/平台服务不满意")
        selects.add("线下协商后有其他处理方式")
        EditTextButtonUtil.check(arrayOf(btReason),btCommit,R.drawable.green_button_status,R.drawable.green_cant_click)
    }

    override fun logicStart() {}

    override fun setListener() {
        btReason.setOnClickListener {
            SelectionsPop(this,selects,object : SelectionsPop.OnSelect{
                override fun select(name: String) {
                    // The chosen text is the reason sent on commit.
                    btReason.text=name
                }
            },btReason).showAsDropDown(btReason)
        }
        btCommit.setOnClickListener {
            // The ok flag blocks repeat taps; the Handler resets it 2000 ms later, whatever the
            // request's outcome.
            if(ok){
                ok=false
                presenter?.refund(this,intent.getStringExtra("oid"),btReason.text.toString())
                Handler().postDelayed({
                    ok=true
                },2000)
            }
        }
        // Must come after setOnClickListener, which makes the view clickable again on Android.
        btCommit.isClickable=false
    }

    var ok=true

    override fun commitSucess() {
        Toast("提交申请成功")
        // Lets the caller know the request was accepted.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
