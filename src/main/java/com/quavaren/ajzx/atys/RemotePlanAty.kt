/*
 * Lists follow-up plans in pages inside a SpringView that supports pull-to-refresh and load-more,
 * and shows the managing doctor. The page counter is shared: the refresh listener resets it to 1,
 * load-more advances it, and setManagerPlan uses it to decide whether to replace or extend datas.
 * setDocInfo stores isUpdate in canChange, which chooses between a dialog that leads to the doctor
 * chooser and one that only informs. Tapping a plan opens chat or report upload depending on
 * FOLLOWUP_STATE and timeState. Either screen, on returning RESULT_OK, triggers a refresh of the
 * list.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.RemotePlanListAdp
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.ManagerPlanDocBean
import com.quavaren.ajzx.javabean.RemotePlanBean
import com.quavaren.ajzx.presenter.RemoteManagerPlanPresenter
import com.quavaren.ajzx.views.RemoteManagerPlanView
import com.quavaren.ajzx.winodws.CommonDialog
import com.quavaren.ajzx.winodws.CommonDialogBuilder
import com.quavaren.ajzx.loadIOImage
import de.hdodenhof.circleimageview.CircleImageView

class RemotePlanAty:BaseAty<RemoteManagerPlanView,RemoteManagerPlanPresenter>(),RemoteManagerPlanView{

    /**
     * Value 1 means the next result replaces the list, and any higher value means it is appended.
     * For example, after the first load, one pull-up requests page 2 with pageSize 10.
     */
    private var page=1
    private var pageSize=10
    private val datas=ArrayList<RemotePlanBean.Data>()
    private lateinit var adp:RemotePlanListAdp
    /**
     * Only 1 enables the path to RemoteManagerChooseDocAty; the default 0 and every other value
     * show the already-modified notice.
     */
    private var canChange=0

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text="随访管理"
        findViewById<TextView>(R.id.tvRight).text="设置"

        adp= RemotePlanListAdp(datas)

        findViewById<RecyclerView>(R.id.listView).adapter=adp
        findViewById<RecyclerView>(R.id.listView).layoutManager=LinearLayoutManager(this,LinearLayout.VERTICAL,false)

        findViewById<SpringView>(R.id.spView).header=DefaultHeader(this)
        findViewById<SpringView>(R.id.spView).footer=DefaultFooter(this)
    }

    override fun logicStart() {
        // The plan list and the doctor info are requested separately, and each result arrives
        // through its own view callback.
        presenter?.getList(this,page,pageSize)
        presenter?.getDocList(this)
    }

    override fun setListener() {
        findViewById<SpringView>(R.id.spView).setListener(object :SpringView.OnFreshListener{
            override fun onLoadmore() {
               page=page+1
                presenter?.getList(this@RemotePlanAty,page,pageSize)
            }

            override fun onRefresh() {
                page=1
                presenter?.getList(this@RemotePlanAty,page,pageSize)
            }
        })

        // The two checks exclude each other. A null or non-zero FOLLOWUP_STATE opens chat. State 0
        // with timeState above 0 opens report upload, and state 0 with timeState 0 or less does
        // nothing.
        adp.setOnItemClickListener { adapter, view, i ->

            if(datas.get(i).FOLLOWUP_STATE==null||datas.get(i).FOLLOWUP_STATE!=0){
                var intent=Intent(this@RemotePlanAty,RemtoechatAty::class.java)
                intent.putExtra("planId",datas.get(i).PLAN_ID)
                startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
            }

            if(datas.get(i).FOLLOWUP_STATE!=null&&datas.get(i).FOLLOWUP_STATE==0){
                // timeState is read with !!, so it must be non-null whenever FOLLOWUP_STATE is 0.
                if(datas.get(i).timeState!!>0){
                    startActivityForResult(Intent(this@RemotePlanAty,RemoteManagerFileAty::class.java).apply {
                        putExtra("planId",datas.get(i).PLAN_ID)
                    }, Constant.ACTIVITY_REFRESH)
                }
            }
        }

        findViewById<TextView>(R.id.tvRight).setOnClickListener {
            if(canChange==1){
                CommonDialogBuilder().getIns(this).setTitle("温馨提示").setDes("随访每月可以修改一次")
                        .setCacelEnable(true).setCallBack(object :CommonDialog.CommitCallBack{
                            override fun click() {
                                startActivity(Intent(this@RemotePlanAty,RemoteManagerChooseDocAty::class.java).apply {
                                    putExtra("isc",true)
                                })
                            }
                        }).show()
            }else{
                CommonDialogBuilder().getIns(this).setTitle("温馨提示").setDes("随访每月可以修改一次")
                        .setSubDes("本月您已修改过").setCacelEnable(true).setCallBack(object :CommonDialog.CommitCallBack{
                            // Empty on purpose, so confirming just closes a dialog that only tells
                            // the user this month's change is used.
                            override fun click() {
                            }

                        }).show()
            }
        }
    }

    override fun setDocInfo(docInfo: ManagerPlanDocBean) {
        if(docInfo.data!=null){
            findViewById<TextView>(R.id.docName).text=docInfo.data?.DOCTOR_NAME
            // The avatar URL is Urls.head with HEAD_PIC appended directly.
            findViewById<CircleImageView>(R.id.docAva).loadIOImage(Urls.head+docInfo.data!!.HEAD_PIC)
            // A null isUpdate becomes 0, which blocks changing the doctor.
            canChange=docInfo.data?.isUpdate?:0
        }
    }

    override fun noDoc() {
        // Hides the whole doctor section when no doctor is assigned.
        findViewById<LinearLayout>(R.id.loDoc).visibility=View.GONE
    }

    override fun setManagerPlan(plans: ArrayList<RemotePlanBean.Data>) {
        // Ends both the refresh and load-more animations, whichever one started this request.
        findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()

        if(page==1){
            datas.clear()
        }

        datas.addAll(plans)
        adp.notifyDataSetChanged()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or other non-OK results leave the list as it is.
        if(resultCode!=Activity.RESULT_OK){
            return
        }

        when(requestCode){
            // Starts a refresh on the SpringView so the list shows changes made in the chat or
            // upload screen.
            Constant.ACTIVITY_REFRESH->findViewById<SpringView>(R.id.spView).callFresh()
        }
    }

    override fun bindView(): RemoteManagerPlanView=this

    override fun createPresenter(): RemoteManagerPlanPresenter=RemoteManagerPlanPresenter()

    override fun getLayout(): Int=R.layout.aty_remotemanager_plan
}
