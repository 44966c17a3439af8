/*
 * Shows a full-screen dialog for entering one health reading, which can be BMI, temperature, blood
 * pressure, heart rate or blood oxygen, chosen by the constructor's type. onCreate loads the
 * layout and sets the title, then calls doDatas, which fills the picker lists for that type and
 * sets the input fields so a tap opens a picker. onCreate then wires the Save button, which reads
 * the chosen values and sends them to Apis.saveHealthData in the argument slot for that type. On a
 * successful response it notifies callBack, closes this dialog and shows a DataInputSucessDialog
 * with the saved value.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.EditTextButtonUtil
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.keep
import com.lzy.okgo.model.Response
import java.net.URISyntaxException

/**
 * 健康数据弹框 BMI 体温 血压 心率 血氧
 */
class HealDataInputDialog @JvmOverloads constructor(private val mContext: Context, val type: Int, private val callBack: SaveSucessCallBack? = null) :
        Dialog(mContext, R.style.InputDialog) {


    /**
     * Codes for the constructor's type. Every branch in onCreate and doDatas compares against
     * these. Any other value gives an empty title, sets up no pickers and makes Save do nothing.
     */
    companion object {
        val BMI = 1
        val TEMP = 2
        val BLOOD = 3
        val HEART = 4
        val OX = 5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dilaog_healthdatainput)
        // The transparent window background and the MATCH_PARENT size let
        // R.layout.dilaog_healthdatainput draw its own backdrop and card over the whole screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCancelable(true)
        // This must run before the Save wiring and the check3Green calls, because it sets the
        // labels, hides the second row where needed and fills the lists that the pickers read.
        doDatas()
        findViewById<ImageView>(R.id.btClose).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvTitle).text = when (type) {
            BMI -> "BMI"
            TEMP -> "体温"
            BLOOD -> "血压"
            HEART -> "心率"
            OX -> "血氧饱和度"
            else -> {
                ""
            }
        }
        // One success dialog is created per onCreate and reused by every save branch. Its type and
        // des are set just before each show.
        var dialog = DataInputSucessDialog(context)
        findViewById<TextView>(R.id.btSave).setOnClickListener {
            if (type == BMI) {
                val tz = findViewById<TextView>(R.id.bt1).text.toString().toDouble()
                val height = findViewById<TextView>(R.id.bt2).text.toString().toDouble() / 100
                val bmi = tz / (height * height)
                bmi.keep(1)
                // The BMI value goes in the first slot after context. Temperature takes the second
                // slot, blood pressure the third and fourth, heart rate the fifth and oxygen the
                // sixth, with null in the earlier slots.
                Apis.saveHealthData(context, bmi.keep(1))
                        ?.subscribe(object : MyAction<Response<BaseBean>>(context) {
                            @Throws(URISyntaxException::class)
                            override fun httpSuccess(t: Response<BaseBean>) {
                                super.httpSuccess(t)
                                // In every branch the order is the same: notify the caller,
                                // dismiss this dialog, then fill in and show the success dialog.
                                callBack?.callBack()
                                dismiss()
                                dialog?.type = type
                                dialog?.des = bmi.keep(1).toString()
                                dialog.show()
                            }
                        })
            } else if (type == TEMP) {
                Apis.saveHealthData(context, null, findViewById<TextView>(R.id.bt1).text.toString())
                        ?.subscribe(object : MyAction<Response<BaseBean>>(context) {
                            @Throws(URISyntaxException::class)
                            override fun httpSuccess(t: Response<BaseBean>) {
                                super.httpSuccess(t)
                                callBack?.callBack()
                                dismiss()
                                dialog?.type = type
                                dialog?.des = findViewById<TextView>(R.id.bt1).text.toString()
                                dialog.show()
                            }
                        })
            } else if (type == BLOOD) {
                // bt2 (labelled systolic) goes in the third slot and bt1 (labelled diastolic) in
                // the fourth. The success text below shows them in the same order, as bt2/bt1.
                Apis.saveHealthData(context, null, null, findViewById<TextView>(R.id.bt2).text.toString(), findViewById<TextView>(R.id.bt1).text.toString())
                        ?.subscribe(object : MyAction<Response<BaseBean>>(context) {
                            @Throws(URISyntaxException::class)
                            override fun httpSuccess(t: Response<BaseBean>) {
                                super.httpSuccess(t)
                                callBack?.callBack()
                                dismiss()
                                dialog?.type = type
                                dialog?.des = findViewById<TextView>(R.id.bt2).text.toString() + "/" + findViewById<TextView>(R.id.bt1).text.toString()
                                dialog.show()
                            }
                        })
            } else if (type == HEART) {
                Apis.saveHealthData(context, null, null, null, null, findViewById<TextView>(R.id.bt1).text.toString())
                        ?.subscribe(object : MyAction<Response<BaseBean>>(context) {
                            @Throws(URISyntaxException::class)
                            override fun httpSuccess(t: Response<BaseBean>) {
                                super.httpSuccess(t)
                                callBack?.callBack()
                                dismiss()
                                dialog?.type = type
                                dialog?.des = findViewById<TextView>(R.id.bt1).text.toString()
                                dialog.show()
                            }
                        })
            } else if (type == OX) {
                Apis.saveHealthData(context, null, null, null, null, null, findViewById<TextView>(R.id.bt1).text.toString())
                        ?.subscribe(object : MyAction<Response<BaseBean>>(context) {
                            @Throws(URISyntaxException::class)
                            override fun httpSuccess(t: Response<BaseBean>) {
                                super.httpSuccess(t)
                                callBack?.callBack()
                                dismiss()
                                dialog?.type = type
                                dialog?.des = findViewById<TextView>(R.id.bt1).text.toString()
                                dialog.show()
                            }
                        })
            }
        }


        // Save starts out unclickable. check3Green then gets the input views, the Save button and
        // two drawables (enabled and disabled) for the state of the button.
        findViewById<TextView>(R.id.btSave).isClickable = false
        if (type == BMI || type == BLOOD) {
            EditTextButtonUtil.check3Green(arrayOf<View>(findViewById<TextView>(R.id.bt1), findViewById<TextView>(R.id.bt2)), findViewById<TextView>(R.id.btSave), R.drawable.newgreen_button_status, R.drawable.cant_click_green)
        } else {
            EditTextButtonUtil.check3Green(arrayOf<View>(findViewById<TextView>(R.id.bt1)), findViewById<TextView>(R.id.btSave), R.drawable.newgreen_button_status, R.drawable.cant_click_green)

        }
    }


    /**
     * bmi1 is the first picker column and is also the only list for the single-column types. bmi2
     * and bmi3 are the second and third columns of the decimal pickers. height is used only by the
     * BMI height picker. All of them are filled by doDatas.
     */
    private val bmi1 = ArrayList<String>()
    private val bmi2 = ArrayList<ArrayList<String>>()
    private val bmi3 = ArrayList<ArrayList<ArrayList<String>>>()
    private val height = ArrayList<String>()
    private fun doDatas() {
        if (type == BMI) {
            findViewById<TextView>(R.id.tv2).text = "身高(cm):"
            findViewById<TextView>(R.id.bt2).hint = "点击输入身高"
            // 第1组点
            val bmi3_1 = ArrayList<String>()
            // The middle column shows only "."; every first-column entry shares this one list, so
            // options2 is never read.
            bmi3_1.add(".")
            // 第2组数字
            val temp3 = ArrayList<String>()
            val bmi3_2 = ArrayList<ArrayList<String>>()
            for (i in 0..9) {
                temp3.add(i.toString())
            }
            // This is the digit list 0–9 for the third column. Weights 1–199 all share it.
            bmi3_2.add(temp3)
            // 第一组数字
            for (i in 1..200) {
                // 200 gets its own third column containing only "0", so the largest weight that
                // can be picked is 200.0.
                if (i == 200) {
                    // 第一组数字
                    bmi1.add(i.toString())
                    // 第1组点
                    bmi2.add(bmi3_1)
                    // 第2组数字
                    val bmi3_2 = ArrayList<String>()
                    bmi3_2.add("0")
                    val bmi3_3 = ArrayList<ArrayList<String>>()
                    bmi3_3.add(bmi3_2)
                    bmi3.add(bmi3_3)
                } else {
                    // 第一组数字
                    bmi1.add(i.toString())
                    // 第1组点
                    bmi2.add(bmi3_1)
                    // 第2组数字
                    bmi3.add(bmi3_2)
                }
            }

            // Heights from 50 to 300 cm. Index 110 is "160".
            for (i in 50..300) {
                height.add(i.toString())
            }




            findViewById<TextView>(R.id.bt1).setOnClickListener {
                // The text becomes the first-column value, a dot and the chosen digit. For
                // example, options1=69 and options3=5 give "70.5". The preset (49, 0, 0) opens on
                // "50.0".
                val pvOptions = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, options2, options3, v -> findViewById<TextView>(R.id.bt1).text = bmi1.get(options1) + "." + bmi3.get(options1).get(0).get(options3) })
                        .setSelectOptions(49, 0, 0)
                        .setDecorView(findViewById<RelativeLayout>(R.id.lo))
                        .build<Any>()
                pvOptions.setPicker(bmi1, bmi2, bmi3)
                pvOptions.show()
            }



            findViewById<TextView>(R.id.bt2).setOnClickListener {
                val pvOptions = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, options2, options3, v -> findViewById<TextView>(R.id.bt2).text = height.get(options1) })
                        .setSelectOptions(110)
                        .setDecorView(findViewById<RelativeLayout>(R.id.lo))
                        .build<String>()
                pvOptions.setPicker(height)
                pvOptions.show()
            }
        } else if (type == TEMP) {
            // Temperature needs one value, so the second row lo2 is hidden. Heart rate and oxygen
            // hide it as well.
            findViewById<LinearLayout>(R.id.lo2).visibility = View.GONE
            findViewById<TextView>(R.id.tv1).text = "体温℃"
            findViewById<TextView>(R.id.bt1).hint = "点击输入体温"
            // 第1组点
            val bmi3_1 = ArrayList<String>()
            bmi3_1.add(".")
            // 第2组数字
            val temp3 = ArrayList<String>()
            val bmi3_2 = ArrayList<ArrayList<String>>()
            for (i in 0..9) {
                temp3.add(i.toString())
            }
            bmi3_2.add(temp3)
            // 第一组数字
            for (i in 34..42) {
                // 第一组数字
                bmi1.add(i.toString())
                // 第1组点
                bmi2.add(bmi3_1)
                // 第2组数字
                bmi3.add(bmi3_2)
            }

            findViewById<TextView>(R.id.bt1).setOnClickListener {
                // The preset (3, 0, 5) selects "37" and digit 5, so the picker opens on "37.5".
                val pvOptions = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, options2, options3, v -> findViewById<TextView>(R.id.bt1).text = bmi1.get(options1) + "." + bmi3.get(options1).get(0).get(options3) })
                        .setSelectOptions(3, 0, 5)
                        .setDecorView(findViewById<RelativeLayout>(R.id.lo))
                        .build<Any>()
                pvOptions.setPicker(bmi1, bmi2, bmi3)
                pvOptions.show()
            }
        } else if (type == BLOOD) {
            // Both blood pressure fields share bmi1 (40 to 300 mmHg) and differ only in their
            // preset index.
            findViewById<TextView>(R.id.tvTitle).text = "血压"

            findViewById<TextView>(R.id.tv1).text = "舒张压(mmHg):"
            findViewById<TextView>(R.id.bt1).hint = "点击输入舒张压"
            findViewById<TextView>(R.id.tv2).text = "收缩压(mmHg):"
            findViewById<TextView>(R.id.bt2).hint = "点击输入收缩压"

            // 第一组数字
            for (i in 40..300) {
                bmi1.add(i.toString())
            }

            findViewById<TextView>(R.id.bt1).setOnClickListener {
                val pvOptions = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, options2, options3, v -> findViewById<TextView>(R.id.bt1).text = bmi1.get(options1) })
                        .setSelectOptions(30)
                        .setDecorView(findViewById<RelativeLayout>(R.id.lo))
                        .build<String>()
                pvOptions.setPicker(bmi1)
                pvOptions.show()
            }

            findViewById<TextView>(R.id.bt2).setOnClickListener {
                val pvOptions = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, options2, options3, v -> findViewById<TextView>(R.id.bt2).text = bmi1.get(options1) })
                        .setSelectOptions(70)
                        .setDecorView(findViewById<RelativeLayout>(R.id.lo))
                        .build<String>()
                pvOptions.setPicker(bmi1)
                pvOptions.show()
            }
        } else if (type == HEART) {
            findViewById<TextView>(R.id.tv1).text = "心率(次/分):"
            findViewById<TextView>(R.id.bt1).hint = "点击输入心率"
            findViewById<LinearLayout>(R.id.lo2).visibility = View.GONE

            // 第一组数字
            for (i in 40..250) {
                bmi1.add(i.toString())
            }

            findViewById<TextView>(R.id.bt1).setOnClickListener {
                val pvOptions = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, options2, options3, v -> findViewById<TextView>(R.id.bt1).text = bmi1.get(options1) })
                        .setSelectOptions(40)
                        .setDecorView(findViewById<RelativeLayout>(R.id.lo))
                        .build<String>()
                pvOptions.setPicker(bmi1)
                pvOptions.show()
            }
        } else if (type == OX) {
            findViewById<TextView>(R.id.tv1).text = "血氧(%):"
            findViewById<TextView>(R.id.bt1).hint = "点击输入今日血氧饱和度"
            findViewById<LinearLayout>(R.id.lo2).visibility = View.GONE

            // 第一组数字
            for (i in 50..100) {
                bmi1.add(i.toString())
            }

            findViewById<TextView>(R.id.bt1).setOnClickListener {
                val pvOptions = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, options2, options3, v -> findViewById<TextView>(R.id.bt1).text = bmi1.get(options1) })
                        .setSelectOptions(44)
                        .setDecorView(findViewById<RelativeLayout>(R.id.lo))
                        .build<String>()
                pvOptions.setPicker(bmi1)
                pvOptions.show()
            }
        }
    }


    /**
     * Implemented by the caller and invoked once after each successful save, before this dialog
     * closes.
     */
    interface SaveSucessCallBack {
        fun callBack()
    }

}
