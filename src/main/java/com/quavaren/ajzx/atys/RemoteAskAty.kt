/*
 * Shows the remote follow-up notice screen and lets the user go on to choose a doctor.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.presenter.RemoteAskPresenter
import com.quavaren.ajzx.views.RemoteAskView
import kotlinx.android.synthetic.main.aty_remote_ask_aty.*

class RemoteAskAty : BaseAty<RemoteAskView, RemoteAskPresenter>(), RemoteAskView {
    override fun getLayout(): Int {
        return R.layout.aty_remote_ask_aty
    }

    override fun logicStart() {

    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "远程随访"
    }

    override fun setListener() {
        btStart.setOnClickListener {
            // The checkbox gates the next step: while it is unchecked the user only gets a toast
            // asking them to read and accept the notes, and RemoteChooseDocAty is not opened.
            if (cb.isChecked) {
                val intent = Intent(this, RemoteChooseDocAty::class.java)
                startActivity(intent)
            } else {
                Toast("请阅读并同意注意事项")
            }

        }
    }

    override fun bindView(): RemoteAskView {
        return this
    }

    override fun createPresenter(): RemoteAskPresenter {
        return RemoteAskPresenter()
    }
}
