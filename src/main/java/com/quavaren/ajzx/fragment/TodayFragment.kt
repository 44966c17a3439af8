/*
 * Drives a screen whose initView sets up a pull-to-refresh list with an inflated header and an
 * expandable footer, after which logicStart asks the presenter for the recommendation list, an
 * advert and user info. The presenter answers through the view callbacks (setRecList, setAdv,
 * noAdv, notLogin, setInfomation), which update the header, footer and list in place. The shared
 * state is the datas list behind the main adapter, the headDatas/tempHeadDatas pair that doHeight
 * moves items between to collapse or expand the footer list, and flagIsMore, which picks the
 * direction of the next toggle. EventBus registration made in initView is undone in onDestroyView,
 * and a RefreshTodayEvent or an OK result for request 1001 asks for info again.
 */
package com.quavaren.ajzx.fragment

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.mymvp.mvp.BaseFgm
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.adapter.RemindListAdp
import com.quavaren.ajzx.adapter.SickManagerListAdp
import com.quavaren.ajzx.adapter.TodayTjListAdp
import com.quavaren.ajzx.atys.MedicineAty
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.event.RefreshTodayEvent
import com.quavaren.ajzx.javabean.AdvBean
import com.quavaren.ajzx.javabean.MyInfoBean
import com.quavaren.ajzx.javabean.RecommendListBean
import com.quavaren.ajzx.presenter.TodayFgmPresenter
import com.quavaren.ajzx.views.TodayFgmView
import com.quavaren.ajzx.loadNetImage
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.toJsonStr
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TodayFragment:BaseFgm<TodayFgmView,TodayFgmPresenter>(),TodayFgmView{
    /**
     * Created in initRcy, so setRecList must not run before initView.
     */
    private lateinit var recAdp: TodayTjListAdp
    var pid:String? = ""
    var ppid:String? = ""
    var oid:String? = ""
    private lateinit var headView: View
    /**
     * Backing list for recAdp; setRecList refills it in place and it is never reassigned.
     */
    private val datas = ArrayList<RecommendListBean.DataBean>()
    private  val headDatas = ArrayList<String>()
    /**
     * Holds the entries taken out of the footer list while it is collapsed; doHeight moves them
     * back in order when expanding.
     */
    private val tempHeadDatas = ArrayList<String>()
    private var isMentalComplete:Int  = 0 //心理健康评测是否完成
    private var iscardComplete:Int  = 0 //心血管评测是否完成
    private var isC = 0
    private var isDietComplete:Int  = 0 //饮食评测是否完成
    private lateinit var isMoreFooter: View
    /**
     * When false, the next footer click collapses; when true, it expands. The click handler flips
     * it after each doHeight call, and refreshInfo and onActivityResult set it to true.
     */
    private var flagIsMore:Boolean = false
    private lateinit var headListAdp: SickManagerListAdp
    private var type = Constant.unlogin
    private val remindDatas=ArrayList<MyInfoBean.DataBean.RemindBean>()
    private lateinit var remindListAdp:RemindListAdp
    private lateinit var api: IWXAPI
    /**
     * setHead and initRcy look up views through rootView, so it must already be inflated; this
     * register call is paired with the unregister in onDestroyView.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        setHead()
        initRcy()
        api = WXAPIFactory.createWXAPI(context, Constant.wxId)
        api.registerApp(Constant.wxId)
    }

    private fun initRcy() {
        // Seeds three placeholder entries, so the footer list holds three items until doHeight
        // first collapses it to one.
        headDatas.add("1")
        headDatas.add("1")
        headDatas.add("1")
        rootView.findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recAdp = TodayTjListAdp(datas)
        rootView.findViewById<RecyclerView>(R.id.listView).adapter = recAdp
        //headerView
        headView = LayoutInflater.from(context).inflate(R.layout.fgm_today_header, null)
        headView.findViewById<TextView>(R.id.itemTime).text=TimeUtil.getMD(System.currentTimeMillis())
        recAdp.addHeaderView(headView)

        // The three completion flags are passed as their current Int values, all 0 here, so later
        // changes to those fields do not reach this adapter.
        headListAdp = SickManagerListAdp(headDatas, isDietComplete, isMentalComplete, iscardComplete)
        isMoreFooter = LayoutInflater.from(context).inflate(R.layout.fgm_today_illmanger_fotter, null )
        remindListAdp=RemindListAdp(remindDatas)
        isMoreFooter.findViewById<RecyclerView>(R.id.remindList).adapter=remindListAdp
        isMoreFooter.findViewById<RecyclerView>(R.id.remindList).layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        // The empty layout is shown while remindDatas has no items; tapping it opens MedicineAty
        // with the reminders as JSON plus pid and ppid.
        remindListAdp.setEmptyView(R.layout.fgm_today_remind_list_empty,isMoreFooter.findViewById<RecyclerView>(R.id.remindList) )
        remindListAdp.getEmptyView().setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                var intent=Intent(context,MedicineAty::class.java)
                intent.putExtra("json",remindDatas.toJsonStr())
                intent.putExtra("pid",pid)
                intent.putExtra("ppid",ppid)
                startActivity(intent)
            }
        })

        // doHeight receives the flag before it is flipped, so the first click (flag false)
        // collapses and the second expands.
        isMoreFooter.findViewById<TextView>(R.id.illFooter).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                doHeight(flagIsMore)
                flagIsMore = !flagIsMore
            }

        })
        rootView.findViewById<SpringView>(R.id.spView).header=DefaultHeader(context)
        // Pulling down reloads everything through logicStart; setRecList and setAdv stop the
        // spinner, and load-more does nothing.
        rootView.findViewById<SpringView>(R.id.spView).setListener(object:SpringView.OnFreshListener{
            override fun onRefresh() {
                logicStart()
            }

            override fun onLoadmore() {
            }

        })
    }

    private fun doHeight(flagIsMore: Boolean) {
        // With headDatas empty, everything saved in tempHeadDatas is restored, the toggle text is
        // hidden and the reminder block is shown.
        if (headDatas.size==0) {
            // The range is fixed from the starting size while each pass removes index 0, so two
            // saved items are re-added in their saved order and the temp list ends empty.
            for (i in 0 until tempHeadDatas.size) {
                headListAdp.addData(tempHeadDatas[0])
                tempHeadDatas.removeAt(0)
            }
            isMoreFooter.findViewById<TextView>(R.id.illFooter).visibility = View.GONE
            isMoreFooter.findViewById<RelativeLayout>(R.id.loRemind).visibility = View.VISIBLE
        }else {
            isMoreFooter.findViewById<TextView>(R.id.illFooter).visibility = View.VISIBLE
            if (!flagIsMore) {
                // Keeps only the first entry: with three entries the loop runs twice, each time
                // copying whatever sits at index 1 into tempHeadDatas and removing adapter
                // position 1.
                for (i in 1 until headDatas.size) {
                    tempHeadDatas.add(headDatas[1])
                    headListAdp.remove(1)
                }
                // The see-more label is shown while collapsed, and the reminder block is hidden at
                // the same time.
                isMoreFooter.findViewById<TextView>(R.id.illFooter).text = "查看更多"
                isMoreFooter.findViewById<RelativeLayout>(R.id.loRemind).visibility = View.GONE
            } else {
                for (i in 0 until tempHeadDatas.size) {
                    headListAdp.addData(tempHeadDatas[0])
                    tempHeadDatas.removeAt(0)
                }
                // The collapse label is shown after expanding, together with the reminder block.
                isMoreFooter.findViewById<TextView>(R.id.illFooter).text = "收起"
                isMoreFooter.findViewById<RelativeLayout>(R.id.loRemind).visibility = View.VISIBLE
            }
        }
    }

    override fun getContentId(): Int {
        return R.layout.fgm_today
    }

    override fun logicStart() {
        // context!! throws if the fragment is detached when a refresh fires; a null presenter
        // skips all three calls.
        presenter?.getRecList(context!!)
        presenter?.getAdv(context!!)
        presenter?.getInfo(context!!)
    }

    /**
     * POSTING delivers on the thread that posted the event, so getInfo is called from that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun refreshInfo(refreshTodayEvent: RefreshTodayEvent){
        // Setting the flag to true sends the next footer click down the expand path.
        flagIsMore = true
        presenter?.getInfo(context!!)
    }
    fun refresh(){
        logicStart()
    }

    override fun setInfomation(myInfoBean: MyInfoBean) {
    }

    override fun bindView(): TodayFgmView {
        return this
    }

    override fun createPresenter(): TodayFgmPresenter {
        return TodayFgmPresenter()
    }
    override fun setListener() {
    }

    override fun doBeforInit() {
    }
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun notLogin() {
        // The !! throws if loFirst is not found in the layout.
        rootView?.findViewById<LinearLayout>(R.id.loFirst)!!.visibility = View.VISIBLE
        logIt("未登录")
        type = Constant.unlogin
    }

    override fun setAdv(advBean: AdvBean) {
        // Stops the pull-to-refresh animation started by onRefresh.
        rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
        val data = advBean.data
        headView.findViewById<LinearLayout>(R.id.loAdv).visibility = View.VISIBLE
        // A null data object or a null or empty AD_PIC hides the whole advert block. Otherwise the
        // image is loaded, and tapping it opens WebAty with AD_URL, which may be null.
        if(data==null||data?.AD_PIC.isNullOrEmpty())
        {
            headView.findViewById<LinearLayout>(R.id.loAdv).visibility = View.GONE
            return
        }else{
            headView.findViewById<RoundedImageView>(R.id.advImg).visibility = View.VISIBLE
            loadNetImage(headView.findViewById<RoundedImageView>(R.id.advImg),data?.AD_PIC!!)
            headView.findViewById<RoundedImageView>(R.id.advImg).setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent = Intent(context, WebAty::class.java)
                    intent.putExtra("url", data?.AD_URL)
                    startActivity(intent)
                }
            })

        }
    }

    override fun noAdv() {
        headView.findViewById<LinearLayout>(R.id.loAdv).visibility = View.GONE
    }

    override fun setRecList(mDatas:ArrayList<RecommendListBean.DataBean>) {
        rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
        // Clears and refills the same list object handed to recAdp rather than assigning a new
        // list, then notifies the adapter.
        datas.clear()
        datas.addAll(mDatas)
        recAdp.notifyDataSetChanged()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Only request 1001 asks for info again, and it sets the flag to true the same way
        // refreshInfo does.
        if (requestCode == 1001) {
            logIt("关闭回调")
            flagIsMore = true
            presenter?.getInfo(context!!)
        }
    }

    // sizes the top placeholder view to the status bar height
    fun setHead() {
        // getIdentifier returns 0 when the platform dimen is not found, and in that case topDv
        // keeps its layout height.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            val height = resources.getDimensionPixelSize(resourceId)
            val topDv = rootView.findViewById<View>(R.id.topDv)
            if (topDv != null) {
                val parent: ViewParent? = topDv.parent
                // The layout params class must match the parent's type, so a parent other than
                // these two leaves topDv unchanged.
                if (parent is LinearLayout) {
                    topDv.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                } else if (parent is RelativeLayout) {
                    topDv.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                }
            }
        }
    }
}
