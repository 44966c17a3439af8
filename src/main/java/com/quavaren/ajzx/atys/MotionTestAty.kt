/*
 * Runs a two-step mood questionnaire in which the same activity is opened twice: first for
 * depression, then for anxiety. The first instance loads its questions from a raw JSON resource,
 * totals the answers, and starts a second instance with that score. The second instance totals its
 * own answers and asks the presenter to save both scores. On success it opens the result screen.
 * When a child screen returns RESULT_OK for request 1001, each instance passes RESULT_OK up and
 * closes, so the whole chain unwinds.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.SystemUtil
import com.quavaren.ajzx.adapter.MotionTestAdp
import com.quavaren.ajzx.javabean.BodyTestItemBean
import com.quavaren.ajzx.presenter.MotionTestPresenter
import com.quavaren.ajzx.views.MotionTestView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder

/**
 * Description:情绪测评
 */

class MotionTestAty : BaseAty<MotionTestView, MotionTestPresenter>(), MotionTestView {

    /**
     * Question list shared with the adapter; item positions here are the keys of selectHash.
     */
    private val datas = ArrayList<BodyTestItemBean.Data>()
    /**
     * Maps each question index to the chosen option, with 0 meaning unanswered. The adapter
     * receives this same map object, so both read one shared state.
     */
    private val selectHash = HashMap<Int, Int>()
    private lateinit var adp: MotionTestAdp
    private var type: Int = Anxious//1-抑郁 2-焦虑
    private var times = 1
    private lateinit var headView: View
    private lateinit var bottomView: View
    private var ppid = ""
    /**
     * In the anxiety step this holds the score passed in from the depression step, so it can be
     * saved with the anxiety score.
     */
    private var depressedPoint = 0
    private var anxiousPoint = 0
    override fun getLayout(): Int {
        return R.layout.aty_motion_test
    }

    override fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "情绪测评"
        // Default is Depress, so a launch without a "type" extra starts at the first step,
        // whatever the field initializer says.
        type = intent.getIntExtra("type", Depress)
        times = intent.getIntExtra("times", 1)
        ppid = intent.getStringExtra("ppid") ?: ""
        depressedPoint = intent.getIntExtra("depressPoint", 0)
        // Header and footer must be inflated before initRcy, which fills in their texts and
        // attaches them.
        headView = LayoutInflater.from(this).inflate(R.layout.aty_motion_test_head, null)
        bottomView = LayoutInflater.from(this).inflate(R.layout.aty_motion_test_bottom, null)
        initRcy()
    }

    private fun initRcy() {
        adp = MotionTestAdp(datas, selectHash)
        val listView = findViewById<RecyclerView>(R.id.listView)
        listView.adapter = adp
        findViewById<RecyclerView>(R.id.listView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The type picks the question set and the footer: the depression step shows "next" with
        // the back button hidden, and the anxiety step shows "submit" with back visible.
        var jsonString = ""
        when (type) {
            Depress -> {
                jsonString = SystemUtil.jsonFileToStr(this, R.raw.json_depress)
                headView.findViewById<TextView>(R.id.bodyType).text = "抑郁测评"
                bottomView.findViewById<TextView>(R.id.btNext).text = "下一步"
                bottomView.findViewById<TextView>(R.id.btLast).visibility = View.INVISIBLE
            }
            Anxious -> {
                jsonString = SystemUtil.jsonFileToStr(this, R.raw.json_anxious)
                headView.findViewById<TextView>(R.id.bodyType).text = "焦虑测评"
                bottomView.findViewById<TextView>(R.id.btNext).text = "提交"
                bottomView.findViewById<TextView>(R.id.btLast).visibility = View.VISIBLE
            }
        }
        val bean =
            Gson().fromJson<BodyTestItemBean>(jsonString, BodyTestItemBean::class.java)
        datas.addAll(bean.data)
        val size = datas.size
        // Every question starts unanswered (0), so the submit check below fails until each one has
        // a choice.
        for (i in 0 until size) {
            selectHash[i] = 0
        }
        adp.notifyDataSetChanged()
        adp.addHeaderView(headView)
        adp.addFooterView(bottomView)
    }

    override fun logicStart() {
    }

    override fun setListener() {
        bottomView.findViewById<TextView>(R.id.btNext).setOnClickListener {
            // Finds the first key still at 0, gives its index to adp.redP and stops looking, so at
            // most one unanswered item is marked.
            var canNext = true
            for (key in selectHash.keys) {
                if (selectHash[key] == 0) {
                    canNext = false
                    adp.redP = key
                    adp.notifyDataSetChanged()
                    break
                }
            }
            if (!canNext) {
                val dialog: MyDialog? = MyDialogBuilder(this)
                    .setTitle("您还有内容未填写，请填写后提交")
                    .setNames(arrayOf("确定"))
                    .setColors(arrayOf(resources.getColor(R.color.text_999)))
                    .setClicks(arrayOf(object : MyDialog.OnButtonClick {
                        override fun click(myDialog: MyDialog) {
                            myDialog.dismiss()
                        }
                    }))
                    .setImageRes(R.mipmap.ku).getDialog()
                dialog?.showIt()
            } else {
                // All questions are answered, so the -1 clears any earlier mark.
                adp.redP = -1
                adp.notifyDataSetChanged()
                when (type) {
                    Depress -> {
                        depressedPoint = 0
                        for (key in selectHash.keys) {
                            val selectP = selectHash[key] ?: 0
                            // Reverse-scored items count as 5 minus the choice: a choice of 1 adds
                            // 4, and a choice of 4 adds 1. Other items add the choice itself.
                            if (datas[key].reverse) {
                                depressedPoint += 5 - selectP
                            } else {
                                depressedPoint += selectP
                            }
                        }
                        // Starts a fresh instance of this activity for the anxiety step and
                        // carries over the score, times and ppid.
                        val intent = Intent(this, MotionTestAty::class.java)
                        intent.putExtra("type", Anxious)
                        intent.putExtra("depressPoint", depressedPoint)
                        intent.putExtra("times", times)
                        intent.putExtra("ppid", ppid)
                        startActivityForResult(intent, 1001)
                    }
                    Anxious -> {
                        anxiousPoint = 0
                        for (key in selectHash.keys) {
                            val selectP = selectHash[key] ?: 0
                            if (datas[key].reverse) {
                                anxiousPoint += 5 - selectP
                            } else {
                                anxiousPoint += selectP
                            }
                        }
                        // Both totals go out as strings. The result arrives through
                        // saveMotionResultSucess or saveMotionResultFailed.
                        getPresenter()?.saveMotionResult(
                            this,
                            anxiousPoint.toString(),
                            depressedPoint.toString(),
                            times
                        )
                    }
                }
            }
        }
        // Only reachable in the anxiety step. Confirming closes this instance without RESULT_OK,
        // which returns to the depression step still holding its own answers.
        bottomView.findViewById<TextView>(R.id.btLast).setOnClickListener {
            val dialog: MyDialog? = MyDialogBuilder(this)
                .setTitle("您本页做出的选择无法保存，确认返回上一步？")
                .setNames(arrayOf("确定", "取消"))
                .setColors(arrayOf(resources.getColor(R.color.text_999), resources.getColor(R.color.text_999)))
                .setClicks(
                    arrayOf(
                        object : MyDialog.OnButtonClick {
                            override fun click(myDialog: MyDialog) {
                                finish()
                                myDialog.dismiss()
                            }
                        },
                        object : MyDialog.OnButtonClick {
                            override fun click(myDialog: MyDialog) {
                                myDialog.dismiss()
                            }
                        }
                    )
                )
                .setImageRes(R.mipmap.ku).getDialog()
            dialog?.showIt()
        }

    }

    /**
     * Request code 1001 matches the one handled in onActivityResult, so a RESULT_OK from the
     * result screen closes this step too.
     */
    override fun saveMotionResultSucess() {
        val intent = Intent(this, MotionResultAty::class.java)
        intent.putExtra("times", times)
        intent.putExtra("ppid", ppid)
        startActivityForResult(intent, 1001)
    }

    override fun saveMotionResultFailed() {
        Toast("提交失败")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK together with request 1001 closes this activity. Any other result, such
        // as a plain back press from the child, leaves it open.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1001 -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Values of the "type" extra that select the questionnaire step.
     */
    companion object {
        const val Depress = 1
        const val Anxious = 2
    }

    override fun bindView(): MotionTestView {
        return this
    }

    override fun createPresenter(): MotionTestPresenter {
        return MotionTestPresenter()
    }
}
