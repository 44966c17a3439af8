/*
 * Launches the app twice. The first time, the consent dialog leads to the guide, and a swipe to
 * its last page plus skip reach Home with its four tabs; the second launch must show no new dialog
 * and reach Home by itself.
 */
package com.quavaren.ajzx.atys

import android.view.View
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The first launch asks for consent and shows the guide; skip lands on Home; later launches go straight there. */
class LaunchTest : AppTest() {
    @Test
    fun firstLaunchConsentGuideThenHomeAndStraightHomeAfter() {
        val init = launch()
        assertTrue(init is InitAty)
        val consent = latestDialog()!!
        assertTrue(consent.isShowing)
        consent.findViewById<View>(R.id.btYes).performClick()
        val guide = next(NaviAty::class.java)
        assertEquals(listOf("开启您的健康管理", "Open your health management", false),
            listOf(text(guide, R.id.mainTitle), text(guide, R.id.subTitle), guide.findViewById<View>(R.id.btSkip).isShown))
        swipeToLast(guide.findViewById(R.id.viewPager))
        guide.findViewById<View>(R.id.btSkip).performClick()
        val home = next(HomeAty::class.java)
        assertEquals(listOf("今日", "健康", "消息", "我的"),
            listOf(R.id.btToday, R.id.btHealth, R.id.btMessage, R.id.btMine).map { texts(home.findViewById(it)).first() })

        launch()
        // Only a showing dialog other than the first consent counts; none is expected now.
        assertEquals(null, latestDialog()?.takeIf { it.isShowing && it !== consent })
        // Lets the launch screen's wait pass before Home is asked for.
        idle(2500)
        next(HomeAty::class.java)
    }
}
