/*
 * Checks the content tabs of a signed-in Home against the stub server. Health columns open a
 * HealthAty whose paged article lists open in WebAty, and the message centre lists messages,
 * filters them by type and marks them read. The unread badge follows what the server counts.
 */
package com.quavaren.ajzx.account

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.HealthAty
import com.quavaren.ajzx.atys.MsgDetail
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.customviews.lazy.LazyFragmentPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.HomeFamily

/** Health articles by column, and the message centre with its unread badge. */
class ContentTest : AppTest() {
    /** The view of a pager's page at index. */
    private fun page(pager: ViewPager, index: Int): View = (pager.adapter as LazyFragmentPagerAdapter).getItem(pager, index).view!!

    /**
     * Matches only visible text, as texts does.
     */
    private fun shows(root: View, text: String) = texts(root).contains(text)

    @Test
    fun articlesOfAColumnOpenInWebAty() {
        val home = signedIn()
        home.findViewById<View>(R.id.btHealth).performClick()
        val tab = home.findViewById<View>(R.id.fgmContainer)
        waitFor("columns") { shows(tab, "示例栏目二") }
        clickRow(tab, "示例栏目二")
        val column = next(HealthAty::class.java)
        assertEquals(listOf("示例栏目二"), texts(column.findViewById(R.id.tvTitle)))
        // Held as a lambda so that each call reads the page's view afresh, since the lazy pager
        // may build it later.
        val list = { page(column.findViewById(R.id.viewPager), 1) }
        waitFor("articles") { shows(list(), "示例文章四") }
        // The list holds only the chosen column's articles; article one belongs to another column.
        assertTrue(!shows(list(), "示例文章一"))
        clickRow(list(), "示例文章四")
        // The page is fetched from the server with a separate client, so the check is on what
        // WebAty would load.
        val html = page(next(WebAty::class.java))
        assertTrue(html, html.contains("示例文章四"))
    }

    @Test
    fun readingAMessageMarksItReadAndTheBadgeFollows() {
        // The row is inserted first so that messages can be posted to its id; signedIn then finds
        // it by unionid and reuses it.
        val user = store.insert("user", "unionid" to "union-1", "REAL_NAME" to "测试用户", "HOS_ID" to "1")
        HomeFamily.postMessage(store, user.id, 2, "开营通知", "训练营明天开营")
        val doctor = HomeFamily.postMessage(store, user.id, 3, "医生回复", "请按时复查")
        val home = signedIn()
        val badge = home.findViewById<TextView>(R.id.tvUnread)
        waitFor("badge") { badge.visibility == View.VISIBLE && badge.text.toString() == "2" }
        home.findViewById<View>(R.id.btMessage).performClick()
        val pages = home.findViewById<ViewPager>(R.id.viewPager)
        waitFor("all messages") { shows(pages, "开营通知") && shows(pages, "医生回复") }
        // Page 2 holds only doctor messages (type 3), so the type 2 notice must not show there.
        pages.currentItem = 2
        waitFor("doctor page") { shows(page(pages, 2), "医生回复") }
        val doctorPage = page(pages, 2)
        assertTrue(!shows(doctorPage, "开营通知"))
        clickRow(doctorPage, "医生回复")
        val detail = next(MsgDetail::class.java)
        assertTrue(shows(detail.window.decorView, "请按时复查"))
        // Opening the detail makes the server mark the message read, and the badge drops from 2 to
        // 1.
        waitFor("read") { doctor.int("IS_READ") == 1 }
        waitFor("badge follows") { badge.text.toString() == "1" }
    }
}
