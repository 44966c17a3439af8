/*
 * Runs one questionnaire screen: it loads a bundled JSON question set chosen by the "type" extra,
 * shows it in a RecyclerView with a header and a footer, and posts a single score through the
 * presenter. initRecy fills datas and selectHash, which share the same question indexes. The
 * commit button reads selectHash and either flags an unanswered question or turns the answers into
 * a 0–100 score. The presenter calls back savePointSuccess or savePointFailed with the result.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.SystemUtil
import com.quavaren.ajzx.adapter.BodyTestAdp
import com.quavaren.ajzx.javabean.BodyTestItemBean
import com.quavaren.ajzx.presenter.BodyTestPresenter
import com.quavaren.ajzx.views.BodyTestView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import kotlinx.android.synthetic.main.aty_bodytest.*

class BodyTestAty : BaseAty<BodyTestView, BodyTestPresenter>(), BodyTestView {

    // Questions parsed from the chosen JSON file; a question's index here is its key in
    // selectHash.
    private val datas = ArrayList<BodyTestItemBean.Data>()
    private lateinit var headView: View
    private lateinit var bottomView: View
    // Maps question index to the chosen option, with 0 meaning unanswered; the same map instance
    // is given to BodyTestAdp and read again on commit.
    private val selectHash: HashMap<Int, Int> = HashMap<Int, Int>()
    private lateinit var adp: BodyTestAdp
    // Both values come from the launching intent and are passed unchanged to savePoint.
    private var id_2 = ""
    private var times = ""

    override fun bindView(): BodyTestView = this

    override fun createPresenter(): BodyTestPresenter = BodyTestPresenter()

    override fun getLayout(): Int = R.layout.aty_bodytest

    override fun initView() {
        tvTitle.text = "中医体质测评"
        id_2 = intent.getStringExtra("id")
        times = intent.getStringExtra("times")
        initRecy()
    }

    private fun initRecy() {
        headView = LayoutInflater.from(this).inflate(R.layout.aty_body_test_head, null)
        bottomView = LayoutInflater.from(this).inflate(R.layout.aty_bodytest_bottom, null)
        adp = BodyTestAdp(datas, selectHash)
        listView.adapter = adp
        listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // A missing "type" extra defaults to 0, which matches PingHe.
        val type = intent.getIntExtra("type", 0)
        val str =
            when (type) {
                PingHe -> {
                    headView.findViewById<TextView>(R.id.bodyType).text = "平和质"
                    SystemUtil.jsonFileToStr(this, R.raw.json_peace)
                }
                QiXu -> {
                    headView.findViewById<TextView>(R.id.bodyType).text = "气虚质"
                    SystemUtil.jsonFileToStr(this, R.raw.json_qixu)
                }
                YangXu -> {
                    headView.findViewById<TextView>(R.id.bodyType).text = "阳虚质"
                    SystemUtil.jsonFileToStr(this, R.raw.json_yangxu)
                }
                YinXu -> {
                    headView.findViewById<TextView>(R.id.bodyType).text = "阴虚质"
                    SystemUtil.jsonFileToStr(this, R.raw.json_yinxu)
                }
                TanShi -> {
                    headView.findViewById<TextView>(R.id.bodyType).text = "痰湿质"
                    SystemUtil.jsonFileToStr(this, R.raw.json_tanshi)
                }
                ShiRe -> {
                    headView.findViewById<TextView>(R.id.bodyType).text = "湿热质"
                    SystemUtil.jsonFileToStr(this, R.raw.json_shire)
                }
                XueYu -> {
                    headView.findViewById<TextView>(R.id.bodyType).text = "血瘀质"
                    SystemUtil.jsonFileToStr(this, R.raw.json_xueyu)
                }
                QiYu -> {
                    headView.findViewById<TextView>(R.id.bodyType).text = "气郁质"
                    SystemUtil.jsonFileToStr(this, R.raw.json_qiyu)
                }
                TeBin -> {
                    headView.findViewById<TextView>(R.id.bodyType).text = "特禀质"
                    SystemUtil.jsonFileToStr(this, R.raw.json_tebin)
                }
                else -> ""
            }
        // The question set is parsed once per screen, and the label in the header is set in the
        // same branch that picks the file.
        val fromJson = Gson().fromJson(str, BodyTestItemBean::class.java)
        datas.addAll(fromJson.data)
        val size = datas.size
        // Every question starts as unanswered, so the commit check can find any question that has
        // not been touched.
        for (index in 0 until size) {
            selectHash[index] = 0
        }
        // The header and footer are added only after the data has been loaded into the adapter.
        adp.notifyDataSetChanged()
        adp.addHeaderView(headView)
        adp.addFooterView(bottomView)
    }

    // Relies on bottomView already being inflated by initRecy, because the commit button lives in
    // the footer layout.
    override fun setListener() {
        bottomView.findViewById<TextView>(R.id.btCommit).setOnClickListener {
            var isEmpty = false
            // Mark the first unanswered question and stop looking
            for (key in selectHash.keys) {
                val selectId = selectHash[key]
                if (selectId == 0) {
                    // redP tells the adapter which question to mark, and the refresh that follows
                    // redraws that mark.
                    adp.redP = key
                    adp.notifyDataSetChanged()
                    isEmpty = true
                    break
                }
            }
            if (isEmpty) {
                MyDialogBuilder(this)
                    .setTitle("您还有内容未填写，请填写后提交")
                    .setNames(arrayOf("确定"))
                    .setColors(arrayOf(resources.getColor(R.color.text_999)))
                    .setClicks(arrayOf<MyDialog.OnButtonClick>(object : MyDialog.OnButtonClick {
                        override fun click(myDialog: MyDialog) {
                            myDialog.dismiss()
                        }
                    }))
                    .setImageRes(R.mipmap.ku).getDialog()?.showIt()
            } else {
                // Setting redP to -1 clears any mark left by an earlier failed commit.
                adp.redP = -1
                adp.notifyDataSetChanged()
                var selectPoint = 0
                selectHash.keys.map {
                    val selectPos = selectHash[it]
                    val data = datas[it]
                    // Reverse-scored questions are flipped: a choice of 2 counts as 4, while on a
                    // normal question it counts as 2.
                    selectPoint += if (data.reverse) 6 - selectPos!! else selectPos!!
                }
                // If each answer is between 1 and 5, the sum ranges from n to 5n. With 3 questions
                // the sum can be 3 to 15, so answers of 3, 3 and 3 give (9 − 3) / 12 × 100 = 50.
                // Integer truncation drops any fraction.
                val point = (((selectPoint - selectHash.size).toFloat() / (selectHash.size * 4)) * 100).toInt()
                presenter?.savePoint(this, id_2, times, point.toString())
            }
        }
    }

    override fun savePointSuccess() {
        // RESULT_OK tells the launching screen that the score was saved.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun savePointFailed(msg: String) {
        Toast(msg)
    }

    override fun logicStart() {}

    // These values are matched against the "type" intent extra in initRecy, and each picks one
    // JSON file and one header label.
    companion object {
        val PingHe = 0   //平和质
        var QiXu = 1   //气虚质
            private set
        var YangXu = 2   //阳虚质
            private set
        var YinXu = 3  //阴虚质
            private set
        var TanShi = 4  //痰湿质
            private set
        var ShiRe = 5   //湿热质
            private set
        var XueYu = 6   //血瘀质
            private set
        var QiYu = 7    //气郁质
            private set
        var TeBin = 8   //特禀质
            private set
    }
}
