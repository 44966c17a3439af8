/*
 * Shows a note editor for one course item, capped at 200 characters, that either lets the user
 * write and save a new note or shows an existing one read-only. The launching intent supplies the
 * note text, name, time and ids, and `tag` decides which of the two modes `logicStart` sets up.
 * Saving goes through `NoticePresenter`, which reports back through `saveSucess`, `saveFailed` and
 * `isOkToLook`. A successful save, or the share button in read-only mode, opens `TagsShareAty`
 * with the note and then closes this screen.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.view.View
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.EditTextButtonUtil
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.presenter.NoticePresenter
import com.quavaren.ajzx.views.NoticeView
import kotlinx.android.synthetic.main.aty_notice.*

class TagsAty:BaseAty<NoticeView,NoticePresenter>(),NoticeView {
    override fun bindView(): NoticeView =this
    override fun createPresenter(): NoticePresenter=NoticePresenter()
    override fun getLayout(): Int= R.layout.aty_notice

    // A non-empty value means a note already exists, which switches `logicStart` into read-only
    // mode.
    private var tag:String?=""
    private var name:String=""
    private var tagsTime:String?=""
    override fun initView() {
        tag=intent.getStringExtra("tag")
        name=intent.getStringExtra("name")
        tagsTime=intent.getStringExtra("time")
        tvTitle.text="课程笔记"
        etContent.filters= arrayOf(InputFilter.LengthFilter(200))
    }

    override fun logicStart() {
        val editView= arrayOf<View>(etContent)
        EditTextButtonUtil.check(editView,btCommit,R.drawable.green_button_status,R.drawable.green_cant_click)
        btCommit.setOnClickListener {
            // The checkbox is sent as the string "1" when checked and "0" otherwise, along with
            // the typed text and the `cpid` extra.
            presenter?.save(this, etContent.text.toString(),intent.getStringExtra("cpid"),if(cb.isChecked)"1" else "0")
        }
        // A missing `cid` extra is sent as an empty string, and the presenter's answer arrives
        // later in `isOkToLook`.
        presenter?.isOk(this,intent.getStringExtra("cpid"),intent.getStringExtra("cid") ?: "")
        btCommit.isClickable=false
        // Read-only mode locks the field, fills it with the existing note and swaps the commit
        // button for `btn`, which leads to the share screen.
        if(!tag.isNullOrEmpty()){
            etContent.isFocusable=false
            etContent.isFocusableInTouchMode=false
            btCommit.setBackgroundResource(R.drawable.green_cant_click)
            btCommit.isClickable=false
            etContent.setText(tag)
            btn.visibility=View.VISIBLE
            btCommit.visibility=View.GONE
        }else{
            etContent.isFocusable=true
            etContent.isFocusableInTouchMode=true
            btn.visibility=View.GONE
            btCommit.visibility=View.VISIBLE
        }
    }

    override fun setListener() {
        btn.setOnClickListener {
            // Forwards the note that was passed in rather than the field's text, which cannot be
            // edited in this mode anyway.
            startActivity(Intent(this,
                TagsShareAty::class.java).apply {
                putExtra("tag",tag)
                putExtra("name",name)
                putExtra("time",tagsTime)
            })
            finish()
        }

        btCheckTheirs.setOnClickListener {
            // The caller gets `ischeck` = true in the result data, so it can tell this exit apart
            // from a plain save.
            setResult(RESULT_OK, Intent(this, StudyAty::class.java).apply {
                putExtra("ischeck",true)
            })
            finish()
        }
    }

    override fun isOkToLook(isOk: Boolean) {
        if(!isOk) {
            b1.visibility=View.GONE
            btCheckTheirs.visibility=View.GONE
        }else{
            b1.visibility=View.VISIBLE
            btCheckTheirs.visibility=View.VISIBLE
        }
    }

    override fun saveSucess() {
        Toast("保存成功")
        // A new note arrives with no time, so the moment of saving is stamped through `TimeUtil`
        // before being shown on the share screen.
        if(tagsTime.isNullOrEmpty()){
            tagsTime=TimeUtil.time2Str(System.currentTimeMillis())
        }
        startActivity(Intent(this,TagsShareAty::class.java).apply {
            putExtra("tag", etContent.text.toString())
            putExtra("name",name)
            putExtra("time",tagsTime)
            // The checkbox state becomes `isOpen` on the share screen, where false hides `loOpen`.
            putExtra("isOpen",cb.isChecked)
        })
        // `RESULT_OK` tells the caller that the note was saved, even though this screen hands the
        // user on to the share screen.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun saveFailed() {
        Toast("保存失败")
    }

}
