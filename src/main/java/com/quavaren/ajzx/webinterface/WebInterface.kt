/*
 * Exposes methods that page JavaScript can call once an instance is added to a WebView. They read
 * the stored session id, close the host screen, open other screens and report where the page came
 * from. Every call acts through the Context given at construction, so what finishIt and go do
 * depends on which Activity hosts the page.
 */
package com.quavaren.ajzx.webinterface

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.atys.BaseAty
import com.quavaren.ajzx.atys.ChooseOnlineDocAty
import com.quavaren.ajzx.atys.PhotoViewAty
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.http.Urls

class WebInterface(private val c: Context) {

    @JavascriptInterface
    fun getSsId(): String {

        return Constant.sissionId
    }

    @JavascriptInterface
    fun finishIt() {
        // Only a BaseAty host is finished; with any other Context this call does nothing.
        if (c is BaseAty<*, *>) {
            c.finish()
        }
    }

    @JavascriptInterface
    fun go(type: Int) {
        // Type codes other than 1 and 2 are ignored.
        when (type) {
            1 -> {//H5
                // When the page already lives in a WebAty, that screen handles the navigation
                // itself instead of stacking a new WebAty.
                if (c is WebAty) {
                    c.goFactToFace()
                } else {
                    val intent = Intent(c, WebAty::class.java)
                    // The target URL is built by plain concatenation: for example h5Url "h", wUid
                    // "u1" and faceToface "f" give "h?unionid=u1&url=f".
                    intent.putExtra("url", Urls.h5Url + "?unionid=" + SPUtil.wUid + "&url=" + Urls.faceToface)
                    intent.putExtra("title", "名家面对面")
                    c.startActivity(intent)
                }
            }
            2 -> {//更换在线医生
                val intent = Intent(c, ChooseOnlineDocAty::class.java)
                c.startActivity(intent)
            }
        }
    }

    @JavascriptInterface
    fun isFromOutside():Boolean{//是否来自app外部
        // Returns true unconditionally; no state is checked.
        return true
    }

    @JavascriptInterface
    fun openImage(img:String) {
        // The image string is forwarded unchanged under "imgUrl", with type 1, for PhotoViewAty to
        // interpret.
        val intent = Intent(c, PhotoViewAty::class.java)
        intent.putExtra("imgUrl",img)
        intent.putExtra("type",1)
        c.startActivity(intent)
    }
}
