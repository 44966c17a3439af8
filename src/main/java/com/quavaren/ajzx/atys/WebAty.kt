/*
 * Shows web content in a ReadWebView that is built in code and added to the father layout on the
 * first window focus change. The content is the "html" extra when it is non-empty, otherwise the
 * "url" extra. The title bar shows the "title" extra or, failing that, the page's own title, and
 * "hideTitle" hides it. Pages call into the app through WebInterface, and some app-scheme links
 * are handed to the system instead of being loaded.
 */
package com.quavaren.ajzx.atys

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.Util.SystemUtil
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.webinterface.WebInterface
import com.netease.readwap.view.ReadWebView

class WebAty :BaseAty<BaseView,BasePresenter<*, BaseView>>(),BaseView{

    /**
     * Null until initWeb runs and again after onDestroy, so every use goes through a null check or
     * a safe call.
     */
    private var webView: ReadWebView?=null

    private var title:String?=null

    private var url =""

    /**
     * Guards initWeb so that later focus changes do not build a second WebView.
     */
    private var isFirst = true

    private var htmlWord = ""

    override fun initView() {

        findViewById<TextView>(R.id.tvTitle).text=""

        url = intent.getStringExtra("url")?:""

        title = intent.getStringExtra("title")

        if (title.isNullOrEmpty()){

            findViewById<TextView>(R.id.tvTitle).visibility=View.VISIBLE

        }else{

            findViewById<TextView>(R.id.tvTitle).visibility=View.VISIBLE

            findViewById<TextView>(R.id.tvTitle).text=title

        }

        // Checked last, so hideTitle overrides any title set above.
        if (intent.getBooleanExtra("hideTitle",false)){

            findViewById<TextView>(R.id.tvTitle).visibility=View.GONE

        }

        htmlWord = intent.getStringExtra("html")?:""

    }

    override fun bindView()= this

    override fun createPresenter(): BasePresenter<*, BaseView> {

        return object :BasePresenter<BaseModule,BaseView>(){

            override fun createModule() {

            }

        }

    }

    override fun getLayout()= R.layout.aty_web

    override fun logicStart()  {

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {

        super.onWindowFocusChanged(hasFocus)

        // the WebView is created once, on the first focus change
        if (isFirst){

            isFirst = false

            initWeb()

        }

    }

    /**
     * WebView calls must run on the UI thread, so the load is posted there, which lets this be
     * called from another thread. With no WebView yet, or after destroy, it does nothing.
     */
    fun goFactToFace(){

        this.runOnUiThread (object :Runnable {

            override fun run() {

                // The address is built from Urls.h5Url, with the stored unionid and
                // Urls.faceToface as query values.
                webView?.loadUrl(Urls.h5Url+"?unionid="+SPUtil.wUid+"&url="+Urls.faceToface)

            }

        })

    }

    @SuppressLint("CheckResult")
    private fun initWeb() {
        //创建WebView对象

        webView = ReadWebView(this)


        //创建布局参数
        val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        //设置WebView布局参数
        webView?.setLayoutParams(params)

        //把WebView添加到LinearLayout中
        findViewById<LinearLayout>(R.id.father).addView(webView)

        webView?.settings?.javaScriptEnabled = true

        // Scripts on the page reach WebInterface through the global object jsSubject.
        webView?.addJavascriptInterface(WebInterface(this), "jsSubject")

        webView?.webChromeClient = object: WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {

                // The bar is shown again on every progress update and is hidden only in
                // onPageFinished.
                findViewById<ProgressBar>(R.id.progressBar).visibility= View.VISIBLE

                newProgress.toString().logIt()

                findViewById<ProgressBar>(R.id.progressBar).progress=newProgress

                super.onProgressChanged(view, newProgress)

            }

            override fun onReceivedTitle(view: WebView?, title: String?) {

                super.onReceivedTitle(view, title)

                // A page title is used only when no non-empty "title" extra was given, so an
                // explicit title is never overwritten.
                if (null!= title&&title.isNotEmpty()) {

                    val wTitle = intent.getStringExtra("title")

                    if (wTitle.isNullOrEmpty()) {

                        findViewById<TextView>(R.id.tvTitle).text = title

                    }

                }

            }

        }


        webView?.setWebViewClient(object: WebViewClient() {

            override fun shouldOverrideUrlLoading(wbView: WebView?, url: String): Boolean {

                // Returning true for these schemes stops the WebView from loading them. For all
                // three, a VIEW intent is sent only if SystemUtil.isAliPayInstalled is true;
                // otherwise the screen shows a message and closes.
                if (url.startsWith("alipays://platformapi/startApp")||
                        url.startsWith("tbopen://")||
                        url.startsWith("openapp://")){

                    if (SystemUtil.isAliPayInstalled(this@WebAty)) {

                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        intent.data = Uri.parse(url)
                        startActivity(intent)

                    } else {
                        Toast("请先安装支付宝")
                        finish()
                    }

                    return true

                }else {

                    // False lets the WebView load every other URL itself.
                    return false
                }

            }

            override fun onPageFinished(view: WebView?, url: String?) {

                findViewById<ProgressBar>(R.id.progressBar).visibility= View.GONE

                super.onPageFinished(view, url)

            }

        })

        // Inline HTML takes priority. It is loaded with no base URL and with wide viewport turned
        // off.
        if(htmlWord.isNotEmpty()){

            webView?.settings?.useWideViewPort = false

            webView?.loadDataWithBaseURL(null, htmlWord, "text/html", "utf-8", null)

        }else{

            webView?.startLoad(url,null,null)

        }

    }

    override fun onBackPressed() {

        // A title equal to this fixed string leaves the screen even when WebView history exists.
        if (findViewById<TextView>(R.id.tvTitle).text.equals("术后评测")){

            super.onBackPressed()

        }else if (null!=webView&&webView!!.canGoBack()){

            webView?.goBack()

        }else{

            super.onBackPressed()

        }


    }

    override fun onDestroy() {

        super.onDestroy()

        if (null != webView) {

            // The page is blanked and its history cleared before the view is detached and
            // destroyed. Nulling the field afterwards turns later calls, such as goFactToFace,
            // into no-ops.
            webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)

            webView?.clearHistory()

            (webView?.parent as ViewGroup).removeView(webView)

            webView?.destroy()

            webView = null

        }

    }

    override fun setListener() {

        // The left button repeats the back-press rules. It calls finish() when the title matches,
        // and in the last case calls the base onBackPressed directly.
        findViewById<ImageView>(R.id.btLeft).setOnClickListener(object :View.OnClickListener{

            override fun onClick(v: View?) {

                if (findViewById<TextView>(R.id.tvTitle).text.equals("术后评测")){

                    finish()

                }else if (null!=webView&&webView!!.canGoBack()){

                    webView?.goBack()

                }else{

                    super@WebAty.onBackPressed()

                }

            }

        })

    }
}
