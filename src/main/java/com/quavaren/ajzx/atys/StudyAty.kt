/*
 * Shows one course chapter: its HTML content in a WebView, the practice and notes completion
 * badges, and a list of shared notes. initView reads the cpid, cid and name extras and attaches
 * the adapter to shareListDatas. logicStart then sends requests keyed by cpid, and the StudyView
 * callbacks setData, setTags, setIsPraceDone and setShareList fill in the screen and the private
 * fields. The click listeners read those fields to build intents for PracticeAty, TagsShareAty or
 * TagsAty, each started with request code 1001. An OK result for that code re-requests the
 * completion data and the share list, and MyWebChromeClient moves the WebView aside while a video
 * plays fullscreen.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.StudyShareTagsListAdp
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.IsPracticeDoneBean
import com.quavaren.ajzx.javabean.ShareListBean
import com.quavaren.ajzx.javabean.StudyBean
import com.quavaren.ajzx.javabean.TagsBean
import com.quavaren.ajzx.logs
import com.quavaren.ajzx.presenter.StudyPresenter
import com.quavaren.ajzx.views.StudyView
import com.quavaren.ajzx.webinterface.WebInterface
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.aty_study.*

class StudyAty : BaseAty<StudyView, StudyPresenter>(), StudyView {
    // Layout that provides the synthetic views used below, such as webView, loShareList, noteTv,
    // practiceTv and fl_full_video.
    override fun getLayout(): Int {
        return R.layout.aty_study
    }

    override fun initView() {
        tvTitle.text = "课程学习"
        // This custom chrome client's onShowCustomView and onHideCustomView handle fullscreen
        // video.
        webView?.webChromeClient = MyWebChromeClient()
        // Lets media in the chapter HTML start playing without a tap.
        webView?.settings?.setMediaPlaybackRequiresUserGesture(false)
        cpid = intent.getStringExtra("cpid")
        // cid falls back to "" when the extra is absent.
        cid = intent.getStringExtra("cid") ?: ""
        name = intent.getStringExtra("name")
        // The adapter holds shareListDatas itself, so setShareList changes that same list in place
        // instead of assigning a new one.
        shareListAdp = StudyShareTagsListAdp(shareListDatas)
        loShareList.adapter = shareListAdp
        loShareList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun logicStart() {
        // The tap response is subscribed with an empty success handler, so its body is not used on
        // this screen.
        Apis.tap(cpid)?.subscribe(object : MyAction<Response<BaseBean>>(this) {
            override fun httpSuccess(t: Response<BaseBean>) {
            }
        })
        presenter?.getStudyInfo(this, cpid)
        presenter?.getData(this, cpid)
        // The share list is the only request here that also needs cid.
        presenter?.getShareList(this, cpid, cid)
    }

    override fun setListener() {
        // addWebListener runs each time the WebView finishes loading a page.
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                addWebListener()
            }
        }
        // The back button and onBackPressed both return RESULT_OK to whoever started this screen.
        btLeft.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        loP.setOnClickListener {
            // Practice always opens PracticeAty. isPcheck tells it whether practice is done, and
            // practiceTime is only filled once setIsPraceDone has seen a finished exercise.
            startActivityForResult(Intent(this, PracticeAty::class.java).apply {
                putExtra("ischeck", isPcheck)
                putExtra("cid", cid)
                putExtra("name", name)
                putExtra("time", practiceTime)
                putExtra("cpid", cpid)
            }, 1001)
        }
        loT.setOnClickListener {
            // setTags sets isTcheck to true only when NOTES is non-empty. For example, NOTES "abc"
            // opens TagsShareAty with tag "abc", while empty notes open TagsAty, which also gets
            // cpid and cid.
            if (isTcheck) {
                startActivityForResult(Intent(this, TagsShareAty::class.java).apply {
                    putExtra("ischeck", isTcheck)
                    putExtra("name", name)
                    putExtra("time", notsTime)
                    putExtra("tag", tag)
                    logs("Tag---" + isOpen + "--", "Okgo")
                    putExtra("isOpen", isOpen)
                    putExtra("isLock", isLock)
                    putExtra("reason", lockReason)
                }, 1001)
            } else {
                startActivityForResult(Intent(this, TagsAty::class.java).apply {
                    putExtra("ischeck", isTcheck)
                    putExtra("cpid", cpid)
                    putExtra("cid", cid)
                    putExtra("name", name)
                    putExtra("time", notsTime)
                    putExtra("isOpen", isOpen)
                    putExtra("isLock", isLock)
                    putExtra("reason", lockReason)
                    putExtra("tag", tag)
                }, 1001)
            }
        }
    }


    private fun addWebListener() {
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 课程数据信息
     */
    private var cpid = ""
    private var cid = ""
    // tag and notsTime are set only by setTags and practiceTime only by setIsPraceDone, so each
    // stays "" until its response arrives.
    private var tag = ""
    private var name: String = ""
    private var notsTime = ""
    private var practiceTime = ""
    /**
     * 练习 / 感悟是否已完成
     */
    private var isPcheck = false
    private var isTcheck = false

    // Every "<img src" becomes "<img width=100% src" and every "<video" gains width=100%, so media
    // fits the WebView width. For example, <img src="a.png"> becomes <img width=100% src="a.png">.
    // An img tag with another attribute before src stays unchanged.
    override fun setData(studyBean: StudyBean) {
        //课程资料
        webView?.loadDataWithBaseURL(
            null,
            studyBean.data.chaptercontent.chapteR_CONTENT.replace("<img src", "<img width=100% src").replace("<video", "<video width=100%"),
            "text/html",
            "utf-8",
            null
        )
        webView?.settings?.javaScriptEnabled = true
        // Page scripts can reach WebInterface through the JavaScript name "imagelistener".
        webView?.addJavascriptInterface(WebInterface(this), "imagelistener")
    }

    override fun setTags(tagsBean: TagsBean) {
        // Both flags are true only for the exact string "1". When data is null, isOpen and isLock
        // become false and lockReason becomes "".
        isOpen = tagsBean.data?.IS_OPEN == "1"
        isLock = tagsBean.data?.IS_SHIELD == "1"
        lockReason = tagsBean.data?.shielD_REASON ?: ""
        // Null or empty NOTES shows the "to do" badge. In this branch tag and notsTime keep
        // whatever values they had before.
        if (tagsBean?.data?.NOTES.isNullOrEmpty()) {
            noteTv.text = "去完成"
            noteTv.setTextColor(resources.getColor(R.color.dark_white))
            noteTv.setBackgroundResource(R.drawable.green_125r)
            isTcheck = false
            // A new empty view is inflated on each call and replaces the adapter's previous one.
            // Its go button opens TagsAty with the current fields.
            emptyView = LayoutInflater.from(this).inflate(R.layout.lo_empty_notes_cango, null)
            emptyView.findViewById<LinearLayout>(R.id.btnGo).setOnClickListener {
                startActivityForResult(Intent(this, TagsAty::class.java).apply {
                    putExtra("ischeck", isTcheck)
                    putExtra("cpid", cpid)
                    putExtra("cid", cid)
                    putExtra("name", name)
                    putExtra("time", notsTime)
                    putExtra("tag", tag)
                }, 1001)
            }
            shareListAdp.emptyView = emptyView
        } else {
            noteTv.text = "已完成"
            noteTv.setTextColor(resources.getColor(R.color.text_999))
            noteTv.setBackgroundResource(0)
            // The saved note text and its date are kept so that the TagsShareAty launch can pass
            // them on.
            tag = tagsBean.data?.NOTES ?: ""
            isTcheck = true
            notsTime = tagsBean.data?.noteS_DATE ?: ""
            emptyView = LayoutInflater.from(this).inflate(R.layout.lo_empty_notes, null)
            shareListAdp.emptyView = emptyView
        }
    }

    override fun setIsPraceDone(isPracticeOverBean: IsPracticeDoneBean) {
        // Only 0 counts as not done. Any other value marks practice complete and stores the answer
        // time.
        if (isPracticeOverBean.data.isdoneexercise == 0) {
            practiceTv.text = "去完成"
            practiceTv.setTextColor(resources.getColor(R.color.dark_white))
            practiceTv.setBackgroundResource(R.drawable.green_125r)
            isPcheck = false
        } else {
            practiceTv.text = "已完成"
            practiceTv.setTextColor(resources.getColor(R.color.text_999))
            practiceTv.setBackgroundResource(0)
            isPcheck = true
            practiceTime = isPracticeOverBean.data.answeR_TIME
        }
    }

    private var isFirst = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request 1001 causes a refresh. getStudyInfo is not called again, so
        // the loaded chapter content stays as it is.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1001) {
            presenter?.getData(this, cpid)
            presenter?.getShareList(this, cpid, cid)
        }
    }

    private var shareListDatas = ArrayList<ShareListBean.Data>()
    private lateinit var shareListAdp: StudyShareTagsListAdp

    private var isLock = false
    private var lockReason = ""
    private var isOpen = true

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    private lateinit var emptyView: View
    override fun setShareList(datas: ArrayList<ShareListBean.Data>) {
        // Clearing and refilling the list keeps the adapter's reference to it. An empty datas
        // leaves the list empty.
        shareListDatas.clear()
        shareListDatas.addAll(datas)
        shareListAdp.notifyDataSetChanged()
    }

    inner class MyWebChromeClient : WebChromeClient() {
        /**
         * myView is non-null only while a fullscreen view is shown, so onHideCustomView does
         * nothing unless a show came first.
         */
        var myView: View? = null
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            val parent = webView?.parent as ViewGroup
            // The WebView leaves its parent during fullscreen, and onHideCustomView adds it back
            // to webViewContainer, so that container must be its parent for the layout to return.
            parent.removeView(webView)
            fl_full_video.addView(view)
            fl_full_video.visibility = View.VISIBLE
            myView = view
            setFullScreen()
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            if (myView != null) {
                fl_full_video.removeAllViews()
                webViewContainer.addView(webView)
                fl_full_video.visibility = View.GONE
                myView = null
                quitFullScreen()
            }
        }

        private fun setFullScreen() {
            // Landscape plus FLAG_FULLSCREEN hides the status bar while the video plays.
            this@StudyAty.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                    .LayoutParams.FLAG_FULLSCREEN
            )
        }

        private fun quitFullScreen() {
            val attrs = window.attributes
            // The AND with the inverted flag clears only the fullscreen bit and keeps all other
            // window flags.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attrs
            window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // Returning to portrait also triggers the portrait branch of onConfigurationChanged.
            this@StudyAty.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun bindView(): StudyView {
        return this
    }

    override fun createPresenter(): StudyPresenter {
        return StudyPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webView != null) {
            // Blanking the content and history, then detaching the WebView from its parent before
            // destroy, releases it while it is no longer in a layout.
            webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView?.clearHistory()
            (webView?.parent as? ViewGroup)?.removeView(webView)
            webView?.destroy()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Landscape swaps FORCE_NOT_FULLSCREEN for FULLSCREEN and portrait does the reverse. Any
        // other orientation leaves the flags alone.
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming the WebView together with the activity stops page media and
        // processing while the screen is hidden.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }
}
