/*
 * Shows a patient's archive as a list of label/value rows and lets the user start an edit of it.
 * initView reads the pid, id and isc extras and attaches an ArchiveAdp to the RecyclerView.
 * logicStart asks the presenter for the profile. setProfile then rebuilds the shared listDatas,
 * stores the change quota and keeps the raw bean in dataBean. The change button reads that quota
 * and isc. It either opens MyProfileDialog or starts ChangeUserInfoAty for a result. Both paths
 * end by calling getProfile again, so the rows refresh after a successful edit.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.adapter.ArchiveAdp
import com.quavaren.ajzx.javabean.ArchiveBean
import com.quavaren.ajzx.javabean.MyProfileBean
import com.quavaren.ajzx.presenter.ChangeArchivePresenter
import com.quavaren.ajzx.views.ChangeArchiveView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import com.quavaren.ajzx.winodws.MyProfileDialog
import java.io.Serializable

/**
 * Acts as both the view and the owner of its presenter. bindView returns the activity itself, so
 * the presenter's view callbacks, such as setProfile, arrive on this class.
 */
class ChangeArchiveAty : BaseAty<ChangeArchiveView, ChangeArchivePresenter>(), ChangeArchiveView {
    override fun createPresenter(): ChangeArchivePresenter =ChangeArchivePresenter()

    override fun bindView(): ChangeArchiveView =this

    /**
     * Assigned in initRecy, and setProfile calls notifyDataSetChanged on it. A profile delivered
     * before initView has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var listAdp: ArchiveAdp
    /**
     * The same list object is handed to ArchiveAdp. setProfile clears and refills it in place and
     * never replaces it, so the adapter keeps pointing at the current rows.
     */
    private val listDatas = ArrayList<ArchiveBean>()
    /**
     * Null until the first setProfile call. The edit paths read it with safe calls, so pressing
     * change before any profile has loaded passes empty text, or a null extra, to the editor.
     */
    private var dataBean: MyProfileBean.DataBean? = null
    /**
     * Copied from the profile on each load. A value of 0 lets the change button open the confirm
     * dialog, and any other value only shows a toast. Before any profile arrives it stays 0, so
     * the dialog is offered.
     */
    private var thisMonthCanChange = 0
    private var pid = ""
    private var ppid = ""
    /**
     * Chooses between two things. A value of 0 means the short dialog editor and only the four
     * basic rows. A nonzero value means the full editor activity and the extended health rows.
     */
    private var isc = 0
    override fun getLayout(): Int =R.layout.aty_change_archive

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "我的档案"
        // pid comes from the "pid" extra and ppid from the "id" extra. The !! means a launch
        // without either string extra throws NullPointerException here, before the list is set up.
        pid = intent.getStringExtra("pid")!!
        ppid = intent.getStringExtra("id")!!
        // A missing "isc" extra reads as 0, which selects the basic mode.
        isc = intent.getIntExtra("isc", 0)
        initRecy()
    }

    /**
     * Uses a vertical, non-reversed LinearLayoutManager. Both calls look up the same R.id.listView
     * view.
     */
    private fun initRecy() {
        listAdp = ArchiveAdp(listDatas)
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.listView).adapter = listAdp
    }

    /**
     * The first profile request. Its result comes back through setProfile, which fills the list
     * and sets thisMonthCanChange.
     */
    override fun logicStart() {
        presenter?.getProfile(this,pid, ppid)
    }

    override fun setListener() {
        findViewById<TextView>(R.id.btChange).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The quota check uses the last loaded value. For example, a profile with
                // thisMonthCanChange = 0 shows the confirm dialog, while thisMonthCanChange = 1
                // skips it and only shows the toast in the else branch.
                if (thisMonthCanChange == 0) {
                    // The dialog gets two buttons. The names, colors and click handlers are passed
                    // as parallel arrays: index 0 is the confirm action and index 1 just
                    // dismisses.
                    val build = MyDialogBuilder(this@ChangeArchiveAty)
                        .setTitle("为了您更好的使用，每月只能修改1次档案")
                        .setNames(arrayOf("确定", "取消"))
                        .setColors(arrayOf(resources.getColor(R.color.textblack3), resources.getColor(R.color.textblack3)))
                        .setClicks(arrayOf(object : MyDialog.OnButtonClick {
                            override fun click(myDialog: MyDialog) {
                                // With isc == 0, editing happens in an in-place MyProfileDialog.
                                // Otherwise a full ChangeUserInfoAty screen is started and its
                                // result comes back in onActivityResult.
                                if (isc == 0) {
                                    val myProfileWin = MyProfileDialog(this@ChangeArchiveAty, pid, ppid)
                                    myProfileWin.show()
                                    // After a successful commit, sucess() fetches the profile
                                    // again. setProfile then rebuilds the rows and updates
                                    // thisMonthCanChange.
                                    myProfileWin.listener = object :MyProfileDialog.CommitRespon{
                                        override fun sucess() {
                                            presenter?.getProfile(this@ChangeArchiveAty, pid, ppid)
                                        }

                                    }
                                    // Pre-fills the dialog from the last loaded bean, with "" when
                                    // a field or the bean is missing. The second argument is true
                                    // whenever SEX is not 1. For example, SEX = 2 gives true, SEX
                                    // = 1 gives false, and a null dataBean also gives true,
                                    // because null != 1.
                                    myProfileWin.setData(dataBean?.NAME?:""
                                        ,dataBean?.SEX!=1
                                        ,dataBean?.AGE?.toString()?:""
                                        ,dataBean?.SURGERY_TIME?:"")
                                }else{
                                    val intent = Intent(this@ChangeArchiveAty,ChangeUserInfoAty::class.java)
                                    intent.putExtra("ppid",ppid)
                                    intent.putExtra("pid",pid)
                                    intent.putExtra("isChange",true)
                                    // The cast needs DataBean to be Serializable, or it throws
                                    // ClassCastException. A null dataBean passes as a null extra.
                                    intent.putExtra("data",dataBean as Serializable?)
                                    // Request code 1001 is the only code onActivityResult acts on.
                                    // Changing it here means changing it there too.
                                    startActivityForResult(intent, 1001)
                                }

                                // Runs after either branch, so the confirm dialog closes both when
                                // the profile dialog opens and when the editor activity starts.
                                myDialog.dismiss()
                            }
                        }, object : MyDialog.OnButtonClick {
                            override fun click(myDialog: MyDialog) {
                                myDialog.dismiss()
                            }
                        }))
                        .getDialog()
                    // The safe call means nothing is shown if getDialog returns null.
                    build?.showIt()
                } else {
                    Toast("您本月已经修改过了")
                }
            }
        })
    }

    /**
     * Rebuilds every row from scratch on each load, so repeated loads after edits never duplicate
     * rows. The order of the add calls is the order shown on screen.
     */
    override fun setProfile(myProfileBean: MyProfileBean) {
        listDatas.clear()
        var itemBean = myProfileBean.data
        listDatas.add(ArchiveBean("姓名：", itemBean.NAME))
        // Any SEX other than 1 shows the default label. For example, SEX = 1 gives "男", and 0 or 2
        // give "女".
        var sex = "女"
        if (itemBean.SEX == 1) {
            sex = "男"
        }
        listDatas.add(ArchiveBean("性别：", sex))
        // AGE is turned into text with toString, so a numeric age of 45 shows as "45".
        listDatas.add(ArchiveBean("年龄：", itemBean.AGE.toString()))
        listDatas.add(ArchiveBean("手术时间：", itemBean.SURGERY_TIME))

        // Stored on every load so that the change button always tests the latest server value.
        thisMonthCanChange = myProfileBean.data.thisMonthCanChange
        // The detailed health fields are only listed when isc is set
        if (isc != 0) {
            // Each block below adds its row only when the field is non-null and non-empty. A
            // missing or "" value leaves the row out entirely instead of showing a blank.
            var body =  itemBean.BODY
            if(body != null && body.isNotEmpty()){
                listDatas.add(ArchiveBean("出生日期：",body))
            }
            if(itemBean.HEIGHT !=null&&itemBean.HEIGHT.isNotEmpty()){
                listDatas.add(ArchiveBean("身高：",itemBean.HEIGHT))
            }
            if(itemBean.WEIGHT !=null&&itemBean.WEIGHT.isNotEmpty()){
                listDatas.add(ArchiveBean("体重：",itemBean.WEIGHT))
            }
            if(itemBean.SMOKING_STATUS !=null&&itemBean.SMOKING_STATUS.isNotEmpty()){
                // Only the exact string "1" maps to the first label. Every other non-empty value,
                // such as "0" or "2", takes the else label.
                val statuth = if (itemBean.SMOKING_STATUS=="1"){
                    "是"
                }else{
                    "否"
                }
                listDatas.add(ArchiveBean("吸烟史：",statuth))
            }

            if(itemBean.HEART_DISEASE !=null&&itemBean.HEART_DISEASE.isNotEmpty()){
                // Codes "1" and "2" have their own labels, and any other non-empty code falls to
                // the last label. For example, "3" and "9" both show "不清楚".
                var statuth =
                    if (itemBean.HEART_DISEASE=="1"){
                        "是"
                    }else if(itemBean.HEART_DISEASE=="2"){
                        "否"
                    }else{
                        "不清楚"
                    }
                listDatas.add(ArchiveBean("心脏病史：",statuth))
            }

            if(itemBean.IS_I131 !=null&&itemBean.IS_I131.isNotEmpty()){
                // Here "1", "2" and "3" each have a label, and any other non-empty value, such as
                // "4", shows the final else label.
                var statuth =
                    if (itemBean.IS_I131=="1"){
                        "已做"
                    }else if(itemBean.IS_I131=="2"){
                        "待做"
                    }else if(itemBean.IS_I131=="3"){
                        "无需"
                    }else{
                        "待确定"
                    }
                listDatas.add(ArchiveBean("碘131：",statuth))
            }

            if(itemBean.IS_HYPERTENSION_HISTORY !=null&&itemBean.IS_HYPERTENSION_HISTORY.isNotEmpty()){
                var statuth =
                    if (itemBean.IS_HYPERTENSION_HISTORY=="1"){
                        "是"
                    }else if(itemBean.IS_HYPERTENSION_HISTORY=="2"){
                        "否"
                    }else if(itemBean.IS_HYPERTENSION_HISTORY=="3"){
                        "不清楚"
                    }else{
                        "待确定"
                    }
                listDatas.add(ArchiveBean("高血压：",statuth))
            }

            if(itemBean.IS_DIABETES_MELLITUS !=null&&itemBean.IS_DIABETES_MELLITUS.isNotEmpty()){
                var statuth =
                    if (itemBean.IS_DIABETES_MELLITUS=="1"){
                        "是"
                    }else if(itemBean.IS_DIABETES_MELLITUS=="2"){
                        "否"
                    }else if(itemBean.IS_DIABETES_MELLITUS=="3"){
                        "不清楚"
                    }else{
                        "待确定"
                    }
                listDatas.add(ArchiveBean("高血糖或糖尿病：",statuth))
            }

            if(itemBean.IS_HYPERURICEMIA !=null&&itemBean.IS_HYPERURICEMIA.isNotEmpty()){
                var statuth =
                    if (itemBean.IS_HYPERURICEMIA=="1"){
                        "是"
                    }else if(itemBean.IS_HYPERURICEMIA=="2"){
                        "否"
                    }else if(itemBean.IS_HYPERURICEMIA=="3"){
                        "不清楚"
                    }else{
                        "待确定"
                    }
                listDatas.add(ArchiveBean("高尿酸血症：",statuth))
            }

            if(itemBean.IS_HYPERLIPEMIA !=null&&itemBean.IS_HYPERLIPEMIA.isNotEmpty()){
                var statuth =
                    if (itemBean.IS_HYPERLIPEMIA=="1"){
                        "是"
                    }else if(itemBean.IS_HYPERLIPEMIA=="2"){
                        "否"
                    }else if(itemBean.IS_HYPERLIPEMIA=="3"){
                        "不清楚"
                    }else{
                        "待确定"
                    }
                listDatas.add(ArchiveBean("高血脂：",statuth))
            }

            if(itemBean.DIETTABOO !=null&&itemBean.DIETTABOO.isNotEmpty()){
                // The codes start at "0" here. "0", "1" and "2" have their own labels, and
                // anything else, such as "3" or "7", shows the last label.
                var statuth =
                    if (itemBean.DIETTABOO=="0"){
                        "无"
                    }else if(itemBean.DIETTABOO=="1"){
                        "素食主义者"
                    }else if(itemBean.DIETTABOO=="2"){
                        "海产品或鱼虾类过敏"
                    }else{
                        "蛋制品"
                    }
                listDatas.add(ArchiveBean("是否存在饮食禁忌：",statuth))
            }

            // A code outside "1" to "3" produces an empty string. The row is still added, with a
            // blank value.
            if(itemBean.COOKINGWAY !=null&&itemBean.COOKINGWAY.isNotEmpty()){
                var statuth =
                    if (itemBean.COOKINGWAY=="1"){
                        "蒸炖煮"
                    }else if(itemBean.COOKINGWAY=="2"){
                        "烩拌"
                    }else if(itemBean.COOKINGWAY=="3"){
                        "煎炸烧"
                    }else{
                        ""
                    }
                listDatas.add(ArchiveBean("常用烹饪方式：",statuth))
            }

            if(itemBean.IS_BELLYACHE !=null&&itemBean.IS_BELLYACHE.isNotEmpty()){
                var statuth =
                    if (itemBean.IS_BELLYACHE=="1"){
                        "是"
                    }else if(itemBean.IS_BELLYACHE=="2"){
                        "没有"
                    }else if(itemBean.IS_BELLYACHE=="3"){
                        ""
                    }else{
                        ""
                    }
                listDatas.add(ArchiveBean("平时容易伴有便秘或腹痛、腹泻吗：",statuth))
            }

            if(itemBean.EXERCISE_TIME !=null&&itemBean.EXERCISE_TIME.isNotEmpty()){
                // Codes "1" to "4" map to fixed ranges, and any other non-empty code takes the
                // final label. For example, "5" shows ">4小时".
                var statuth =
                    if (itemBean.EXERCISE_TIME=="1"){
                        "不锻炼"
                    }else if(itemBean.EXERCISE_TIME=="2"){
                        "<1小时"
                    }else if(itemBean.EXERCISE_TIME=="3"){
                        "1-2小时"
                    }else if(itemBean.EXERCISE_TIME=="4"){
                        "2-4小时"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("平均每周锻炼时间：",statuth))
            }

            if(itemBean.IS_SOMNIPATHY !=null&&itemBean.IS_SOMNIPATHY.isNotEmpty()){
                var statuth =
                    if (itemBean.IS_SOMNIPATHY=="1"){
                        "是"
                    }else if(itemBean.IS_SOMNIPATHY=="2"){
                        "没有"
                    }else if(itemBean.IS_SOMNIPATHY=="3"){
                        ""
                    }else if(itemBean.IS_SOMNIPATHY=="4"){
                        ""
                    }else{
                        ""
                    }
                listDatas.add(ArchiveBean("是否有睡眠障碍：",statuth))
            }

            // Free text is shown as received, with no code mapping.
            if(itemBean.SOMNIPATHY !=null&&itemBean.SOMNIPATHY.isNotEmpty()){
                listDatas.add(ArchiveBean("睡眠状态具体表现：",itemBean.SOMNIPATHY))
            }
            if(itemBean.IS_ADEQUATE_SLEEP !=null&&itemBean.IS_ADEQUATE_SLEEP.isNotEmpty()){
                var statuth =
                    if (itemBean.IS_ADEQUATE_SLEEP=="1"){
                        "是"
                    }else if(itemBean.IS_ADEQUATE_SLEEP=="2"){
                        "一般"
                    }else if(itemBean.IS_ADEQUATE_SLEEP=="3"){
                        "不足"
                    }else if(itemBean.IS_ADEQUATE_SLEEP=="4"){
                        "严重不足"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("睡眠时间是否充足：",statuth))
            }

            if(itemBean.IS_METASTASIS !=null&&itemBean.IS_METASTASIS.isNotEmpty()){
                var statuth =
                    if (itemBean.IS_METASTASIS=="1"){
                        "是"
                    }else if(itemBean.IS_METASTASIS=="2"){
                        "否"
                    }else if(itemBean.IS_METASTASIS=="3"){
                        "不清楚"
                    }else if(itemBean.IS_METASTASIS=="4"){
                        "严重不足"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("远处转移：",statuth))
            }

            if(itemBean.LYMPH_NODE_METASTASES !=null&&itemBean.LYMPH_NODE_METASTASES.isNotEmpty()){
                var statuth =
                    if (itemBean.LYMPH_NODE_METASTASES=="1"){
                        "有"
                    }else if(itemBean.LYMPH_NODE_METASTASES=="2"){
                        "无"
                    }else if(itemBean.LYMPH_NODE_METASTASES=="3"){
                        "不清楚"
                    }else if(itemBean.LYMPH_NODE_METASTASES=="4"){
                        "严重不足"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("淋巴结转移：",statuth))
            }

            // Only the high value is checked. The row joins both parts with a slash, so H = "120"
            // and L = "80" display as "120/80".
            if(itemBean.BLOOD_PRESSURE_H !=null&&itemBean.BLOOD_PRESSURE_H.isNotEmpty()){
                listDatas.add(ArchiveBean("血压 （mmhg)：",itemBean.BLOOD_PRESSURE_H+"/"+itemBean.BLOOD_PRESSURE_L))
            }
            if(itemBean.HEART_RATE !=null&&itemBean.HEART_RATE.isNotEmpty()){
                listDatas.add(ArchiveBean("心率 （次/分）：",itemBean.HEART_RATE))
            }
            if(itemBean.IS_FAMILY_HISTORY !=null&&itemBean.IS_FAMILY_HISTORY.isNotEmpty()){
                var statuth =
                    if (itemBean.IS_FAMILY_HISTORY=="1"){
                        "有"
                    }else if(itemBean.IS_FAMILY_HISTORY=="2"){
                        "无"
                    }else if(itemBean.IS_FAMILY_HISTORY=="3"){
                        "不清楚"
                    }else if(itemBean.IS_FAMILY_HISTORY=="4"){
                        "严重不足"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("甲状腺疾病家族史：",statuth))
            }
            // The row appears only when TNM_T is present. Missing N or M parts become empty, so T
            // = "2", N = null, M = "0" shows "T 2/N /M 0".
            if(itemBean.TNM_T !=null&&itemBean.TNM_T.isNotEmpty()){
                listDatas.add(ArchiveBean("TNM 分期：","T "+itemBean.TNM_T+"/N "+(itemBean.TNM_N?:"")+"/M "+(itemBean.TNM_M?:"")))
            }
            if(itemBean.BRAF !=null&&itemBean.BRAF.isNotEmpty()){
                var statuth =
                    if (itemBean.BRAF=="1"){
                        "有"
                    }else if(itemBean.BRAF=="2"){
                        "无"
                    }else if(itemBean.BRAF=="3"){
                        "不清楚"
                    }else if(itemBean.BRAF=="4"){
                        "严重不足"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("基因突变（BRAF)：",statuth))
            }
            if(itemBean.TERT !=null&&itemBean.TERT.isNotEmpty()){
                var statuth =
                    if (itemBean.TERT=="1"){
                        "有"
                    }else if(itemBean.TERT=="2"){
                        "无"
                    }else if(itemBean.TERT=="3"){
                        "不清楚"
                    }else if(itemBean.TERT=="4"){
                        "严重不足"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("基因突变（TERT)：",statuth))
            }
            if(itemBean.TP53 !=null&&itemBean.TP53.isNotEmpty()){
                var statuth =
                    if (itemBean.TP53=="1"){
                        "有"
                    }else if(itemBean.TP53=="2"){
                        "无"
                    }else if(itemBean.TP53=="3"){
                        "不清楚"
                    }else if(itemBean.TP53=="4"){
                        "严重不足"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("基因突变（TP53)：",statuth))
            }
            if(itemBean.EXTRA_GLAND_INVASION !=null&&itemBean.EXTRA_GLAND_INVASION.isNotEmpty()){
                var statuth =
                    if (itemBean.EXTRA_GLAND_INVASION=="1"){
                        "有"
                    }else if(itemBean.EXTRA_GLAND_INVASION=="2"){
                        "无"
                    }else if(itemBean.EXTRA_GLAND_INVASION=="3"){
                        "不清楚"
                    }else if(itemBean.EXTRA_GLAND_INVASION=="4"){
                        "严重不足"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("腺外侵犯：",statuth))
            }
            if(itemBean.MUST_DIAMETER !=null&&itemBean.MUST_DIAMETER.isNotEmpty()){
                listDatas.add(ArchiveBean("癌灶直径（cm）：",itemBean.MUST_DIAMETER))
            }
            if(itemBean.IS_TG_EXCEED !=null&&itemBean.IS_TG_EXCEED.isNotEmpty()){
                var statuth =
                    if (itemBean.IS_TG_EXCEED=="1"){
                        "是"
                    }else if(itemBean.IS_TG_EXCEED=="2"){
                        "无"
                    }else if(itemBean.IS_TG_EXCEED=="3"){
                        "不清楚"
                    }else if(itemBean.IS_TG_EXCEED=="4"){
                        "严重不足"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("Tg≥5ng/L：",statuth))
            }
            if(itemBean.LYMPH_MUST_DIAMETER !=null&&itemBean.LYMPH_MUST_DIAMETER.isNotEmpty()){
                var statuth =
                    if (itemBean.LYMPH_MUST_DIAMETER=="1"){
                        "是"
                    }else if(itemBean.LYMPH_MUST_DIAMETER=="2"){
                        "无"
                    }else if(itemBean.LYMPH_MUST_DIAMETER=="3"){
                        "不清楚"
                    }else if(itemBean.LYMPH_MUST_DIAMETER=="4"){
                        "严重不足"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("阳性淋巴结最大直径≥3cm：",statuth))
            }
            if(itemBean.LYMPH_METASTASES_NUM !=null&&itemBean.LYMPH_METASTASES_NUM.isNotEmpty()){
                var statuth =
                    if (itemBean.LYMPH_METASTASES_NUM=="1"){
                        "是"
                    }else if(itemBean.LYMPH_METASTASES_NUM=="2"){
                        "无"
                    }else if(itemBean.LYMPH_METASTASES_NUM=="3"){
                        "不清楚"
                    }else if(itemBean.LYMPH_METASTASES_NUM=="4"){
                        "严重不足"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("阳性淋巴结转移个数≥5 个：",statuth))
            }
            if(itemBean.PREGNANT_STATUS !=null&&itemBean.PREGNANT_STATUS.isNotEmpty()){
                var statuth =
                    if (itemBean.PREGNANT_STATUS=="1"){
                        "正在妊娠"
                    }else if(itemBean.PREGNANT_STATUS=="2"){
                        "未妊娠"
                    }else if(itemBean.PREGNANT_STATUS=="3"){
                        "计划妊娠"
                    }else if(itemBean.PREGNANT_STATUS=="4"){
                        "严重不足"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("是否妊娠或哺乳期：",statuth))
            }

            if(itemBean.MENSES_STATUS !=null&&itemBean.MENSES_STATUS.isNotEmpty()){
                var statuth =
                    if (itemBean.MENSES_STATUS=="1"){
                        "正常月经"
                    }else if(itemBean.MENSES_STATUS=="2"){
                        "围绝经期"
                    }else if(itemBean.MENSES_STATUS=="3"){
                        "绝经"
                    }else if(itemBean.MENSES_STATUS=="4"){
                        "严重不足"
                    }else{
                        ">4小时"
                    }
                listDatas.add(ArchiveBean("月经状态：",statuth))
            }

        }
        // A single full refresh after all rows are added. A partial notify would not fit, because
        // the list was cleared and its length may have changed.
        listAdp.notifyDataSetChanged()
        // Saved after the list is built. The edit button then passes this same bean to the dialog
        // or the editor activity.
        dataBean = itemBean

    }

    /**
     * Refreshes the profile only when the editor launched with code 1001 returns RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed edit returns here with no network call, so the rows and the quota
        // stay as they were.
        if(resultCode != Activity.RESULT_OK){
            return
        }

        when (requestCode) {
            1001 ->{
                presenter?.getProfile(this,pid, ppid)
            }
        }
    }
}
