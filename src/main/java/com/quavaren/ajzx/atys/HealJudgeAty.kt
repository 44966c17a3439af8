/*
 * Runs a health screening form in which the user picks a type from a popup, enters an age, answers
 * four radio groups and must tick an agreement box before submitting. initView fills the option
 * list that the popup shows, and setListener wires every control. On submit the code checks the
 * agreement box, then empty fields, then the eligibility rules. Only a passing result finishes the
 * screen with RESULT_OK.
 */
package com.quavaren.ajzx.atys

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils

import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.EditTextButtonUtil
import com.quavaren.ajzx.presenter.HealthJudgePresenter
import com.quavaren.ajzx.views.HealthJudgeView
import com.quavaren.ajzx.winodws.AutoDissmissDialogBuilder
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import com.quavaren.ajzx.winodws.SelectionsPop
import kotlinx.android.synthetic.main.aty_healjudge.*

class HealJudgeAty : BaseAty<HealthJudgeView, HealthJudgePresenter>(), HealthJudgeView {


    override fun bindView(): HealthJudgeView = this


    override fun createPresenter(): HealthJudgePresenter = HealthJudgePresenter()

    override fun getLayout(): Int = R.layout.aty_healjudge
    // These are the popup options in the order initView adds them; the submit check compares the
    // chosen text against the third and fourth entries word for word, so the two places must keep
    // the same wording.
    val selects = ArrayList<String>()
    override fun initView() {
        tvTitle.text = "健康评测"
        selects.add("甲状腺乳头状癌")
        selects.add("甲状腺滤泡状癌")
        selects.add("甲状腺髓样癌")
        selects.add("甲状腺未分化癌")


    }

    override fun logicStart() {


    }

    override fun setListener() {
        btContract.setOnClickListener {
            val intent = Intent(this, WebAty::class.java)
            intent.putExtra("html", Constant.buyContract)
            startActivity(intent)
        }
        btLeft.setOnClickListener {
            finish()
        }
        EditTextButtonUtil.check(arrayOf(etAge, btType, rg1, rg2, rg3, rg4), btCommit, R.drawable.green_button_status, R.drawable.green_cant_click)


        btType.setOnClickListener {
            // The popup lists selects and writes the tapped name straight into btType's text,
            // which the empty check and the type rule later read.
            val selectionsPop = SelectionsPop(this, selects, object : SelectionsPop.OnSelect {
                override fun select(name: String) {
                    btType.text = name
                }
            }, btType)
            selectionsPop.showAsDropDown(btType)

        }

        btCommit.setOnClickListener {
            // The checks run in order: the agreement box, then an empty age or type, then
            // eligibility; each of the first two failures shows a dialog whose single button only
            // dismisses it, so the form stays as it is.
            if (!isAgree.isChecked) {

                //提示框
                MyDialogBuilder(this).setTitle("请确定您填写的真实信息并勾选《我已阅读并同意购买协议》").setNames(arrayOf("确定")).setColors(arrayOf(resources.getColor(R.color.text_999))).setClicks(arrayOf(
                  object : MyDialog.OnButtonClick{
                      override fun click(myDialog: MyDialog) {
                          myDialog.dismiss()
                      }
                  })).setImageRes(R.mipmap.tixing).getDialog()?.showIt()


            } else if (TextUtils.isEmpty(etAge.text.toString()) || TextUtils.isEmpty(btType.text.toString())) {
                MyDialogBuilder(this).setTitle("您还有内容未填写，请填写后提交").setNames(arrayOf("确定")).setColors(arrayOf(resources.getColor(R.color.text_999))).setClicks(arrayOf(object : MyDialog.OnButtonClick{
                    override fun click(myDialog: MyDialog) {
                    myDialog.dismiss()}}
                )).setImageRes(R.mipmap.ku).getDialog()?.showIt()


            } else {

                // This is set when any of rbY1 to rbY4 is checked, and any one of them alone
                // excludes the user.
                var outRule = false;
                if (rbY1.isChecked) {
                    outRule = true
                } else if (rbY2.isChecked) {
                    outRule = true


                } else if (rbY3.isChecked) {
                    outRule = true

                } else if (rbY4.isChecked) {
                    outRule = true

                }
                val age = etAge.text.toString().toInt()
                // The user is excluded if the type is the third or fourth option, if any rbY
                // answer is checked, or if the age is outside 18..70 inclusive; for example, age
                // 18 with the first type and no rbY checked passes, while age 71 does not.
                if (btType.text.toString() == "甲状腺髓样癌" || btType.text.toString() == "甲状腺未分化癌" || outRule || age < 18 || age > 70) {
                    AutoDissmissDialogBuilder(this).setTitle("感谢您的参与，该训练营可能不适合您使用，请持续关注“i甲专线”的后续动态").setTextColor(resources.getColor(R.color.textgreen)).setImageRes(R.mipmap.kulian).setDissmissListener(object : DialogInterface.OnDismissListener {
                        // Dismissing the exclusion notice does nothing, so the screen stays open
                        // and no result is set.
                        override fun onDismiss(dialog: DialogInterface?) {

                        }
                    }).dialog.showIt()
                } else {
                    AutoDissmissDialogBuilder(this).setTitle("评测完成").setTextColor(resources.getColor(R.color.textgreen)).setImageRes(R.mipmap.icon_rightanwser).setDissmissListener(object : DialogInterface.OnDismissListener {
                        override fun onDismiss(dialog: DialogInterface?) {
                            // Only the passing branch reports RESULT_OK to the caller, and only
                            // once its dialog is dismissed.
                            setResult(RESULT_OK)
                            finish()
                        }


                    }).dialog.showIt()

                }


            }
        }
        // This comes after setOnClickListener because that call makes a view clickable again;
        // setting it earlier would be undone.
        btCommit.isClickable = false


    }


}
