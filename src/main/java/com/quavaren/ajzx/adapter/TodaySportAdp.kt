/*
 * Binds three kinds of cards, step walking, a meal and meditation, from one shared
 * TodayUserInfoBean rather than from each row's item. The item type picks the layout, and convert
 * fills that layout from infoBean.data, so infoBean has to be set before rows bind. Each card's
 * header opens MyJobAty with a type constant, the comma-joined item types and a title. The action
 * button shows either a done state or an action. The walking action is a dialog that launches a
 * WeChat mini program through the file-wide IWXAPI, the meal action is a network check-in that
 * flips the meal flag in infoBean, and the meditation action opens MyJobAty in meditation mode.
 */
package com.quavaren.ajzx.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.atys.MyJobAty
import com.quavaren.ajzx.fragment.TodayFragment2
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.SportMultiBean
import com.quavaren.ajzx.javabean.TodayUserInfoBean
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import com.lzy.okgo.model.Response
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Top-level, so every TodaySportAdp shares it; each constructor creates and registers a new
 * instance that replaces the previous one, and any use before the first construction throws
 * UninitializedPropertyAccessException.
 */
private lateinit var api: IWXAPI

/**
 * Rows come from datas, but only their itemType is used here; the text and states shown all come
 * from infoBean.
 */
class TodaySportAdp(private val datas: ArrayList<SportMultiBean>) : BaseMultiItemQuickAdapter<SportMultiBean, BaseViewHolder>(datas) {
    /**
     * While this is null, or while its data is null, convert leaves every card's views and
     * listeners as inflated or as left by an earlier bind.
     */
    var infoBean:TodayUserInfoBean? = null
    /**
     * Types 1, 2 and 3 map to the walking, meal and meditation layouts.
     */
    init{
        api = WXAPIFactory.createWXAPI(AjApplication.mApp, Constant.WxId)
        api.registerApp(Constant.WxId)
        addItemType(1, R.layout.spor_move)
        addItemType(2, R.layout.spor_eat)
        addItemType(3, R.layout.spor_think)
    }

    /**
     * Rebuilt on every bind; for rows of types 1, 3, 2 the string is "1,3,2".
     */
    override fun convert(helper: BaseViewHolder, item: SportMultiBean?) {
        // comma-separated item types of all entries, passed on to MyJobAty
        var buffer = StringBuffer()
        // The first entry gets no leading comma, so separators sit only between types.
        for (i in datas.withIndex()){
            if(i.index==0){
                buffer.append(i.value.itemType.toString())
            }else{
                buffer.append(",${i.value.itemType}")
            }
        }
        val names = buffer.toString()

        when(helper.itemViewType){
            1->{
                val nowStep = helper.getView<TextView>(R.id.nowStep)
                val myStep = helper.getView<TextView>(R.id.myStep)
                val loStep1 = helper.getView<View>(R.id.loStep1)
                val btMove = helper.getView<TextView>(R.id.btMove)

                if(infoBean?.data!=null) {
                    var data = infoBean!!.data

                    nowStep?.text = data!!.TARGETWALKSTEP.toString()
                    // A missing step count shows as 0 rather than the text null.
                    myStep?.text = (if (data.WALKING_STEPS == null) "0" else data.WALKING_STEPS).toString()

                    // Each card header starts MyJobAty with its own type constant, the shared
                    // names string and a fixed title.
                    loStep1.setOnClickListener {
                        var intent = Intent(mContext, MyJobAty::class.java)
                        intent.putExtra("type", MyJobAty.Sport)
                        intent.putExtra("names", names)
                        intent.putExtra("name", "运动")
                        mContext.startActivity(intent)
                    }
                    // Only a flag of exactly 1 means done; null and any other value show the
                    // action button.
                    if(data.ISWALKCLOCK==null||data.ISWALKCLOCK!=1){
                        btMove.setBackgroundResource(R.drawable._20cfa2_2r)
                        btMove.setTextColor(Color.parseColor("#ffffff"))
                        btMove.text = "获取步数"

                        // The first dialog button only dismisses; the second sets the fragment
                        // flag, dismisses, then sends the launch request through the shared api.
                        btMove.setOnClickListener {
                            MyDialogBuilder(mContext!!)
                                    .setNames(arrayOf(""))
                                    .setTitle("去微信小程序获取步数？")
                                    .setNames(arrayOf("取消", "确定"))
                                    .setColors(arrayOf(mContext.resources.getColor(R.color.text_666), mContext.resources.getColor(R.color.colorPrimary)))
                                    .setClicks(arrayOf(object : MyDialog.OnButtonClick{
                                        override fun click(myDialog: MyDialog) {
                                            myDialog.dismiss()
                                        }
                                    }, object : MyDialog.OnButtonClick{
                                        override fun click(myDialog: MyDialog) {
                                            // Set only on confirm and before the request is sent,
                                            // so cancel leaves it unchanged.
                                            TodayFragment2.isGotoW = true
                                            myDialog.dismiss()
                                            // The request path is empty, and miniprogramType 0
                                            // selects the released build of the mini program.
                                            val req = WXLaunchMiniProgram.Req()
                                            req.userName = "MINI_PROGRAM_USER_NAME"
                                            req.path = ""
                                            req.miniprogramType=0 //可选打开 开发版，体验版和正式版
                                            api.sendReq(req)
                                        }

                                    })).getDialog()?.showIt()
                        }
                    }else{
                        btMove.text = "已完成"
                        // No listener is attached in this branch; isClickable false also stops a
                        // listener left on a recycled view by an earlier bind, since
                        // setOnClickListener had made it clickable.
                        btMove.isClickable = false
                        btMove.background = null
                        btMove.setTextColor(Color.parseColor("#2EE2B4"))
                    }


                }
            }
            2->{
                val lunchName = helper.getView<TextView>(R.id.lunchName)
                val btTopEat = helper.getView<View>(R.id.btTopEat)
                val btEat = helper.getView<TextView>(R.id.btEat)

                if(infoBean?.data!=null){
                    var data = infoBean?.data
                    lunchName.text = data!!.MENU_NAME

                    btTopEat.setOnClickListener {
                        var intent = Intent(mContext, MyJobAty::class.java)
                        intent.putExtra("type", MyJobAty.Eat)
                        intent.putExtra("names", names)
                        intent.putExtra("name", "膳食")
                        mContext.startActivity(intent)
                    }

                    // Unlike the walking and meditation checks, null needs no separate test here,
                    // since only exactly 1 matches.
                    if(data.ISDIETCLOCK==1){
                        btEat.text = "已完成"
                        btEat.isClickable = false
                        btEat.background = null
                        btEat.setTextColor(Color.parseColor("#FFBC65"))
                    }else{
                        btEat.text = "点击完成"
                        btEat.setBackgroundResource(R.drawable.ffbc65_2r)
                        btEat.setTextColor(Color.parseColor("#ffffff"))

                        btEat.setOnClickListener {
                            // Success updates this view and infoBean's ISDIETCLOCK, so a later
                            // rebind draws the done state.
                            Apis.eatCard(mContext!!)?.subscribe(object : MyAction<Response<BaseBean>>(mContext!!){
                                override fun httpSuccess(t: Response<BaseBean>) {
                                    super.httpSuccess(t)
                                    Toast("打卡成功")
                                    data?.ISDIETCLOCK = 1
                                    btEat.text = "已完成"
                                    btEat.background = null
                                    btEat.setTextColor(Color.parseColor("#FFBC65"))
                                    btEat.isClickable = false
                                }
                            })
                        }
                    }
                }
            }

            3->{
                val thinkName = helper.getView<TextView>(R.id.thinkName)
                val btTopThink = helper.getView<View>(R.id.btTopThink)
                val btThink = helper.getView<TextView>(R.id.btThink)

                if(infoBean?.data!=null){
                    var data = infoBean!!.data
                    thinkName.text = data!!.MUSIC_NAME

                    btTopThink.setOnClickListener {
                        var intent = Intent(mContext, MyJobAty::class.java)
                        intent.putExtra("type", MyJobAty.Think)
                        intent.putExtra("names", names)
                        intent.putExtra("name", "冥想")
                        mContext.startActivity(intent)
                    }

                    // As for walking, null or any value other than 1 counts as not done.
                    if(data.ISMEDITATIONCLOCK==null||data.ISMEDITATIONCLOCK!=1){
                        btThink.setBackgroundResource(R.drawable._52cbfd_2r)
                        btThink.setTextColor(Color.parseColor("#ffffff"))
                        btThink.text = "播放"

                        // This launch passes isThink true and no type extra, unlike the header
                        // tap, which passes MyJobAty.Think.
                        btThink.setOnClickListener {
                            var intent = Intent(mContext, MyJobAty::class.java)
                            intent.putExtra("isThink", true)
                            intent.putExtra("names", names)
                            intent.putExtra("name", "冥想")
                            mContext.startActivity(intent)
                        }
                    }else{
                        btThink.text = "已完成"
                        btThink.background = null
                        btThink.setTextColor(Color.parseColor("#52CBFD"))
                    }
                }
            }
        }
    }
}
