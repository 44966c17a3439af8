/*
 * A full-screen health screening dialog. It collects a birth date from a date picker, a type from
 * a drop-down popup and a set of toggled conditions from a two-column grid, then decides on commit
 * whether the user qualifies. The grid adapter and the click handler share checkMap, which is
 * keyed by position in datas, so a tap flips that entry and redraws the grid. Commit first
 * requires the agreement checkbox and both text fields. It then computes the age from year, month
 * and day, and only a passing result calls judgeOk and closes this dialog, once the
 * auto-dismissing result dialog is gone.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.adapter.DialogDiseaseTypesAdp
import kotlinx.android.synthetic.main.dialog_health_judge.*
import java.util.Calendar
import java.util.Date

/**
 * 健康评测的弹框
 */

class HealthJudgeDialog(val c:Context):Dialog(c,R.style.MyDialog){

    /**
     * Condition labels shown in the grid; their indices are the keys of checkMap.
     */
    private val datas=ArrayList<String>()
    /**
     * Checked state per grid position. It is seeded with false for every index before the adapter
     * is built, and the click and commit handlers rely on each position having an entry.
     */
    val checkMap=HashMap<Int,Boolean>()
    /**
     * Options offered by the type popup; on commit, two of them end the assessment with the
     * rejection message.
     */
    val selects= ArrayList<String>()
    private lateinit var  typesAdp:DialogDiseaseTypesAdp


    /**
     * Birth date parts, with month 1-based. The picker overwrites them, and commit demands btTime
     * text, so the defaults are never used for the age check.
     */
    var year=2000
    var month=1
    var day=1
    var str:String?=null


    /**
     * Called only after the passing result dialog is dismissed, just before this dialog closes.
     */
    var judgeOk:JudgeOk?=null

    interface JudgeOk{
        fun ok()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_health_judge)
        // Stretch the dialog window to fill the screen in both directions.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT)
        selects.add("甲状腺乳头状癌")
        selects.add("甲状腺滤泡状癌")
        selects.add("甲状腺髓样癌")
        selects.add("甲状腺未分化癌")

        datas.add("其他恶性肿瘤")
        datas.add("肥胖")
        datas.add("严重心率失常")
        datas.add("轻度冠心病")
        datas.add("心肌梗死病史")
        datas.add("骨关节疾病")
        datas.add("糖尿病")
        datas.add("失眠")
        datas.add("高脂血症")
        datas.add("抑郁")
        datas.add("高血压")
        // Seed every position with false so the non-null assertions in the click and commit
        // handlers hold.
        for(item in datas.indices){
            checkMap?.put(item,false)
        }
        typesAdp= DialogDiseaseTypesAdp(datas,checkMap)
        typesList.adapter=typesAdp
        typesList.layoutManager=GridLayoutManager(context,2)

        setListener()
    }


    /**
     * Wires the grid, popup, commit, close and date buttons. It must run after typesAdp and the
     * content view exist, as it does at the end of onCreate.
     */
    private fun setListener(){
        typesAdp.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val check=checkMap?.get(position)
                // Flip the stored state for the tapped position; the seeding in onCreate
                // guarantees an entry exists.
                checkMap?.put(position,!check!!)
                typesAdp.notifyDataSetChanged()
            }
        })


        btType.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Popup anchored under btType. The chosen name becomes the button text, which
                // commit later compares against the rejected types.
                SelectionsPop(context,selects,object : SelectionsPop.OnSelect{
                    override fun select(name: String) {
                        btType.setText(name)
                    }
                },btType).showAsDropDown(btType)
            }
        })

        btCommit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if(!isAgree.isChecked){
                    MyDialogBuilder(context)
                        .setTitle("请确定您填写的真实信息并勾选《我已按真实情况填写》")
                        .setNames(arrayOf("确定"))
                        .setColors(arrayOf(context.resources.getColor(R.color.text_999)))
                        .setClicks(arrayOf(object : MyDialog.OnButtonClick {
                            override fun click(myDialog: MyDialog) {
                                myDialog.dismiss()
                            }
                        }))
                        .setImageRes(R.mipmap.tixing)
                        .getDialog()
                        ?.showIt()
                    return
                }
                // Both fields get text only from the picker or the popup, so empty text means that
                // choice was not made.
                if(TextUtils.isEmpty(btTime.text.toString())||TextUtils.isEmpty(btType.text.toString())){
                    MyDialogBuilder(context)
                        .setTitle("您还有内容未填写，请填写后提交")
                        .setNames(arrayOf("确定"))
                        .setColors(arrayOf(context.resources.getColor(R.color.text_999)))
                        .setClicks(arrayOf(object : MyDialog.OnButtonClick {
                            override fun click(myDialog: MyDialog) {
                                myDialog.dismiss()
                            }
                        }))
                        .setImageRes(R.mipmap.ku)
                        .getDialog()
                        ?.showIt()
                    return
                }

                // Ends true if any condition in the grid is checked.
                var falg=false
                for(item in checkMap.keys){
                    val check=checkMap.get(item)
                    if(check!!){
                        falg=true
                    }
                }

                val cal= Calendar.getInstance()
                cal.set(Calendar.YEAR,year)
                // Calendar months are 0-based, so the stored 1-based month is shifted back; for
                // example, month 3 becomes 2.
                cal.set(Calendar.MONTH,month-1)
                cal.set(Calendar.DAY_OF_MONTH,day)
                // Age derived by TimeUtil.getAge from the birth date in milliseconds, checked
                // below against the 18 to 80 range.
                val ageInt=TimeUtil.getAge(cal.timeInMillis)


                //需要添加的条件(是否患有疾病；是否有甲状腺癌；年龄)
                if(btType.text.toString()=="甲状腺髓样癌"
                    ||btType.text.toString()=="甲状腺未分化癌"
                    ||falg||ageInt<18||ageInt>80){// 测评结束
                    // The user is rejected on any one of these: one of the two listed types, any
                    // checked condition, or an age under 18 or over 80. For example, a 17-year-old
                    // with nothing checked still fails. On rejection this dialog stays open and
                    // judgeOk is not called.
                    AutoDissmissDialogBuilder(context)
                        .setTitle("抱歉，该训练营可能不适合您购买或使用")
                        .setTextColor(context.resources.getColor(R.color.textgreen))
                        .setImageRes(R.mipmap.kulian)
                        .setDissmissListener(object : DialogInterface.OnDismissListener {
                            override fun onDismiss(p0: DialogInterface?) {

                            }
                        })
                        .dialog
                        .showIt()
                }else{//测评结束

                    // Pass path: judgeOk fires when the result dialog is dismissed, then this
                    // dialog closes.
                    AutoDissmissDialogBuilder(context)
                        .setTitle("评测完成")
                        .setTextColor(context.resources.getColor(R.color.textgreen))
                        .setImageRes(R.mipmap.icon_rightanwser)
                        .setDissmissListener(object : DialogInterface.OnDismissListener {
                            override fun onDismiss(p0: DialogInterface?) {
                                judgeOk?.ok()
                                dismiss()
                            }
                        })
                        .dialog
                        .showIt()
                }
            }
        })

        btDiss.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
        btTime.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Date-only picker (year, month and day columns), attached to this dialog's decor
                // view so it shows inside the dialog window.
                TimePickerBuilder(c, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        val calendar=Calendar.getInstance()
                        calendar.time=date
                        year=calendar.get(Calendar.YEAR)
                        // Store the picked date with a 1-based month. For example, picking 5 March
                        // 1990 stores 1990, 3, 5 and shows 1990-3-5.
                        month=calendar.get(Calendar.MONTH)+1
                        day=calendar.get(Calendar.DAY_OF_MONTH)
                        btTime.setText(year.toString()+"-"+month+"-"+day)
                    }
                })
                    .setType(booleanArrayOf(true,true,true,false,false,false))
                    .setCancelText("取消")
                    .setCancelColor(c.resources.getColor(R.color.text_999))
                    .setSubmitText("确定")
                    .setSubmitColor(c.resources.getColor(R.color.textgreen))
                    .setLabel("年","月","日","时","分","秒")
                    .setDecorView(window.decorView as ViewGroup)
                    .build()
                    .show()
            }
        })
    }
}
