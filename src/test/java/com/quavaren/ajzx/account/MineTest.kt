/*
 * Drives the signed-in app through the Mine tab and the screens under its settings, checking both
 * what each screen shows and what lands in the stub store. settings() and aboutUs() chain the
 * clicks through Home, Mine and Settings, then ask next for the screen that opened, so each test
 * reaches its screen in that order. waitFor polls until the expected texts, rows or store values
 * appear, and toast() reads the last message shown.
 */
package com.quavaren.ajzx.account

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.AboutUsAty
import com.quavaren.ajzx.atys.DiseaseManagerAty
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.MessageManagerAty
import com.quavaren.ajzx.atys.ReportAty
import com.quavaren.ajzx.atys.SettingsAty
import com.quavaren.ajzx.atys.WebAty
import com.liaoinstan.springview.widget.SpringView
import com.lzy.okgo.OkGo
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** O1–O4: the Mine tab, message settings and the cache, About with its legal texts and update check, feedback. */
class MineTest : AppTest() {
    private fun settings(home: HomeAty = signedIn()): SettingsAty {
        home.findViewById<View>(R.id.btMine).performClick()
        home.findViewById<View>(R.id.btSettings).performClick()
        return next(SettingsAty::class.java)
    }

    private fun aboutUs(): AboutUsAty {
        settings().findViewById<View>(R.id.btAboutUs).performClick()
        return next(AboutUsAty::class.java)
    }

    /** A finger's tap: unlike performClick, it does nothing on a view that is not clickable. */
    private fun tap(v: View) {
        // ACTION_DOWN then ACTION_UP at (1, 1): a clickable view posts its click on the UP, so
        // idle() is needed to let that posted click run; a view that is not clickable starts no
        // click at all.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { v.onTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        idle()
    }

    @Test
    fun mineShowsTheUserCampDoctorAndProducts() {
        val home = signedIn()
        home.findViewById<View>(R.id.btMine).performClick()
        val mine = home.findViewById<View>(R.id.fgmContainer)
        // Signed in without a camp: the user's name and the offer of a camp, not the login.
        waitFor("user without a camp") { texts(mine).containsAll(listOf("测试用户", "未加入训练营")) }
        mine.findViewById<View>(R.id.userIcon).performClick()
        next(DiseaseManagerAty::class.java)
        // A paid camp is added while the Mine page stays open; callFresh on the visible SpringView
        // then reloads the page so the doctor and products awaited below can appear.
        paidCamp()
        (find(mine) { it is SpringView && it.isShown } as SpringView).callFresh()
        waitFor("user, camp, doctor and products") { texts(mine).containsAll(listOf("测试用户", "示例医生一", "5项权益", "示例产品一", "示例产品二")) }
    }

    @Test
    fun notificationSwitchesAreSavedAndReadBackAndTheCacheClears() {
        // A 4096-byte file makes the cache non-empty, so the 0.0KB shown after clearing is a real
        // change.
        val cached = File(app.cacheDir, "page.tmp").apply { writeText("x".repeat(4096)) }
        val settings = settings()
        settings.findViewById<View>(R.id.btMessageManager).performClick()
        val manager = next(MessageManagerAty::class.java)
        val service = manager.findViewById<SwitchButton>(R.id.cbwx)
        // The switches are set from the server's answer; that read ends first.
        waitFor("switches read") { service.isChecked && OkGo.getInstance().okHttpClient.dispatcher().runningCallsCount() == 0 }
        service.toggle(false)
        // The switch change is judged by the signed-in user's stored IS_REMIND, not by the screen.
        waitFor("saved") { me().int("IS_REMIND") == 0 }
        // A second manager screen reads the switches from the server again; cbNt coming up checked
        // shows that read is done, and cbwx still off shows the saved value came back.
        settings.findViewById<View>(R.id.btMessageManager).performClick()
        val again = next(MessageManagerAty::class.java)
        waitFor("read back") { again.findViewById<SwitchButton>(R.id.cbNt).isChecked }
        assertFalse(again.findViewById<SwitchButton>(R.id.cbwx).isChecked)

        settings.findViewById<View>(R.id.btClearAche).performClick()
        // Gives the confirmation dialog time to show before its 确定 is pressed.
        idle(100)
        press("确定")
        assertEquals("清除成功", toast())
        assertFalse(cached.exists())
        assertEquals(listOf("0.0KB"), texts(settings.findViewById(R.id.tvAche)))
    }

    @Test
    fun aboutShowsTheVersionLegalTextsAndFindsNoUpgrade() {
        val about = aboutUs()
        assertEquals(listOf("v2.1.0"), texts(about.findViewById(R.id.tvVersion)))
        about.findViewById<View>(R.id.btPrivacy).performClick()
        assertTrue(page(next(WebAty::class.java)).contains("示例隐私政策正文"))
        about.findViewById<View>(R.id.btService).performClick()
        assertTrue(page(next(WebAty::class.java)).contains("示例协议正文"))
        about.findViewById<View>(R.id.btCheck).performClick()
        idle()
        assertEquals("已经是最新版本", toast())
    }

    @Test
    fun feedbackIsSentOnlyWithText() {
        aboutUs().findViewById<View>(R.id.btReport).performClick()
        val report = next(ReportAty::class.java)
        val commit = report.findViewById<View>(R.id.btCommit)
        // With no text, commit is tapped rather than clicked, so a button left unclickable sends
        // nothing and the feedback table stays empty.
        tap(commit)
        assertTrue(store.table("feedback").isEmpty())
        report.findViewById<EditText>(R.id.etContent).setText("希望增加夜间模式")
        tap(commit)
        waitFor("thanks") { toast() == "反馈成功，谢谢您的支持" }
        assertTrue(report.isFinishing)
        assertEquals("希望增加夜间模式", store.table("feedback").single().str("information"))
    }
}
