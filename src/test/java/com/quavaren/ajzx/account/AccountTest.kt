/*
 * Drives the account flows end to end through the app's screens against the stub server. Helpers
 * chain together: homeLoggedOut launches, loginFromMine taps through to WeChat login, and register
 * goes on from there. Each returns the screens it passed through, so tests can check that they
 * finish. The WeChat identity is set through system properties before the login tap. Results are
 * checked on both sides: the app's kept state in SPUtil, and the server's store (user rows, SMS
 * codes, sessions).
 */
package com.quavaren.ajzx.account

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.atys.CompleshAty
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.LoginAty
import com.quavaren.ajzx.atys.OrderListAty
import com.quavaren.ajzx.atys.RegisAty
import com.quavaren.ajzx.atys.SettingsAty
import com.quavaren.ajzx.today.campHome
import com.quavaren.ajzx.webinterface.WebInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.HomeFamily

/** WeChat login, SMS registration, the profile, logout, and re-login on a new network. */
class AccountTest : AppTest() {
    /** Home for a returning user who is not logged in. */
    private fun homeLoggedOut(): HomeAty {
        // With both first-run flags false, the launch skips the privacy prompt and the guide.
        // Unlike keptIdentity, no login or WeChat identity is saved.
        SPUtil.saveFirst(false)
        SPUtil.saveNeedNav(false)
        launch()
        // Lets the splash's own delay pass, as signedIn does.
        idle(2500)
        return next(HomeAty::class.java)
    }

    /** The identity the WeChat sign-in answers with. */
    private fun wechat(unionid: String, name: String) {
        System.setProperty("ajzx.wx.unionid", unionid)
        System.setProperty("ajzx.wx.openid", "open-$unionid")
        System.setProperty("ajzx.wx.name", name)
        System.setProperty("ajzx.wx.avatar", "${server.baseUrl()}App/pic/showImage?pic_type=1&path=seed.png")
    }

    /** Mine → avatar → Login → WeChat. */
    private fun loginFromMine(): LoginAty {
        // Returns the LoginAty so that callers can later check it finishes.
        val home = homeLoggedOut()
        home.findViewById<View>(R.id.btMine).performClick()
        home.findViewById<View>(R.id.userIcon).performClick()
        val login = next(LoginAty::class.java)
        login.findViewById<View>(R.id.btLogin).performClick()
        return login
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** A new WeChat user: Login (201) → RegisAty → code from the server's SMS store → CompleshAty. */
    private fun register(phone: String, wrongCodeFirst: Boolean = false): Triple<LoginAty, RegisAty, CompleshAty> {
        wechat("union-new", "微信新用户")
        val login = loginFromMine()
        val regis = next(RegisAty::class.java)
        regis.type(R.id.etPhone, phone)
        assertEquals("获取验证码", text(regis, R.id.btGetSms))
        regis.findViewById<View>(R.id.btGetSms).performClick()
        // The code is read from the server's sms table once the request has reached it, just as a
        // user would read the SMS.
        waitFor("SMS code") { store.table("sms").first("phone", phone) != null }
        val code = store.table("sms").first("phone", phone)!!.str("code")!!
        if (wrongCodeFirst) {
            // The wrong code is always chosen to differ from the real one: if the server sent
            // "123456", then "654321" is typed.
            regis.type(R.id.etSms, if (code == "123456") "654321" else "123456")
            regis.findViewById<View>(R.id.btRegist).performClick()
            waitFor("refusal") { toast() == "验证码错误" }
            // Drains every started intent until nextIntent returns null, proving CompleshAty was
            // not asked for after the refusal.
            assertEquals(null, generateSequence { nextIntent() }.firstOrNull { it.component?.className == CompleshAty::class.java.name })
        }
        regis.type(R.id.etSms, code)
        regis.findViewById<View>(R.id.btRegist).performClick()
        return Triple(login, regis, next(CompleshAty::class.java))
    }

    /** Opens a wheel picker and confirms its first item, once the list it shows has arrived. */
    @Test
    fun wechatLoginFromMineKeepsTheIdentityAndLandsOnHome() {
        // The row already exists, so the login is accepted rather than answered with 201, and Home
        // opens without registration.
        val user = store.insert("user", "unionid" to "union-2", "REAL_NAME" to "张三", "HOS_ID" to "1")
        wechat("union-2", "微信张三")
        val login = loginFromMine()
        waitFor("login") { toast() == "登录成功" }
        next(HomeAty::class.java)
        assertTrue(login.isFinishing)
        assertTrue(SPUtil.getLogin())
        assertEquals(listOf("微信张三", "open-union-2", "union-2"), listOf(SPUtil.getWname(), SPUtil.getWoid(), SPUtil.getWUid()))
        assertTrue(store.sessions.values.any { it.userId == user.id })
        // The login writes the WeChat nickname onto the existing row.
        assertEquals("微信张三", user.str("NICKNAME"))
    }

    @Test
    fun registrationTakesTheSmsCodeAndRefusesAWrongOne() {
        register("13900000001", wrongCodeFirst = true)
        // Registering the phone alone creates no user row; it appears only once the profile is
        // saved.
        assertEquals(null, store.table("user").first("unionid", "union-new"))
    }

    @Test
    fun completedProfileLogsTheNewUserIn() {
        val (login, regis, complesh) = register("13900000002")
        complesh.type(R.id.etName, "李四")
        // rbf is the choice that the assertion below expects stored as SEX "0".
        complesh.findViewById<View>(R.id.rbf).performClick()
        complesh.findViewById<View>(R.id.btTime).performClick()
        // The date dialog is confirmed with its default, and only the year (1975) is checked
        // below.
        press("确定")
        complesh.findViewById<View>(R.id.btHandTime).performClick()
        idle(100)
        clickRow(shadowOf(app).latestPopupWindow!!.contentView, "甲状腺乳头状癌")
        // Province, city and hospital are picked in order, each list loading from the server; they
        // are expected back as ids 11, 1101 and 1.
        pickWheel(complesh, R.id.etBlood1, "北京市")
        pickWheel(complesh, R.id.etBlood2, "北京城区")
        pickWheel(complesh, R.id.etHeartBeat, "示例医院一")
        complesh.findViewById<View>(R.id.btSave).performClick()
        waitFor("saved") { toast() == "完善成功" }
        assertTrue(complesh.isFinishing)
        assertTrue(SPUtil.getLogin())
        val user = store.table("user").first("unionid", "union-new")!!
        assertEquals(listOf("李四", "0", "甲状腺乳头状癌", "13900000002", "11", "1101", "1"),
            listOf("REAL_NAME", "SEX", "DISEASE_TYPE", "PHONE", "PROVINCEID", "CITYID", "HOS_ID").map { user.str(it) })
        assertTrue(user.str("BTHDAY")!!.startsWith("1975-"))
        assertTrue(store.sessions.values.any { it.userId == user.id })
        // Results are handed back by hand from the innermost screen outward. Each one must finish
        // its receiver, so the whole chain closes.
        shadowOf(regis).receiveResult(complesh.intent, Activity.RESULT_OK, null)
        shadowOf(login).receiveResult(regis.intent, Activity.RESULT_OK, null)
        assertTrue(regis.isFinishing && login.isFinishing)
    }

    @Test
    fun logoutFromSettingsThenTheServerAsksForLogin() {
        // campHome gives a signed-in Home showing a camp and its doctor.
        val home = campHome()
        waitFor("camp on Today") { "示例医生一" in screen(home) }
        // H5 pages ask for the session that the login opened.
        assertEquals(store.sessions.filterValues { it.userId == me().id }.keys.single(), WebInterface(home).getSsId())
        home.findViewById<View>(R.id.btMine).performClick()
        home.findViewById<View>(R.id.btSettings).performClick()
        val settings = next(SettingsAty::class.java)
        settings.findViewById<View>(R.id.btLoginOut).performClick()
        idle(100)
        press("退出登录")
        waitFor("logout") { toast() == "退出登录成功" }
        assertTrue(settings.isFinishing)
        assertFalse(SPUtil.getLogin())
        assertTrue(store.sessions.values.none { it.userId == me().id })
        // After logout the H5 bridge hands out an empty session id.
        assertEquals("", WebInterface(home).getSsId())
        // Mine and Today no longer show the user.
        result(settings, home)
        waitFor("Mine signed out") { "登录 \\ 注册" in screen(home) && "示例医生一" !in screen(home) }
        home.findViewById<View>(R.id.btToday).performClick()
        waitFor("Today signed out") { "开启专属训练营" in screen(home) && "示例医生一" !in screen(home) }
        home.findViewById<View>(R.id.btMineOrder).performClick()
        // The order list opens and then asks for login straight away, because the session is gone.
        next(OrderListAty::class.java)
        next(LoginAty::class.java)
    }

    @Test
    fun reconnectingLogsInAgainAndRefreshesHome() {
        val home = signedIn()
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetworkInfo
        val cm = shadowOf(manager)
        // With no active network the receiver sees the loss. Each change is followed by a
        // broadcast, because the receiver reacts only to that.
        cm.setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        val noNet = latestDialog()!!
        assertTrue(noNet.isShowing)
        // Offline, the server drops the session and a notice arrives.
        store.sessions.clear()
        HomeFamily.postMessage(store, me().id, 3, "医生回复", "示例内容")
        cm.setActiveNetworkInfo(network)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor("unread badge") { home.findViewById<View>(R.id.tvUnread).visibility == View.VISIBLE }
        // The badge counts the one message posted while offline.
        assertEquals(listOf("1"), texts(home.findViewById(R.id.tvUnread)))
        assertTrue(store.sessions.values.any { it.userId == me().id })
        assertFalse(noNet.isShowing)
    }
}
