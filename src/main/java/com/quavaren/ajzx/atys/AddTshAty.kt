package com.quavaren.ajzx.atys

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.javabean.TshDetailBean
import com.quavaren.ajzx.keep
import com.quavaren.ajzx.presenter.AddTshPresenter
import com.quavaren.ajzx.views.AddTshView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import kotlinx.android.synthetic.main.aty_add_tsh.*
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Screen that creates or edits one record. initView reads an optional "id" extra. logicStart asks
 * the presenter for detail data, and setDetail fills the picker lists and fields from it. tvRight
 * sends the edited values through saveTsh. saveSucess, and deleteResp when it reports success,
 * close the screen with RESULT_OK.
 */
class AddTshAty : BaseAty<AddTshView, AddTshPresenter>(), AddTshView {
    /**
     * Null means a new record. A value taken from the launching intent marks an existing record
     * and is passed on to getDetail, delete and saveTsh.
     */
    var id: String? = null
    /**
     * Filled in setDetail with the non-null DRUG_LIST entries; the save handler uses it to map the
     * chosen drug name back to its TYPE.
     */
    private val dragList = ArrayList<TshDetailBean.Data.DRUGLIST>()
    /**
     * Filled the same way from TARGET_LIST; the save handler uses it to map the chosen target text
     * back to its TYPE.
     */
    private val targetList = ArrayList<TshDetailBean.Data.TARGETLIST>()
    private val tj = HashMap<String, HashMap<String, ArrayList<String>>>()
    /**
     * Set in initView to the moment the screen opens. Both date pickers open at this date and use
     * it as the upper end of their range, so later dates cannot be chosen.
     */
    lateinit var calendar: Calendar

    /**
     * Display names for the drug picker, built from DRUG_LIST in order; the picker's options1
     * index reads this list directly.
     */
    val medis = ArrayList<String>()
    val targets = ArrayList<String>()
    override fun initView() {
        tvTitle.text = "TSH抑制治疗"
        calendar = Calendar.getInstance()
        id = intent.getStringExtra("id")
        // The delete button is shown only when an id was passed in, that is, when an existing
        // record is being edited.
        if (id == null) {
            btDelet.visibility = View.GONE
        } else {
            btDelet.visibility = View.VISIBLE
        }
        if (id == null) {
            btDelet.visibility = View.GONE
        } else {
            btDelet.visibility = View.VISIBLE
        }


        val x = HashMap<String, ArrayList<String>>()
        x["1"] = ArrayList<String>().apply {
            add("1")
            add("2")
            add("3")
            add("4")
        }
        tj.put("1" , x)


    }

    override fun logicStart() {

        // getDetail is called even when id is null; setDetail then checks id to choose between
        // today's date and the stored UPDATE_DATE.
        presenter?.getDetail(this, id)
    }

    override fun setListener() {
        etPillNum.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val s = etPillNum.text.toString()
                if (s.isNotEmpty()) {
                    // When focus leaves the dose field, the text is replaced by keep(value, 2).
                    // Empty text, or text that is no number, is left unchanged.
                    s.toDoubleOrNull()?.let { etPillNum.setText("${keep(it, 2)}") }
                }


            }
        }
        btDelet.setOnClickListener {
            val dialog = MyDialogBuilder(this@AddTshAty)
                .setTitle("确认删除？")
                .setDes("确认删除该条记录？")
                .setNames(arrayOf("取消", "确定"))
                .setColors(arrayOf(Color.parseColor("#aaaaaa"), resources.getColor(R.color.textgreen)))
                .setClicks(arrayOf(MyDialog.OnButtonClick {
                    it.dismiss()
                }, MyDialog.OnButtonClick {

                    presenter?.delete(this, id)
                })).getDialog()
            dialog?.showIt()
        }

        tvRight.setOnClickListener {

            // Start date, drug and dose are required. End date and target may be left empty.
            if (btTimeStart.text.isNullOrEmpty() || btMedi.text.isNullOrEmpty() || etPillNum.text.isNullOrEmpty()) {
                Toast("请完善内容")
            } else {

                presenter?.run {
                    // Arguments in order: start date, end date, the drug's TYPE, dose, the
                    // target's TYPE or null, the free-text drug name (only when "其他" is chosen),
                    // and id. The drug TYPE comes from the first dragList entry whose NAME equals
                    // the button text; for example, text "A" with an entry (NAME "A", TYPE 3)
                    // sends "3".
                    saveTsh(
                        this@AddTshAty,
                        btTimeStart.text.toString(),
                        btEndTime.text.toString(),

                        dragList.filter {
                            it.NAME == btMedi.text.toString()
                        }[0].TYPE.toString(),
                        etPillNum.text.toString(),

                        targetList.firstOrNull {
                            // The target TYPE is found the same way; with no target chosen none
                            // matches and null is sent.
                            it.TARGET == btTarget.text.toString()
                        }?.TYPE?.toString(),

                        if (btMedi.text.toString() == "其他") etOther.text.toString() else null , id   )
                }

            }

        }
        // The back button also reports RESULT_OK, so the caller gets the same result whether or
        // not anything was saved.
        btLeft.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // The type array keeps only year, month and day. The chosen date is written as yyyy-MM-dd
        // text, and that text is what saveTsh later sends.
        btTimeStart.setOnClickListener {
            TimePickerBuilder(this@AddTshAty, OnTimeSelectListener { date, v ->
                val c = Calendar.getInstance()
                c.time = date
                btTimeStart.text = TimeUtil.getTimeFormat(date.time, "yyyy-MM-dd")


            }).setType(booleanArrayOf(true, true, true, false, false, false)).setCancelText("取消").setCancelColor(
                resources.getColor(
                    R.color.text_777
                )
            ).setSubmitText("确定").setDate(calendar).setRangDate(null, calendar).setSubmitColor(
                resources.getColor(
                    R.color.textgreen
                )
            ).setLabel("年", "月", "日", "时", "分", "秒").build().show()
        }
        // Set up the same way as the start picker, with the same opening date and upper bound.
        btEndTime.setOnClickListener {
            TimePickerBuilder(this@AddTshAty, OnTimeSelectListener { date, v ->
                val c = Calendar.getInstance()
                c.time = date
                btEndTime.text = TimeUtil.getTimeFormat(date.time, "yyyy-MM-dd")


            }).setType(booleanArrayOf(true, true, true, false, false, false)).setCancelText("取消").setCancelColor(
                resources.getColor(
                    R.color.text_777
                )
            ).setSubmitText("确定").setDate(calendar).setRangDate(null, calendar).setSubmitColor(
                resources.getColor(
                    R.color.textgreen
                )
            ).setLabel("年", "月", "日", "时", "分", "秒").build().show()
        }
        // The picker opens on the first entry. Choosing "其他" shows etOther for a free-text name;
        // any other choice hides it.
        btMedi.setOnClickListener {
            val pv: OptionsPickerView<String> =
                OptionsPickerBuilder(this@AddTshAty, OnOptionsSelectListener { options1, options2, options3, v ->
                    btMedi.text = medis[options1]
                    if (btMedi.text.toString() == "其他") etOther.visibility =
                        View.VISIBLE else etOther.visibility = View.GONE

                }).setSelectOptions(0).setSubmitColor(resources.getColor(R.color.textgreen)).build()
            // medis is filled only in setDetail, so until detail data arrives the picker has no
            // entries.
            pv.setPicker(medis)
            pv.show()
        }
        btTarget.setOnClickListener {
            val pv: OptionsPickerView<String> =
                OptionsPickerBuilder(this@AddTshAty, OnOptionsSelectListener { options1, options2, options3, v ->
                    btTarget.text = targets[options1]

                }).setSelectOptions(0).setSubmitColor(resources.getColor(R.color.textgreen)).build()
            pv.setPicker(targets)
            pv.show()
        }
    }

    override fun setDetail(tshDetailBean: TshDetailBean) {

        // If data is null, no field or list is changed.
        tshDetailBean.data?.run {
            medis.clear()
            dragList.clear()
            targetList.clear()
            // Null entries are dropped here, so the save lookups only compare real objects.
            DRUG_LIST?.let { dragList.addAll(it.filterNotNull()) }
            TARGET_LIST?.let { targetList.addAll(it.filterNotNull()) }


            DRUG_LIST?.forEach {
                it?.NAME?.let { it1 -> medis.add(it1) }
            }

            TARGET_LIST?.forEach {
                it?.TARGET?.let { it1 -> targets.add(it1) }
            }


            btTimeStart.text = START_DATE
            // For a new record the end date is preset to today's date; for an existing one it
            // shows the stored UPDATE_DATE.
            if (id == null) {
                btEndTime.text = TimeUtil.getTimeFormat(System.currentTimeMillis(), "yyyy-MM-dd")
            } else {
                btEndTime.text = UPDATE_DATE
            }
            btMedi.text = DRUG_NAME

            // For the "其他" drug, the free-text name is restored and its field is shown.
            if (DRUG_NAME == "其他") {
                etOther.visibility = View.VISIBLE
                etOther.setText(OTHER_DRUG_NAME)
            }

            btTarget.text = TSH_TARGET
            // A null dose becomes empty text, so the save handler's required-field check stops the
            // save until a dose is entered.
            etPillNum.setText(DOSE ?: "")
        }


    }

    /**
     * Reached after a save; the toast is shown and the caller gets RESULT_OK.
     */
    override fun saveSucess() {
        Toast("操作成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Whether the screen closes depends on the message text. Only a message containing "成功"
     * finishes with RESULT_OK; any other message is shown and the screen stays open.
     */
    override fun deleteResp(msg: String) {
        Toast(msg)
        if(msg.contains("成功")){
            setResult(Activity.RESULT_OK)
            finish()
        }

    }

    /**
     * The activity itself is the view the presenter reports back to.
     */
    override fun bindView(): AddTshView {
        return this
    }

    override fun createPresenter(): AddTshPresenter {
        return AddTshPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_add_tsh
    }
}
