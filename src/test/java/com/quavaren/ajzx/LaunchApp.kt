package com.quavaren.ajzx

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.NaviAty
import org.junit.Test
import java.io.File

/**
 * The start command, not a test (Surefire runs *Test classes only):
 *     mvn -q test -Dtest=LaunchApp
 * Starts the stub server, then launches the app from the manifest's launcher under Robolectric, as
 * a user would on a first run (agreeing to the privacy terms and skipping the guide) and again on a
 * second run, printing each screen it reaches (also written to target/screen.txt).
 */
class LaunchApp : AppTest() {
    private val out = StringBuilder()

    @Test
    fun start() {
        println("stub server at ${server.baseUrl()}")
        show("first run", launch())
        latestDialog()?.takeIf { it.isShowing }?.let {
            show("privacy consent", it.window!!.decorView)
            it.findViewById<View>(R.id.btYes).performClick()
        }
        val guide = next(NaviAty::class.java)
        swipeToLast(guide.findViewById(R.id.viewPager))
        show("guide, last page", guide)
        guide.findViewById<View>(R.id.btSkip).performClick()
        show("home", next(HomeAty::class.java))
        show("second run", launch(), 2500)
        show("home", next(HomeAty::class.java))
        File(System.getProperty("launch.out", "target/screen.txt")).writeText(out.toString())
    }

    private fun show(title: String, a: Activity, waitMs: Long = 0) {
        idle(waitMs)
        show("$title: ${a.javaClass.simpleName}", a.window.decorView)
    }

    private fun show(title: String, root: View) {
        out.append("== $title\n")
        collect(root, 0)
        print(out.substring(out.lastIndexOf("== $title")))
    }

    private fun collect(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) out.append("  ".repeat(depth)).append(v.text).append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), depth + 1)
    }
}
