package com.quavaren.ajzx

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.support.v4.content.FileProvider
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.atys.ConfirmPayAty
import com.quavaren.ajzx.atys.ConfirmRemoteOrderAty
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.WebAty
import stubserver.OrderFamily
import stubserver.Store
import stubserver.StubServer
import java.time.Duration
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Runs the app under Robolectric against the stub server (one per JVM run; its store is reset
 * before each test). Screens are followed as the user reaches them: an activity that the app
 * starts is built from the intent it started it with.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server: StubServer = StubServer.shared()
    val store get() = server.store
    private val controllers = ArrayList<ActivityController<out Activity>>()

    @Before
    fun resetServer() {
        quiet.level = Level.WARNING
        store.reset()
        listOf("name", "avatar", "openid", "unionid").forEach { System.clearProperty("ajzx.wx.$it") }
        // The app's one shared toast outlives each test's application: make it for this one.
        com.quavaren.ajzx.toast = android.widget.Toast.makeText(app, "", android.widget.Toast.LENGTH_SHORT)
    }

    /** FileProvider keeps the paths of the data directory it first saw; each test has its own. */
    @Before
    fun forgetFileProviderPaths() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The screens still open are destroyed, so that none outlives its test (EventBus keeps its subscribers). */
    @After
    fun closeScreens() {
        controllers.reversed().forEach { c -> if (!c.get().isDestroyed) runCatching { c.pause().stop().destroy() } }
        controllers.clear()
    }

    /** Each test's app builds its own OkHttpClient (AjApplication.initOkgo): its threads and kept connections end with the test. */
    @After
    fun closeClient() {
        com.lzy.okgo.OkGo.getInstance().okHttpClient.run { dispatcher().executorService().shutdown(); connectionPool().evictAll() }
    }

    private val quiet = Logger.getLogger("OkGo")

    val app get() = RuntimeEnvironment.getApplication()

    /** Runs what is due on the main looper; with ms, lets that much time pass first. */
    fun idle(ms: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        if (ms > 0) looper.idleFor(Duration.ofMillis(ms)) else looper.idle()
    }

    /** Waits (idling the main looper) until cond holds; network answers arrive on other threads. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 8000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        var frame = 0L
        while (true) {
            idle(frame)
            if (runCatching(cond).getOrDefault(false)) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            frame = 16 // the looper's clock moves on a frame, so that layouts asked for meanwhile are drawn
        }
    }

    /** Starts the app from the manifest's launcher, as the user does. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    /**
     * A registered user whose WeChat identity the app kept from an earlier login, as after a login or registration:
     * the next launch logs in again silently (InitAty) and lands on Home, which is returned.
     */
    fun signedIn(unionid: String = "union-1", name: String = "测试用户", hosId: String = "1"): HomeAty {
        val user = keptIdentity(unionid, name, hosId)
        launch()
        // The splash moves on after its own delay; the login's answer (and its cookie) must be in by then.
        waitFor("silent login and its cookie") { com.lzy.okgo.OkGo.getInstance().okHttpClient.cookieJar()
            .loadForRequest(okhttp3.HttpUrl.get(server.baseUrl())).any { store.sessions[it.value()]?.userId == user.id } }
        idle(2500)
        return next(HomeAty::class.java)
    }

    /** The registered user and the WeChat identity the app kept, as signedIn has them, without launching. */
    fun keptIdentity(unionid: String = "union-1", name: String = "测试用户", hosId: String = "1"): Store.Row {
        val user = store.table("user").first("unionid", unionid)
            ?: store.insert("user", "unionid" to unionid, "openid" to "open-$unionid", "NICKNAME" to name, "REAL_NAME" to name,
                "SEX" to "1", "BTHDAY" to "1980-01-01", "PHONE" to "13800000000", "HOS_ID" to hosId, "PROVINCEID" to "11",
                "CITYID" to "1101", "HEADIMGURL" to "${server.baseUrl()}App/pic/showImage?pic_type=1&path=seed.png")
        SPUtil.saveFirst(false)
        SPUtil.saveNeedNav(false)
        SPUtil.saveWxName(name)
        SPUtil.saveWxIcon(user.str("HEADIMGURL"))
        SPUtil.saveWxId(user.str("openid"))
        SPUtil.saveWxuid(unionid)
        SPUtil.saveLogin(true)
        return user
    }

    /** The signed-in user's row. */
    fun me(unionid: String = "union-1"): Store.Row = store.table("user").first("unionid", unionid)!!

    /** A camp bought and paid for. Paying is test-only: the billing stand-ins never pay. */
    fun paidCamp(user: Store.Row = me(), packId: String = "1"): Store.Row {
        val pack = store.table("pack").first("PACK_ID", packId)!!
        val order = OrderFamily.newOrder(store, user, 7, pack.str("PRICE")!!.toDouble(), store.nextId().toString(),
            pack.str("PACK_NAME"), "10")
        order["PACK_ID"] = packId
        store.markPaid(order)
        return store.table("patientPack").first("PATIENT_PACK_ID", order.str("RELATION_ID"))!!
    }

    /** Builds and shows the activity of an intent. */
    fun start(intent: Intent): Activity {
        // As on a device, screens that have finished are gone once the next one shows.
        controllers.removeAll { c -> c.get().isFinishing.also { if (it) c.pause().stop().destroy() } }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val c = Robolectric.buildActivity(cls, intent).setup()
        controllers += c
        idle()
        return c.get()
    }

    /** Answers the photo picker that activity a has just opened with one picture (the seed's PNG). */
    fun pickPhoto(a: Activity) {
        val pick = shadowOf(a).nextStartedActivityForResult!!
        val png = java.io.File(a.cacheDir, "photo${System.nanoTime()}.png").apply { writeBytes(java.io.File(server.seedDir, "seed.png").readBytes()) }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(png)))
        idle()
    }

    /** Taps a view that opens a wheel dialog until the wheel shows first (its list loads from the server), and confirms it. */
    fun pickWheel(a: Activity, id: Int, first: String) = waitFor(first) {
        a.findViewById<View>(id).performClick()
        val wheel = latestDialog()!!
        val ready = wheel.isShowing && texts(wheel.window!!.decorView).contains(first)
        if (ready) wheel.findViewById<View>(R.id.btCommit).performClick() else wheel.dismiss()
        ready
    }

    /** The order confirmation that opens next, sent once it shows its price: it and the pay screen, unpaid. */
    fun confirmOrder(price: String): Pair<ConfirmRemoteOrderAty, ConfirmPayAty> {
        val confirm = next(ConfirmRemoteOrderAty::class.java)
        waitFor("price") { price in screen(confirm) }
        confirm.findViewById<View>(R.id.btCommit).performClick()
        val pay = next(ConfirmPayAty::class.java)
        waitFor("unpaid") { "未支付" in screen(pay) }
        return confirm to pay
    }

    /** The user leaves the screen: it finishes and is destroyed. */
    fun leave(a: Activity) {
        a.finish()
        controllers.first { it.get() === a }.also { controllers.remove(it) }.pause().stop().destroy()
        idle()
    }

    /** The next activity the app asked to start, if any (without starting it). */
    fun nextIntent(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits for the app to start an activity of class T, and starts it. */
    fun <T : Activity> next(cls: Class<T>, timeoutMs: Long = 8000): T {
        var found: Intent? = null
        waitFor("start of ${cls.simpleName}", timeoutMs) {
            while (true) {
                val i = nextIntent() ?: break
                if (i.component?.className == cls.name) { found = i; break }
            }
            found != null
        }
        @Suppress("UNCHECKED_CAST")
        return start(found!!) as T
    }

    /** The user leaves the app for another (WeChat …) and comes back to this screen. */
    fun leaveAndReturn(a: Activity) {
        controllers.first { it.get() === a }.pause().stop().restart().start().resume()
        idle()
    }

    /** Swipes a pager (or the pager inside a view) to its last page. */
    fun swipeToLast(root: View) {
        val pager = find(root) { it is ViewPager } as ViewPager
        (1 until pager.adapter!!.count).forEach { pager.currentItem = it }
        idle()
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Every visible text under a view, in order. */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun screen(a: Activity): List<String> = texts(a.window.decorView)

    /** Clicks the view with that text under root. */
    fun clickText(root: View, text: String) {
        find(root) { it is TextView && it.text.toString() == text }?.performClick()
            ?: throw AssertionError("no view with text $text in ${texts(root)}")
        idle()
    }

    /** Presses a button of the dialog on top. */
    fun press(text: String) {
        idle()
        clickText(latestDialog()!!.window!!.decorView, text)
    }

    /** Touches text: the click reaches the nearest view around it that listens for clicks. */
    fun clickHolder(root: View, text: String) {
        var v = find(root) { it is TextView && it.text.toString() == text } ?: throw AssertionError("no $text in ${texts(root)}")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle(50)
    }

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The page a WebAty was opened on, as the server serves it. */
    fun page(web: WebAty): String =
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(web.intent.getStringExtra("url")!!).build()).execute().body()!!.string()

    /** The list row (a child of a RecyclerView) under root that shows text; rows take the taps. */
    fun row(root: View, text: String): View {
        var v: View = find(root) { it is TextView && it.text.toString() == text } ?: throw AssertionError("no row $text in ${texts(root)}")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Clicks the row of a RecyclerView (under root) that shows text. */
    fun clickRow(root: View, text: String) {
        row(root, text).performClick()
        idle()
    }

    /** Hands a finished screen's result to the screen that started it for a result, as Android does. */
    fun result(from: Activity, to: Activity) {
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        idle()
    }

    fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }
}
