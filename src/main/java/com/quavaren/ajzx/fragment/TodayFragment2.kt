/*
 * Builds a "today" dashboard screen: a pull-to-refresh list of recommendations whose header view
 * holds an ad, five health-reading tiles, plan cards, medication info and a camp status banner.
 * Two presenters feed it. oldPresenter loads the ad and the recommendation list, and the presenter
 * from getPresenter() loads health data and the user's daily info, all started together by
 * logicStart. The user-info response is turned into an integer userStatus, which doUserStatus uses
 * to show or hide header sections and rebind their buttons. Refreshes come from pull-to-refresh,
 * an EventBus RefreshTodayEvent, onResume after the isGotoW flag is set, and activity results for
 * request code 1001.
 */
package com.quavaren.ajzx.fragment

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.example.mymvp.mvp.BaseFgm
import com.example.mymvp.okrx.BaseBean
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.loadNetImage
import com.quavaren.ajzx.R
import com.quavaren.ajzx.TodayStatus
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.adapter.TodayHealthDataAdp
import com.quavaren.ajzx.adapter.TodaySportAdp
import com.quavaren.ajzx.adapter.TodayTjListAdp
import com.quavaren.ajzx.atys.ClassAty
import com.quavaren.ajzx.atys.DiseaseManagerAty
import com.quavaren.ajzx.atys.HealthDataDetailAty
import com.quavaren.ajzx.atys.LoginAty
import com.quavaren.ajzx.atys.MedicineAty
import com.quavaren.ajzx.atys.MyCampAty
import com.quavaren.ajzx.atys.MyHealthDataAty
import com.quavaren.ajzx.atys.MyJobAty
import com.quavaren.ajzx.atys.MydocAty
import com.quavaren.ajzx.atys.OrderDetailAty
import com.quavaren.ajzx.atys.ServiceDetailAty
import com.quavaren.ajzx.atys.TrainCampAty
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.event.RefreshTodayEvent
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.AdvBean
import com.quavaren.ajzx.javabean.HealthHorBean
import com.quavaren.ajzx.javabean.MyInfoBean
import com.quavaren.ajzx.javabean.RecommendListBean
import com.quavaren.ajzx.javabean.SportMultiBean
import com.quavaren.ajzx.javabean.TodayHealthDataBean
import com.quavaren.ajzx.javabean.TodayUserInfoBean
import com.quavaren.ajzx.presenter.TodayFgmPresenter
import com.quavaren.ajzx.presenter.TodayFgmPresenter2
import com.quavaren.ajzx.views.TodayFgmView
import com.quavaren.ajzx.views.TodayFgmView2
import com.quavaren.ajzx.winodws.HealDataInputDialog
import com.lzy.okgo.model.Response
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.ArrayList

import kotlinx.android.synthetic.main.fgm_today2.view.*
import kotlinx.android.synthetic.main.today2_headview.*
import kotlinx.android.synthetic.main.today2_headview.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for both presenters: TodayFgmView2 for the new presenter and TodayFgmView for
 * oldPresenter. It is also the save callback handed to every HealDataInputDialog it opens.
 */
class TodayFragment2
    : BaseFgm<TodayFgmView2, TodayFgmPresenter2>(),
        TodayFgmView2, HealDataInputDialog.SaveSucessCallBack, TodayFgmView {

    // Backs recAdp. Its contents are replaced in place (clear then addAll), so the adapter keeps
    // the same list reference and only needs notifyDataSetChanged.
    private val datas = arrayListOf<RecommendListBean.DataBean>()
    // After setHealthData it always holds exactly five tiles ordered by itemType 1 to 5. The
    // health tile click handler indexes it by adapter position.
    private val healthDatas = arrayListOf<HealthHorBean>()
    // Inflated once in initView and attached as recAdp's header. Every dashboard widget except the
    // list, the refresh view and topDv is reached through it, so it must be set before setListener
    // or doUserStatus runs.
    private lateinit var headView: View
    private lateinit var recAdp: TodayTjListAdp
    private lateinit var healthDataAdp: TodayHealthDataAdp

    // Holds a TodayStatus constant and is treated as an Int, since it is compared with < and
    // incremented. It is written by noPack, setTodayUserInfo and the gBt button, and read only by
    // doUserStatus.
    private var userStatus = TodayStatus.unlogin
    // Backs sportAdp's plan cards. btHealthMore reads each entry's itemType to build the names
    // extra.
    private val sporList = arrayListOf<SportMultiBean>()
    private lateinit var sportAdp: TodaySportAdp
    // The most recent user-info response, stored even when data is null. gBt replays it into
    // doUserStatus.
    private var testUserInfoBean: TodayUserInfoBean? = null
    // Created in createPresenter and used by logicStart for the ad and recommendation requests.
    private lateinit var oldPresenter: TodayFgmPresenter
    // Set from PATIENT_PACK_ID, falling back to an empty string. It stays empty until user info
    // with data arrives and is passed to MyJobAty.
    private var ppid = ""
    // WeChat API handle, registered under Constant.WxId when the view is initialised.
    private lateinit var api: IWXAPI

    // The order of steps matters here. setHead needs rootView. headView must be inflated before
    // its adapters are attached. The final doUserStatus call paints the initial unlogin state
    // before any network response arrives.
    override fun initView() {
        // Registration lasts until onDestroyView, so refreshInfo only receives events while this
        // view exists.
        EventBus.getDefault().register(this)
        setHead()
        api = WXAPIFactory.createWXAPI(context, Constant.WxId)
        api.registerApp(Constant.WxId)

        recAdp = TodayTjListAdp(datas)
        rootView.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rootView.spView.setHeader(com.liaoinstan.springview.container.DefaultHeader(context))
        // Inflated without a parent, then placed above the recommendation rows by addHeaderView,
        // so the whole dashboard scrolls together with the list.
        headView = LayoutInflater.from(context).inflate(R.layout.today2_headview, null)
        recAdp.addHeaderView(headView)
        rootView.listView.adapter = recAdp
        //健康数据列表
        healthDatas.clear()
        healthDataAdp = TodayHealthDataAdp(healthDatas)
        headView.healthDataList.adapter = healthDataAdp
        headView.healthDataList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        //计划列表
        sportAdp = TodaySportAdp(sporList)
        // Three columns fit the at most three plan cards (types 1, 2 and 3) that doUserStatus can
        // add.
        headView.sportListV.layoutManager = GridLayoutManager(context, 3)
        headView.sportListV.adapter = sportAdp
        doUserStatus()

    }


    // Fires four independent requests; nothing here waits on or orders their responses. The method
    // runs on first load, on pull-to-refresh, from refresh() and from refreshInfo. Each use of
    // context!! throws if the fragment is detached when it runs.
    override fun logicStart() {

        oldPresenter.getAdv(context!!)
        oldPresenter.getRecList(context!!)

        // Health data is requested for the current time, formatted by TimeUtil.time2Str.
        getPresenter()?.getHealthData(context!!,
                TimeUtil.time2Str(System.currentTimeMillis()))
        getPresenter()?.getTodayUserInfo(context!!)
    }

    // Stops the refresh animation and switches to loginedNoServe. doUserStatus is called without a
    // bean, so the plan cards keep their previous contents.
    override fun noPack() {
        logIt("无服务包")
        rootView.spView.onFinishFreshAndLoad()
        userStatus = TodayStatus.loginedNoServe
        doUserStatus()

    }

    // Rebuilds all five tiles. A missing reading becomes a placeholder tile built with the
    // two-argument constructor. A present reading uses the three-argument form with haveData true,
    // which the tile click handler checks. For example, BMI present and heart rate null gives tile
    // 1 with the value and tile 4 as a placeholder.
    override fun setHealthData(healthDataBean: TodayHealthDataBean?) {
        healthDatas.clear()
        if (healthDataBean != null) {
            val dd = healthDataBean.data

            if (dd?.BMI == null) healthDatas.add(HealthHorBean(1, "未记录"))
            else healthDatas.add(HealthHorBean(1, dd.BMI, true))
            if (dd?.BODY_TEMPERATURE == null) healthDatas.add(HealthHorBean(2, "未记录"))
            else healthDatas.add(HealthHorBean(2, dd.BODY_TEMPERATURE, true))
            // Blood pressure needs both values. HIGH 120 with LOW 80 shows "120/80"; either one
            // null gives the placeholder.
            if (dd?.BLOOD_PRESSURE_HIGH == null || dd.BLOOD_PRESSURE_LOW == null) {
                healthDatas.add(HealthHorBean(3, "未记录"))
            } else {
                healthDatas.add(HealthHorBean(3, "${dd.BLOOD_PRESSURE_HIGH}/${dd.BLOOD_PRESSURE_LOW}", true))
            }
            if (dd?.HEART_RATE == null) healthDatas.add(HealthHorBean(4, "未记录"))
            else healthDatas.add(HealthHorBean(4, dd.HEART_RATE, true))
            if (dd?.OXYGEN_SATURATION == null) healthDatas.add(HealthHorBean(5, "未记录"))
            else healthDatas.add(HealthHorBean(5, dd.OXYGEN_SATURATION, true))
        }
        // A null bean still yields five placeholder tiles, so the list length and positions stay
        // the same for the click handler.
        if (healthDataBean == null) {
            healthDatas.add(HealthHorBean(1, "未记录"))
            healthDatas.add(HealthHorBean(2, "未记录"))
            healthDatas.add(HealthHorBean(3, "未记录"))
            healthDatas.add(HealthHorBean(4, "未记录"))
            healthDatas.add(HealthHorBean(5, "未记录"))
        }
        healthDataAdp.notifyDataSetChanged()
    }

    // Reveals loFirst2, stops the refresh animation and copies the new rows. The header's
    // recommendation section loRec is hidden when the result is empty.
    override fun setRecList(datas: ArrayList<RecommendListBean.DataBean>) {
        rootView.loFirst2.visibility = View.VISIBLE
        rootView.spView.onFinishFreshAndLoad()
        // this.datas is the field; the parameter with the same name is the incoming list.
        this.datas.clear()
        this.datas.addAll(datas)
        if (this.datas.size==0){
            headView.loRec.visibility=View.GONE
        }else{
            headView.loRec.visibility=View.VISIBLE
        }
        recAdp.notifyDataSetChanged()
    }

    override fun notLogin() {
    }

    override fun setInfomation(myInfoBean: MyInfoBean) {
    }

    override fun noAdv() {
    }

    // Shows loAdv first, then hides it again when data is null or AD_PIC is null or empty. A tap
    // on the image opens WebAty with AD_URL, which may itself be null.
    override fun setAdv(advBean: AdvBean) {
        rootView.spView.onFinishFreshAndLoad()
        headView.loAdv.visibility = View.VISIBLE
        val data = advBean.data
        if (data != null) {
            if (!data.AD_PIC.isNullOrEmpty()) {
                headView.advImg.visibility = View.VISIBLE
                headView.advImg.loadNetImage(data.AD_PIC)
                // The listener captures this response's data and replaces the previous one on each
                // call.
                headView.advImg.setOnClickListener {
                    val intent = Intent(context, WebAty::class.java)
                    intent.putExtra("url", data.AD_URL)
                    startActivity(intent)
                }
            } else {
                headView.loAdv.visibility = View.GONE
            }
        }else headView.loAdv.visibility = View.GONE
    }

    override fun doBeforInit() {
    }

    // Lives in the companion, so one value is shared by all instances. Only onResume and
    // refreshInfo read it, and refreshInfo resets it.
    companion object {
        var isGotoW = false
    }

    // Coming back from the mini program syncs the steps, as MySportFragment.onResume does.
    override fun onResume() {
        super.onResume()
        // A new event is built and passed straight in, so the step sync in refreshInfo runs here
        // without going through EventBus.
        if (isGotoW) refreshInfo(RefreshTodayEvent())
    }

    override fun setListener() {
        // Steps userStatus by one on each tap until it reaches serviceOutOfTime; the next tap
        // wraps it to 1. It toasts the number and repaints with the last stored user info, so
        // every status can be shown without a new response.
        headView.gBt.setOnClickListener {
            if (userStatus < TodayStatus.serviceOutOfTime) {
                userStatus++
            } else {
                userStatus = 1
            }

            Toast(userStatus.toString())
            doUserStatus(testUserInfoBean)
        }
        // Rows whose urlString is null or empty ignore taps; others open WebAty with that URL.
        recAdp.setOnItemClickListener { adapter, view, i ->
            if (datas[i].urlString.isNullOrEmpty()) return@setOnItemClickListener
            val intent = Intent(context, WebAty::class.java)
            intent.putExtra("url",
                    datas[i].urlString)
            startActivity(intent)
        }
        headView.btAllHealthData.setOnClickListener {
            val intent = Intent(context, MyHealthDataAty::class.java)
            startActivity(intent)
        }
        headView.loClassPro.setOnClickListener {
            val intent = Intent(context, ClassAty::class.java)
            startActivity(intent)
        }
        // Uses request code 1001 so that a RESULT_OK return triggers a user-info reload in
        // onActivityResult.
        headView.btSwitch.setOnClickListener {
            val intent = Intent(context, TrainCampAty::class.java)
            startActivityForResult(intent, 1001)
        }
        // Pull-down reruns logicStart; load-more does nothing. The refresh animation is stopped by
        // the response handlers that call onFinishFreshAndLoad.
        rootView.spView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                logicStart()
            }

            override fun onLoadmore() {
            }
        })
        headView.btSet.setOnClickListener {
            val intent = Intent(context, MedicineAty::class.java)
            startActivity(intent)
        }
        // Joins the plan item types with commas and no trailing separator. Cards for types 1 and 3
        // give "1,3". This string and ppid are passed to MyJobAty under request code 1001.
        headView.btHealthMore.setOnClickListener {
            val buffer = StringBuffer()
            for ((index, bean) in sporList.withIndex()) {
                if (index == 0) buffer.append("${bean.itemType}") else {
                    buffer.append(",${bean.itemType}")
                }
            }
            val names = buffer.toString()
            val intent = Intent(context, MyJobAty::class.java)
            intent.putExtra("ppid", ppid)
            intent.putExtra("names", names)
            startActivityForResult(intent, 1001)
        }
        // Tiles without data open HealDataInputDialog for that tile's type, with this fragment as
        // the save callback, so saving reloads health data through callBack. Tiles with data open
        // HealthDataDetailAty with the type.
        healthDataAdp.setOnItemClickListener { adapter, view, i ->
            if (healthDatas[i].haveData == false) {
                when (healthDatas[i].itemType) {
                    1 -> {
                        val heal = HealDataInputDialog(context!!, 1, this)
                        heal.show()
                    }
                    2 -> {
                        val heal = HealDataInputDialog(context!!, 2, this)
                        heal.show()
                    }
                    3 -> {
                        val heal = HealDataInputDialog(context!!, 3, this)
                        heal.show()
                    }
                    4 -> {
                        val heal = HealDataInputDialog(context!!, 4, this)
                        heal.show()
                    }
                    5 -> {
                        val heal = HealDataInputDialog(context!!, 5, this)
                        heal.show()
                    }
                }
            } else {
                val intent = Intent(context, HealthDataDetailAty::class.java)
                intent.putExtra("type", healthDatas[i].itemType)
                startActivity(intent)
            }
        }
    }

    // Works in two stages. If a bean with data is given, the plan cards are rebuilt from its three
    // IsHave flags. Then the header sections are switched according to userStatus. With the
    // default null bean the cards are left as they were, and the order-detail buttons bound below
    // receive a null ORDER_ID.
    fun doUserStatus(todayUserInfoBean: TodayUserInfoBean? = null) {
        if (todayUserInfoBean != null) {
            val data = todayUserInfoBean?.data
            if (data != null) {
                sportAdp.data.clear()
                sportAdp.infoBean = todayUserInfoBean
                // Cards are always added in the order 1, 2, 3. Motion and meditation plans set to
                // 1 give cards [1, 3] and a visible loSportTitle; no plans hide the title.
                if (data.IsHaveMotionPlan == 1) sportAdp.addData(SportMultiBean(1))
                if (data.IsHaveDietPlan == 1) sportAdp.addData(SportMultiBean(2))
                if (data.IsHaveMeditationPlan == 1) sportAdp.addData(SportMultiBean(3))
                if (sportAdp.itemCount == 0) {
                    headView.loSportTitle.visibility=View.GONE
                }else headView.loSportTitle.visibility=View.VISIBLE
            }
        }


        logIt("$userStatus" + "状态")
        // Each branch rewrites the visibility of the same group of sections and rebinds that
        // state's buttons, so calling this again fully repaints the banner. A userStatus matching
        // no branch leaves the views unchanged.
        when (userStatus) {
            TodayStatus.unlogin -> {
                headView.lonotLogin_notBuy.visibility = View.VISIBLE
                headView.loCamp.visibility = View.GONE
                headView.loNoProfile.visibility = View.GONE
                headView.loClassTime.visibility = View.GONE
                headView.loTodayJob.visibility = View.GONE
                headView.newHeadTv.text = "您暂未加入训练营~"
                headView.newHeadButton.text = "开启专属训练营"
                headView.newHeadButton.visibility = View.VISIBLE
                // Listeners are replaced on every call, so a tap always uses the targets from the
                // latest repaint.
                headView.newHeadButton.setOnClickListener {
                    val intent = Intent(context, LoginAty::class.java)
                    startActivity(intent)
                }
                headView.loMedi.visibility = View.GONE
            }
            TodayStatus.loginedNoServe -> {
                headView.lonotLogin_notBuy.visibility = View.VISIBLE
                headView.loCamp.visibility = View.GONE
                headView.loNoProfile.visibility = View.GONE
                headView.loClassTime.visibility = View.GONE
                headView.loTodayJob.visibility = View.GONE
                headView.loClassPro.visibility = View.GONE
                headView.newHeadTv.text = "您暂未加入训练营~"
                headView.newHeadButton.visibility = View.GONE
                headView.newHeadButton.text = "开启专属训练营"
                headView.newHeadButton.setOnClickListener {
                    if (Constant.serviceType==1){
                        val intent = Intent(context, ServiceDetailAty::class.java)
                    }else{
                        if (Constant.serviceType==-1){
                            Toast("该医院没有服务包")
                        }else{
                            val intent = Intent(context, DiseaseManagerAty::class.java)
                        }
                    }


                }
                headView.loMedi.visibility = View.GONE
            }
            // Both the camp card and the missing-profile prompt open OrderDetailAty with the
            // ORDER_ID of the bean passed to this call.
            TodayStatus.haveServer_NOProfile -> {
                headView.lonotLogin_notBuy.visibility = View.GONE
                headView.loCamp.visibility = View.VISIBLE
                headView.loNoProfile.visibility = View.VISIBLE
                headView.loClassTime.visibility = View.GONE
                headView.campStatus.text = "等待开营"
                headView.dayPro.text = ""
                headView.dayUnit.visibility = View.GONE
                headView.loTodayJob.visibility = View.GONE
                headView.loClassPro.visibility = View.GONE
                headView.loCamp.setOnClickListener {
                    val intent = Intent(context, OrderDetailAty::class.java)
                    intent.putExtra("oid", todayUserInfoBean?.data?.ORDER_ID)
                    startActivity(intent)
                }
                headView.loNoProfile.setOnClickListener {
                    val intent = Intent(context, OrderDetailAty::class.java)
                    intent.putExtra("oid", todayUserInfoBean?.data?.ORDER_ID)
                    startActivity(intent)
                }
            }
            // A null or empty START_TIME shows the waiting text instead of a date.
            TodayStatus.classNotStarted -> {
                headView.lonotLogin_notBuy.visibility = View.GONE
                headView.loCamp.visibility = View.VISIBLE
                headView.loNoProfile.visibility = View.GONE
                headView.loClassTime.visibility = View.VISIBLE
                headView.campStatus.text = "等待开营"
                headView.dayPro.text = ""
                headView.dayUnit.visibility = View.GONE
                headView.loTodayJob.visibility = View.GONE
                headView.loClassPro.visibility = View.GONE
                headView.loCamp.setOnClickListener {
                    val intent = Intent(context, OrderDetailAty::class.java)
                    intent.putExtra("oid", todayUserInfoBean?.data?.ORDER_ID)
                    startActivity(intent)
                }
                val time = todayUserInfoBean?.data?.START_TIME
                if (time.isNullOrEmpty()) {
                    headView.textTime.text = "您的开班日期：" + "请等待营长确定"
                } else {
                    headView.textTime.text = "您的开班日期：" + time
                }
                headView.buttonTime.setOnClickListener {
                    val intent = Intent(context, OrderDetailAty::class.java)
                    intent.putExtra("oid", todayUserInfoBean?.data?.ORDER_ID)
                    startActivity(intent)
                }
            }
            // The camp day text is not touched here; setTodayUserInfo fills it before calling this
            // method. The camp card opens MyCampAty.
            TodayStatus.classStarted -> {
                headView.lonotLogin_notBuy.visibility = View.GONE
                headView.loCamp.visibility = View.VISIBLE
                headView.loNoProfile.visibility = View.GONE
                headView.loClassTime.visibility = View.GONE
                headView.loTodayJob.visibility = View.VISIBLE

                headView.loClassPro.visibility = View.VISIBLE
                headView.loCamp.setOnClickListener {
                    val intent = Intent(context, MyCampAty::class.java)
                    startActivity(intent)
                }
            }
            // Reuses the yellow prompt to say the user has not joined a class. Its button opens
            // order detail with the bean's ORDER_ID.
            TodayStatus.classNotJoined -> {
                headView.lonotLogin_notBuy.visibility = View.GONE
                headView.loCamp.visibility = View.VISIBLE
                headView.loNoProfile.visibility = View.VISIBLE
                headView.loClassTime.visibility = View.GONE
                headView.loTodayJob.visibility = View.GONE
                headView.loClassPro.visibility = View.GONE
                headView.tvYellow.text = "您未成功加入班级~"
                headView.buttonYellow.text = "联系营长加入"
                headView.campStatus.text = "等待开营"
                headView.dayPro.text = ""
                headView.dayUnit.visibility = View.GONE
                headView.buttonYellow.setOnClickListener {
                    val intent = Intent(context, OrderDetailAty::class.java)
                    intent.putExtra("oid", todayUserInfoBean?.data?.ORDER_ID)
                    startActivity(intent)
                }
            }
            // The new-camp button routes on Constant.serviceType at tap time: 1 opens
            // ServiceDetailAty, -1 shows a toast, and any other value opens DiseaseManagerAty.
            TodayStatus.serviceOutOfTime -> {
                headView.lonotLogin_notBuy.visibility = View.VISIBLE
                headView.loCamp.visibility = View.GONE
                headView.loNoProfile.visibility = View.GONE
                headView.loTodayJob.visibility = View.GONE
                headView.loClassPro.visibility = View.GONE
                headView.newHeadTv.text = "您的训练营已结束~"
                headView.newHeadButton.text = "开启新的训练营"
                headView.newHeadButton.setOnClickListener {
                    if (Constant.serviceType==1){
                        val intent = Intent(context, ServiceDetailAty::class.java)
                        startActivity(intent)
                    }else{
                        if (Constant.serviceType==-1){
                            Toast("该医院没有服务包")
                        }else{
                            val intent = Intent(context, DiseaseManagerAty::class.java)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }


    // Sets up the second presenter as a side effect: it creates oldPresenter's module and binds
    // this fragment to it as a TodayFgmView. logicStart depends on this having run, because
    // reading the lateinit oldPresenter earlier throws.
    override fun createPresenter(): TodayFgmPresenter2 {
        oldPresenter = TodayFgmPresenter()
        oldPresenter.createModule()
        oldPresenter.bindView(this)
        return TodayFgmPresenter2()
    }

    override fun bindView(): TodayFgmView2 = this

    override fun getContentId(): Int {
        return R.layout.fgm_today2
    }

    // Stamps today's month and day, then handles two codes before looking at data. Code 203
    // switches to loginedNoServe and code 201 to unlogin, each repainted at once. If data is
    // present, the profile, medication and course fields are filled, and data.flag then picks the
    // final status.
    override fun setTodayUserInfo(todayUserInfoBean: TodayUserInfoBean) {
        headView.itemCalender.text = TimeUtil.getMD(System.currentTimeMillis())
        rootView.spView.onFinishFreshAndLoad()
        if (todayUserInfoBean.code == 203) {
            logIt("无服务包1")
            userStatus = TodayStatus.loginedNoServe
            doUserStatus()
        } else if (todayUserInfoBean.code == 201) {
            userStatus = TodayStatus.unlogin
            doUserStatus()
        }
        val data = todayUserInfoBean.data
        // Stored whatever the code, so the gBt button replays the full latest response.
        testUserInfoBean = todayUserInfoBean
        if (data != null) {
            ppid = data.PATIENT_PACK_ID ?: ""
            headView.userAva.loadNetImage(data.HEADIMGURL)
            headView.userName2.text = data.USERNAME
            // A null packNum leaves the camp name and switch button as they were. A value of 0 or
            // less hides them both.
            if (data.packNum != null) {
                if (data.packNum!! > 0) {
                    headView.tvCampName.text = data.PACK_NAME
                    headView.tvCampName.visibility = View.VISIBLE
                    headView.btSwitch.visibility = View.VISIBLE
                } else {
                    headView.tvCampName.visibility = View.GONE
                    headView.btSwitch.visibility = View.GONE
                }
            }

            // 1 shows the medicine name and time, with "无" for a null name or time. 0 shows an
            // add-reminder prompt. Any other value hides the section. Both visible cases open
            // MedicineAty under request code 1001.
            when (data.IS_HASMEDICANT) {
                1 -> {
                    headView.loMedi.visibility = View.VISIBLE
                    headView.mediName.text = data.MEDICANTNAME ?: "无"
                    headView.mediTime.text = data.TAKE_MEDICINE_TIME ?: "无"
                    headView.mediDv.visibility = View.VISIBLE
                    headView.loMedi.setOnClickListener {
                        val intent = Intent(context, MedicineAty::class.java)
                        startActivityForResult(intent, 1001)
                    }
                }
                0 -> {
                    headView.loMedi.visibility = View.VISIBLE
                    headView.mediDv.visibility = View.GONE
                    headView.mediName.text = "添加服药提醒"
                    headView.mediTime.text = ""
                    headView.loMedi.setOnClickListener {
                        val intent = Intent(context, MedicineAty::class.java)
                        startActivityForResult(intent, 1001)
                    }
                }
                else -> {
                    headView.loMedi.visibility = View.GONE
                }
            }
            // Sets loClassPro before doUserStatus runs further down. For statuses whose branch
            // sets loClassPro, the visibility set there replaces the one set here. A studyStage
            // outside 1 to 3 leaves the course fields unchanged.
            when (data.studyStage) {
                1 -> {
                    headView.loClassPro.visibility = View.GONE
                    headView.className.text = "第" + data.chapterNum + "章"
                    headView.classNum.text = "未开放"
                }
                2 -> {
                    headView.loClassPro.visibility = View.VISIBLE
                    headView.className.text = data.chapter_name
                    headView.classNum.text = "第" + data.chapterNum + "章"
                }
                3 -> {
                    headView.loClassPro.visibility = View.VISIBLE
                    headView.className.text = "已开启"
                    headView.classNum.text = "结业测试"
                }
            }
            // Maps flag to a status: 1 gives classNotStarted, 2 gives classStarted or
            // haveServer_NOProfile, 3 gives serviceOutOfTime, and 4 gives classNotJoined or
            // haveServer_NOProfile. In 2 and 4, IsHaveBasicInfo equal to 1 picks the first option.
            // Any other flag sets no status and does not repaint.
            when (data.flag) {

                1 -> {
                    when (data.IsHaveBasicInfo) {
                        1 -> {
                            userStatus = TodayStatus.classNotStarted
                        }
                        else -> {
                            userStatus = TodayStatus.classNotStarted
                        }
                    }
                    doUserStatus(todayUserInfoBean)
                    headView.mineDoc.text = data.DOCTOR_NAME ?: "无"
                }

                2 -> {
                    when (data.IsHaveBasicInfo) {
                        1 -> {
                            userStatus = TodayStatus.classStarted
                        }
                        else -> {
                            userStatus = TodayStatus.haveServer_NOProfile
                        }
                    }
                    // Colours only the current day. theDay 5 with allDay 21 renders "5/21" with
                    // the 5 in the given colour.
                    val time = "<font color=\"#20CFA2\">${data.theDay}</font>" + "/" + data.allDay
                    headView.campStatus.text = "训练营第"
                    headView.dayPro.text = Html.fromHtml(time)
                    headView.dayUnit.visibility = View.VISIBLE

                    if (data.DOCTOR_NAME != null) {
                        headView.mineDoc.text = data.DOCTOR_NAME
                        headView.mineDoc.setOnClickListener {
                            val intent = Intent(context, MydocAty::class.java)
                            startActivity(intent)
                        }
                    }
                    doUserStatus(todayUserInfoBean)
                }
                // An ended camp needs no day or doctor text; doUserStatus hides the camp card.
                3 -> {
                    userStatus = TodayStatus.serviceOutOfTime
                    doUserStatus(todayUserInfoBean)
                }
                4 -> {
                    when (data.IsHaveBasicInfo) {
                        1 -> {
                            userStatus = TodayStatus.classNotJoined

                        }
                        else -> {
                            userStatus = TodayStatus.haveServer_NOProfile
                            headView.loNoProfile.setOnClickListener {
                                val intent = Intent(context, OrderDetailAty::class.java)
                                intent.putExtra("oid", data.ORDER_ID)
                                startActivity(intent)
                            }
                        }
                    }
                    // Builds the same coloured day progress as flag 2.
                    val time = "<font color=\"#20CFA2\">${data.theDay}</font>/${data.allDay}"
                    headView.campStatus.text = "训练营第"
                    headView.dayPro.text = Html.fromHtml(time)
                    headView.dayUnit.visibility = View.VISIBLE
                    if (data.DOCTOR_NAME != null) {
                        headView.mineDoc.text = data.DOCTOR_NAME
                        headView.mineDoc.setOnClickListener {
                            val intent = Intent(context, MydocAty::class.java)
                            startActivity(intent)
                        }
                    }
                    doUserStatus(todayUserInfoBean)
                }

            }
        }
    }

    // Runs after HealDataInputDialog saves. It reloads only today's health tiles.
    override fun callBack() {
        getPresenter()?.getHealthData(context!!, TimeUtil.time2Str(System.currentTimeMillis()))
    }

    // Pairs with the registration in initView. A recreated view registers again there.
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    // Runs on the thread that posted the event. When isGotoW is set, the flag is cleared first so
    // the step sync runs only once. logicStart then runs only after sygnStep succeeds. Otherwise
    // the screen reloads at once.
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun refreshInfo(refreshTodayEvent: RefreshTodayEvent) {
        if (isGotoW) {
            isGotoW = false
            Apis.sygnStep(context!!)?.subscribe(object : MyAction<Response<BaseBean>>(context!!) {
                override fun httpSuccess(t: Response<BaseBean>) {
                    super.httpSuccess(t)
                    logicStart()
                }
            })
        } else logicStart()
    }

    // Public entry point for a full reload of the same four requests.
    fun refresh() {
        logicStart()
    }

    // Request code 1001 is used for the camp switch, the job list and the medication screen. Only
    // a RESULT_OK return reloads user info; cancelled returns change nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 1001) {
            logIt("关闭回调")
            getPresenter()?.getTodayUserInfo(context!!)
        }
    }

    // Makes topDv exactly as tall as the status bar and full width. For example, a 72 px status
    // bar gives a 72 px tall view. It returns early when the dimension resource or topDv is
    // missing. If the parent is neither a LinearLayout nor a RelativeLayout, the size stays
    // unchanged.
    fun setHead() {
        // 获得状态栏高度
        var statusBarHeight1 = -1
        var resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight1 = resources.getDimensionPixelSize(resourceId)
        } else return
        val topDv: View = rootView.findViewById(R.id.topDv) ?: return
        // 按父布局类型设置占位高度
        val parent = topDv.parent
        if (parent is LinearLayout) {
            val layoutParams: ViewGroup.LayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight1)
            topDv.layoutParams = layoutParams
        } else if (parent is RelativeLayout) {
            val layoutParams: ViewGroup.LayoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight1)
            topDv.layoutParams = layoutParams
        }

    }
}
