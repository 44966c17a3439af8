/*
 * Drives the personal-center screen. On start and on pull-to-refresh it asks three presenters for
 * the user's camp status, a body-data flag and a product list, then redraws the header and the
 * product grid from their callbacks. The user-info answer is mapped to a TodayStatus kept in
 * userStatus, and doUserStatus redraws the header and rebinds its click handlers for that status,
 * so the status must be set before that call. Profile edits and settings open with request code
 * 1001, and an OK result refetches user info; a RefreshUserInfoEvent on the event bus also
 * triggers a refetch.
 */
package com.quavaren.ajzx.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.example.mymvp.mvp.BaseFgm
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.TodayStatus
import com.quavaren.ajzx.adapter.MineProductListAdp
import com.quavaren.ajzx.atys.ChangeUserInfoAty
import com.quavaren.ajzx.atys.CouponListAty
import com.quavaren.ajzx.atys.DiseaseManagerAty
import com.quavaren.ajzx.atys.HealServiceListAty
import com.quavaren.ajzx.atys.IllFileAty
import com.quavaren.ajzx.atys.LoginAty
import com.quavaren.ajzx.atys.MyCampAty
import com.quavaren.ajzx.atys.MyHealthDataAty
import com.quavaren.ajzx.atys.MydocAty
import com.quavaren.ajzx.atys.OrderDetailAty
import com.quavaren.ajzx.atys.OrderListAty
import com.quavaren.ajzx.atys.ServiceDetailAty
import com.quavaren.ajzx.atys.SettingsAty
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.event.RefreshTodayEvent
import com.quavaren.ajzx.event.RefreshUserInfoEvent
import com.quavaren.ajzx.javabean.BannerBean
import com.quavaren.ajzx.javabean.HealProduct
import com.quavaren.ajzx.javabean.HealthServiceGridBean
import com.quavaren.ajzx.javabean.TodayHealthDataBean
import com.quavaren.ajzx.javabean.TodayUserInfoBean
import com.quavaren.ajzx.javabean.UserInfoBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.loadNetImage
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.presenter.HealthServiceFragmentPresenter
import com.quavaren.ajzx.presenter.MineFgmPresenter
import com.quavaren.ajzx.presenter.TodayFgmPresenter2
import com.quavaren.ajzx.views.HealthServiceFragmentView
import com.quavaren.ajzx.views.MineFgmView
import com.quavaren.ajzx.views.TodayFgmView2
import com.quavaren.ajzx.winodws.MyProfileDialog
import kotlinx.android.synthetic.main.fgm_mine.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for three presenters at once: the base-class presenter from createPresenter
 * plus todayPresenter and productPresenter, whose answers come back through the TodayFgmView2 and
 * HealthServiceFragmentView callbacks below.
 */
class MineFragment :BaseFgm<MineFgmView,MineFgmPresenter>(),MineFgmView,TodayFgmView2 ,HealthServiceFragmentView{


    /**
     * Created and bound in createPresenter; it is lateinit, so any fetch made before
     * createPresenter has run throws.
     */
    private lateinit var todayPresenter: TodayFgmPresenter2
    /**
     * Builds and binds the two extra presenters as a side effect before returning the main one, so
     * all three exist once the base class has its presenter; each gets createModule before
     * bindView(this).
     */
    override fun createPresenter(): MineFgmPresenter {
        todayPresenter = TodayFgmPresenter2()
        todayPresenter.createModule()
        todayPresenter.bindView(this)

        productPresenter = HealthServiceFragmentPresenter()
        productPresenter.createModule()
        productPresenter.bindView(this)
        return MineFgmPresenter()
    }

    override fun bindView(): MineFgmView {
        return this
    }
    private  var type = 0
    private  var  classId = ""
    /**
     * Order id from the latest user-info answer; the class-not-joined warning passes it to the
     * order detail screen.
     */
    private var oid = ""
    /**
     * Current header state, starting as signed out; setTodayUserInfo and noPack set it before
     * calling doUserStatus, which reads it to pick a layout.
     */
    private var userStatus =  TodayStatus.unlogin
    override fun getContentId(): Int {
        return R.layout.fgm_mine
    }


    /**
     * Runs on the posting thread, so both fetches start on whatever thread sent the event; it is
     * delivered only while registered, between initView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun refreshInfo(refreshUserInfoEvent: RefreshUserInfoEvent){

        todayPresenter.getTodayUserInfo(context!!)
        presenter?.isBodyEnable(context!!)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled returns are ignored. Request code 1001 is shared by the settings screen and
        // the profile editor, and an OK from either refetches user info.
        if (resultCode != Activity.RESULT_OK) return
        if(requestCode == 1001){
            todayPresenter.getTodayUserInfo(context!!)
        }

    }
    /**
     * Sizes the topDv spacer to the system status bar height so header content starts below it.
     * getIdentifier returns 0 when the dimension is absent, which skips the resize. A parent other
     * than LinearLayout or RelativeLayout also leaves the spacer unchanged, since layout params
     * must match the parent type.
     */
    fun setHead() {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            val statusBarHeight = resources.getDimensionPixelSize(resourceId)
            val dv = rootView.findViewById<View>(R.id.topDv)
                    ?: return
            val parent =  dv.parent
            if (parent is LinearLayout) {
                dv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
            } else if (parent is RelativeLayout) {
                dv.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
            }
        }
    }


    override fun doBeforInit() {

    }
    override fun onDestroyView() {
        // Unregistered before the view is torn down, so refreshInfo never reaches a destroyed
        // rootView.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }



    private lateinit var  productPresenter: HealthServiceFragmentPresenter

    private var testBean: TodayUserInfoBean?=null

    override fun initView() {
        // Paired with the unregister in onDestroyView; registering the same subscriber twice makes
        // the event bus throw, so the two calls must stay matched.
        EventBus.getDefault().register(this)
        setHead()
        // Draws the signed-out header before any answer arrives, since userStatus starts as
        // unlogin and no bean is passed.
        doUserStatus()

        // The adapter is built over datas; getProducts refills that same list and then notifies
        // the adapter.
        adp = MineProductListAdp(datas)
        rootView.productListView.adapter = adp
        // Three product columns per row.
        rootView.productListView.layoutManager = GridLayoutManager(context,3)
        rootView.spView.setHeader(DefaultHeader(context))
        // Pulling down reruns all three fetches. The spinner stops when setTodayUserInfo or noPack
        // calls onFinishFreshAndLoad, not when products arrive.
        rootView.spView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                logicStart()
            }

            override fun onLoadmore() {

            }
        })

        val text = "客服电话 | 400-0123-456 <font color=\"#4CA874\">拨打</font>"
        // Html.fromHtml turns the font tag into a span, so only the trailing call word is drawn in
        // green.
        val spanned: Spanned = Html.fromHtml (text)
        rootView.btCall.setText(spanned)





    }
    /**
     * Redraws the header for the current userStatus. Common fields are filled first from the
     * optional bean, with every read null-safe, so a call with no bean blanks the name and shows
     * the fallback doctor text. The status branch then sets section visibility and replaces click
     * handlers. Each branch installs its own handlers, even empty ones, so a handler left by an
     * earlier status, such as opening login, stops working once the status changes.
     */
    private fun doUserStatus(userInfoBean: TodayUserInfoBean?=null){
        logIt("查看状态$userStatus")
        rootView.docName.text = userInfoBean?.data?.DOCTOR_NAME?:"无"
        // The benefit count is 4 when the doctor name is null or empty and 5 otherwise; with no
        // bean at all it reads 4.
        rootView.rightTv.text =  "${if (userInfoBean?.data?.DOCTOR_NAME.isNullOrEmpty()){"4"}else{"5"}}项权益"
        rootView.userName.text = userInfoBean?.data?.USERNAME
        rootView.userIcon?.let { loadNetImage(it,userInfoBean?.data?.HEADIMGURL) }
        rootView.loDt.setOnClickListener {
            var intent = Intent(context,MydocAty::class.java)

            startActivity(intent)
        }
        rootView.loRt.setOnClickListener {
            var intent = Intent(context,MyCampAty::class.java)
            startActivity(intent)
        }


        when (userStatus) {
            TodayStatus.unlogin ->{
                rootView.userName.setText( "登录 \\ 注册")
                rootView.userIcon.setImageResource(R.mipmap.women)
                rootView.des.text = "登陆后享受更多服务"
                rootView.dayPro.visibility = View.GONE
                rootView.dayUnit.visibility = View.GONE
                rootView.tagMore.visibility = View.VISIBLE
                rootView.loPic.visibility = View.VISIBLE
                rootView.loWarn.visibility = View.GONE
                rootView.loMineDoc.visibility = View.GONE
                // While signed out, both the avatar and the image button open the login screen.
                rootView.userIcon.setOnClickListener {
                    var intent = Intent(context,LoginAty::class.java)

                    startActivity(intent)
                }
                rootView.btImg.setOnClickListener {
                    var intent = Intent(context,LoginAty::class.java)

                    startActivity(intent)
                }

            }
            TodayStatus.loginedNoServe ->{
                rootView.userName.text = userInfoBean?.data?.USERNAME
                rootView.userIcon?.let { loadNetImage(it,userInfoBean?.data?.HEADIMGURL) }
                rootView.des.text = "未加入训练营"
                rootView.newHeadButton.text = "开启专属训练营"
                rootView.dayPro.visibility = View.GONE
                rootView.dayUnit.visibility = View.GONE
                rootView.loWarn.visibility = View.GONE
                rootView.tagMore.visibility = View. GONE
                rootView.loPic.visibility = View.VISIBLE
                rootView.loMineDoc.visibility = View.GONE

                rootView.userIcon.setOnClickListener {
                    // Constant.serviceType picks the purchase path: 1 opens the service detail, -1
                    // shows a toast that the hospital has no service package, and any other value
                    // opens disease management.
                    if(Constant.serviceType == 1){
                        var intent = Intent(context, ServiceDetailAty::class.java)
                        startActivity(intent)

                    }else if(Constant.serviceType == -1){
                        Toast("该医院没有服务包")
                    }else {
                        var intent = Intent(context, DiseaseManagerAty::class.java)
                        startActivity(intent)
                    }
                }
                rootView.btImg.setOnClickListener {
                    if(Constant.serviceType == 1){
                        var intent = Intent(context, ServiceDetailAty::class.java)
                        startActivity(intent)

                    }else if(Constant.serviceType == -1){
                        Toast("该医院没有服务包")
                    }else {
                        var intent = Intent(context, DiseaseManagerAty::class.java)
                        startActivity(intent)
                    }

                }

            }

            TodayStatus.classNotJoined -> {
                rootView.des.text = "未加入班级"
                rootView.dayPro.visibility = View.GONE
                rootView.dayUnit.visibility = View.GONE
                rootView.loWarn.visibility = View.VISIBLE
                rootView.warnContext.text = "您未成功加入班级，请联系营长"
                rootView.tagMore.visibility = View.GONE
                rootView.loPic.visibility = View.GONE
                rootView.loMineDoc.visibility = View.VISIBLE
                rootView.loWarn.setOnClickListener {
                    var intent = Intent(context, OrderDetailAty::class.java)

                    // Uses the order id saved from the latest answer, which setTodayUserInfo
                    // stores before it calls this method.
                    intent.putExtra("oid", oid)
                    startActivity(intent)
                }
                // In this state, clicks on the avatar and the image button do nothing.
                rootView.userIcon.setOnClickListener {}
                rootView.btImg.setOnClickListener {}
            }

            TodayStatus.classNotStarted -> {
                rootView.des.text = "等待训练营开营"
                rootView.dayPro.visibility =View.GONE
                rootView.dayUnit.visibility = View.GONE
                rootView.loWarn.visibility =View.GONE
                rootView.tagMore.visibility = View.GONE
                rootView.loPic.visibility = View.GONE
                rootView.loMineDoc.visibility = View.VISIBLE
                val  data = userInfoBean?.data
                rootView.userIcon.setOnClickListener {
                }
                rootView.btImg.setOnClickListener {

                }
            }

            TodayStatus.classStarted -> {
                rootView.des.text = "训练营第"

                rootView.loWarn.visibility = View.GONE
                rootView.tagMore.visibility = View.GONE
                rootView.loPic.visibility = View.GONE
                rootView.loMineDoc.visibility = View.VISIBLE
                rootView.dayPro.visibility = View.VISIBLE
                rootView.dayUnit.visibility = View.VISIBLE


                // Day progress is drawn as current day over total, with the current day in green;
                // for example, theDay 3 and allDay 21 show 3/21.
                rootView.dayPro.text = Html.fromHtml("<font color=\"#20CFA2\">${userInfoBean?.data?.theDay}</font>/${userInfoBean?.data?.allDay}")

                rootView.userIcon.setOnClickListener {
                }
                rootView.btImg.setOnClickListener {
                }
            }

            TodayStatus.serviceOutOfTime -> {
                rootView.des.text = "您的训练营已结束"
                rootView.newHeadButton.text ="开启新的训练营"
                rootView.dayPro.visibility = View.GONE
                rootView.dayUnit.visibility = View.GONE
                rootView.loWarn.visibility = View.GONE
                rootView.tagMore.visibility = View.GONE
                rootView.loPic.visibility = View.VISIBLE
                rootView.loMineDoc.visibility = View.GONE
                // Here the header button, not the avatar, leads to buying a new camp, using the
                // same serviceType choice as the signed-in state without a camp.
                rootView.newHeadButton.setOnClickListener {

                    if(Constant.serviceType == 1){
                        var intent = Intent(context, ServiceDetailAty::class.java)
                        startActivity(intent)

                    }else if(Constant.serviceType == -1){
                        Toast("该医院没有服务包")
                    }else {
                        var intent = Intent(context, DiseaseManagerAty::class.java)
                        startActivity(intent)
                    }
                }
                rootView.userIcon.setOnClickListener {
                }
                rootView.btImg.setOnClickListener {
                }
            }
            TodayStatus.haveServer_NOProfile ->{
                rootView.des.text = "训练营第"

                rootView.loWarn.visibility = View.VISIBLE
                rootView.tagMore.visibility = View.GONE
                rootView.loPic.visibility = View.GONE
                rootView.loMineDoc.visibility = View.VISIBLE
                rootView.dayPro.visibility = View.VISIBLE
                rootView.dayUnit.visibility = View.VISIBLE


                rootView.dayPro.text = Html.fromHtml("<font color=\"#20CFA2\">${userInfoBean?.data?.theDay}</font>/${userInfoBean?.data?.allDay}")
                rootView.warnContext.text = "档案未完善，训练营管理无法进行，点击完善"
                // Same choice as the btProfile handler in setTodayUserInfo. An incomplete record
                // opens the profile dialog, whose success calls refresh; a complete one opens the
                // editor for result 1001, which onActivityResult handles.
                rootView.loWarn.setOnClickListener {

                    // Does nothing if the answer carried no data.
                    userInfoBean?.data?.let { data ->
                        if(data.IS_COMPLETE!=1){
                            val mMyProfileDialog = MyProfileDialog(context!!,
                                    data.PACK_ID ?: "",data.PATIENT_PACK_ID?:"")
                            mMyProfileDialog.listener = (object :MyProfileDialog.CommitRespon{
                                override fun sucess() {
                                    refresh()
                                }

                            })
                            mMyProfileDialog.show()
                        }else{
                            var intent = Intent(context, ChangeUserInfoAty::class.java)
                            intent.putExtra("pid",data.PACK_ID)
                            intent.putExtra("ppid",data.PATIENT_PACK_ID)
                            startActivityForResult(intent, 1001)
                        }
                    }

                }
                rootView.userIcon.setOnClickListener {
                }
                rootView.btImg.setOnClickListener {
                }
            }
        }
    }
    /**
     * Backing list of the product grid; getProducts replaces its contents.
     */
    private val datas = ArrayList<HealProduct.Data>()
    private lateinit var  adp : MineProductListAdp


    /**
     * Starts all three fetches. Answers come back through setTodayUserInfo or noPack, isBodyEnable
     * and getProducts, in whatever order the network returns them.
     */
    override fun logicStart() {

        todayPresenter?.getTodayUserInfo(context!!)
        presenter?.isBodyEnable(context!!)
        productPresenter?.getList(context!!)

    }
    override fun setListener() {
        rootView.btCall.setOnClickListener {
            // ACTION_CALL dials at once without showing the dialer, which the platform allows only
            // when the call-phone permission is granted.
            val intent = Intent(
                    "android.intent.action.CALL",
                    Uri.parse("tel:" + "4000123456")
            )

            startActivity(intent)
        }
        adp.setOnItemClickListener { adapter, view, position ->
            var intent =  Intent(context, WebAty::class.java)
            // position indexes datas, the list the adapter shows, and that item's PRODUCT_LINK
            // goes to the web screen as the url extra.
            intent.putExtra("url",datas[position].PRODUCT_LINK)

            startActivity(intent)
        }

        rootView.btMineHealService.setOnClickListener {

            var intent = Intent(context,HealServiceListAty::class.java)

            startActivity(intent)
        }
        rootView.btMineHealthData.setOnClickListener {


            var intent = Intent(context,MyHealthDataAty::class.java)

            startActivity(intent)

        }
        rootView.btMineCoupon.setOnClickListener {

            var intent = Intent(context,CouponListAty::class.java)

            startActivity(intent)
        }
        rootView.btMineOrder.setOnClickListener {

            var intent = Intent(context,OrderListAty::class.java)

            startActivity(intent)


        }
        rootView.btIll.setOnClickListener {

            var intent = Intent(context,IllFileAty::class.java)

            startActivity(intent)
        }

        rootView.tvt.setOnClickListener {
        }

        rootView.btSettings.setOnClickListener {
            var intent = Intent(context,SettingsAty::class.java)
            // Started for result under 1001, so returning OK from settings refetches user info.
            startActivityForResult(intent, 1001)
        }
        rootView.btImg.setOnClickListener {
            if (userStatus == Constant.unlogin) {
                var intent = Intent(context, LoginAty::class.java)

                startActivity(intent)
            }
        }
        rootView.userName.setOnClickListener {
            if (userStatus == Constant.unlogin) {
                var intent = Intent(context, LoginAty::class.java)

                startActivity(intent)
            }
        }

    }

    /**
     * Left empty, so banner and function-grid answers are not shown on this screen.
     */
    override fun setBanner(bannerBean: BannerBean) {
    }

    override fun setFuctionDatas(datas: ArrayList<HealthServiceGridBean.Data>) {

    }

    // The 203 answer: signed in without a camp. As TodayFragment2.noPack, with the kept WeChat name
    // standing for the name that the answer lacks.
    override fun noPack() {
        rootView.spView.onFinishFreshAndLoad()
        userStatus = TodayStatus.loginedNoServe
        doUserStatus()
        // Set after doUserStatus, which writes a null name into userName when it gets no bean.
        rootView.userName.text = SPUtil.getWname()
    }

    /**
     * Empty; this screen takes its user data from setTodayUserInfo instead.
     */
    @SuppressLint("SetTextI18n")
    override fun setUserInfo(userInfoBean: UserInfoBean) {
    }

    override fun setHealthData(healthDataBean: TodayHealthDataBean?) {
    }


    /**
     * Empty, so the answer to the isBodyEnable request started in logicStart and refreshInfo
     * changes nothing here.
     */
    override fun isBodyEnable(b: Boolean) {

    }

    override fun notLogin() {
    }

    /**
     * Maps the user-info answer to a status. Code 201 means signed out and returns early. Code 203
     * sets the no-camp state but does not return, so a non-null data block below still runs and
     * its flag can replace that status. Otherwise flag picks the status: 1 not started, or missing
     * profile when IsHaveBasicInfo is not 1; 2 started; 3 expired; 4 bought but unassigned. Any
     * other flag leaves the status and header as they were, apart from the avatar and name.
     */
    @SuppressLint("SetTextI18n")
    override fun setTodayUserInfo(todayUserInfoBean: TodayUserInfoBean) {

        testBean = todayUserInfoBean
        // Stops the pull-to-refresh spinner for every answer code.
        rootView.spView.onFinishFreshAndLoad()
        if(todayUserInfoBean.code == 203){
            userStatus = TodayStatus.loginedNoServe
            doUserStatus()

        }
        else if(todayUserInfoBean.code == 201){
            userStatus = TodayStatus.unlogin
            doUserStatus(todayUserInfoBean)
            return

        }
        todayUserInfoBean.data?.apply {
            // Stored before the flag switch, so the class-not-joined warning has the order id when
            // doUserStatus wires it.
            oid = this.ORDER_ID?:""
            packNum?.toInt()
            loadNetImage(rootView.userIcon,HEADIMGURL)
            rootView.userName.text = USERNAME
            when (flag) {
                1 ->{	  // 1 已购买未建立班级课堂
                    userStatus = TodayStatus.classNotStarted
                    // A missing profile overrides the not-started state, so the header shows the
                    // warning that asks for the profile.
                    if(IsHaveBasicInfo !=1){
                        //没完善档案
                        userStatus = TodayStatus.haveServer_NOProfile
                        // btProfile is wired only when the profile is missing. IS_COMPLETE then
                        // picks between the first-time dialog and the editor started for result
                        // 1001.
                        rootView.btProfile.setOnClickListener {
                            if(this.IS_COMPLETE!=1){
                                val mMyProfileDialog = MyProfileDialog(context!!,
                                        this.PACK_ID ?: "",this.PATIENT_PACK_ID?:"")
                                mMyProfileDialog.listener = (object :MyProfileDialog.CommitRespon{
                                    override fun sucess() {
                                        refresh()
                                    }

                                })
                                mMyProfileDialog.show()
                            }else{
                                var intent = Intent(context, ChangeUserInfoAty::class.java)
                                intent.putExtra("pid",this.PACK_ID)
                                intent.putExtra("ppid",this.PATIENT_PACK_ID)
                                startActivityForResult(intent, 1001)
                            }

                        }
                    }
                    doUserStatus(todayUserInfoBean)
                }
                2	->{
                    // 2 开始并且已建课堂
                    userStatus = TodayStatus.classStarted
                    // Unlike flag 1, the status stays classStarted, so only btProfile, not the
                    // header warning, leads to completing the profile.
                    if(IsHaveBasicInfo !=1){
                        //没完善档案
                        rootView.btProfile.setOnClickListener {
                            if(this.IS_COMPLETE!=1){
                                val mMyProfileDialog = MyProfileDialog(context!!,
                                        this.PACK_ID ?: "",this.PATIENT_PACK_ID?:"")
                                mMyProfileDialog.listener = (object :MyProfileDialog.CommitRespon{
                                    override fun sucess() {
                                        refresh()
                                    }

                                })
                                mMyProfileDialog.show()
                            }else{
                                var intent = Intent(context, ChangeUserInfoAty::class.java)
                                intent.putExtra("pid",this.PACK_ID)
                                intent.putExtra("ppid",this.PATIENT_PACK_ID)
                                startActivityForResult(intent, 1001)
                            }

                        }
                    }

                    doUserStatus(todayUserInfoBean)
                }
                3	->{
                    // 3 过期
                    userStatus = TodayStatus.serviceOutOfTime
                    doUserStatus(todayUserInfoBean)

                }
                4 ->{
                    // 4 已经购买服务包，但是没有分班
                    userStatus = TodayStatus.classNotJoined
                    doUserStatus(todayUserInfoBean)

                }
            }
        }



    }
    /**
     * Refetches this screen and posts RefreshTodayEvent so other subscribers reload; it is called
     * when a profile dialog reports success.
     */
    fun refresh(){
        logicStart()
        EventBus.getDefault().post(RefreshTodayEvent())
    }

    override fun getProducts(datass: ArrayList<HealProduct.Data>) {
        datas.clear()
        datas.addAll(datass)
        adp.notifyDataSetChanged()
        // An empty list hides both the product section and its title; a non-empty list shows them
        // again.
        if(datas.size == 0){
            rootView.loProduct.visibility = View.GONE
            rootView.tvProduct.visibility = View.GONE

        }
        else {
            rootView.loProduct.visibility = View.VISIBLE
            rootView.tvProduct.visibility = View.VISIBLE

        }
    }

}
