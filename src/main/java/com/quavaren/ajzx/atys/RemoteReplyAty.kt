/*
 * Shows the detail of one remote request whose id comes from the launching intent. initView builds
 * three image lists, logicStart asks the presenter for the data, and the presenter hands it back
 * through setInfo, which fills the lists and text views. The activity is its own view through
 * bindView, so setInfo is called on this same instance. The backing ArrayLists are given to their
 * adapters once and then changed in place, so each change needs a notifyDataSetChanged call.
 * initView must run before setInfo, because the lateinit adapters are created there.
 */
package com.quavaren.ajzx.atys

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.RemoteDetalImgAdp
import com.quavaren.ajzx.adapter.RemoteReplyOtherListAdp
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.RemoteDetailBean
import com.quavaren.ajzx.javabean.RemoteReplyOtherImgListBean
import com.quavaren.ajzx.presenter.RemoteReplyPresenter
import com.quavaren.ajzx.views.RemoteReplyView
import com.quavaren.ajzx.loadIOHead
import com.quavaren.ajzx.logIt
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The base class gets the view and presenter types; the overrides below supply the layout id, the
 * presenter and the view.
 */
class RemoteReplyAty : BaseAty<RemoteReplyView, RemoteReplyPresenter>(), RemoteReplyView {
    override fun setListener() {

    }

    override fun bindView(): RemoteReplyView {
        return this
    }

    override fun createPresenter(): RemoteReplyPresenter {
        return RemoteReplyPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_remote_reply
    }

    /**
     * Empty when the intent has no rfid extra, and it is then passed to the presenter as is.
     */
    private var rfid: String = ""
    private lateinit var jgAdp: RemoteDetalImgAdp
    private lateinit var ccAdp: RemoteDetalImgAdp
    private lateinit var otherAdp: RemoteReplyOtherListAdp

    /**
     * These lists are shared with their adapters by reference, so they are filled in place rather
     * than replaced.
     */
    private val jgListData = ArrayList<RemoteDetailBean.Data.ImgListBean>()
    private val ccListData = ArrayList<RemoteDetailBean.Data.ImgListBean>()
    private val otherListData = ArrayList<RemoteReplyOtherImgListBean>()

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "\u8fdc\u7a0b\u968f\u8bbf"
        rfid = intent.getStringExtra("rfid") ?: ""
        jgAdp = RemoteDetalImgAdp(jgListData)
        ccAdp = RemoteDetalImgAdp(ccListData)
        otherAdp = RemoteReplyOtherListAdp(otherListData)
        findViewById<RecyclerView>(R.id.jgListView).apply {

            adapter = jgAdp
            // Three columns per row; for example, seven images lay out as rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(this@RemoteReplyAty, 3)
        }
        findViewById<RecyclerView>(R.id.ccListView).apply {

            adapter = ccAdp
            layoutManager = GridLayoutManager(this@RemoteReplyAty, 3)

        }
        // One row per report group built in setInfo, stacked vertically.
        findViewById<RecyclerView>(R.id.otherListView).apply {
            adapter = otherAdp
            layoutManager = LinearLayoutManager(this@RemoteReplyAty, RecyclerView.VERTICAL, false)
        }
    }

    override fun logicStart() {
        // presenter is nullable here, so if it is null no request is made and setInfo never runs.
        presenter?.getInfo(this, rfid)
    }

    /**
     * Every rfmap field is read through a safe call, so a null rfmap does not throw; string
     * templates then show the literal text null, and the elvis fallbacks show empty text.
     */
    override fun setInfo(remoteDetailBean: RemoteDetailBean.Data) {
        val rfmap = remoteDetailBean.rfmap

        findViewById<TextView>(R.id.jgTime).text = "\u68c0\u67e5\u65e5\u671f:${rfmap?.JG_EXAM_DATE}"
        findViewById<TextView>(R.id.ccTime).text = "\u68c0\u67e5\u65e5\u671f:${rfmap?.CU_EXAM_DATE}"
        jgListData.clear()
        // Each group is added only when its list is non-null, and a null group also skips its
        // notify call.
        remoteDetailBean.jglist?.let {
            jgListData.addAll(it)
            jgAdp.notifyDataSetChanged()
        }
        remoteDetailBean.culist?.let {
            ccListData.addAll(it)
            ccAdp.notifyDataSetChanged()
        }
        // Each non-null group becomes one row with a fixed title, its matching date from rfmap
        // (empty when missing) and its images. Rows keep the order pu, ct, mri, oth, so a response
        // with only ctlist and othlist gives two rows.
        remoteDetailBean.pulist?.let {
            otherListData.add(RemoteReplyOtherImgListBean("\u7a7f\u523a\u62a5\u544a", rfmap?.PUNCTURE_EXAM_DATE ?: "", it))
            otherAdp.notifyDataSetChanged()
        }
        remoteDetailBean.ctlist?.let {
            otherListData.add(RemoteReplyOtherImgListBean("CT\u62a5\u544a", rfmap?.CT_EXAM_DATE ?: "", it))
            otherAdp.notifyDataSetChanged()
        }
        remoteDetailBean.mrilist?.let {
            otherListData.add(RemoteReplyOtherImgListBean("\u6838\u78c1\u5171\u632f", rfmap?.MRI_EXAM_DATE ?: "", it))
            otherAdp.notifyDataSetChanged()
        }
        remoteDetailBean.othlist?.let {
            otherListData.add(RemoteReplyOtherImgListBean("\u5176\u4ed6\u62a5\u544a", rfmap?.OTHER_EXAM_DATE ?: "", it))
            otherAdp.notifyDataSetChanged()
        }
        rfmap?.MEMO?.let {
            findViewById<TextView>(R.id.tvMemo).text = it
        }
        // The memo views are hidden when MEMO is null or empty; this code only sets them to GONE
        // and never back to visible.
        if (rfmap?.MEMO.isNullOrEmpty()){
            findViewById<LinearLayout>(R.id.loMemo).visibility = View.GONE
            findViewById<TextView>(R.id.tvMemo).visibility = View.GONE
        }
        "---1${rfmap==null}".logIt()
        // Each listed STATUS value picks a fixed hint text; any other value, or a null rfmap,
        // leaves tvHint as the layout set it.
        when(rfmap?.STATUS){
            2->{
                "---2".logIt()
                findViewById<TextView>(R.id.tvHint).text = "\u7b49\u5f85\u533b\u751f\u56de\u590d"
            }
            3->{
                findViewById<TextView>(R.id.tvHint).text = "\u533b\u751f\u5df2\u56de\u590d"
            }
            -1->{
                findViewById<TextView>(R.id.tvHint).text = "\u5df2\u53d6\u6d88"
            }
            -2->{
                findViewById<TextView>(R.id.tvHint).text = "\u5df2\u9000\u6b3e"

                // In this case loOutTime is shown only when order or its ID is null.
                if (remoteDetailBean.order?.ID == null){
                    findViewById<RelativeLayout>(R.id.loOutTime).visibility = View.VISIBLE
                }
            }
            -3->{
                findViewById<TextView>(R.id.tvHint).text = " \u7533\u8bf7\u9000\u6b3e"
            }
            -4->{
                findViewById<TextView>(R.id.tvHint).text = "\u672a\u652f\u4ed8\u5173\u95ed"
            }
        }

        findViewById<TextView>(R.id.doctorNameRp  ).text = rfmap?.DOCTOR_NAME?:""
        // Both avatars load the same URL, built from Urls.head followed by HEAD_PIC; a null
        // HEAD_PIC appends the text null.
        loadIOHead(findViewById<CircleImageView>(R.id.doctorAva),Urls.head+"${rfmap?.HEAD_PIC}")
        loadIOHead(findViewById<CircleImageView>(R.id.doctorAvaReply), Urls.head+"${rfmap?.HEAD_PIC}")
        findViewById<TextView>(R.id.doctorName).text = rfmap?.DOCTOR_NAME
        findViewById<TextView>(R.id.docReply).text = "\u60a8\u597d\uff01\u6211\u662f${rfmap?.DOCTOR_NAME ?: ""}\u3002\u6839\u636e\u60a8\u63d0\u4f9b\u7684\u68c0\u67e5\u62a5\u544a\uff0c\u4e3a\u60a8\u5236\u5b9a\u4e86\u5982\u4e0b\u968f\u8bbf\u8ba1\u5212\uff1a"
        findViewById<TextView>(R.id.doctorHos).text = rfmap?.HOS_NAME
        findViewById<TextView>(R.id.docType).text = rfmap?.DPT_NAME

        // s1 comes from EDUCATION_TITLE and is empty for unknown codes. It prefixes the
        // DOCTOR_TITLE text with a space between, so EDUCATION_TITLE 7 with DOCTOR_TITLE 3 gives a
        // leading space and then the third title text.
        val s1 = when(rfmap?.EDUCATION_TITLE){
            1 -> "\u6559\u6388"
            2 -> "\u526f\u6559\u6388"
            3 -> "\u7814\u7a76\u5458"
            4 -> "\u526f\u7814\u7a76\u5458"
            5 -> "\u8bb2\u5e08"
            6 -> "\u52a9\u6559"
            else -> ""
        }

        // An unknown or null DOCTOR_TITLE drops s1 entirely and shows a fixed default.
        val  s = when(rfmap?.DOCTOR_TITLE){
            1 -> "$s1 \u4e3b\u4efb\u533b\u5e08"
            2 -> "$s1 \u526f\u4e3b\u4efb\u533b\u5e08"
            3 -> "$s1 \u4e3b\u6cbb\u533b\u5e08"
            4 -> "$s1 \u4f4f\u9662\u533b\u5e08"
            5 -> "$s1 \u4e3b\u8bca\u533b\u5e08"
            else -> "\u533b\u5e08"
        }
        findViewById<TextView>(R.id.docTitle).text = s

        // The reply block becomes visible only when DOCTOR_REPLY is non-null. Each code then sets
        // tvNeed and chooses which of remoteTime, tvNext and nextObj are shown; an unknown code
        // shows the block with whatever those views already hold.
        rfmap?.DOCTOR_REPLY?.let {
            findViewById<RelativeLayout>(R.id.loReply).visibility = View.VISIBLE
            when(it){
                1 -> {
                    findViewById<TextView>(R.id.tvNeed).text = "\u6309\u7167\u539f\u8ba1\u5212\u968f\u8bbf\uff0c\u968f\u8bbf\u5468\u671f\u4e0e\u9879\u76ee\u4e0d\u53d8"
                    findViewById<TextView>(R.id.remoteTime).visibility = View.GONE
                    findViewById<TextView>(R.id.tvNext).visibility = View.GONE
                    findViewById<TextView>(R.id.nextObj).visibility = View.GONE
                }
                2 -> {

                    findViewById<TextView>(R.id.remoteTime).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvNext).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.nextObj).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvNeed).text = "\u9700\u8981\u968f\u8bbf\uff1a"
                    // A non-null NEXT_DATE_OTHER replaces the computed text; otherwise NEXT_DATE
                    // is followed by a fixed suffix, so NEXT_DATE 6 gives 6 and then that suffix.
                    findViewById<TextView>(R.id.remoteTime).text = if (rfmap?.NEXT_DATE_OTHER == null) "${rfmap?.NEXT_DATE}\u4e2a\u6708\u540e" else rfmap?.NEXT_DATE_OTHER.toString()
                    // The extra text is appended in full-width parentheses only when
                    // NEXT_EXAM_OTHER is non-null, while a missing NEXT_EXAM prints null.
                    findViewById<TextView>(R.id.nextObj).text = "${rfmap?.NEXT_EXAM}${rfmap?.NEXT_EXAM_OTHER?.let { "\uff08$it\uff09" } ?: ""}"
                }

                3 -> {
                    findViewById<TextView>(R.id.tvNeed).text = "\u9700\u8981\u8865\u5145\u68c0\u67e5"
                    findViewById<TextView>(R.id.tvNext).text = "\u8865\u5145\u9879\u76ee"
                    findViewById<TextView>(R.id.tvNext).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.remoteTime).visibility = View.GONE
                    findViewById<TextView>(R.id.nextObj).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.remoteTime).text = if (rfmap?.NEXT_DATE_OTHER == null) "${rfmap?.NEXT_DATE}\u4e2a\u6708\u540e" else rfmap?.NEXT_DATE_OTHER.toString()
                    // This follows the same pattern as the follow-up case, but with the supplement
                    // fields and ASCII parentheses.
                    findViewById<TextView>(R.id.nextObj).text = "${rfmap?.SUPPLEMENT_EXAM}${rfmap?.SUPPLEMENT_EXAM_OTHER?.let { "($it)" } ?: ""}"
                }
                4 -> {
                    findViewById<TextView>(R.id.tvNeed).text = "\u60a8\u7684\u75c5\u60c5\u9700\u8981\u53ca\u65f6\u5230\u9662\u5c31\u8bca"
                    findViewById<TextView>(R.id.remoteTime).visibility = View.GONE
                    findViewById<TextView>(R.id.tvNext).visibility = View.GONE
                    findViewById<TextView>(R.id.nextObj).visibility = View.GONE
                }
                5 -> {
                    findViewById<TextView>(R.id.tvNeed).text = "\u5176\u5b83"
                    findViewById<TextView>(R.id.remoteTime).visibility = View.GONE
                    findViewById<TextView>(R.id.tvNext).visibility = View.GONE
                    findViewById<TextView>(R.id.nextObj).visibility = View.VISIBLE
                    // nextObj shows the OTHER text as is, and a null value gives an empty view.
                    findViewById<TextView>(R.id.nextObj).text = rfmap?.OTHER
                }
            }
        }


    }
}
