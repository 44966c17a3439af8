/*
 * Collects a text description of up to 500 characters plus photo paths, compresses the photos off
 * the main thread and hands everything to IllDesPresenter.saveDes. The intent supplies type, cmid,
 * docId, documentId and chatType. When both docId and documentId are present, the presenter is
 * asked for the remaining pack count, which comes back through setPackInfo. A save reported
 * through saveSucess, or a callBack with code 203, opens ChatAty for result with request 1001. An
 * OK result from ChatAty closes this screen with RESULT_OK as well.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.EditTextButtonUtil
import com.quavaren.ajzx.adapter.IllDesPhotoAdp
import com.quavaren.ajzx.presenter.IllDesPresenter
import com.quavaren.ajzx.views.IllDesView

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.aty_illdes.*

import top.zibin.luban.Luban

class IllDesAty:BaseAty<IllDesView,IllDesPresenter>() ,IllDesView{
    var type = ""
    var cmId:String? = null
    var docId:String? = null
    private var photos = ArrayList<File>()

    private lateinit var imgAdp:IllDesPhotoAdp
    /**
     * Shared by reference with IllDesPhotoAdp; it starts with a single "-1" entry that is filtered
     * out before compression.
     */
    val photoPaths = ArrayList<String>()

    var documentId:String? = null

    /**
     * Only compared with PatientAty.TO_FREE, to decide whether ChatAty receives the chatType
     * extra.
     */
    private var chatType = 0

    override fun initView() {
        loHint.visibility  = View.GONE

        tvTitle.text = "病情描述"
        cmId = intent.getStringExtra("cmid")
        type = intent.getStringExtra("type")
        docId = intent.getStringExtra("docId")
        documentId = intent.getStringExtra("documentId")

        chatType = intent.getIntExtra("chatType",0)

        photoPaths.add("-1")
        imgAdp = IllDesPhotoAdp(photoPaths)
        // Three images per grid row.
        imgList.layoutManager = GridLayoutManager(this,3)
        imgList.adapter = imgAdp

        // Caps input at 500 characters, matching the counter text.
        etContent.filters = arrayOf(InputFilter.LengthFilter(500))


        EditTextButtonUtil.check(arrayOf<View>(etContent),btCommit,R.drawable.green_button_status, R.drawable.green_cant_click)


    }

    override fun logicStart() {

        // The remaining-count request needs both ids; otherwise the hint stays hidden, as initView
        // already set it.
        if(docId!=null&&documentId!=null){
            presenter?.getPackLeftNum(this, docId ?: "")
        }else{
            loHint.visibility = View.GONE
        }

    }

    override fun setListener() {
        btLeft.setOnClickListener {
            finish()
        }

        etContent.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // Shows the current length over the 500 cap; for example, 12 characters gives
                // (12/500).
                tvNUm.text = "(${p0?.toString()?.length}/500)"
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        btCommit.setOnClickListener {

                    // Drops the "-1" entry so only the other paths are compressed; if no paths
                    // were added, the list is empty.
                    var compressList = photoPaths.filter {
                        it != "-1"
                    } as ArrayList<String>

                    // Luban compression runs on the io scheduler after observeOn. Its result is
                    // passed back to the UI thread for saveDes, because saveDes reads etContent.
                    Flowable.just(compressList).observeOn(Schedulers.io())
                            .map {
                                Luban.with(this)
                                        .load(it)                                   // 传人要压缩的图片列表
                                        .get() as ArrayList<File>
                            }
                            .doOnNext {
                                runOnUiThread {
                                    presenter?.saveDes(this,type,etContent.text.toString(),cmId,docId,documentId,it)
                                }
                            }.subscribe({}, { e ->
                                runOnUiThread {
                                    Toast(e.message ?: "图片处理失败")
                                }
                            })





        }
        btCommit.isClickable = false
    }

    override fun setPackInfo(baseBean: BaseBean) {
        loHint.visibility = View.VISIBLE
        // data is read as text and parsed to an Int, so a non-numeric value throws here.
        tvHint.text = "服务包剩余咨询次数${baseBean.data.toString().toInt()}"
    }


    override fun saveSucess(msg:String) {
        var intent = Intent(this,ChatAty::class.java)
        intent.putExtra("cmid",msg)
        if(chatType== PatientAty.TO_FREE)
         intent.putExtra("chatType",PatientAty.TO_FREE)
        // Request code 1001 is matched in onActivityResult.
        startActivityForResult(intent,1001)
    }

    override fun callBack(code: Int, msg: String) {
        when(code){
            // Code 203 is handled like a successful save: msg is used as the cmid for ChatAty.
            203->{

                var intent = Intent(this,ChatAty::class.java)
                intent.putExtra("cmid",msg)

                if(chatType== PatientAty.TO_FREE)
                    intent.putExtra("chatType",PatientAty.TO_FREE)


                startActivityForResult(intent,1001)

            }

            else
            -> Toast(msg)
        }

    }
    override fun bindView(): IllDesView {
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only OK results are handled; any other result code from ChatAty leaves this screen open.
        if(resultCode!= Activity.RESULT_OK) return

        when(requestCode){
            1001->{
                // Passes the OK result on to the caller and closes this screen, so finishing the
                // chat closes both screens.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    }

    override fun createPresenter(): IllDesPresenter {
        return IllDesPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_illdes
    }
}
