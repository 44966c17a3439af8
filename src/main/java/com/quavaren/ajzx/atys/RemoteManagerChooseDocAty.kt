/*
 * Activity screen where the user picks a doctor and follow-up settings from a server-provided list
 * and submits them. initView reads the "isc" and "type" extras and binds the RecyclerView adapter
 * to the shared datas list. logicStart asks the presenter for data, and setInfo refills that list
 * in place. The commit button checks the adapter's static isSelectDoc flag, then opens a confirm
 * dialog. The dialog's callback collects values from the items by their type and passes them to
 * the presenter, which reports back through startSucess or startFailed.
 */
package com.quavaren.ajzx.atys

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.adapter.RemoteManagerChooseDocListAdp
import com.quavaren.ajzx.javabean.ManagerChooseDocBean
import com.quavaren.ajzx.logs
import com.quavaren.ajzx.presenter.RemoteManagerChooseDocPresenter
import com.quavaren.ajzx.views.RemoteManagerChooseDocView
import com.quavaren.ajzx.winodws.CommonDialog
import com.quavaren.ajzx.winodws.CommonDialogBuilder

class RemoteManagerChooseDocAty :
    BaseAty<RemoteManagerChooseDocView, RemoteManagerChooseDocPresenter>(),
    RemoteManagerChooseDocView {
    /**
     * True when started with the "isc" extra or after btChange is tapped; it picks the edit-mode
     * dialog and keeps the commit button enabled.
     */
    var isC = false
    /**
     * When this is 1, the loWait overlay is shown at start.
     */
    private var type = 0
    /**
     * The adapter holds this same list instance, so setInfo clears and refills it rather than
     * replacing it.
     */
    val datas = ArrayList<ManagerChooseDocBean.Data>()

    private lateinit var docAdp: RemoteManagerChooseDocListAdp

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "随访管理"
        isC = intent.getBooleanExtra("isc", false)
        docAdp = RemoteManagerChooseDocListAdp(datas, findViewById<TextView>(R.id.btCommit))
        findViewById<RecyclerView>(R.id.listView).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.listView).adapter = docAdp
        findViewById<RecyclerView>(R.id.listView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.listView).isFocusable = false
        findViewById<RecyclerView>(R.id.listView).isFocusableInTouchMode = false
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            findViewById<RelativeLayout>(R.id.loWait).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.loWait).visibility = View.GONE

        }

    }

    override fun bindView(): RemoteManagerChooseDocView = this

    override fun createPresenter(): RemoteManagerChooseDocPresenter =
        RemoteManagerChooseDocPresenter()

    override fun getLayout(): Int = R.layout.aty_remote_manager

    override fun logicStart() {
        presenter?.getInfo(this)
    }

    override fun setListener() {
        // The listener is empty, but having one lets the visible overlay take the taps.
        findViewById<RelativeLayout>(R.id.loWait).setOnClickListener { }
        // Leaving the overlay switches the screen to edit mode and enables the commit button with
        // the save label and green background.
        findViewById<TextView>(R.id.btChange).setOnClickListener {
            isC = true
            findViewById<RelativeLayout>(R.id.loWait).visibility = View.GONE
            if (isC) {
                findViewById<TextView>(R.id.btCommit).isClickable = true
                findViewById<TextView>(R.id.btCommit).text = "保存"
                findViewById<TextView>(R.id.btCommit).setBackgroundResource(R.drawable.can_click_green)
            }
        }

        val callBack = object : CommonDialog.CommitCallBack{
            override fun click() {
                // Joins reportList entries other than "-1" with commas, e.g. ["2","-1","5"]
                // becomes "2,5".
                val buffer = StringBuffer()
                // Expects datas to hold an item of type 3 and uses the first one found.
                datas.filter { it.type == 3 }[0].reportList?.forEachIndexed { index, s ->
                    if (s != "-1") {
                        if (buffer.isEmpty()) {
                            buffer.append(s)
                        }else{
                            buffer.append(","+s)
                        }
                    }
                }
                // Sends the first selected doctor of the type-1 item, or "" if none is selected,
                // along with the settings fields of the first type-2 item.
                presenter?.startManager(
                    this@RemoteManagerChooseDocAty,
                    datas.filter { it.type == 1 }[0].doctorList?.filter { it?.isSelect == 1 }?.firstOrNull()?.DOCTOR_ID ?: "",
                    datas.filter { it.type == 2 }[0].DETERMINE_DAY ?: "",
                    datas.filter { it.type == 2 }[0].SURGERY_TIME ?: "",
                    datas.filter { it.type == 2 }[0].REMIND_TYPE,
                    datas.filter { it.type == 2 }[0].FOLLOWUP_TIME,
                    datas.filter { it.type == 2 }[0].LAST_FOLLOWUP_DAY,
                    buffer.toString()

                )
                logs("看一下"+buffer.toString(),"okgo")
            }
        }

        //提交数据
        findViewById<TextView>(R.id.btCommit).setOnClickListener {
            // This flag is static on the adapter class, so it outlives this screen's instance.
            if (!RemoteManagerChooseDocListAdp.isSelectDoc) {
                Toast("请选择医生")
                return@setOnClickListener
            }
            // Both branches show a cancelable dialog with the same callback; only the title and
            // wording differ between edit mode and first-time start.
            if (isC) {
                CommonDialogBuilder().getIns(this).setTitle("修改设置")
                    .setDes("由于您修改了随访设置， 保存后需要医生重新确认随访计划")
                    .setCacelEnable(true)
                    .setCallBack(
                        callBack
                    ).show()
                return@setOnClickListener
            } else {
                CommonDialogBuilder().getIns(this).setTitle("开启随访").setDes("请确认您的各项信息无误， 医生将根据您的填写内容进行随访")
                    .setSubDes("保存后可在随访页面修改")
                    .setCacelEnable(true)
                    .setCallBack(
                        callBack
                    )
                    .show()

            }

        }
        // Unless in edit mode, the button starts unclickable.
        findViewById<TextView>(R.id.btCommit).isClickable = false
        if (isC) {
            findViewById<TextView>(R.id.btCommit).isClickable = true
            findViewById<TextView>(R.id.btCommit).text = "保存"
            findViewById<TextView>(R.id.btCommit).setBackgroundResource(R.drawable.can_click_green)
        }
    }

    override fun startSucess() {
        Toast("提交成功")
        // After a successful submit the overlay covers the list again.
        findViewById<RelativeLayout>(R.id.loWait).visibility = View.VISIBLE

    }

    override fun startFailed(msg: String) {
        Toast(msg)

    }

    override fun setInfo(info: ManagerChooseDocBean) {
        info.data?.let {
            datas.clear()
            datas.addAll(it)
            docAdp.notifyDataSetChanged()
            // The flag is only set to true here, when any doctor arrives with isSelect == 1; it is
            // never cleared here.
            if(datas.filter { it.type == 1 }.isNotEmpty())
            datas.filter { it.type == 1 }[0].doctorList?.filter { it?.isSelect == 1 }?.let {
                if(it.isNotEmpty())
                RemoteManagerChooseDocListAdp.isSelectDoc=true


            }

            // In edit mode the button is re-enabled once data has loaded.
            if (isC) {
                findViewById<TextView>(R.id.btCommit).setBackgroundResource(R.drawable.can_click_green)
                findViewById<TextView>(R.id.btCommit).isClickable = true
            }

        }
    }

}
