/*
 * An about screen that shows a version label and four buttons. Two buttons open WebAty with a URL
 * and the hideTitle flag set, one asks Bugly's Beta to check for an upgrade, and one opens
 * ReportAty.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.widget.TextView

import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.presenter.AboutUsPresenter
import com.quavaren.ajzx.views.AboutUsView
import com.tencent.bugly.beta.Beta

class AboutUsAty : BaseAty<AboutUsView, AboutUsPresenter>(), AboutUsView {
    override fun getLayout(): Int {
        return R.layout.aty_aboutus
    }

    override fun logicStart() {
        // The version text is a fixed literal rather than a value read from the installed package.
        findViewById<TextView>(R.id.tvVersion).setText("v2.1.0")
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText("关于我们")
    }
    
    override fun setListener() {
        findViewById<TextView>(R.id.btPrivacy).setOnClickListener {
            val intent=Intent(this,WebAty::class.java)
            intent.putExtra("url",Constant.privacyUrl)
            intent.putExtra("hideTitle",true)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.btService).setOnClickListener {
            val intent=Intent(this,WebAty::class.java)
            intent.putExtra("url",Urls.serveContract)
            intent.putExtra("hideTitle",true)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.btCheck).setOnClickListener {
            // Click listeners already run on the main thread, so runOnUiThread runs this call
            // immediately instead of posting it.
            runOnUiThread {
                Beta.checkUpgrade()
            }


        }

        findViewById<TextView>(R.id.btReport).setOnClickListener {
            val intent=Intent(this,ReportAty::class.java)
            startActivity(intent)
        }
    }
    
    /**
     * A new presenter is returned on each call, and the view it drives is this activity.
     */
    override fun createPresenter(): AboutUsPresenter {
        return AboutUsPresenter()
    }

    override fun bindView(): AboutUsView {
        return this
    }



}
