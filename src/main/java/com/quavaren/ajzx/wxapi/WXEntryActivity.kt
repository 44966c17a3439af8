/*
 * Handles callbacks that WeChat delivers through the Umeng callback activity it extends. A
 * mini-program launch response shows its extra message and opens HomeAty. A WeChat show-message
 * request is parsed from JSON into a WebBean, and its webType is passed to InitAty. All other
 * responses go to the base class.
 */
package com.quavaren.ajzx.wxapi

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.InitAty
import com.quavaren.ajzx.module.WebBean
import com.quavaren.ajzx.logIt
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.umeng.socialize.weixin.view.WXCallbackActivity
import java.io.Serializable

class WXEntryActivity: WXCallbackActivity() {

    internal var TAG = "微信"

    override fun onResp(resp: BaseResp) {
        Log.e(TAG, "微信回来")

        val type = resp.type
        // Only mini-program launch responses are intercepted here, and the cast below depends on
        // this type check.
        if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {

            //拉起小程序回调
            val launchMiniProResp = resp as WXLaunchMiniProgram.Resp

            val extMsg = launchMiniProResp.extMsg
            Log.e(TAG, "-------参数$extMsg")

            Toast.makeText(this, "-------参数$extMsg", Toast.LENGTH_LONG).show()

            // The entry activity finishes after opening the home screen, so it does not remain
            // under HomeAty.
            val it = Intent(this, HomeAty::class.java)
            startActivity(it)
            finish()
        } else {
            super.onResp(resp)
        }
    }

    override fun onReq(req: BaseReq) {
        val type = req.type

        if (type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX &&
            req is ShowMessageFromWX.Req) {

            val showReq = req as ShowMessageFromWX.Req

            val wxLPMReq = showReq.message
            val extInfo = wxLPMReq?.messageExt

            val gson = Gson()
            // Malformed JSON is caught and yields null. A missing message or ext info also leaves
            // webBean null, so webType is null.
            val webBean = try { gson.fromJson<WebBean>(extInfo, WebBean::class.java) } catch (e: JsonParseException) { null }

            logIt("打印一下" + webBean?.webType)

            val aty = Intent(this, InitAty::class.java)
            aty.putExtra("isFromWeb", true)
            // The cast picks the Serializable overload of putExtra, and a null webType passes
            // through unchanged.
            aty.putExtra("webType", webBean?.webType as Serializable?)

            startActivity(aty)
            finish()
        }
        // This runs for every request, including one handled above, so the base class still sees
        // it.
        super.onReq(req)
    }
}
