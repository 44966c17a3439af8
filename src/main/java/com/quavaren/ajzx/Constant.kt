package com.quavaren.ajzx

import com.quavaren.ajzx.http.Urls

/**
 * App keys (placeholders), request codes, and the service the user picked last.
 */
object Constant {
    const val UMAPPKEY = "YOUR_UMENG_APPKEY"
    const val UMPUSH_SCT = "YOUR_UMENG_MESSAGE_SECRET"
    const val wxId = "YOUR_WECHAT_APP_ID"
    const val WxId = wxId
    const val wxsecret = "YOUR_WECHAT_APP_SECRET"
    const val XMID = "YOUR_XIAOMI_APP_ID"
    const val XMSECRETE = "YOUR_XIAOMI_APP_KEY"

    //startActivityForResult：返回后刷新
    const val ACTIVITY_REFRESH = 1000

    val privacyUrl = "${Urls.PubUrl}userLogin/privacyPolicy"
    const val buyContract = "<h3>服务购买协议</h3>"

    val unlogin = TodayStatus.unlogin
    var uid = ""
    var sissionId = ""
    var docHead = ""

    // 当前选中的服务包（DiseaseManagerAty 写，ServiceDetailAty 读）
    var servicePacketId = ""
    var serviceBg = ""
    var servicePrice = ""
    var compelete = 0
    val isCompelete get() = compelete
    var serviceType = 0
}
