/*
 * Shows the anxiety and depression scores for one evaluation record and colours each one by
 * severity. initView reads the "times" and "ppid" extras. logicStart passes ppid to the presenter,
 * so it relies on initView having run first. The result bean comes back through the
 * MotionResultView setResult override, which picks either a single-result layout or a
 * current-versus-previous layout. In both layouts the status text is matched against the mild,
 * moderate, severe and normal keywords to choose a badge drawable and a score colour, and the two
 * statuses are then combined into an overall verdict from MotionConstans.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quavaren.ajzx.MotionConstans
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.MotionTestResultBean
import com.quavaren.ajzx.presenter.MotionResultPresenter
import com.quavaren.ajzx.views.MotionResultView

/**
 * The activity hosts the layout and is also the view type of its own presenter, so the result
 * callback is a method on this class.
 */
class MotionResultAty : BaseAty<MotionResultView, MotionResultPresenter>(), MotionResultView {
    //1初次评估，2多次评估
    var times = 1
    private var ppid = ""//评估记录ID

    /**
     * The activity acts as its own MotionResultView, with no separate view object.
     */
    override fun bindView(): MotionResultView {
        return this
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "我的情绪得分"
        // In setResult, any value other than 2 selects the first-evaluation layout. That includes
        // the default 1, used when the extra is absent.
        times = intent.getIntExtra("times", 1)
        // A missing extra becomes an empty ID instead of null, so getResult is always given a
        // non-null string.
        ppid = intent.getStringExtra("ppid") ?: ""
    }

    override fun logicStart() {
        // The ?. call skips the request when presenter is null. The views then keep the text
        // defined in the layout.
        presenter?.getResult(this, ppid)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.btLeft).setOnClickListener {
            // This calls Activity.setResult(Int), not the bean overload of the same name below.
            // The caller receives RESULT_OK with no data Intent.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun createPresenter(): MotionResultPresenter {
        return MotionResultPresenter()
    }

    /**
     * super.onBackPressed is not called. The back key therefore reports RESULT_OK like the back
     * icon, instead of the default RESULT_CANCELED.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getLayout(): Int {
        return R.layout.aty_motion_result
    }

    /**
     * The layout is chosen first by times and then by data.size. On the multi-evaluation path,
     * data[1] fills the current views and data[0] fills the "last" views. Each severity check
     * reads the text just written into a TextView, so the colours follow exactly what is
     * displayed.
     */
    override fun setResult(motionTestResultBean: MotionTestResultBean) {
        //times:1初次评估，2多次评估
        if (times == 2) {
            // The first-evaluation card is hidden and the two comparison sections are shown. The
            // first-evaluation path below does the reverse.
            findViewById<LinearLayout>(R.id.loFirst).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lo2).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lo3).visibility = View.VISIBLE
            // With two or more records, only indices 0 and 1 are read and any further entries are
            // ignored.
            if (motionTestResultBean.data.size>1){//评估2和评估1
                findViewById<TextView>(R.id.anxiousPoint).text =
                    motionTestResultBean.data[1].ANXIETY
                findViewById<TextView>(R.id.depressPoint).text =
                    motionTestResultBean.data[1].DEPRESSION
                findViewById<TextView>(R.id.statusAnxious).text =
                    motionTestResultBean.data[1].Anxious
                findViewById<TextView>(R.id.statusDepress).text =
                    motionTestResultBean.data[1].depressed

                // The checks run in this order: "轻度" (mild) gives motion_little with #FDBFA1, "中度"
                // (moderate) gives motion_medium with #ED7F7C, and "重度" (severe) gives motion_bad
                // with #EC5F2B. These are substring tests, so text holding two keywords takes the
                // first match. Text with none of them, such as a normal status, keeps the layout's
                // default background and colour.
                if (findViewById<TextView>(R.id.statusAnxious).text.contains("轻度")) {
                    findViewById<TextView>(R.id.statusAnxious)
                        .setBackgroundResource(R.drawable.motion_little)
                    findViewById<TextView>(R.id.anxiousPoint).setTextColor(
                        Color.parseColor("#FDBFA1")
                    )
                } else if (findViewById<TextView>(R.id.statusAnxious).text.contains("中度")) {
                    findViewById<TextView>(R.id.statusAnxious)
                        .setBackgroundResource(R.drawable.motion_medium)
                    findViewById<TextView>(R.id.anxiousPoint).setTextColor(
                        Color.parseColor("#ED7F7C")
                    )
                } else if (findViewById<TextView>(R.id.statusAnxious).text.contains("重度")) {
                    findViewById<TextView>(R.id.statusAnxious)
                        .setBackgroundResource(R.drawable.motion_bad)
                    findViewById<TextView>(R.id.anxiousPoint).setTextColor(
                        Color.parseColor("#EC5F2B")
                    )
                }
                // The depression status uses the same mapping, independently of the anxiety
                // result.
                if (findViewById<TextView>(R.id.statusDepress).text.contains("轻度")) {
                    findViewById<TextView>(R.id.statusDepress)
                        .setBackgroundResource(R.drawable.motion_little)
                    findViewById<TextView>(R.id.depressPoint).setTextColor(
                        Color.parseColor("#FDBFA1")
                    )
                } else if (findViewById<TextView>(R.id.statusDepress).text.contains("中度")) {
                    findViewById<TextView>(R.id.statusDepress)
                        .setBackgroundResource(R.drawable.motion_medium)
                    findViewById<TextView>(R.id.depressPoint).setTextColor(
                        Color.parseColor("#ED7F7C")
                    )
                } else if (findViewById<TextView>(R.id.statusDepress).text.contains("重度")) {
                    findViewById<TextView>(R.id.statusDepress)
                        .setBackgroundResource(R.drawable.motion_bad)
                    findViewById<TextView>(R.id.depressPoint).setTextColor(
                        Color.parseColor("#EC5F2B")
                    )
                }

                // Record 0 is the earlier evaluation shown for comparison. Its severity is styled
                // with the same mapping as the current one.
                findViewById<TextView>(R.id.lastAnxiousPoint).text =
                    motionTestResultBean.data[0].ANXIETY
                findViewById<TextView>(R.id.lastDepressPoint).text =
                    motionTestResultBean.data[0].DEPRESSION
                findViewById<TextView>(R.id.lastStatusAnxious).text =
                    motionTestResultBean.data[0].Anxious
                findViewById<TextView>(R.id.lastStatusDepress).text =
                    motionTestResultBean.data[0].depressed
                // Both time labels show the single TEST_DATE of record 0, because one date covers
                // both of its scores.
                findViewById<TextView>(R.id.lastAnxiousTime).text =
                    motionTestResultBean.data[0].TEST_DATE
                findViewById<TextView>(R.id.lastDepressTime).text =
                    motionTestResultBean.data[0].TEST_DATE

                // The earlier anxiety status is matched with the same keyword order, and the
                // result is applied to the "last" views.
                if (findViewById<TextView>(R.id.lastStatusAnxious).text.contains("轻度")) {
                    findViewById<TextView>(R.id.lastStatusAnxious)
                        .setBackgroundResource(R.drawable.motion_little)
                    findViewById<TextView>(R.id.lastAnxiousPoint).setTextColor(
                        Color.parseColor("#FDBFA1")
                    )
                } else if (findViewById<TextView>(R.id.lastStatusAnxious).text.contains("中度")) {
                    findViewById<TextView>(R.id.lastStatusAnxious)
                        .setBackgroundResource(R.drawable.motion_medium)
                    findViewById<TextView>(R.id.lastAnxiousPoint).setTextColor(
                        Color.parseColor("#ED7F7C")
                    )
                } else if (findViewById<TextView>(R.id.lastStatusAnxious).text.contains("重度")) {
                    findViewById<TextView>(R.id.lastStatusAnxious)
                        .setBackgroundResource(R.drawable.motion_bad)
                    findViewById<TextView>(R.id.lastAnxiousPoint).setTextColor(
                        Color.parseColor("#EC5F2B")
                    )
                }
                // The earlier depression status is matched the same way, independently of the
                // earlier anxiety status.
                if (findViewById<TextView>(R.id.lastStatusDepress).text.contains("轻度")) {
                    findViewById<TextView>(R.id.lastStatusDepress)
                        .setBackgroundResource(R.drawable.motion_little)
                    findViewById<TextView>(R.id.lastDepressPoint).setTextColor(
                        Color.parseColor("#FDBFA1")
                    )
                } else if (findViewById<TextView>(R.id.lastStatusDepress).text.contains("中度")) {
                    findViewById<TextView>(R.id.lastStatusDepress)
                        .setBackgroundResource(R.drawable.motion_medium)
                    findViewById<TextView>(R.id.lastDepressPoint).setTextColor(
                        Color.parseColor("#ED7F7C")
                    )
                } else if (findViewById<TextView>(R.id.lastStatusDepress).text.contains("重度")) {
                    findViewById<TextView>(R.id.lastStatusDepress)
                        .setBackgroundResource(R.drawable.motion_bad)
                    findViewById<TextView>(R.id.lastDepressPoint).setTextColor(
                        Color.parseColor("#EC5F2B")
                    )
                }
            }else if (motionTestResultBean.data.size == 1) {//评估2没评估
                // With exactly one record, it is shown as the current result and the comparison
                // column is filled with placeholders.
                findViewById<TextView>(R.id.anxiousPoint).text =
                    motionTestResultBean.data[0].ANXIETY
                findViewById<TextView>(R.id.depressPoint).text =
                    motionTestResultBean.data[0].DEPRESSION
                findViewById<TextView>(R.id.statusAnxious).text =
                    motionTestResultBean.data[0].Anxious
                findViewById<TextView>(R.id.statusDepress).text =
                    motionTestResultBean.data[0].depressed

                if (findViewById<TextView>(R.id.statusAnxious).text.contains("轻度")) {
                    findViewById<TextView>(R.id.statusAnxious)
                        .setBackgroundResource(R.drawable.motion_little)
                    findViewById<TextView>(R.id.anxiousPoint).setTextColor(
                        Color.parseColor("#FDBFA1")
                    )
                } else if (findViewById<TextView>(R.id.statusAnxious).text.contains("中度")) {
                    findViewById<TextView>(R.id.statusAnxious)
                        .setBackgroundResource(R.drawable.motion_medium)
                    findViewById<TextView>(R.id.anxiousPoint).setTextColor(
                        Color.parseColor("#ED7F7C")
                    )
                } else if (findViewById<TextView>(R.id.statusAnxious).text.contains("重度")) {
                    findViewById<TextView>(R.id.statusAnxious)
                        .setBackgroundResource(R.drawable.motion_bad)
                    findViewById<TextView>(R.id.anxiousPoint).setTextColor(
                        Color.parseColor("#EC5F2B")
                    )
                }
                if (findViewById<TextView>(R.id.statusDepress).text.contains("轻度")) {
                    findViewById<TextView>(R.id.statusDepress)
                        .setBackgroundResource(R.drawable.motion_little)
                    findViewById<TextView>(R.id.depressPoint).setTextColor(
                        Color.parseColor("#FDBFA1")
                    )
                } else if (findViewById<TextView>(R.id.statusDepress).text.contains("中度")) {
                    findViewById<TextView>(R.id.statusDepress)
                        .setBackgroundResource(R.drawable.motion_medium)
                    findViewById<TextView>(R.id.depressPoint).setTextColor(
                        Color.parseColor("#ED7F7C")
                    )
                } else if (findViewById<TextView>(R.id.statusDepress).text.contains("重度")) {
                    findViewById<TextView>(R.id.statusDepress)
                        .setBackgroundResource(R.drawable.motion_bad)
                    findViewById<TextView>(R.id.depressPoint).setTextColor(
                        Color.parseColor("#EC5F2B")
                    )
                }

                // The placeholder "无" (none) is drawn in the grey text_999 colour, so it does not
                // take on a severity colour.
                findViewById<TextView>(R.id.lastAnxiousPoint).text = "无"
                findViewById<TextView>(R.id.lastAnxiousPoint).setTextColor(
                    resources.getColor(R.color.text_999)
                )
                findViewById<TextView>(R.id.lastDepressPoint).text = "无"
                findViewById<TextView>(R.id.lastDepressPoint).setTextColor(
                    resources.getColor(R.color.text_999)
                )
                // The "未评测" (not evaluated) label gets the neutral motion_not_test badge. Because
                // it contains none of the severity keywords, the mapping never applies to it.
                findViewById<TextView>(R.id.lastStatusAnxious).text = "未评测"
                findViewById<TextView>(R.id.lastStatusDepress).text = "未评测"
                findViewById<TextView>(R.id.lastStatusAnxious)
                    .setBackgroundResource(R.drawable.motion_not_test)
                findViewById<TextView>(R.id.lastStatusDepress)
                    .setBackgroundResource(R.drawable.motion_not_test)
                // INVISIBLE hides the dates but keeps their space in the layout, unlike GONE.
                findViewById<TextView>(R.id.lastAnxiousTime).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.lastDepressTime).visibility = View.INVISIBLE
            }

            //评估结果（2项有一个不是正常为存在）
            if (findViewById<TextView>(R.id.statusAnxious).text.contains("正常") &&
                findViewById<TextView>(R.id.statusDepress).text.contains("正常")
            ) {
                // This verdict chain runs for every data size on this path. With an empty list
                // neither branch above fills the status views, so the verdict reads whatever text
                // the layout already holds. The OK text is chosen only when both statuses contain
                // "正常" (normal).
                findViewById<TextView>(R.id.tvResult).text = MotionConstans.motionOk
            } else if ((!findViewById<TextView>(R.id.statusAnxious).text.contains("轻度")
                        || findViewById<TextView>(R.id.statusDepress).text.contains("中度")
                        || findViewById<TextView>(R.id.statusDepress).text.contains("重度"))
                && (!findViewById<TextView>(R.id.statusDepress).text.contains("轻度")
                        || findViewById<TextView>(R.id.statusAnxious).text.contains("中度")
                        || findViewById<TextView>(R.id.statusAnxious).text.contains("重度"))
            ) {
                // Each clause is false only when one status is mild and the other status is
                // neither moderate nor severe. For example, anxiety 中度 with depression 正常 makes
                // both clauses true, giving motionBad. Anxiety 重度 with depression 轻度 also gives
                // motionBad: the first clause holds because anxiety is not mild, and the second
                // holds because anxiety is severe. Any pair where neither text contains 轻度 and
                // they are not both normal also lands here.
                findViewById<TextView>(R.id.tvResult).text = MotionConstans.motionBad
            } else {
                // This branch is reached only when at least one status is mild and neither is
                // moderate or severe. For example, 轻度 with 正常 makes the first clause false, so the
                // result is motionNotOk, and 轻度 with 轻度 also ends here.
                findViewById<TextView>(R.id.tvResult).text = MotionConstans.motionNotOk
            }
        } else {
            // This path is taken for every times value except 2. It reads data[0] unconditionally,
            // so an empty data list throws IndexOutOfBoundsException here.
            findViewById<LinearLayout>(R.id.loFirst).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lo2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lo3).visibility = View.GONE
            findViewById<TextView>(R.id.tvFirst1).text =
                motionTestResultBean.data[0].ANXIETY
            findViewById<TextView>(R.id.tvFirst2).text =
                motionTestResultBean.data[0].DEPRESSION
            findViewById<TextView>(R.id.statusFirst1).text =
                motionTestResultBean.data[0].Anxious
            findViewById<TextView>(R.id.statusFirst2).text =
                motionTestResultBean.data[0].depressed
            // The first anxiety status uses the same mild, moderate, severe mapping, and the
            // colour is applied to tvFirst1.
            if (findViewById<TextView>(R.id.statusFirst1).text.contains("轻度")) {
                findViewById<TextView>(R.id.statusFirst1)
                    .setBackgroundResource(R.drawable.motion_little)
                findViewById<TextView>(R.id.tvFirst1).setTextColor(
                    Color.parseColor("#FDBFA1")
                )
            } else if (findViewById<TextView>(R.id.statusFirst1).text.contains("中度")) {
                findViewById<TextView>(R.id.statusFirst1)
                    .setBackgroundResource(R.drawable.motion_medium)
                findViewById<TextView>(R.id.tvFirst1).setTextColor(
                    Color.parseColor("#ED7F7C")
                )
            } else if (findViewById<TextView>(R.id.statusFirst1).text.contains("重度")) {
                findViewById<TextView>(R.id.statusFirst1)
                    .setBackgroundResource(R.drawable.motion_bad)
                findViewById<TextView>(R.id.tvFirst1).setTextColor(
                    Color.parseColor("#EC5F2B")
                )
            }
            // The first depression status uses the same mapping, and the colour is applied to
            // tvFirst2.
            if (findViewById<TextView>(R.id.statusFirst2).text.contains("轻度")) {
                findViewById<TextView>(R.id.statusFirst2)
                    .setBackgroundResource(R.drawable.motion_little)
                findViewById<TextView>(R.id.tvFirst2).setTextColor(
                    Color.parseColor("#FDBFA1")
                )
            } else if (findViewById<TextView>(R.id.statusFirst2).text.contains("中度")) {
                findViewById<TextView>(R.id.statusFirst2)
                    .setBackgroundResource(R.drawable.motion_medium)
                findViewById<TextView>(R.id.tvFirst2).setTextColor(
                    Color.parseColor("#ED7F7C")
                )
            } else if (findViewById<TextView>(R.id.statusFirst2).text.contains("重度")) {
                findViewById<TextView>(R.id.statusFirst2)
                    .setBackgroundResource(R.drawable.motion_bad)
                findViewById<TextView>(R.id.tvFirst2).setTextColor(
                    Color.parseColor("#EC5F2B")
                )
            }
            //评估结果（2项有一个不是正常为存在）
            if (findViewById<TextView>(R.id.statusFirst1).text.contains("正常") &&
                findViewById<TextView>(R.id.statusFirst2).text.contains("正常")
            ) {
                // The same verdict rule as the multi-evaluation path is applied to the
                // first-evaluation status views: OK only when both contain "正常".
                findViewById<TextView>(R.id.tvResult).text = MotionConstans.motionOk
            } else if ((!findViewById<TextView>(R.id.statusFirst1).text.contains("轻度")
                        || findViewById<TextView>(R.id.statusFirst2).text.contains("中度")
                        || findViewById<TextView>(R.id.statusFirst2).text.contains("重度"))
                && (!findViewById<TextView>(R.id.statusFirst2).text.contains("轻度")
                        || findViewById<TextView>(R.id.statusFirst1).text.contains("中度")
                        || findViewById<TextView>(R.id.statusFirst1).text.contains("重度"))
            ) {
                // Reached when neither status is mild without the other being moderate or severe.
                // For example, statusFirst1 重度 with statusFirst2 正常 gives motionBad.
                findViewById<TextView>(R.id.tvResult).text = MotionConstans.motionBad
            } else {
                // Reached when at least one status is mild and the other is only mild or normal.
                // For example, 轻度 with 正常 gives motionNotOk.
                findViewById<TextView>(R.id.tvResult).text = MotionConstans.motionNotOk
            }
        }
    }
}
