/*
 * Tests the screens reached by a user who already owns a paid camp. member() adds the paid pack
 * for a kept identity before signing in, so Home opens with the camp already there. myCamp() opens
 * the rights screen and waits for its five rows and profile label. The profile tests fill in the
 * full form on first use and the short dialog on later edits, and check the archive row the store
 * keeps for that pack.
 */
package com.quavaren.ajzx.camps

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.ChangeArchiveAty
import com.quavaren.ajzx.atys.ChangeUserInfoAty
import com.quavaren.ajzx.atys.ClassAty
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.MedicineAty
import com.quavaren.ajzx.atys.MyCampAty
import com.quavaren.ajzx.atys.MyJobAty
import com.quavaren.ajzx.atys.MydocAty
import com.quavaren.ajzx.atys.PatientAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.Store

/** Behind a paid camp: the camp health profile, the camp's rights, the camp's doctor. */
class MyCampTest : CampScreens() {
    @Test
    fun rightsOfMyCamp() {
        val (home, _) = member()
        val camp = myCamp(home)
        assertEquals(listOf("测试用户", "示例训练营一"), listOf(text(camp, R.id.userName), text(camp, R.id.campName)))
        // Five rights in this order; the indexes used below depend on it.
        assertEquals(listOf("私人医生", "健康课程", "健康任务", "营长在线", "服药工具"), rows(camp).map { texts(it)[0] })
        assertTrue("专属你的医生服务：在线咨询*3、远程随访" in texts(rows(camp)[0]))
        // Rows 0, 1, 2 and 4 each start a screen, checked by the class name of the intent that was
        // started.
        listOf(0 to MydocAty::class.java, 1 to ClassAty::class.java, 2 to MyJobAty::class.java, 4 to MedicineAty::class.java).forEach { (i, cls) ->
            rows(camp)[i].performClick()
            assertEquals(cls.name, nextIntent()!!.component!!.className)
        }
        // Row 3 (营长在线) opens no screen but shows the loSave panel with the QR code.
        rows(camp)[3].performClick()
        assertEquals(View.VISIBLE, camp.findViewById<View>(R.id.loSave).visibility)
        camp.findViewById<View>(R.id.imgQr).performClick()
        waitFor("saved") { toast() == "已保存到相册" }
        camp.findViewById<View>(R.id.btNext).performClick()
        camp.findViewById<View>(R.id.btGoWechat).performClick()
        // The last step hands over to WeChat by package name.
        assertEquals("com.tencent.mm", nextIntent()!!.component!!.packageName)
    }

    @Test
    fun myCampDoctor() {
        val (home, pp) = member()
        home.findViewById<View>(R.id.btMine).performClick()
        waitFor("my doctor") { home.findViewById<TextView>(R.id.docName).text == "示例医生一" }
        home.findViewById<View>(R.id.loDt).performClick()
        var doc = next(MydocAty::class.java)
        waitFor("doctor card") { text(doc, R.id.doctorName) == "示例医生一" }
        assertEquals(listOf("示例医院一", "示例科室一", "教授 主任医师", "示例医生简介一"),
            listOf(R.id.doctorHos, R.id.docType, R.id.docTitle, R.id.itemDes).map { text(doc, it) })
        assertEquals(listOf("剩余次数3"), rows(doc).map { texts(it)[0] })
        rows(doc)[0].performClick()
        // With consultations left, the card row sends the user to PatientAty to use the pack.
        assertEquals(PatientAty.TO_PACK, nextIntent()!!.getIntExtra("jumpType", -1))

        // The pack's store row is changed in place, so the next doctor screen reads zero
        // consultations left.
        pp["CON_COUNT"] = 0
        home.findViewById<View>(R.id.loDt).performClick()
        doc = next(MydocAty::class.java)
        waitFor("no consultations left") { rows(doc).map { texts(it)[0] } == listOf("剩余次数0") }
        rows(doc)[0].performClick()
        idle()
        assertTrue(dialogTexts().any { "额外购买该医生的服务" in it })
        // Accepting the offer starts PatientAty for doctor 1 in pay mode.
        press("确定")
        val intent = nextIntent()!!
        assertEquals(listOf(PatientAty::class.java.name, "1"), listOf(intent.component!!.className, intent.getStringExtra("docId")))
        assertEquals(PatientAty.TO_PAY, intent.getIntExtra("jumpType", -1))
    }

    @Test
    fun completeAndUpdateTheCampProfile() {
        // Camp two comes with no profile yet, so the rights screen asks for one.
        val (home, pp) = member("2")
        val camp = myCamp(home)
        assertEquals("请完善档案", text(camp, R.id.myProfile))
        camp.findViewById<View>(R.id.myProfile).performClick()
        val full = next(ChangeUserInfoAty::class.java)
        fullForm(full)
        waitFor("full form saved") { full.isFinishing }
        assertEquals("保存成功", toast())
        returnTo(camp, full)
        waitFor("profile done") { text(camp, R.id.myProfile) == "我的档案" }
        val a = store.table("archive").single()
        // The archive row carries the form's values and is tied to the paid pack.
        assertEquals(listOf("张三", "1", "170", "60", pp.str("PATIENT_PACK_ID")),
            listOf("NAME", "SEX", "HEIGHT", "WEIGHT", "PATIENT_PACK_ID").map { a.str(it) })

        camp.findViewById<View>(R.id.myProfile).performClick()
        val archive = next(ChangeArchiveAty::class.java)
        waitFor("profile read back") { texts(archive.findViewById(R.id.listView)).containsAll(listOf("姓名：", "张三", "性别：", "男")) }
        archive.findViewById<View>(R.id.btChange).performClick()
        // Confirming the change opens the short dialog, pre-filled with the saved name.
        press("确定")
        assertEquals("张三", latestDialog()!!.findViewById<EditText>(R.id.etName).text.toString())
        shortForm("李四", "46")
        waitFor("edit read back") { texts(archive.findViewById(R.id.listView)).containsAll(listOf("李四", "46")) }
        // The short form leaves fields it does not show, such as HEIGHT, as they were saved.
        assertEquals("170", store.table("archive").single().str("HEIGHT"))
        archive.findViewById<View>(R.id.btChange).performClick()
        // A second change in the same month is refused.
        assertEquals("您本月已经修改过了", toast())
    }

    /** A user who bought a camp earlier opens the app: Home, and the patient's pack. */
    private fun member(packId: String = "1"): Pair<HomeAty, Store.Row> {
        // The pack is made before sign-in, so it already exists when Home loads.
        val pp = paidCamp(keptIdentity(), packId)
        return signedIn() to pp
    }

    /** Home → 我的 → 权益: my camp, loaded. */
    private fun myCamp(home: HomeAty): MyCampAty {
        home.findViewById<View>(R.id.btMine).performClick()
        home.findViewById<View>(R.id.loRt).performClick()
        val camp = next(MyCampAty::class.java)
        waitFor("rights") { rows(camp).size == 5 && text(camp, R.id.myProfile).isNotEmpty() }
        return camp
    }

    /** The short profile dialog: name, male, age, today as the surgery date; committed. */
    private fun shortForm(name: String, age: String) {
        val d = latestDialog()!!
        d.findViewById<EditText>(R.id.etName).setText(name)
        d.findViewById<RadioButton>(R.id.cbMale).isChecked = true
        d.findViewById<EditText>(R.id.etAge).setText(age)
        d.findViewById<View>(R.id.btTime).performClick()
        // Accepts the date picker without changing it.
        press("确定")
        // Commit must be clickable once name, sex, age and date are set.
        assertTrue(d.findViewById<View>(R.id.btCommit).isClickable)
        d.findViewById<View>(R.id.btCommit).performClick()
        waitFor("dialog closed") { !d.isShowing }
    }

    /** The full profile: the name kept, the first answer of every question, dates and lists picked. */
    private fun fullForm(a: ChangeUserInfoAty) {
        a.findViewById<EditText>(R.id.etName).setText("张三")
        a.findViewById<EditText>(R.id.etHeight).setText("170")
        a.findViewById<EditText>(R.id.etWeight).setText("60")
        listOf(R.id.rg, R.id.rg3, R.id.rg4, R.id.rg5, R.id.rg6, R.id.rg7, R.id.rg8, R.id.rg9, R.id.rg12, R.id.rg13).forEach {
            (a.findViewById<RadioGroup>(it).getChildAt(0) as RadioButton).isChecked = true
        }
        listOf(R.id.btTime, R.id.btHandTime).forEach {
            a.findViewById<View>(it).performClick()
            // Each date button opens a picker, which is accepted as it is.
            press("确定")
        }
        listOf(R.id.btEatLimit, R.id.btCookWay, R.id.btWorkout, R.id.btSleep).forEach {
            a.findViewById<View>(it).performClick()
            val pop = shadowOf(app).latestPopupWindow.contentView
            idle()
            // Each list button opens a popup, and its first row is picked.
            rows(pop)[0].performClick()
        }
        assertTrue(a.findViewById<View>(R.id.btSave).isClickable)
        a.findViewById<View>(R.id.btSave).performClick()
    }
}
