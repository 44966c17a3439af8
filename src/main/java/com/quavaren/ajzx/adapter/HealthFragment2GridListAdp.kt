/*
 * Binds each service grid cell to a name and a network-loaded icon, and turns a tap into
 * navigation chosen by the item's SERVICE_TYPE. Most types open a screen directly. Several types
 * open the shared WebAty with a URL built from Urls.h5Url, the stored SPUtil.wUid and a path for
 * that service. Type 0 first asks the server through Apis.getManagerStatus and picks the screen
 * from the returned data, or, on failure, from the MyException code. Code 202 shows a confirm
 * dialog, and its button calls Apis.changeHasSurgery before opening the doctor-choice screen.
 * Types not listed here do nothing when tapped.
 */
package com.quavaren.ajzx.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.atys.ChooseOnlineDocAty
import com.quavaren.ajzx.atys.DiseaseManagerAty
import com.quavaren.ajzx.atys.QuickCheckAty
import com.quavaren.ajzx.atys.RemoteAskAty
import com.quavaren.ajzx.atys.RemoteManagerChooseDocAty
import com.quavaren.ajzx.atys.RemotePlanAty
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.HealthServiceGridBean
import com.quavaren.ajzx.javabean.ManagerStatusBean
import com.quavaren.ajzx.loadNetImage
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.winodws.CommonDialog
import com.quavaren.ajzx.winodws.CommonDialogBuilder
import com.lzy.okgo.model.Response

/**
 * 服务模块Adp
 *
 */
class HealthFragment2GridListAdp(private val datas: ArrayList<HealthServiceGridBean.Data?>) : BaseQuickAdapter<HealthServiceGridBean.Data?, BaseViewHolder?>(R.layout.fgm_healthservice_grid_item, datas) {
    /**
     * Runs for every bind, including reused views, so the click listener is replaced each time and
     * always captures the item currently shown.
     */
    override fun convert(helper: BaseViewHolder?, item: HealthServiceGridBean.Data?) {
        helper?.setText(R.id.itemText, item?.SERVICE_NAME)
        helper?.getView<ImageView>(R.id.itemIcon)?.loadNetImage(item?.ICON_APP)
        // For type 26 the icon is overwritten with a bundled mipmap after the network load is
        // requested; all other types keep the network icon.
        if (item?.SERVICE_TYPE == 26)
            helper?.setImageResource(R.id.itemIcon, R.mipmap.icon2_after)
        // A null item or an unlisted SERVICE_TYPE falls through the when below with no action.
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                when (item?.SERVICE_TYPE) {
                    0 -> /*远程复诊管理*/ {
                        // If getManagerStatus returns null, the safe call skips subscribing, and
                        // the tap has no effect.
                        Apis.getManagerStatus(mContext)
                                ?.subscribe(object : MyAction<Response<ManagerStatusBean>>(mContext) {
                                    override fun httpSuccess(t: Response<ManagerStatusBean>) {
                                        super.httpSuccess(t)
                                        // Data 0 opens the doctor-choice screen and data 1 opens
                                        // the plan screen; any other value, including null, opens
                                        // nothing.
                                        if (t.body().data == 0) {
                                            var intent = Intent(mContext, RemoteManagerChooseDocAty::class.java)
                                            // The "type" extra of 1 is set only on this success
                                            // path; the 201 and 202 paths below open the same
                                            // activity without it.
                                            intent.putExtra("type", 1)
                                            mContext.startActivity(intent)
                                        } else if (t.body().data == 1) {
                                            var intent = Intent(mContext, RemotePlanAty::class.java)
                                            mContext.startActivity(intent)
                                        }
                                    }

                                    // super runs first so MyAction's default failure handling
                                    // still happens; only MyException codes 201 and 202 get extra
                                    // routing here.
                                    override fun httpFailed(e: Throwable?) {
                                        super.httpFailed(e)
                                        if (e is MyException) {
                                            if (e.code == 201) {
                                                var intent = Intent(mContext, RemoteManagerChooseDocAty::class.java)
                                                mContext.startActivity(intent)
                                            } else if (e.code == 202) {
                                                // For code 202 nothing is opened until the user
                                                // presses the "修改" button in the dialog.
                                                CommonDialogBuilder()
                                                        .getIns(mContext)
                                                        .setDes("您的病历为未手术患者， 是否为您修改为“已手术”？")
                                                        .setYesText("修改")
                                                        .setCallBack(object : CommonDialog.CommitCallBack {
                                                            override fun click() {
                                                                // The doctor-choice screen opens only after this
                                                                // second request succeeds; a failure gets only
                                                                // MyAction's default handling.
                                                                Apis.changeHasSurgery(mContext)
                                                                        ?.subscribe(object : MyAction<Response<BaseBean>>(mContext) {
                                                                            override fun httpSuccess(t: Response<BaseBean>) {
                                                                                super.httpSuccess(t)
                                                                                Toast("修改成功")
                                                                                var intent = Intent(mContext, RemoteManagerChooseDocAty::class.java)
                                                                                mContext.startActivity(intent)
                                                                            }
                                                                        })
                                                            }
                                                        })
                                                        .show()
                                            }
                                        }
                                    }
                                })
                    }
                    4 -> /*在线咨询*/ {
                        var intent = Intent(mContext, ChooseOnlineDocAty::class.java)
                        mContext.startActivity(intent)
                    }
                    7 -> /*远程提问*/ {
                        var intent = Intent(mContext, RemoteAskAty::class.java)
                        mContext.startActivity(intent)
                    }
                    8 -> /*面对面咨询*/ {
                        var intent = Intent(mContext, WebAty::class.java)
                        // The result has the form h5Url?unionid=<wUid>&url=<faceToface>; types 9
                        // and 26 differ only in the last path value.
                        intent.putExtra("url", "${Urls.h5Url}?unionid=${SPUtil.wUid}&url=${Urls.faceToface}")
                        // The page title is taken from the service name shown in the grid cell.
                        intent.putExtra("title", item?.SERVICE_NAME)
                        mContext.startActivity(intent)
                    }
                    9 -> /*疤痕护理*/ {
                        var intent = Intent(mContext, WebAty::class.java)
                        intent.putExtra("url", "${Urls.h5Url}?unionid=${SPUtil.wUid}&url=${Urls.scarHeal}")
                        intent.putExtra("title", item?.SERVICE_NAME)
                        mContext.startActivity(intent)
                    }
                    10 -> /*疾病管理*/ {
                        var intent = Intent(mContext, DiseaseManagerAty::class.java)
                        mContext.startActivity(intent)
                    }
                    // The same type that got the bundled icon in convert opens the afterSg page.
                    26 -> /*手术后复查*/ {
                        var intent = Intent(mContext, WebAty::class.java)
                        intent.putExtra("url", "${Urls.h5Url}?unionid=${SPUtil.wUid}&url=${Urls.afterSg}")
                        intent.putExtra("title", item?.SERVICE_NAME)
                        mContext.startActivity(intent)
                    }
                    // The when branches are matched by value, so placing type 5 after 26 does not
                    // change which branch runs.
                    5 -> /*快速检测*/ {
                        var intent = Intent(mContext, QuickCheckAty::class.java)
                        mContext.startActivity(intent)
                    }
                }
            }
        })
    }


}
