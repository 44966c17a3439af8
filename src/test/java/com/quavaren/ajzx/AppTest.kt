package com.quavaren.ajzx

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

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
        store.reset()
        listOf("name", "avatar", "openid", "unionid").forEach { System.clearProperty("ajzx.wx.$it") }
    }

    val app get() = RuntimeEnvironment.getApplication()

    /** Runs what is due on the main looper; with ms, lets that much time pass first. */
    fun idle(ms: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        if (ms > 0) looper.idleFor(Duration.ofMillis(ms)) else looper.idle()
    }

    /** Waits (idling the main looper) until cond holds; network answers arrive on other threads. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 8000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (runCatching(cond).getOrDefault(false)) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Starts the app from the manifest's launcher, as the user does. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    /** Builds and shows the activity of an intent. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val c = Robolectric.buildActivity(cls, intent).setup()
        controllers += c
        idle()
        return c.get()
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

    fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }
}
