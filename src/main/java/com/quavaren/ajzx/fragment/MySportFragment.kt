/*
 * Shows a daily exercise screen made of a refreshable list of exercise videos, with a header for
 * step counts and a footer holding a check-in button. initView must run before setListener and the
 * presenter callbacks, because those reach into the adapter and the inflated header and footer
 * views. logicStart asks the presenter for data on the date held by the hosting MyJobAty, and the
 * presenter answers through setInfoData and setListdata. A confirmed step dialog launches a WeChat
 * mini program and sets isGoWx, so onResume syncs steps once on return and then reloads.
 */
package com.quavaren.ajzx.fragment

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.example.mymvp.mvp.BaseFgm
import com.example.mymvp.okrx.BaseBean
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.MySportListAdp
import com.quavaren.ajzx.atys.MyJobAty
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.MotionBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.presenter.MySportFgmPresenter
import com.quavaren.ajzx.views.MySportFragmentView
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import com.lzy.okgo.model.Response
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.net.URISyntaxException

class MySportFragment : BaseFgm<MySportFragmentView, MySportFgmPresenter>(), MySportFragmentView {
    private lateinit var api: IWXAPI
    /**
     * Set only when the user confirms the mini program launch, and cleared in onResume so the step
     * sync runs once per trip.
     */
    private var isGoWx = false
    private lateinit var adp: MySportListAdp
    /**
     * Backing list handed to the adapter; setListdata replaces its contents in place so the
     * adapter keeps the same reference.
     */
    private val datas = ArrayList<MotionBean.Data.Motionlist>()
    private lateinit var headView: View
    private lateinit var footView: View
    /**
     * Copied from IS_TODAY in setInfoData and read by doToday to pick which footer control is
     * shown.
     */
    private var isToday = true

    /**
     * Shared by the RecyclerView and the scroll listener, which reads the visible item range from
     * it.
     */
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    override fun onPause() {
        super.onPause()
        // Video is paused only while the host activity's current page is the sport page; a failed
        // cast or any other exception is ignored.
        try {
            activity?.let {
                if ((it as MyJobAty).currentP == MyJobAty.SportP)
                    GSYVideoManager.onPause()
            }
        } catch (e: Exception) {
        }
    }

    override fun doBeforInit() {

    }

    override fun initView() {
        // The app id is registered here so that the later sendReq from the dialog can reach
        // WeChat.
        api = WXAPIFactory.createWXAPI(context, Constant.wxId)
        api.registerApp(Constant.wxId)

        adp = MySportListAdp(datas)
        rootView.findViewById<RecyclerView>(R.id.listView).layoutManager = layoutManager
        rootView.findViewById<RecyclerView>(R.id.listView).adapter = adp
        // Header and footer are inflated without a parent and attached to the adapter; later
        // updates look up their child views by id.
        headView = LayoutInflater.from(context).inflate(R.layout.fgm_sport_head, null)
        footView = LayoutInflater.from(context).inflate(R.layout.fgm_sport_foot, null)
        adp.addHeaderView(headView)
        adp.addFooterView(footView)
        rootView.findViewById<SpringView>(R.id.spView).setHeader(DefaultHeader(context))
    }

    override fun logicStart() {
        activity?.let {
            try {
                (it as MyJobAty).apply {
                    // Month and day are zero-padded, so month 3 and day 7 become "03" and "07",
                    // while 12 stays "12".
                    this@MySportFragment.presenter?.getInfo(context!!, "$sY-${if (sM < 10) "0$sM" else sM}-${if (sD < 10) "0$sD" else sD}")
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun setListener() {
        headView.findViewById<LinearLayout>(R.id.loGet).setOnClickListener {
            // The second names array replaces the first; the first button only dismisses, while
            // the second starts the mini program.
            MyDialogBuilder(context!!).setNames(arrayOf("")).setTitle("去微信小程序获取步数？").setNames(arrayOf("取消", "确定")).setColors(arrayOf(resources.getColor(R.color.text_666), resources.getColor(R.color.colorPrimary))).setClicks(
                    arrayOf(object : MyDialog.OnButtonClick {
                        override fun click(myDialog: MyDialog) {
                            myDialog.dismiss()
                        }
                    }, object : MyDialog.OnButtonClick {
                override fun click(myDialog: MyDialog) {
                    // Flag is set before the launch so the onResume that follows the return knows
                    // to sync.
                    isGoWx = true
                    myDialog.dismiss()
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "MINI_PROGRAM_USERNAME_PLACEHOLDER"
                    req.path = ""
                    req.miniprogramType = 0
                    api.sendReq(req)
                }
            })
            ).getDialog()?.showIt()
        }

        rootView.findViewById<SpringView>(R.id.spView).setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                // Pull-to-refresh reloads the same date; setInfoData later ends the refresh
                // animation with onFinishFreshAndLoad.
                logicStart()
            }

            override fun onLoadmore() {
            }
        })

        rootView.findViewById<RecyclerView>(R.id.listView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                logIt("---" + GSYVideoManager.instance().playPosition)
                // Only play positions above 0 are checked; the playing row is released once it is
                // wholly outside the first-to-last visible range.
                if (GSYVideoManager.instance().playPosition > 0) {
                    val playPosition = GSYVideoManager.instance().playPosition
                    //正在播放的条目已滑出可见区域
                    if (playPosition < layoutManager.findFirstVisibleItemPosition() || playPosition > layoutManager.findLastVisibleItemPosition()) {
                        //全屏时不释放
                        if (GSYVideoManager.isFullState(activity)) {
                            // In full screen the video keeps playing even when its row has
                            // scrolled away.
                            return
                        }
                        GSYVideoManager.releaseAllVideos()
                        // Rows are redrawn so that the released player shows its stopped state.
                        adp.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    /**
     * After a successful check-in the footer button reads as finished and stops taking clicks; its
     * text colour is left as it was.
     */
    override fun cardCallBack() {
        Toast("打卡成功")
        footView.findViewById<TextView>(R.id.btCommit).apply {
            setText("已完成")
            setBackgroundResource(R.mipmap.icon2_datas_finished)
            isClickable = false
        }
    }

    override fun setListdata(datas: ArrayList<MotionBean.Data.Motionlist>) {
        this.datas.clear()
        this.datas.addAll(datas)
        // Each video URL is logged before the adapter refreshes.
        for (d in this.datas) {
            logIt("${d.VIDEOURL}")
        }

        adp.notifyDataSetChanged()
    }

    override fun setInfoData(data: MotionBean.Data) {
        rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()

        headView.findViewById<TextView>(R.id.stepAll).text = "${data.TARGETWALKSTEP}" + "步"
        // A null step count is shown as 0.
        headView.findViewById<TextView>(R.id.stepNow).text = "${data.WALKING_STEPS ?: 0}"

        isToday = data.IS_TODAY == 1

        // Footer visibility is settled before the button's text and click handler are set below.
        doToday(data.ISWALKCLOCK == 1)

        // Any ISWALKCLOCK value other than 1 counts as not checked in, so the button calls
        // presenter.card; a value of 1 removes the listener.
        if (data.ISWALKCLOCK != 1) {
            footView.findViewById<TextView>(R.id.btCommit).apply {
                setText("打卡")
                setTextColor(Color.parseColor("#FF4CA874"))
                setBackgroundResource(R.mipmap.icon2_green_glory)
            }
            footView.findViewById<TextView>(R.id.btCommit).setOnClickListener {
                presenter?.card(context!!)
            }
        } else {
            footView.findViewById<TextView>(R.id.btCommit).setOnClickListener(null)
            footView.findViewById<TextView>(R.id.btCommit).apply {
                setText("已完成")
                setTextColor(Color.parseColor("#ffffff"))
                setBackgroundResource(R.mipmap.icon2_datas_finished)
            }
        }
    }

    /**
     * For today the button is shown and the notice hidden. For another day the button is hidden
     * and the notice is shown only when unfinished; otherwise the notice keeps its earlier
     * visibility.
     */
    private fun doToday(isFinish: Boolean) {
        if (isToday) {
            footView.findViewById<TextView>(R.id.btCommit).visibility = View.VISIBLE
            footView.findViewById<TextView>(R.id.tvNotToday).visibility = View.GONE
        } else {
            footView.findViewById<TextView>(R.id.btCommit).visibility = View.GONE
            if (!isFinish)
                footView.findViewById<TextView>(R.id.tvNotToday).visibility = View.VISIBLE
        }
    }

    override fun createPresenter(): MySportFgmPresenter = MySportFgmPresenter()
    override fun bindView(): MySportFragmentView = this

    override fun getContentId(): Int = R.layout.fgm_sport

    override fun onResume() {
        super.onResume()
        //从小程序回来
        if (isGoWx) {
            isGoWx = false
            //同步
            Apis.sygnStep(context!!)?.subscribe(object : MyAction<Response<BaseBean>>(context!!) {
                @Throws(URISyntaxException::class)
                override fun httpSuccess(t: Response<BaseBean>) {
                    super.httpSuccess(t)

                    logicStart()

                }
            })
        }
    }

    /**
     * Pauses any playing video; the fragment itself never calls this.
     */
    fun stop() {
        GSYVideoManager.onPause()
    }
}
