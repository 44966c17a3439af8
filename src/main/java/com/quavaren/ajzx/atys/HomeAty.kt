package com.quavaren.ajzx.atys

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.adapter.MessageFgmNotifyPagerAdp
import com.quavaren.ajzx.customviews.ScaleTransitionPagerTitleView
import com.quavaren.ajzx.event.RefreshHomeEvent
import com.quavaren.ajzx.fragment.HealthFragment2
import com.quavaren.ajzx.fragment.MessageNotifyFgm
import com.quavaren.ajzx.fragment.MineFragment
import com.quavaren.ajzx.fragment.TodayFragment2
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.MessageUnreadBean
import com.quavaren.ajzx.presenter.HomePresenter
import com.quavaren.ajzx.views.HomeView
import kotlinx.android.synthetic.main.aty_home.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页：今日、健康、消息、我的四个标签。消息标签是本页里的分类分页，其余是 Fragment。
 * 从推送或网页打开时，先进入首页再打开参数指定的页面。
 */
class HomeAty : BaseAty<HomeView, HomePresenter>(), HomeView {
    override fun getLayout(): Int = R.layout.aty_home

    override fun createPresenter(): HomePresenter = HomePresenter()

    override fun bindView(): HomeView = this

    private val todayFragment = TodayFragment2()
    private val healthFragment = HealthFragment2()
    private val mineFragment = MineFragment()
    // Index 2 is the messages tab, which is not a fragment.
    private val tabFgms = arrayListOf<Fragment?>(todayFragment, healthFragment, null, mineFragment)
    private val msgFgms = ArrayList<Fragment>()
    private lateinit var msgAdp: MessageFgmNotifyPagerAdp
    private lateinit var tabs: List<TextView>

    override fun initView() {
        tabs = listOf(btToday, btHealth, btMessage, btMine)
        supportFragmentManager.beginTransaction()
                .add(R.id.fgmContainer, todayFragment)
                .add(R.id.fgmContainer, healthFragment)
                .add(R.id.fgmContainer, mineFragment)
                .commit()
        // The fragments' views exist only once the screen is laid out.
        fgmContainer.post {
            todayFragment.setHead()
            healthFragment.setHead()
            mineFragment.setHead()
        }
        // type:1.全部 2.训练营 3.医生 4.优惠
        for (type in 1..4) {
            msgFgms.add(MessageNotifyFgm.getIns(type))
        }
        msgAdp = MessageFgmNotifyPagerAdp(msgFgms, supportFragmentManager)
        viewPager.adapter = msgAdp
        initTablayout()
        tvUnread.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        switchTab(0)
    }

    private fun initTablayout() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return msgFgms.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = msgAdp.getPageTitle(index)
                titleView.textSize = 16f
                titleView.normalColor = resources.getColor(R.color.text_999)
                titleView.selectedColor = resources.getColor(R.color.textblack3)
                titleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#FF20CFA2"))
                return indicator
            }
        }
        commonNavigator.isAdjustMode = true
        tablayout.navigator = commonNavigator
        ViewPagerHelper.bind(tablayout, viewPager)
    }

    override fun setListener() {
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { switchTab(index) }
        }
    }

    override fun logicStart() {
        if (intent.getBooleanExtra("isFromWeb", false)) {
            openWebType(intent.getIntExtra("webType", 0))
        }
        openPush(intent.getIntExtra("jumpType", 0))
    }

    /**
     * The badge is recounted whenever home is shown again, e.g. after a message's page is closed.
     */
    override fun onResume() {
        super.onResume()
        getUnRead()
    }

    private fun switchTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabFgms.forEachIndexed { i, fgm ->
            fgm?.let { if (i == index) transaction.show(it) else transaction.hide(it) }
        }
        transaction.commit()
        loMessage.visibility = if (index == 2) View.VISIBLE else View.GONE
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(resources.getColor(if (i == index) R.color.textgreen else R.color.text_999))
        }
    }

    /**
     * 网页打开 app 时的目标页，编号与网页调用 WebInterface.go 的一致
     */
    private fun openWebType(webType: Int) {
        when (webType) {
            1 -> startActivity(Intent(this, WebAty::class.java).apply {
                putExtra("url", Urls.h5Url + "?unionid=" + SPUtil.getWUid() + "&url=" + Urls.faceToface)
                putExtra("title", "名家面对面")
            })
            2 -> startActivity(Intent(this, ChooseOnlineDocAty::class.java))
        }
    }

    /**
     * 推送点击打开的页面，与 AjApplication 中通知点击的跳转一致；ppid 为患者服务包 id，key 为关联业务 id
     */
    private fun openPush(jumpType: Int) {
        val ppid = intent.getStringExtra("ppid")
        val key = intent.getStringExtra("key")
        when (jumpType) {
            1 -> startActivity(Intent(this, MotionTestAty::class.java).apply {
                putExtra("times", 1)
                putExtra("ppid", ppid)
            })// 早立位
            2 -> startActivity(Intent(this, MotionTestAty::class.java).apply {
                putExtra("times", 2)
                putExtra("ppid", ppid)
            })// 晚卧位
            3 -> startActivity(Intent(this, MoxibustionAty::class.java).apply {
                putExtra("date", intent.getStringExtra("date"))
                putExtra("ppid", ppid)
            })// 艾灸
            4 -> startActivity(Intent(this, GetCouponAty::class.java).apply {
                putExtra("date", intent.getStringExtra("date"))
            })// 优惠券页面
            5 -> startActivity(Intent(this, MyJobAty::class.java))// 预约大厅
            6 -> goFirst()//首页
            7 -> startActivity(Intent(this, ClassAty::class.java))//中医课堂
            8 -> startActivity(Intent(this, MedicineAty::class.java))//用药界面
            9 -> startActivity(Intent(this, OrderDetailAty::class.java).apply { putExtra("oid", key) })//订单详情通用
            10, 12, 13, 14 -> startActivity(Intent(this, OrderDetailAty2::class.java).apply { putExtra("oid", key) })//订单详情
            11 -> startActivity(Intent(this, ChatAty::class.java).apply {
                putExtra("cmid", key)
                putExtra("chatType", PatientAty.TO_FREE)
            })//免费咨询
            15 -> startActivity(Intent(this, ChatAty::class.java).apply {
                putExtra("cmid", key)
                putExtra("chatType", PatientAty.TO_PAY)
            })//订单支付成功
            16 -> startActivity(Intent(this, RemoteReplyAty::class.java).apply { putExtra("rfid", key) })//随访方案回复
            17 -> startActivity(Intent(this, RemtoechatAty::class.java).apply { putExtra("planId", key) })//咨询建立成功
            19 -> startActivity(Intent(this, RemotePlanAty::class.java))// 随访方案
            20 -> startActivity(Intent(this, RemotePlanAty::class.java))// 随访方案
        }
    }

    fun getUnRead() {
        presenter?.getUnread(this)
    }

    fun goFirst() {
        switchTab(0)
    }

    /**
     * data holds the unread counts; the badge shows their total.
     */
    override fun setUnRead(unreadBean: MessageUnreadBean) {
        val count = ((unreadBean.data as? Map<*, *>)?.get("total") as? Number)?.toInt() ?: 0
        tvUnread.text = if (count > 99) "99+" else count.toString()
        tvUnread.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * 重新登录等之后刷新各标签的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHome(event: RefreshHomeEvent) {
        todayFragment.refresh()
        healthFragment.refresh()
        mineFragment.refresh()
        getUnRead()
    }
}
