/*
 * Walks the camp's course from Home through its chapters, exercises, notes and final test,
 * checking screens against the stub server's store. openClass pays the camp and adds the profile
 * row from test code, then refreshes Home so the course entry appears. openChapter builds on that,
 * and most tests start from the chapter screen. When a child screen closes, result() hands its
 * result back to the screen that opened it, and that screen is polled until it shows the new
 * state.
 */
package com.quavaren.ajzx.course

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.ClassAty
import com.quavaren.ajzx.atys.EndAty
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.PracticeAty
import com.quavaren.ajzx.atys.PracticeShareAty
import com.quavaren.ajzx.atys.StudyAty
import com.quavaren.ajzx.atys.TagsAty
import com.quavaren.ajzx.atys.TagsShareAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDateTime

/** The camp's course, from Today's course entry; the camp is paid from test code. */
@Config(qualifiers = "h2000dp") // a chapter's exercises fit on one screen
class CourseTest : AppTest() {
    /**
     * Kept from openClass so a later test can tap the course entry again on the same Home.
     */
    private lateinit var home: HomeAty

    /** Home, then the camp paid (test-only) with its profile complete; Today, pulled to refresh, leads to the course. */
    private fun openClass(): ClassAty {
        home = signedIn()
        val entry = home.findViewById<View>(R.id.loClassPro)
        // Checking that the entry is hidden first ties its later appearance to the payment and
        // profile added below.
        waitFor("no course before the camp") { !entry.isShown }
        val pp = paidCamp()
        // The archive row is tied to the paid pack through its PATIENT_PACK_ID.
        store.insert("archive", "userId" to me().id, "PATIENT_PACK_ID" to pp.str("PATIENT_PACK_ID"), "HEIGHT" to "170")
        (find(home.window.decorView) { it is SpringView && find(it) { v -> v === entry } != null } as SpringView).callFresh()
        // The refresh is triggered on the SpringView that contains the entry, so Home reloads and
        // the entry is polled until it shows.
        waitFor("course entry") { entry.isShown }
        entry.performClick()
        val cls = next(ClassAty::class.java)
        waitFor("chapters") { screen(cls).contains("示例章节一") }
        return cls
    }

    private fun openChapter(cls: ClassAty = openClass()): StudyAty {
        row(cls.window.decorView, "示例章节一").performClick()
        val study = next(StudyAty::class.java)
        // Opening the chapter also marks it studied on the server.
        waitFor("chapter state") { study.findViewById<TextView>(R.id.noteTv).text.isNotEmpty() && study.findViewById<TextView>(R.id.practiceTv).text.isNotEmpty()
            && store.table("chapterStudy").isNotEmpty() }
        return study
    }

    /** Ticks options of a question; a moment passes between taps, as for a user. */
    private fun choose(a: Activity, question: String, vararg options: String) {
        // The question row is found first, and options are searched only inside it, so the same
        // option label under different questions does not clash.
        val q = row(a.window.decorView, question)
        options.forEach { row(q, it).performClick(); idle(50) }
    }

    @Test
    fun outlineBehindPurchaseWithLockedChaptersAndTest() {
        val cls = openClass()
        // The outline starts with the header, then the first chapter with its unstudied label,
        // then the later chapters; take(5) ignores anything further down.
        assertEquals(listOf("i甲微课堂", "示例章节一", "未学习", "示例章节二", "示例章节三"), screen(cls).take(5))
        // A later chapter is locked; tapping it only gives a toast.
        row(cls.window.decorView, "示例章节二").performClick()
        assertEquals("后续课程会逐一开放，请跟随班级节奏进行哦~", toast())
        // While locked, the test card sits under the loDark overlay, and tapping the overlay gives
        // its own toast.
        waitFor("test locked") { cls.findViewById<View>(R.id.loDark).isShown }
        cls.findViewById<View>(R.id.loDark).performClick()
        assertEquals("测试会在课程结束后开启，请耐心等待哦！", toast())
    }

    @Test
    fun studyChapterSavesStateAndLikesClassmateNote() {
        val cls = openClass()
        val study = openChapter(cls)
        waitFor("classmates' notes") { screen(study).contains("示例同学的笔记") }
        val page = shadowOf(study.findViewById<WebView>(R.id.webView))
        // The chapter body arrives through loadDataWithBaseURL, so the shadow's last loaded data
        // is checked rather than an address.
        waitFor("chapter text") { page.lastLoadDataWithBaseURL?.data?.contains("示例章节一内容") == true }
        // Both task labels start at the to-do text before either task is done.
        assertEquals(listOf("去完成", "去完成"), listOf(text(study, R.id.noteTv), text(study, R.id.practiceTv)))
        assertEquals("1", text(study, R.id.zanNum))
        study.findViewById<View>(R.id.loZan).performClick()
        // One tap moves the count from 1 to 2, and the store must then hold exactly one like from
        // this user.
        waitFor("like") { text(study, R.id.zanNum) == "2" }
        assertEquals(1, store.table("noteLike").count { it.str("userId") == me().id.toString() })

        study.findViewById<View>(R.id.btLeft).performClick()
        // Handing the chapter's result to ClassAty is what makes the outline refresh to the
        // studied label.
        result(study, cls)
        waitFor("studied") { screen(cls).take(3) == listOf("i甲微课堂", "示例章节一", "已学习") }
    }

    @Test
    fun exercisesSavedThenShareCardShowsResult() {
        val study = openChapter()
        study.findViewById<View>(R.id.loP).performClick()
        val practice = next(PracticeAty::class.java)
        waitFor("questions") { screen(practice).contains("示例多选题一（多选题）") }
        choose(practice, "示例单选题一（单选题）", "选项二")
        choose(practice, "示例多选题一（多选题）", "选项一", "选项三")
        practice.findViewById<View>(R.id.btn).performClick()
        waitFor("saved") { practice.isFinishing }
        assertEquals("保存成功", toast())
        val saved = store.table("exerciseAnswer").filter { it.str("userId") == me().id.toString() }
        // Answers are stored as letters: option two of question 1 gives "B", and options one and
        // three of question 2 give "AC".
        assertEquals(mapOf(1 to "B", 2 to "AC"), saved.associate { it.int("QUEST_ID") to it.str("MYANSWER") })

        result(practice, study)
        waitFor("exercises done") { text(study, R.id.practiceTv) == "已完成" }
        // Once saved, a second open shows the analysis instead of fresh questions, and the same
        // button then leads to the share card.
        study.findViewById<View>(R.id.loP).performClick()
        val review = next(PracticeAty::class.java)
        waitFor("analysis") { screen(review).containsAll(listOf("示例解析一", "示例解析二")) }
        review.findViewById<View>(R.id.btn).performClick()
        val card = next(PracticeShareAty::class.java)
        val time = saved.first().str("ANSWER_TIME")
        // The card's first six texts are its title, the user's name twice, the chapter number, and
        // the saved ANSWER_TIME twice.
        assertEquals(listOf("习题成就", "测试用户", "测试用户", "第1章", time, time), screen(card).take(6))
    }

    @Test
    fun unansweredExercisesAreRefused() {
        val study = openChapter()
        study.findViewById<View>(R.id.loP).performClick()
        val practice = next(PracticeAty::class.java)
        waitFor("questions") { screen(practice).contains("示例多选题一（多选题）") }
        choose(practice, "示例单选题一（单选题）", "选项二")
        practice.findViewById<View>(R.id.btn).performClick()
        // Only one of the two questions is answered, so the refusal dialog must show.
        assertTrue(texts(latestDialog()!!.window!!.decorView).contains("您还有习题未完成，请完成后再提交 。"))
        // Gives any delayed finish time to happen, so the next two checks show that nothing closed
        // and nothing was saved.
        idle(500)
        assertFalse(practice.isFinishing)
        assertTrue(store.table("exerciseAnswer").isEmpty())
    }

    @Test
    fun publicNoteUpToTheLimitThenViewed() {
        val study = openChapter()
        study.findViewById<View>(R.id.loT).performClick()
        val write = next(TagsAty::class.java)
        // 210 characters are typed, but the stored note and the card both hold 200, so the text is
        // cut to that length.
        write.findViewById<EditText>(R.id.etContent).setText("笔".repeat(210))
        // Ticking cb makes the note public: IS_OPEN is "1", and the card shows loOpen.
        write.findViewById<CheckBox>(R.id.cb).isChecked = true
        assertTrue(write.findViewById<View>(R.id.btCommit).isClickable)
        write.findViewById<View>(R.id.btCommit).performClick()
        val card = next(TagsShareAty::class.java)
        assertEquals("保存成功", toast())
        val note = store.table("note").first("userId", me().id)!!
        assertEquals("笔".repeat(200) to "1", note.str("NOTES") to note.str("IS_OPEN"))
        assertEquals("笔".repeat(200), text(card, R.id.tags))
        assertTrue(card.findViewById<View>(R.id.loOpen).isShown)

        result(write, study)
        waitFor("note done") { text(study, R.id.noteTv) == "已完成" }
        study.findViewById<View>(R.id.loT).performClick()
        val view = next(TagsShareAty::class.java)
        // Reopening the finished note task shows the saved text and its NOTES_DATE.
        assertEquals(listOf("笔".repeat(200), note.str("NOTES_DATE")), listOf(text(view, R.id.tags), text(view, R.id.tvTime)))
    }

    @Test
    fun privateNoteIsKeptPrivate() {
        val study = openChapter()
        study.findViewById<View>(R.id.loT).performClick()
        val write = next(TagsAty::class.java)
        write.findViewById<EditText>(R.id.etContent).setText("私人笔记")
        // cb is left unticked here, so the note is stored with IS_OPEN "0".
        write.findViewById<View>(R.id.btCommit).performClick()
        val card = next(TagsShareAty::class.java)
        assertEquals("0", store.table("note").first("userId", me().id)!!.str("IS_OPEN"))
        assertFalse(card.findViewById<View>(R.id.loOpen).isShown)
    }

    @Test
    fun graduationTestOnceTheCourseUnlocksIt() {
        openClass()
        // The store's clock is moved three days ahead so the final test opens. The entry is then
        // tapped on the Home kept from openClass.
        store.fixedNow = LocalDateTime.now().plusDays(3)
        home.findViewById<View>(R.id.loClassPro).performClick()
        val cls = next(ClassAty::class.java)
        // The card takes taps once the course state is in and the test is open.
        waitFor("test open") { cls.findViewById<View>(R.id.loBack).hasOnClickListeners() }
        assertFalse(cls.findViewById<View>(R.id.loDark).isShown)
        cls.findViewById<View>(R.id.loBack).performClick()
        val test = next(EndAty::class.java)
        waitFor("questions") { screen(test).contains("示例结业题二（多选题）") }
        choose(test, "示例结业题一（单选题）", "选项一")
        choose(test, "示例结业题二（多选题）", "选项二", "选项四")
        test.findViewById<View>(R.id.btn).performClick()
        waitFor("submitted") { test.isFinishing }
        assertEquals("提交成功", toast())
        // Final-test answers carry TYPE 2 and question ids 7 and 8: option one gives "A", and
        // options two and four give "BD".
        assertEquals(mapOf(7 to "A", 8 to "BD"), store.table("exerciseAnswer").filter { it.int("TYPE") == 2 }
            .associate { it.int("QUEST_ID") to it.str("MYANSWER") })

        result(test, cls)
        // After submission the card switches from loClick to loOver.
        waitFor("graduated") { cls.findViewById<View>(R.id.loOver).isShown }
        assertFalse(cls.findViewById<View>(R.id.loClick).isShown)
    }
}
