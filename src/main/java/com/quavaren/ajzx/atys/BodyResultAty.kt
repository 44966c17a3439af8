/*
 * Shows the user's main and inclined constitution types with an HTML description, switched by two
 * tabs. initView reads the record id from the launching intent, logicStart asks the presenter for
 * the result, and setBodyResult stores the bean, builds a WebView in code and loads the main text.
 * The tab listeners read the stored bean and WebView through null-checked calls, so tapping a tab
 * before the result arrives only changes the tab backgrounds. btAgain returns RESULT_OK, which the
 * caller treats as a request for a new round.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.BodyResultBean
import com.quavaren.ajzx.presenter.BodyResultPresenter
import com.quavaren.ajzx.views.BodyResultView

class BodyResultAty : BaseAty<BodyResultView, BodyResultPresenter>(), BodyResultView {
    override fun bindView() = this
    override fun createPresenter() = BodyResultPresenter()
    override fun getLayout() = R.layout.aty_body_result

    private var id: String? = ""

    /**
     * The bean is kept so the tab listeners can switch between MAIN_TEXT and SECOND_TEXT without
     * fetching again.
     */
    private var dataBean: BodyResultBean? = null

    /**
     * This is created only in addWeb, so it stays null until the first result is set.
     */
    private var webView: WebView? = null

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).apply {
            text = "我的中医体质"
        }

        id = intent.getStringExtra("id")
    }

    override fun logicStart() {
        // A missing id is sent to the presenter as an empty string.
        presenter?.getBodyResult(this, id ?: "")
    }

    override fun setListener() {

        findViewById<ImageView>(R.id.btLeft).run {
            setOnClickListener {
                finish()
            }
        }

        findViewById<TextView>(R.id.btAgain).run {
            setOnClickListener {
                // BodyAty treats RESULT_OK from this screen as a request for a repeat round.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        findViewById<RelativeLayout>(R.id.loMain).run {
            setOnClickListener {
                this@BodyResultAty.findViewById<RelativeLayout>(R.id.loMain).setBackgroundResource(R.drawable.body_result_checked)
                this@BodyResultAty.findViewById<RelativeLayout>(R.id.loLikely).setBackgroundResource(R.drawable.body_result_unchecked)
                // The HTML is loaded directly with no base URL and replaces whatever the other tab
                // showed.
                webView?.loadDataWithBaseURL(null, dataBean?.data?.MAIN_TEXT, "text/html", "utf-8", null)
                this@BodyResultAty.findViewById<TextView>(R.id.bodyType).text = dataBean?.data?.MAIN_PHYSICAL
                // Visibility is restored here because the other tab may have hidden bodyType.
                this@BodyResultAty.findViewById<TextView>(R.id.bodyType).visibility = View.VISIBLE
            }
        }

        findViewById<RelativeLayout>(R.id.loLikely).run {
            setOnClickListener {
                this@BodyResultAty.findViewById<RelativeLayout>(R.id.loMain).setBackgroundResource(R.drawable.body_result_unchecked)
                this@BodyResultAty.findViewById<RelativeLayout>(R.id.loLikely).setBackgroundResource(R.drawable.body_result_checked)
                webView?.loadDataWithBaseURL(null, dataBean?.data?.SECOND_TEXT, "text/html", "utf-8", null)
                this@BodyResultAty.findViewById<TextView>(R.id.bodyType).text = dataBean?.data?.INCLINATION_PHYSICAL
                // When the inclined type equals "无", bodyType is hidden, and it stays hidden until
                // loMain is tapped.
                if(dataBean?.data?.INCLINATION_PHYSICAL == "无") {
                    this@BodyResultAty.findViewById<TextView>(R.id.bodyType).visibility = View.GONE
                }
            }
        }

    }

    override fun setBodyResult(bodyResultBean: BodyResultBean) {
        findViewById<TextView>(R.id.mainType).run {
            text = bodyResultBean.data.MAIN_PHYSICAL
        }
        findViewById<TextView>(R.id.secType).run {
            text = bodyResultBean.data.INCLINATION_PHYSICAL
        }
        dataBean = bodyResultBean
        // bodyType starts on the main type so it matches the main text loaded below.
        findViewById<TextView>(R.id.bodyType).text = dataBean?.data?.MAIN_PHYSICAL
        addWeb()
        webView?.loadDataWithBaseURL(null, bodyResultBean.data.MAIN_TEXT, "text/html", "utf-8", null)

    }

    private fun addWeb() {
        // The WebView is built with the application context, given full width and content height,
        // and then attached to webViewContainer.
        webView = WebView(AjApplication.mApp)
        webView?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        findViewById<RelativeLayout>(R.id.webViewContainer).addView(webView)
    }

}
