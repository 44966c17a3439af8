/*
 * A dialog with an image and a decline button. A tap on the image asks the server for the manager
 * status and opens the matching screen. Both buttons store false through
 * SPUtil.saveIsShowRemoteDialog and close the dialog. The routing depends on the status value on
 * success, and on the MyException code on failure.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.atys.RemoteManagerChooseDocAty
import com.quavaren.ajzx.atys.RemotePlanAty
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.ManagerStatusBean
import com.lzy.okgo.model.Response

class RemoteDialog  (private val c: Context) : Dialog(c,R.style.NoAnimDialog){


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.remote_manager_dialog)
        findViewById<ImageView>(R.id.img).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // The tap runs a status request whose callbacks may open a screen, then saves the
                // flag and dismisses. The callbacks use only c, not the dialog's views.
                val observabler=Apis.getManagerStatus(c)
                observabler?.subscribe(object :MyAction<Response<ManagerStatusBean>>(c){
                    override fun httpSuccess(t: Response<ManagerStatusBean>) {
                        super.httpSuccess(t)
                        // A data value of 0 opens RemoteManagerChooseDocAty with type 1, and 1
                        // opens RemotePlanAty. Any other value opens nothing.
                        if(t.body().data==0){
                            val intent= Intent(c,RemoteManagerChooseDocAty::class.java)
                            intent.putExtra("type",1)
                            c.startActivity(intent)
                        }else if(t.body().data==1){
                            val intent=Intent(c,RemotePlanAty::class.java)
                            c.startActivity(intent)
                        }
                    }

                    override fun httpFailed(e: Throwable?) {
                        super.httpFailed(e)
                        // Only a MyException with code 201 or 202 is handled here. Any other
                        // failure has no effect beyond what super.httpFailed does.
                        if(e is MyException){
                            if(e.code==201){
                                // Unlike the success path, this opens the doctor-choice screen
                                // without a "type" extra.
                                val intent=Intent(c,RemoteManagerChooseDocAty::class.java)
                                c.startActivity(intent)
                            }else if(e.code==202){
                                // This confirmation is built on c, so it can appear after this
                                // dialog has already been dismissed.
                                CommonDialogBuilder().getIns(c)
                                    .setDes("您的病历为未手术患者， 是否为您修改为“已手术”？").setYesText("修改")
                                    .setCallBack(object :CommonDialog.CommitCallBack{
                                        override fun click() {
                                            // A second request runs only when the user confirms.
                                            // If it succeeds, a toast is shown and the
                                            // doctor-choice screen opens, again without a "type"
                                            // extra.
                                            val observavler=Apis.changeHasSurgery(c)
                                            observavler?.subscribe(object :MyAction<Response<BaseBean>>(c){
                                                override fun httpSuccess(t: Response<BaseBean>) {
                                                    super.httpSuccess(t)
                                                    Toast("修改成功")
                                                    val intent=Intent(c,RemoteManagerChooseDocAty::class.java)
                                                    c.startActivity(intent)
                                                }
                                            })
                                        }

                                    })
                                    .show()
                            }
                        }
                    }

                })
                // The flag is saved whatever the request later returns.
                SPUtil.saveIsShowRemoteDialog(false)
                dismiss()
            }
        })
        findViewById<TextView>(R.id.btNo).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Declining saves the same false value, so both buttons clear the flag.
                SPUtil.saveIsShowRemoteDialog(false)
                dismiss()
            }
        })
    }

}
