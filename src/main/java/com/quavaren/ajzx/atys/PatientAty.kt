/*
 * Lets the user pick a patient record for a chat with a doctor, asks the presenter to check it,
 * and moves on according to the returned code. The grid always ends with a placeholder row of type
 * -1 that opens AddPatientAty, while tapping any other row sets adp.selectP and shows btNext. The
 * doctor id, chat type and jumpType come from the starting intent and are reused in the onward
 * intents. Returning from the add screen reloads the patients, and returning from the payment
 * screens closes this one with RESULT_OK.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.ChoosePatientAdp
import com.quavaren.ajzx.javabean.PatientBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.presenter.PatientPresenter
import com.quavaren.ajzx.views.PatientView
import kotlinx.android.synthetic.main.aty_patient.*

class PatientAty : BaseAty<PatientView, PatientPresenter>(), PatientView {

    // Values for jumpType; the private setters keep them readable from outside but not assignable.
    companion object {
        var TO_PAY = 1
            private set
        var TO_FREE = 2
            private set
        var TO_PACK = 3
            private set
    }

    private var docId ="" //医生Id；
    private var type = ""  //会话类型
    // Defaults to TO_PAY when the caller passes none; under code 200, checkPass starts a screen
    // only for TO_PACK or TO_PAY.
    private var jumpType = TO_PAY
    private val datas = arrayListOf<PatientBean.Data>()
    private lateinit var adp:ChoosePatientAdp
    override fun bindView(): PatientView {
        return this
    }

    override fun createPresenter(): PatientPresenter {
        return PatientPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_patient
    }

    override fun initView() {
        tvTitle.text = "患者档案"
        docId = intent.getStringExtra("docId")?:""
        type = intent.getStringExtra("type")?:""
        jumpType = intent.getIntExtra("jumpType",TO_PAY)
        // Placeholder row, so the add-patient tile shows before the presenter answers.
        datas.add(PatientBean.Data(-1,0,null,null,null))
        adp = ChoosePatientAdp(datas)
        listView.adapter = adp
        val manger = GridLayoutManager(this, 2)
        listView.layoutManager = manger
    }

    override fun onBackPressed() {
        finish()
    }

    override fun logicStart() {
        presenter?.getPatients(this)
    }

    override fun setListener() {
        btLeft.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        btNext.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                logIt("校验Type"+type)
                // Sends the selected row's DOCUMENT_ID, or an empty string when it has none, with
                // the chat type and the doctor id.
                presenter?.check(this@PatientAty,type,datas[adp.selectP].DOCUMENT_ID
                        ?:"",docId)
            }
        })
        adp.setOnItemClickListener(object:BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The type -1 placeholder opens AddPatientAty under request 1001 and never becomes
                // the selection.
                if (datas[position].type==-1){
                    val intent = Intent(this@PatientAty,AddPatientAty::class.java)
                    intent.putExtra("docId",docId)
                    startActivityForResult(intent,1001)
                }else{
                    adp.selectP = position
                    adp.notifyDataSetChanged()
                    btNext.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun checkPass(code: Int, msg: String) {
        // 200 carries on with the chosen patient. For 201, 202 and 203, msg is passed on as the
        // order id (oid) or as the chat id (cmid) for the next screen.
        when (code){
            200->{
                if(jumpType== TO_PACK){
                    val intent = Intent(this@PatientAty,IllDesAty::class.java)
                    intent.putExtra("type",type)
                    intent.putExtra("documentId",datas[adp.selectP].DOCUMENT_ID)
                    intent.putExtra("docId",docId)
                    intent.putExtra("jumpType", TO_PACK)
                    startActivity(intent)
                }
                if (jumpType== TO_PAY){
                    val intent = Intent(this@PatientAty,ConfirmRemoteOrderAty::class.java)
                    intent.putExtra("from",1)
                    intent.putExtra("docId",docId)
                    intent.putExtra("documentId",datas[adp.selectP].DOCUMENT_ID)
                    intent.putExtra("ctype",type)
                    // Request 1002 makes a completed remote order close this screen too, through
                    // onActivityResult.
                    startActivityForResult(intent,1002)
                }

            }
            201->{
                val intent = Intent(this@PatientAty,ConfirmPayAty::class.java)
                intent.putExtra("from",ConfirmPayAty.FROM_REMOTE)
                intent.putExtra("oid",msg)
                intent.putExtra("chatType",type)
                startActivityForResult(intent,1002)
            }
            202->{
                val intent = Intent(this@PatientAty,IllDesAty::class.java)
                intent.putExtra("cmid",msg)
                intent.putExtra("type",type)
                startActivity(intent)
            }
            203->{
                val intent = Intent(this@PatientAty,ChatAty::class.java)
                intent.putExtra("cmid",msg)
                startActivity(intent)
            }
        }
    }

    override fun setPatients(datas: ArrayList<PatientBean.Data>) {
        this.datas.clear()
        this.datas.add(PatientBean.Data(-1,0,null,null,null))
        // Re-adding the placeholder before inserting the patients at index 0 keeps it last: two
        // patients give p1, p2, placeholder.
        this.datas.addAll(0,datas)
        adp.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode== 1001){
            presenter?.getPatients(this)
        }
        // Passes the OK to this screen's caller and closes, so the flow ends once
        // ConfirmRemoteOrderAty or ConfirmPayAty succeeds.
        if (requestCode == 1002){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
