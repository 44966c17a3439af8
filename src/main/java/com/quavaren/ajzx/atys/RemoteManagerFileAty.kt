/*
 * Shows the reports of one plan and uploads their dates and images in a single commit. initView
 * builds the list with a footer holding the commit button and a note field, and reads planId from
 * the intent. logicStart asks the presenter for the plan info, and setInfo turns each returned
 * entry into a row and seeds the adapter's imgsHash under the same row index. On commit, each row
 * must have a checkDay and more than the seed entry in its image list. Image entries are then
 * joined into reportPath before the presenter saves.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.adapter.RemoteManagerFileAdp
import com.quavaren.ajzx.javabean.ManagerUpFileBean
import com.quavaren.ajzx.javabean.RemoteManagerFileAdpBean
import com.quavaren.ajzx.presenter.RemoteManagerFilePresenter
import com.quavaren.ajzx.views.RemoteManagerFileView

/**报告上传页面
 * **/
class RemoteManagerFileAty:BaseAty<RemoteManagerFileView,RemoteManagerFilePresenter>(),RemoteManagerFileView{

    /**
     * Stays null when the launching intent has no "planId"; logicStart and the commit handler then
     * send an empty string instead.
     */
    private var planId:String?=null
    private val datas=ArrayList<RemoteManagerFileAdpBean>()
    private lateinit var adp:RemoteManagerFileAdp
    private lateinit var bottomView:View

    override fun initView() {

        findViewById<TextView>(R.id.tvTitle).text="报告上传"
        adp=RemoteManagerFileAdp(datas)

        findViewById<RecyclerView>(R.id.listView).adapter=adp

        findViewById<RecyclerView>(R.id.listView).layoutManager=LinearLayoutManager(this,LinearLayout.VERTICAL,false)

        bottomView=LayoutInflater.from(this).inflate(R.layout.remote_manager_file_bottom,null)

        adp.addFooterView(bottomView)
        planId=intent.getStringExtra("planId")
    }

    override fun logicStart() {
        presenter?.getInfo(this,planId?:"")
    }

    override fun setListener() {
        bottomView.findViewById<TextView>(R.id.btCommit).setOnClickListener {

            var canCommit=true

            // Row index i is also the imgsHash key, so this only matches images to rows if datas
            // keeps the order used when setInfo seeded the map.
            for((i,bean) in datas.withIndex()){
                var imgList=adp.imgsHash.get(i)
                // a list holding only the "-1" entry has no uploaded image
                if(imgList!=null){
                    // A row with no list in imgsHash passes this check, while a list of size 2,
                    // the seed plus one image, is accepted.
                    if(imgList.size==1){
                        canCommit=false
                    }
                }

                if(bean.checkDay.isEmpty()){
                    canCommit=false
                }

                // The loop keeps going after a failed check, so reportPath is rebuilt for every
                // row even when nothing is committed.
                var img=StringBuffer()

                imgList?.withIndex()?.forEach {
                    (i,str)->
                    if(str!="-1"){
                        // This i shadows the row index and is the position within the image list,
                        // so commas depend on where an entry sits, not on how many entries were
                        // kept.
                        if(i==0){
                            img.append(str)
                        }else{
                            img.append(",${str}")
                        }
                    }
                }
                bean.reportPath=img.toString()
            }
            if(canCommit){
                presenter?.save(this,datas,planId?:"",bottomView.findViewById<EditText>(R.id.etContent).text.toString())
            }else{
                Toast("请填写每一份报告时间，并每份报告最少上传1张报告图片")
            }
        }
    }

    override fun saveSucess() {
        Toast("上传成功")
        // RESULT_OK lets RemotePlanAty, which starts this page with ACTIVITY_REFRESH, reload its
        // plan list.
        this.setResult(Activity.RESULT_OK)
        this.finish()
    }

    /**
     * Each uploadtList entry becomes one row built with two empty strings; a null list adds no
     * rows.
     */
    override fun setInfo(bean: ManagerUpFileBean) {
        if(bean.data?.uploadtList!=null){
            for (str in bean.data?.uploadtList!!){
                var fileBean=RemoteManagerFileAdpBean(str,"","")
                datas.add(fileBean)
            }
        }
        // seed each report's image list with the "-1" entry
        for(i in datas.indices){
            var imgList=arrayListOf("-1")
            adp.imgsHash.put(i,imgList)
        }
        adp.notifyDataSetChanged()
    }

    override fun bindView(): RemoteManagerFileView=this

    override fun createPresenter(): RemoteManagerFilePresenter=RemoteManagerFilePresenter()

    override fun getLayout(): Int=R.layout.aty_remotemanager_file
}
