/*
 * Drives the medical-record screens under Mine from the home screen and checks what the stub store
 * holds after each save, edit and delete. illFile opens the file on a tab, page finds that tab's
 * fragment view, and the form helpers find a row by its label to type into it, tap its chooser or
 * pick an option. Pickers are confirmed unchanged, so stored dates are today. Screens opened for a
 * result are closed with result() so the list page reloads, and examRecord runs the same add,
 * list, reopen and delete path for four exam tabs.
 */
package com.quavaren.ajzx.records

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.BaseInfoChildAdp
import com.quavaren.ajzx.atys.AddI131Aty
import com.quavaren.ajzx.atys.AddSurgeryAty
import com.quavaren.ajzx.atys.AddTshAty
import com.quavaren.ajzx.atys.IllFileAty
import com.quavaren.ajzx.atys.LabDetailAty
import com.quavaren.ajzx.atys.PunchDetailAty
import com.quavaren.ajzx.customviews.DialogSucess
import com.quavaren.ajzx.fragment.BaseInfoFragment
import com.quavaren.ajzx.fragment.I131Fragment
import com.quavaren.ajzx.fragment.LabListFragment
import com.quavaren.ajzx.fragment.MriListFragment
import com.quavaren.ajzx.fragment.OtherListFragment
import com.quavaren.ajzx.fragment.PunchListFragment
import com.quavaren.ajzx.fragment.SurgeryInfoFragment
import com.quavaren.ajzx.fragment.TSHFragment
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The medical-record file (Mine → 病历档案), one test per job; each also saves a
 * form with a mandatory field empty and checks the refusal. A tall screen shows whole forms.
 */
@Config(qualifiers = "w400dp-h3000dp")
class RecordsTest : AppTest() {
    /**
     * Recomputed on each read as yyyy-MM-dd, the form in which the unchanged date pickers save and
     * show today.
     */
    private val today get() = SimpleDateFormat("yyyy-MM-dd").format(Date())

    /**
     * The default signs in; passing home reuses the session when the file is opened a second time.
     */
    private fun illFile(tab: String, home: Activity = signedIn()): IllFileAty {
        home.findViewById<View>(R.id.btMine).performClick()
        idle()
        home.findViewById<View>(R.id.btIll).performClick()
        val aty = next(IllFileAty::class.java)
        // The tab is chosen by its text inside the tab layout.
        click(aty.findViewById(R.id.tablayout), tab)
        return aty
    }

    /** The form row whose name is label. */
    private fun formRow(root: View, label: String): ViewGroup =
        (find(root) { it is TextView && it.id == R.id.itemName && it.text.toString() == label }
            ?: throw AssertionError("no row $label in ${texts(root)}")).parent as ViewGroup

    /**
     * Only a visible EditText counts, since a row can also hold hidden ones.
     */
    private fun type(root: View, label: String, text: String) {
        (find(formRow(root, label)) { it is EditText && it.visibility == View.VISIBLE } as EditText).setText(text)
        idle()
    }

    private fun tap(root: View, label: String) {
        // A chooser row opens its picker from its btChoose view.
        formRow(root, label).findViewById<View>(R.id.btChoose).performClick()
        idle()
    }

    /** Clicks the shown view with that text (form rows hold edit texts without text). */
    private fun click(root: View, text: String) {
        (find(root) { it is TextView && it.isShown && it.text?.toString() == text } ?: throw AssertionError("no $text in ${texts(root)}"))
            .performClick()
        // Lets the click's effects run before the caller goes on.
        idle()
    }

    /** The list item (a RecyclerView's child) that holds the view with that id. */
    private fun tile(root: View, id: Int): View {
        // Climbs from the view to its list item, the direct child of the RecyclerView.
        var v: View = find(root) { it.id == id }!!
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Picks an option of a choice row. */
    private fun choose(root: View, label: String, option: String) = clickRow(formRow(root, label), option)

    /** Confirms the picker that is showing. */
    private fun confirm() = click(latestDialog()!!.window!!.decorView, "确定")

    /**
     * The first fragment of that class; its view must already exist.
     */
    private fun <T : Fragment> page(aty: IllFileAty, cls: Class<T>): View =
        aty.supportFragmentManager.fragments.first { cls.isInstance(it) }.view!!

    private fun tapId(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun basicHistorySavedAndReadBack() {
        val home = signedIn()
        var aty = illFile("基础信息", home)
        waitFor("form") { screen(aty).contains("性别") }
        val form = page(aty, BaseInfoFragment::class.java)
        // Saving the empty form names the first missing mandatory field, 性别.
        click(form, "添加")
        assertEquals("请填写性别", toast())
        choose(form, "性别", "男")
        // Both pickers are confirmed as they open: today for the birth date and the first place
        // for residence, stored below as 11 and 1101.
        tap(form, "出生日期"); confirm()
        tap(form, "居住地"); confirm()
        // A height that is no number leaves the BMI as it is when that field gains focus.
        type(form, "身高", ".")
        type(form, "体重", "65")
        val bmi = find(formRow(form, "BMI")) { it is EditText } as EditText
        bmi.requestFocus()
        assertEquals("", bmi.text.toString())
        // A valid height, with the weight typed again, so the stored values are 170 and 65.
        type(form, "身高", "170")
        type(form, "体重", "65")
        choose(form, "放射线接触史", "有")
        click(form, "添加")
        waitFor("saved") { latestDialog() is DialogSucess }
        // The single basic record keeps its answers as a field-to-value map, choices as option
        // values: SEX 1 for 男 and RADIATION 1 for 有.
        val values = store.table("record").single { it["kind"] == "basic" }["values"] as Map<*, *>
        assertEquals(listOf("1", today, "11", "1101", "170", "65", "1"),
            listOf("SEX", "BIRTHDAY", "PROVINCE_ID", "CITY_ID", "HEIGHT", "WEIGHT", "RADIATION").map { values[it] })
        // Lets two seconds of delayed work run before the screen is finished.
        idle(2000)
        aty.finish()
        aty = illFile("基础信息", home)
        // The reopened form must show the date, the residence name for 11 and 1101, the height and
        // the weight.
        waitFor("read back") { texts(page(aty, BaseInfoFragment::class.java)).containsAll(listOf(today, "北京市 北京城区", "170", "65")) }
        // The 既往疾病 row's holder, rebound to another multi-choice item, leaves the first item's other text alone.
        val row = tile(formRow(page(aty, BaseInfoFragment::class.java), "既往疾病"), R.id.etOther)
        // The row's list and adapter are kept so the same holder can be rebound to a new position.
        val list = row.parent as RecyclerView
        val adp = list.adapter as BaseInfoChildAdp
        val item = adp.data[list.getChildAdapterPosition(row)]
        // Typing here gives the first item its other text before the holder is rebound.
        row.findViewById<EditText>(R.id.etOther).setText("示例疾病一")
        adp.data.add(item.copy(otherValue = "示例疾病二"))
        // Rebinds the same holder to the appended copy, whose other text differs from the first
        // item's.
        adp.onBindViewHolder(list.getChildViewHolder(row) as BaseViewHolder, adp.data.size - 1)
        assertEquals("示例疾病一", item.otherValue)
    }

    /** Deletes the record open in add; the list shows none again. */
    private fun delete(aty: Activity, add: Activity, list: View) {
        // btDelet asks for confirmation in a dialog before the delete is sent.
        tapId(add, R.id.btDelet)
        confirm()
        waitFor("deleted") { add.isFinishing }
        // Handing back the result makes the list page reload.
        result(add, aty)
        waitFor("empty list") { texts(list).contains("暂无记录") }
    }

    @Test
    fun tshAddEditDelete() {
        val aty = illFile("TSH抑制治疗")
        val list = page(aty, TSHFragment::class.java)
        waitFor("empty list") { texts(list).contains("暂无记录") }
        click(list, "添加")
        var add = next(AddTshAty::class.java)
        // Waits until medis is filled before the drug picker is opened.
        waitFor("drug list") { add.medis.isNotEmpty() }
        // tvRight saves; with nothing filled in, the save is refused.
        tapId(add, R.id.tvRight)
        assertEquals("请完善内容", toast())
        tapId(add, R.id.btTimeStart); confirm()
        tapId(add, R.id.btMedi); confirm()
        add.findViewById<EditText>(R.id.etPillNum).setText("50")
        // The target may stay unchosen.
        tapId(add, R.id.tvRight)
        waitFor("saved") { add.isFinishing }
        result(add, aty)
        waitFor("listed") { texts(list).contains("左甲状腺素钠片") }
        val row = store.table("tsh").single()
        // The picker defaults give DRUG_TYPE 1; TARGET_TYPE stays null as no target was chosen.
        assertEquals(listOf(today, "1", "50", null), listOf("START_DATE", "DRUG_TYPE", "DOSE", "TARGET_TYPE").map { row.str(it) })
        clickRow(list, "左甲状腺素钠片")
        add = next(AddTshAty::class.java)
        waitFor("record") { add.findViewById<EditText>(R.id.etPillNum).text.toString() == "50" }
        add.findViewById<EditText>(R.id.etPillNum).setText("75")
        // The edit now picks the target, which is stored as 1.
        tapId(add, R.id.btTarget); confirm()
        tapId(add, R.id.tvRight)
        waitFor("saved") { add.isFinishing }
        result(add, aty)
        waitFor("edited") { texts(list).contains("75") }
        // single() shows the edit updated the row instead of adding another.
        assertEquals("1", store.table("tsh").single().str("TARGET_TYPE"))
        clickRow(list, "左甲状腺素钠片")
        add = next(AddTshAty::class.java)
        waitFor("record") { add.findViewById<EditText>(R.id.etPillNum).text.toString() == "75" }
        delete(aty, add, list)
        assertEquals(0, store.table("tsh").size)
    }

    @Test
    fun i131AddedListedAndDeleted() {
        val aty = illFile("I131治疗")
        val list = page(aty, I131Fragment::class.java)
        click(list, "添加")
        var add = next(AddI131Aty::class.java)
        // Waits until healTargets is filled before the purpose picker is used.
        waitFor("purposes") { add.healTargets.isNotEmpty() }
        tapId(add, R.id.btTimeStart); confirm()
        add.findViewById<EditText>(R.id.etWeight).setText("100")
        tapId(add, R.id.tvRight)
        // A date and a weight alone are refused.
        assertEquals("请完善内容", toast())
        add.findViewById<EditText>(R.id.etSuck).setText("12.5")
        // The purpose picker at its default saves 清甲治疗.
        tapId(add, R.id.btContent); confirm()
        // Choosing 其他 in the adverse-event list; the text typed next is saved as
        // I131_ADVERSE_OTHER.
        clickRow(add.findViewById(R.id.listView), "其他")
        add.findViewById<EditText>(R.id.etOther).setText("乏力")
        tapId(add, R.id.tvRight)
        waitFor("saved") { add.isFinishing }
        result(add, aty)
        waitFor("listed") { texts(list).contains("12.5") }
        val row = store.table("i131").single()
        // What is typed in etWeight is stored as I131_DOSE, while etSuck's 12.5 is what the list
        // shows and what reopens the record.
        assertEquals(listOf(today, "100", "清甲治疗", "其他", "乏力"),
            listOf("I131_DATE", "I131_DOSE", "I131_PURPOSE", "I131_ADVERSE_EVENT", "I131_ADVERSE_OTHER").map { row.str(it) })
        clickRow(list, "12.5")
        add = next(AddI131Aty::class.java)
        waitFor("record") { add.findViewById<EditText>(R.id.etOther).text.toString() == "乏力" }
        delete(aty, add, list)
        assertEquals(0, store.table("i131").size)
    }

    @Test
    fun surgeryWithPhoto() {
        val aty = illFile("手术信息")
        val list = page(aty, SurgeryInfoFragment::class.java)
        click(list, "添加")
        var add = next(AddSurgeryAty::class.java)
        waitFor("form") { screen(add).contains("手术日期") }
        tap(add.window.decorView, "手术日期"); confirm()
        tap(add.window.decorView, "手术方式"); confirm()
        tapId(add, R.id.tvRight)
        // A date and a method alone are refused for the missing hospital.
        assertEquals("请填写手术医院", toast())
        type(add.window.decorView, "手术医院", "示例医院")
        // The photo row's add tile is the list item holding itemIcon.
        tile(formRow(add.window.decorView, "手术记录"), R.id.itemIcon).performClick()
        pickPhoto(add)
        tapId(add, R.id.tvRight)
        // Surgery and exam saves show a DialogSucess instead of finishing the screen.
        waitFor("saved") { latestDialog() is DialogSucess }
        idle(2000)
        result(add, aty)
        waitFor("listed") { texts(list).containsAll(listOf("手术日期：$today", "甲状腺全切", "示例医院")) }
        val rec = store.table("record").single()
        // OP_WAY 1 is the picker's default method, listed as 甲状腺全切.
        assertEquals(mapOf("OP_DATE" to today, "OP_WAY" to "1", "OP_HOS" to "示例医院"), rec["values"])
        val att = store.table("recordAtt").single()
        // The photo is kept apart from the values, as an attachment row pointing at the record and
        // the field OP_PIC, its file stored under ATT_NAME.
        assertEquals(listOf(rec.id, "OP_PIC"), listOf(att.int("recordId"), att.str("field")))
        assertTrue(store.files.containsKey(att.str("ATT_NAME")))
        clickRow(list, "示例医院")
        add = next(AddSurgeryAty::class.java)
        // Once loaded, the reopened record shows its photo with a delete button.
        waitFor("photo") { find(formRow(add.window.decorView, "手术记录")) { it.id == R.id.btDelete && it.isShown } != null }
        find(formRow(add.window.decorView, "手术记录")) { it.id == R.id.btDelete && it.isShown }!!.performClick()
        // Deleting the photo removes its attachment row without saving the form.
        waitFor("photo deleted") { store.table("recordAtt").isEmpty() }
        assertEquals(null, find(formRow(add.window.decorView, "手术记录")) { it.id == R.id.btDelete && it.isShown })
    }

    @Test
    fun twoLevelChoiceInASwitchedOnGroup() {
        // The surgery form definition is edited in the store before the screen loads it, adding a
        // type 11 choice item under COMPLICATION's listLymph.
        val form = store.table("recordForm").single { it["kind"] == "surgery" }
        val group = (form["form"] as List<Map<String, Any?>>)[0]["typeValue"] as List<Map<String, Any?>>
        (group.single { it["itemField"] == "COMPLICATION" }["listLymph"] as MutableList<Any?>).add(mapOf("itemType" to 11,
            "itemField" to "NERVE", "itemName" to "示例神经损伤", "isMandatory" to false, "optionsList" to listOf(mapOf("optionsName" to "单侧", "optionsValue" to "1"))))
        val aty = illFile("手术信息")
        click(page(aty, SurgeryInfoFragment::class.java), "添加")
        val add = next(AddSurgeryAty::class.java)
        waitFor("form") { screen(add).contains("术后并发症") }
        // Switching the complication group on must show both the group's own choice row and the
        // added nested item.
        formRow(add.window.decorView, "术后并发症").findViewById<SwitchButton>(R.id.sb).toggle(false)
        waitFor("the nested rows") { screen(add).containsAll(listOf("并发症类型", "示例神经损伤")) }
    }

    /** Taps a view as a touch would: the first clickable view from it up takes the click. */
    private fun touch(v: View) {
        var x = v
        // Climbs to the first clickable ancestor, as a touch would reach it.
        while (!x.isClickable) x = x.parent as View
        x.performClick()
        idle()
    }

    /**
     * Imaging, lab, biopsy and other exams: from a category of an exam list (opened by touching opener in its card), a
     * record saved in the detail screen, listed, opened again and deleted; refused is what saving the
     * empty form toasts (LabDetailAty's rule is the same for imaging, lab and other exams).
     */
    private fun examRecord(tab: String, cls: Class<out Fragment>, category: String, opener: String, fill: (View) -> Unit,
                           listed: List<String>, values: Map<String, String>, refused: String? = null,
                           detailCls: Class<out Activity> = LabDetailAty::class.java) {
        val aty = illFile(tab)
        val list = page(aty, cls)
        waitFor("categories") { texts(list).contains(category) }
        // The category card is the list item holding the category's name.
        var card: View = find(list) { it is TextView && it.text?.toString() == category }!!
        while (card.parent !is RecyclerView) card = card.parent as View
        // The opener text may sit inside a view that is not clickable, so touch passes the click
        // upward.
        touch(find(card) { it is TextView && it.text?.toString() == opener }!!)
        var detail = next(detailCls)
        // Any text ending in 日期 marks a built form, whichever date field the exam uses.
        waitFor("form") { texts(detail.window.decorView).any { it.endsWith("日期") } }
        if (refused != null) {
            // When refused is given, saving the empty form first must toast that refusal.
            tapId(detail, R.id.tvRight)
            assertEquals(refused, toast())
        }
        fill(detail.window.decorView)
        tapId(detail, R.id.tvRight)
        waitFor("saved") { latestDialog() is DialogSucess }
        idle(2000)
        result(detail, aty)
        waitFor("listed") { texts(list).containsAll(listed) }
        // Only one record exists, and its values must equal the expected map exactly.
        assertEquals(values, store.table("record").single()["values"])
        // The last listed text is used to find and reopen the record's row.
        clickRow(list, listed.last())
        detail = next(detailCls)
        // The reopened form shows today's date once the record has loaded.
        waitFor("record") { texts(detail.window.decorView).contains(today) }
        tapId(detail, R.id.btDelet)
        confirm()
        waitFor("deleted") { detail.isFinishing }
        result(detail, aty)
        waitFor("unlisted") { !texts(list).contains(listed.last()) }
        // Deleting removes the record row itself, not just its listing.
        assertEquals(0, store.table("record").size)
    }

    /**
     * PARTS is saved as an empty string though never filled, and RESULT 1 is the first result.
     */
    @Test
    fun imagingExam() = examRecord("影像学检查", MriListFragment::class.java, "颈部超声", "更多", { form ->
        tap(form, "检查日期"); confirm()
        // 检查结果: 未见异常, the first result, has no second level.
        find(form) { it.id == R.id.btChoose1 }!!.performClick(); confirm()
    }, listOf("检查日期:$today", "未见异常"), mapOf("EXAM_DATE" to today, "PARTS" to "", "RESULT" to "1"))

    /**
     * The TSH value is listed with its unit, mIU/L.
     */
    @Test
    fun labTest() = examRecord("实验室检查", LabListFragment::class.java, "甲状腺功能", "甲状腺功能", { form ->
        tap(form, "检查日期"); confirm()
        type(form, "TSH", "0.5")
    }, listOf("检查日期:$today", "0.5mIU/L"), mapOf("EXAM_DATE" to today, "TSH" to "0.5"), refused = "请填写检查日期")

    /**
     * The biopsy uses its own detail screen and refuses a missing puncture date.
     */
    @Test
    fun biopsy() = examRecord("细针穿刺活检", PunchListFragment::class.java, "细针穿刺", "细针穿刺", { form ->
        tap(form, "穿刺日期"); confirm()
        tap(form, "穿刺部位"); confirm()
        tap(form, "细胞学分类"); confirm()
    }, listOf("穿刺日期:$today", "I类"), mapOf("PIERCING_DATE" to today, "PIERCING_SITE" to "1", "BETHESDA" to "1"), "请填写穿刺日期", PunchDetailAty::class.java)

    /**
     * This exam runs without the empty-form refusal check.
     */
    @Test
    fun otherExam() = examRecord("其他检查", OtherListFragment::class.java, "心电图", "心电图", { form ->
        tap(form, "检查日期"); confirm()
        type(form, "检查结论", "窦性心律")
    }, listOf("检查日期:$today", "窦性心律"), mapOf("EXAM_DATE" to today, "RESULT" to "窦性心律"))
}
