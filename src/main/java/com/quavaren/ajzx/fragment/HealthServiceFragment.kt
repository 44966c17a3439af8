/*
 * Shows a health-service screen: a vertical product list whose header holds a three-column grid of
 * service functions, a banner, an ad image and buttons that open web pages. Two presenters feed
 * it. The base class supplies the main one, and createPresenter also builds a TodayFgmPresenter
 * bound to this fragment as TodayFgmView for ads. logicStart, pull-to-refresh and refresh() all
 * send the same four requests, and the answers return through view callbacks that refill the
 * shared lists and show or hide header sections. The isLogin flag is set by those callbacks and
 * decides where the header's assessment buttons lead.
 */
package com.quavaren.ajzx.fragment

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View

import com.example.mymvp.mvp.BaseFgm
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.loadNetImage
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.adapter.HealthFragment2GridListAdp
import com.quavaren.ajzx.adapter.HealthServiceFgmListAdp
import com.quavaren.ajzx.atys.HealServiceListAty
import com.quavaren.ajzx.atys.LoginAty
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.customviews.CustomViewHolder
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.AdvBean
import com.quavaren.ajzx.javabean.BannerBean
import com.quavaren.ajzx.javabean.HealProduct
import com.quavaren.ajzx.javabean.HealthServiceGridBean
import com.quavaren.ajzx.javabean.MyInfoBean
import com.quavaren.ajzx.javabean.RecommendListBean
import com.quavaren.ajzx.presenter.HealthServiceFragmentPresenter
import com.quavaren.ajzx.presenter.TodayFgmPresenter
import com.quavaren.ajzx.views.HealthServiceFragmentView
import com.quavaren.ajzx.views.TodayFgmView
import kotlinx.android.synthetic.main.fgm_health_service.view.*
import kotlinx.android.synthetic.main.fgm_healthservice_head.view.*

class HealthServiceFragment:BaseFgm<HealthServiceFragmentView,HealthServiceFragmentPresenter>(),HealthServiceFragmentView,TodayFgmView {
    private lateinit var listAdp:HealthServiceFgmListAdp
    // Backing list handed to listAdp; getProducts clears and refills this same instance so the
    // adapter keeps seeing it.
    private val datas= arrayListOf<HealProduct.Data?>()
    // Backing list of the header grid; after every load its last entry is the fixed item added in
    // setFuctionDatas.
    private val fuctionDatas= arrayListOf<HealthServiceGridBean.Data?>()
    private lateinit var headView: View
    private lateinit var healthFuctionAdp: HealthFragment2GridListAdp

    // Starts true, so before any callback the assessment buttons open web pages directly; notLogin
    // sets it false and setFuctionDatas sets it true again.
    var isLogin=true

    override fun doBeforInit() {

    }

    override fun getContentId(): Int {
        return R.layout.fgm_health_service
    }

    override fun initView() {
        listAdp= HealthServiceFgmListAdp(datas)
        rootView.listView.adapter=listAdp

        rootView.listView.layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        // The header is inflated once and kept in headView; every later header lookup and callback
        // reaches its views through it, so initView must run before setListener or any callback.
        headView=LayoutInflater.from(context).inflate(R.layout.fgm_healthservice_head,null)
        listAdp.addHeaderView(headView)
        // Must come after headView is inflated, because the grid lives inside the header.
        initHealFuc()
        rootView.spView.header= DefaultHeader(context)
    }

    private fun initHealFuc(){
        healthFuctionAdp=HealthFragment2GridListAdp(fuctionDatas)
        headView.serviceList.layoutManager= GridLayoutManager(context,3)
        headView.serviceList.adapter=healthFuctionAdp
    }

    override fun logicStart() {
        // The same four requests are repeated in onRefresh and refresh(), so a change here has to
        // be copied there.
        presenter?.getFuctionData(context!!,1)
        presenter?.getBanner(context!!)
        presenter?.getList(context!!)
        // Ads go through the separate advPresenter, which answers with setAdv or noAdv.
        advPresenter.getAdv(context!!)
    }

    override fun setListener() {
        listAdp.setOnItemClickListener { adapter, view, position ->
            if(!datas[position]?.PRODUCT_LINK.isNullOrEmpty()) {
                val intent = Intent(context, WebAty::class.java)
                intent.putExtra("url", datas[position]?.PRODUCT_LINK)
                startActivity(intent)
            }
        }
        rootView.spView.setListener(object :SpringView.OnFreshListener{
            override fun onRefresh() {
                presenter?.getFuctionData(context!!,1)
                presenter?.getBanner(context!!)
                presenter?.getList(context!!)
                advPresenter.getAdv(context!!)
            }

            override fun onLoadmore() {
            }
        })
        headView. btMineHis.setOnClickListener {
            val intent=Intent(context,HealServiceListAty::class.java)
            startActivity(intent)
        }
        headView. btJj.setOnClickListener {
            // A logged-out tap goes to login instead; the four assessment buttons differ only in
            // the type value (1 to 4) at the end of the URL.
            if (!isLogin){
                val intent= Intent(context, LoginAty::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            val intent= Intent(context, WebAty::class.java)
            // The URL is h5Url, then ?unionid= with the stored wUid, then &url= with the judge
            // address and ?type=1 appended as raw text after it.
            intent.putExtra("url", Urls.h5Url+"?unionid="+SPUtil.wUid+"&url="+Urls.judge+"?type=1")
            startActivity(intent)
        }
        headView. btBlood.setOnClickListener {
            if (!isLogin){
                val intent= Intent(context, LoginAty::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            val intent= Intent(context, WebAty::class.java)
            intent.putExtra("url", Urls.h5Url+"?unionid="+SPUtil.wUid+"&url="+Urls.judge+"?type=2")
            startActivity(intent)
        }
        headView.btBone.setOnClickListener {
            if (!isLogin){
                val intent= Intent(context, LoginAty::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            val intent= Intent(context, WebAty::class.java)
            intent.putExtra("url", Urls.h5Url+"?unionid="+SPUtil.wUid+"&url="+Urls.judge+"?type=3")
            startActivity(intent)
        }
        headView.btSport.setOnClickListener {
            if (!isLogin){
                val intent= Intent(context, LoginAty::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            val intent= Intent(context, WebAty::class.java)
            intent.putExtra("url", Urls.h5Url+"?unionid="+SPUtil.wUid+"&url="+Urls.judge+"?type=4")
            startActivity(intent)
        }
    }

    override fun getProducts(datass: ArrayList<HealProduct.Data>) {
        // Ends the pull-to-refresh animation once products arrive.
        rootView.spView.onFinishFreshAndLoad()
        datas.clear()
        datas.addAll(datass)
        listAdp.notifyDataSetChanged()
        // An empty result hides the product section in the header, and any result shows it again.
        if(datas.size==0){
            headView.loProduct.visibility=View.GONE
        }else{
            headView.loProduct.visibility=View.VISIBLE
        }
    }

    override fun setFuctionDatas(datas: ArrayList<HealthServiceGridBean.Data>) {
        // A function-data response is treated as proof of login: the grid and history button come
        // back and the not-logged-in panel is hidden.
        isLogin=true
        headView.serviceList.visibility=View.VISIBLE
        headView.loNotLogin.visibility=View.GONE
        headView. btMineHis.visibility=View.VISIBLE
        fuctionDatas.clear()
        fuctionDatas.addAll(datas)
        // fixed entry appended after the loaded functions
        val data=HealthServiceGridBean.Data()
        data.SERVICE_NAME="术后评测"
        // Because the fixed entry is added after each clear, the grid always shows one more cell
        // than was loaded; for example, 5 loaded functions give 6 cells.
        fuctionDatas.add(data)
        healthFuctionAdp.notifyDataSetChanged()
    }

    override fun setBanner(bannerBean: BannerBean) {
        val datas=bannerBean.data
        // The banner is hidden when there are no pages, but it is still given the empty list and
        // started below.
        if(datas.size==0){
            headView.banner.visibility=View.GONE
        }else{
            headView.banner.visibility=View.VISIBLE
        }
        headView.banner.setPages(datas, CustomViewHolder()).
            setAutoPlay(true)
            .setDelayTime(2000)
            .start()
        // The indicator images and style are applied after start, on every banner response.
        headView.banner.setIndicatorRes(R.drawable.indi_line,R.drawable.indi_ov).updateBannerStyle(6)
    }

    // TodayFgmView callbacks that this screen leaves empty.
    override fun setRecList(datas: ArrayList<RecommendListBean.DataBean>) {

    }

    override fun setInfomation(myInfoBean: MyInfoBean) {

    }

    override fun setAdv(advBean: AdvBean) {
        // The ad block is shown first and then hidden again if data is null or has no picture.
        headView. loAdv.visibility=View.VISIBLE
        if(advBean.data!=null&&!advBean.data.AD_PIC.isNullOrEmpty()){
            headView. advImg.visibility=View.VISIBLE
            headView. advImg.loadNetImage(advBean.data.AD_PIC)
            // The listener captures this advBean, so each new ad response replaces the target URL.
            headView. advImg.setOnClickListener {
                val intent = Intent(context, WebAty::class.java)
                intent.putExtra("url", advBean.data.AD_URL)
                startActivity(intent)
            }
        }else{
            headView. loAdv.visibility=View.GONE
        }
    }

    private lateinit var advPresenter:TodayFgmPresenter
    // Also builds the ad presenter: createModule and then bindView(this) before the main presenter
    // is returned. advPresenter is lateinit, so this must run before logicStart or refresh.
    override fun createPresenter(): HealthServiceFragmentPresenter {
        advPresenter= TodayFgmPresenter()
        advPresenter.createModule()
        advPresenter.bindView(this)
        return HealthServiceFragmentPresenter()
    }

    override fun bindView(): HealthServiceFragmentView {
        return this
    }

    // Hides the grid and history button, shows the login panel, and makes the assessment buttons
    // route to login.
    override fun notLogin() {
        isLogin=false
        headView.serviceList.visibility=View.GONE
        headView.loNotLogin.visibility=View.VISIBLE
        headView. btMineHis.visibility=View.GONE
        headView.btLogin.setOnClickListener {
            val intent=Intent(context,LoginAty::class.java)
            startActivity(intent)
        }
    }

    override fun noAdv() {
        // Called when there is no ad; hides the whole ad block.
        headView. loAdv.visibility=View.GONE
    }

    // Entry point for outside callers. Any exception is swallowed, for example the
    // NullPointerException from context!! when the fragment has no context, so nothing is
    // requested in that case.
    fun refresh(){
        try {
            presenter?.getFuctionData(context!!,1)
            presenter?.getBanner(context!!)
            presenter?.getList(context!!)
            advPresenter.getAdv(context!!)
        }catch (e:Exception){

        }

    }
}
