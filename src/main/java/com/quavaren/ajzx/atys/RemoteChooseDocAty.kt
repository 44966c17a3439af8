/*
 * Lists doctors for remote follow-up and routes the user according to the chosen doctor's current
 * status. logicStart asks the presenter for page 1 with 10 doctors, and setDocList fills the
 * shared list that the adapter displays. A row click records its position and requests that
 * doctor's status, and setDocStatus then picks a dialog or the next screen from the status type.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.RemoteChooseDocAdp
import com.quavaren.ajzx.javabean.RemoteChooseDocBean
import com.quavaren.ajzx.javabean.RemoteDocStatusBean
import com.quavaren.ajzx.presenter.RemoteChooseDocPresenter
import com.quavaren.ajzx.views.RemoteChooseDoctorView
import com.quavaren.ajzx.winodws.ChooseDocDialog
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import kotlinx.android.synthetic.main.aty_remote_choose_doc.*

class RemoteChooseDocAty : BaseAty<RemoteChooseDoctorView, RemoteChooseDocPresenter>(),
        RemoteChooseDoctorView {
    // The same list instance is handed to the adapter, so it is changed in place and the adapter
    // is notified, rather than the list being replaced.
    private val datas = arrayListOf<RemoteChooseDocBean.Data.Row>()
    private lateinit var listAdp: RemoteChooseDocAdp
    private var page = 1
    private var pageSize = 10
    // Index of the last clicked row, -1 before any click; setDocStatus reads the doctor from datas
    // at this index.
    private var selectP = -1

    override fun getLayout(): Int {
        return R.layout.aty_remote_choose_doc
    }

    override fun logicStart() {
        presenter?.getDoc(this, page, pageSize)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "选择医生"
        listAdp = RemoteChooseDocAdp(datas)
        listView.adapter = listAdp
        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }


    override fun setListener() {
        listAdp.setOnItemClickListener { _, _, position ->
            selectP = position
            // A missing DOCTOR_ID is sent as an empty string.
            presenter?.getDocStatus(this, datas[position].DOCTOR_ID ?: "")
        }
    }


    override fun bindView(): RemoteChooseDoctorView {
        return this
    }

    override fun createPresenter(): RemoteChooseDocPresenter {
        return RemoteChooseDocPresenter()
    }

    override fun setDocList(listDatas: ArrayList<RemoteChooseDocBean.Data.Row>) {
        // With page 1 the list is replaced by the new rows; any other page appends them.
        if (page == 1) {
            datas.clear()
        }
        datas.addAll(listDatas)
        listAdp.notifyDataSetChanged()
    }

    override fun setDocStatus(remoteDocStatusBean: RemoteDocStatusBean) {
        remoteDocStatusBean.data.let { data ->
            when (data?.type) {
                0 -> {
                    // Type 0 offers the selected doctor in ChooseDocDialog with name, remote
                    // follow-up fee and id, each null turned into an empty string.
                    val dialog = ChooseDocDialog(this,
                            datas[selectP].DOCTOR_NAME ?: "",
                            datas[selectP].REMOTE_FOLLOWUP_FEE
                                    ?: "",
                            datas[selectP].DOCTOR_ID ?: ""
                    )
                    dialog.show()


                }

                1 -> {
                    // Type 1 carries an order id, which is passed to ConfirmPayAty as oid.
                    val intent = Intent(this, ConfirmPayAty::class.java)
                    intent.putExtra("oid", remoteDocStatusBean.data?.orderid)
                    startActivity(intent)
                }

                -1 -> {
                    // Type -1 means the doctor's follow-ups for today are full, so only a
                    // one-button notice is shown.
                    MyDialogBuilder(this).setDes("该医生今日随访次数已满").setTitle("温馨提示").setNames(arrayOf("关闭")).setColors(
                            arrayOf(resources.getColor(R.color.colorPrimary))
                    ).setClicks(
                            arrayOf(object : MyDialog.OnButtonClick {
                                override fun click(myDialog: MyDialog) {
                                    myDialog.dismiss()
                                }
                            })
                    ).getDialog()?.showIt()
                }

                2 -> {
                    // Types 2 and 3 both pass rf_id as rfid, opening RemoteAskUpdateAty and
                    // RemoteReplyAty respectively.
                    val intent = Intent(this, RemoteAskUpdateAty::class.java)
                    intent.putExtra("rfid", remoteDocStatusBean.data?.rf_id)
                    startActivity(intent)
                }

                3 -> {
                    val intent = Intent(this, RemoteReplyAty::class.java)
                    intent.putExtra("rfid", remoteDocStatusBean.data?.rf_id)
                    startActivity(intent)
                }
                else -> {}
            }
        }

    }
}
