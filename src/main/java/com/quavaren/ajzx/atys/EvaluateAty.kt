/*
 * Lets a patient rate a doctor for the consultation given by the "cmid" extra. The doctor header
 * is filled from the JSON "doc" extra. Tag texts come from EvaluatePresenter and can be toggled on
 * or off. The commit button sends the selected tags, the star rating and the typed text. A
 * RESULT_OK from the success screen closes this screen too.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.customviews.tagView.TagView
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.ChatUiBean
import com.quavaren.ajzx.loadIOImage
import com.quavaren.ajzx.presenter.EvaluatePresenter
import com.quavaren.ajzx.toBean
import com.quavaren.ajzx.views.EvaluateView
import kotlinx.android.synthetic.main.aty_evaluate.*

class EvaluateAty : BaseAty<EvaluateView, EvaluatePresenter>(), EvaluateView {
    // Falls back to an empty string when the extra is absent, and is passed unchanged to both
    // presenter calls.
    private var cmid: String = ""
    private var docBean: ChatUiBean.Data.DoctorInfo? = null

    // Index i here matches tag position i in tagContainer and key i in selectHash, so the three
    // must be filled together in setTags.
    private val tags = ArrayList<String>()
    private val selectHash = HashMap<Int, Boolean>()

    override fun initView() {
        tvTitle.text = "评价医生"

        cmid = intent.getStringExtra("cmid") ?: ""

        val toStr = intent.getStringExtra("doc")
        docBean = toStr.toBean(ChatUiBean.Data.DoctorInfo::class.java)

        tvHint.text = "当前问题尚未结束，您完成评价后将结束本次问诊哦~"

        doctorAva.loadIOImage(Urls.head + docBean?.HEAD_PIC)
        doctorName.text = docBean?.DOCTOR_NAME
        doctorHos.text = docBean?.HOS_NAME
        docType.text = docBean?.DPT_NAME

        // Unknown or null codes give an empty prefix. For example, EDUCATION_TITLE 2 with
        // DOCTOR_TITLE 3 yields "副教授 主治医师", while an unknown DOCTOR_TITLE ignores the prefix
        // altogether.
        val eduStr = when (docBean?.EDUCATION_TITLE) {
            1 -> "教授"
            2 -> "副教授"
            3 -> "研究员"
            4 -> "副研究员"
            5 -> "讲师"
            6 -> "助教"
            else -> ""
        }
        docTitle.text = when (docBean?.DOCTOR_TITLE) {
            1 -> "$eduStr 主任医师"
            2 -> "$eduStr 副主任医师"
            3 -> "$eduStr 主治医师"
            4 -> "$eduStr 住院医师"
            5 -> "$eduStr 主诊医师"
            else -> "医师"
        }
    }

    override fun logicStart() {
        presenter?.getTags(this, cmid)
    }

    override fun setListener() {
        btCommit.setOnClickListener {
            // Selected tag texts are joined with commas in index order, with no leading comma. For
            // example, tags A, B, C with 0 and 2 selected give "A,C", and no selection gives an
            // empty string.
            val sb = StringBuffer()
            (0 until tags.size).forEach { index ->
                if (selectHash[index] == true) {
                    if (sb.isEmpty()) {
                        sb.append(tags[index])
                    } else {
                        sb.append("," + tags[index])
                    }
                }
            }
            // toInt drops the fraction, so a 3.5 rating is sent as 3.
            presenter?.saveEva(
                    this, cmid, ratingView.rating.toInt(),
                    sb.toString(),
                    etContent.text.toString()
            )
        }

        tagContainer.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String?) {
                val tagView = tagContainer.getTagView(position)
                // Flips the flag that setTags stored for this position, and the colors below
                // follow the new value.
                selectHash[position] = !(selectHash[position]!!)
                if (selectHash[position] == true) {
                    tagView.setTagBackgroundColor(Color.parseColor("#F3FDF7"))

                    tagView.setTagBorderColor(Color.parseColor("#4CA874"))

                    tagView.setTagTextColor(Color.parseColor("#00AB6F"))
                } else {
                    tagView.setTagBackgroundColor(Color.TRANSPARENT)

                    tagView.setTagBorderColor(Color.parseColor("#DEDEDE"))

                    tagView.setTagTextColor(Color.parseColor("#666666"))
                }
            }

            override fun onTagLongClick(position: Int, text: String?) {

            }

            override fun onTagCrossClick(position: Int) {

            }
        })
    }

    override fun setTags(tags: ArrayList<String>) {
        this.tags.clear()
        this.tags.addAll(tags)
        (0 until tags.size).forEach { index ->
            tagContainer.addTag(tags[index])
            selectHash[index] = false
        }
    }

    override fun saveSucess() {
        Toast("评价成功")

        // Request code 1001 is checked in onActivityResult to close this screen once the success
        // screen reports back.
        startActivityForResult(Intent(this, EvaluateSucessAty::class.java), 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 1001 finishes this screen and passes RESULT_OK on to its own
        // caller; any other result keeps it open.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1001) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun bindView(): EvaluateView = this

    override fun createPresenter() = EvaluatePresenter()

    override fun getLayout() = R.layout.aty_evaluate
}
