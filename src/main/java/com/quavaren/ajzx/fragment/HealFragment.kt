/*
 * Builds a health home screen as one pull-to-refresh list whose scrolling header holds a banner,
 * an advert, a four-column category grid and up to three recommended items, above a vertical list
 * of category entries. initRecy must run before any data callback or setListener, because
 * headView, catListAdp and fgmHealAdp are lateinit and throw if read before they are assigned.
 * logicStart sends five presenter requests; the matching callbacks copy results into lists this
 * fragment owns, or show and hide header views. A pull reruns logicStart, and only setRec stops
 * the refresh animation. Taps open WebAty with a "url" extra, or HealthAty with every category id
 * and title plus the tapped position.
 */
package com.quavaren.ajzx.fragment

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.mymvp.mvp.BaseFgm
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.CatListAdp
import com.quavaren.ajzx.adapter.FgmHealthListAdp
import com.quavaren.ajzx.atys.HealthAty
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.customviews.CustomViewHolder
import com.quavaren.ajzx.javabean.AdvBean
import com.quavaren.ajzx.javabean.BannerBean
import com.quavaren.ajzx.javabean.HealCatBean
import com.quavaren.ajzx.javabean.HealCatListBean
import com.quavaren.ajzx.javabean.RecommendListBean
import com.quavaren.ajzx.presenter.HealthFgmPresenter
import com.quavaren.ajzx.views.HealthFgmView
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.loadNetBannerImage
import com.quavaren.ajzx.loadNetImage
import com.makeramen.roundedimageview.RoundedImageView
import com.ms.banner.Banner

/**
 * bindView returns this instance, so the presenter's view callbacks (setBanner, setAdv, setCats
 * and the rest) arrive directly on this fragment.
 */
class HealFragment: BaseFgm<HealthFgmView, HealthFgmPresenter>(), HealthFgmView {

    /**
     * Reveals loFirst as soon as banner data arrives, then hides the banner when the list is
     * empty.
     */
    override fun setBanner(bannerDatas: ArrayList<BannerBean.DataBean>) {
        getRootView().findViewById<RelativeLayout>(R.id.loFirst).visibility = View.VISIBLE
        if(bannerDatas.size==0){
            headView.findViewById<Banner>(R.id.newBanner).visibility = View.GONE
        }else{
            headView.findViewById<Banner>(R.id.newBanner).visibility = View.VISIBLE
        }
        // Pages are set and autoplay starts every 2000 ms even for an empty list; in that case the
        // banner has already been set to GONE above.
        headView.findViewById<Banner>(R.id.newBanner).setPages(bannerDatas, CustomViewHolder()).setAutoPlay(true).setDelayTime(2000).start()
        headView.findViewById<Banner>(R.id.newBanner).setIndicatorRes(R.drawable.indi_line,R.drawable.indi_ov)
                .updateBannerStyle(6)
    }

    /**
     * Visibility of the advert block is driven by AD_URL and that of its image by AD_PIC, each
     * checked separately. For example, with a URL but an empty picture, loAdv stays visible and
     * itemImg is hidden. With null data, both are hidden.
     */
    override fun setAdv(advBean: AdvBean) {
        logIt("有广告")
        getRootView().findViewById<RelativeLayout>(R.id.loFirst).visibility = View.VISIBLE
        headView.findViewById<RelativeLayout>(R.id.loAdv).visibility = View.VISIBLE
        if(advBean.data==null||advBean.data!!.AD_URL.isNullOrEmpty()){
            headView.findViewById<RelativeLayout>(R.id.loAdv).visibility = View.GONE
        }else{
            headView.findViewById<RelativeLayout>(R.id.loAdv).visibility = View.VISIBLE
            // The click handler is attached only when a URL exists, and it reads advBean.data
            // again at tap time.
            headView.findViewById<RoundedImageView>(R.id.itemImg).setOnClickListener {
                startActivity(Intent(context, WebAty::class.java).apply {
                    putExtra("url", advBean.data!!.AD_URL)
                })
            }
        }
        if(advBean.data==null||advBean.data!!.AD_PIC.isNullOrEmpty()){
            headView.findViewById<RoundedImageView>(R.id.itemImg).visibility = View.GONE
        }else{
            headView.findViewById<RoundedImageView>(R.id.itemImg).visibility = View.VISIBLE
            headView.findViewById<RoundedImageView>(R.id.itemImg).loadNetBannerImage(advBean.data!!.AD_PIC)
        }
    }

    /**
     * Hides only the advert block and leaves loFirst and the other header sections unchanged.
     */
    override fun noAdv() {
        headView.findViewById<RelativeLayout>(R.id.loAdv).visibility = View.GONE
    }

    private lateinit var catListAdp: CatListAdp
    /**
     * The same list instance is given to CatListAdp in initRecy, and setCats refills it in place
     * before calling notifyDataSetChanged. setListener also reads it to build the extras for
     * HealthAty.
     */
    private val catDatas = arrayListOf<HealCatBean.DataBean>()
    override fun setCats(cats: ArrayList<HealCatBean.DataBean>) {
        getRootView().findViewById<RelativeLayout>(R.id.loFirst).visibility = View.VISIBLE
        catDatas.clear()
        catDatas.addAll(cats)
        catListAdp.notifyDataSetChanged()
    }

    private lateinit var fgmHealAdp: FgmHealthListAdp
    /**
     * Passed to FgmHealthListAdp in initRecy and refilled in place by setCatsList, in the same way
     * as catDatas.
     */
    private val catListDatas = arrayListOf<HealCatListBean.DataBean>()
    override fun setCatsList(catLists: ArrayList<HealCatListBean.DataBean>) {
        catListDatas.clear()
        catListDatas.addAll(catLists)
        fgmHealAdp.notifyDataSetChanged()
    }

    private val headRecomendDatas = arrayListOf<RecommendListBean.DataBean>()
    private var firstRec: RecommendListBean.DataBean? = null
    /**
     * Ends the SpringView refresh first, so the pull indicator closes when the recommend list
     * arrives, whatever the state of the other four requests. The item count picks the layout: 0
     * hides the section and its tv_tj1 label, 1 fills only the first slot, 2 the first two, and 3
     * or more the first three; any extra items are ignored.
     */
    override fun setRec(recDatas: ArrayList<RecommendListBean.DataBean>) {
        getRootView().findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
        getRootView().findViewById<RelativeLayout>(R.id.loFirst).visibility = View.VISIBLE
        // With 0 items, none of the branches below match, so titles and listeners from an earlier
        // call remain but are hidden.
        if(recDatas.size==0){
            headView.findViewById<RelativeLayout>(R.id.loHeadRec).visibility = View.GONE
            headView.findViewById<TextView>(R.id.tv_tj1).visibility = View.GONE
        }else{
            headView.findViewById<RelativeLayout>(R.id.loHeadRec).visibility = View.VISIBLE
            headView.findViewById<TextView>(R.id.tv_tj1).visibility = View.VISIBLE
        }
        headRecomendDatas.clear()
        headRecomendDatas.addAll(recDatas)
        if(headRecomendDatas.size==1){
            headView.findViewById<RelativeLayout>(R.id.loSec).visibility = View.GONE
            headView.findViewById<View>(R.id.dvv).visibility = View.GONE
            headView.findViewById<RelativeLayout>(R.id.loTh).visibility = View.GONE
            // Each title is prefixed with four spaces before it is shown.
            headView.findViewById<TextView>(R.id.firstTitle).text = "    "+ headRecomendDatas[0].NS_TITLE
            headView.findViewById<RoundedImageView>(R.id.tjImage).loadNetImage(headRecomendDatas[0].SMALLIMG)
            // Click lambdas read headRecomendDatas when tapped rather than when set, so a later
            // setRec changes where an existing listener navigates.
            headView.findViewById<RelativeLayout>(R.id.loFirstImg).setOnClickListener {
                startActivity(Intent(context, WebAty::class.java).apply {
                    putExtra("url", headRecomendDatas[0]?.urlString)
                })
            }
        }else if(headRecomendDatas.size==2){
            headView.findViewById<View>(R.id.dvv).visibility = View.GONE
            headView.findViewById<RelativeLayout>(R.id.loTh).visibility = View.GONE
            headView.findViewById<TextView>(R.id.firstTitle).text = "    "+ headRecomendDatas[0]?.NS_TITLE
            headView.findViewById<RoundedImageView>(R.id.tjImage).loadNetImage(headRecomendDatas[0]?.SMALLIMG)
            headView.findViewById<RelativeLayout>(R.id.loFirstImg).setOnClickListener {
                startActivity(Intent(context, WebAty::class.java).apply {
                    putExtra("url", headRecomendDatas[0]?.urlString)
                })
            }
            headView.findViewById<RelativeLayout>(R.id.loSec).visibility = View.VISIBLE
            headView.findViewById<TextView>(R.id.secTitle).text =  "    "+ headRecomendDatas[1]?.NS_TITLE
            headView.findViewById<RelativeLayout>(R.id.loSec).setOnClickListener {
                startActivity(Intent(context, WebAty::class.java).apply {
                    putExtra("url", headRecomendDatas[1]?.urlString)
                })
            }
        }else if(headRecomendDatas.size>=3){
            headView.findViewById<TextView>(R.id.firstTitle).text = "    "+ headRecomendDatas[0]?.NS_TITLE
            headView.findViewById<RoundedImageView>(R.id.tjImage).loadNetImage(headRecomendDatas[0]?.SMALLIMG)
            headView.findViewById<RelativeLayout>(R.id.loFirstImg).setOnClickListener {
                startActivity(Intent(context, WebAty::class.java).apply {
                    putExtra("url", headRecomendDatas[0]?.urlString)
                })
            }
            headView.findViewById<RelativeLayout>(R.id.loSec).visibility = View.VISIBLE
            headView.findViewById<TextView>(R.id.secTitle).text =  "    "+ headRecomendDatas[1]?.NS_TITLE
            headView.findViewById<RelativeLayout>(R.id.loSec).setOnClickListener {
                startActivity(Intent(context, WebAty::class.java).apply {
                    putExtra("url", headRecomendDatas[1]?.urlString)
                })
            }
            headView.findViewById<View>(R.id.dvv).visibility = View.VISIBLE
            headView.findViewById<RelativeLayout>(R.id.loTh).visibility = View.VISIBLE
            headView.findViewById<TextView>(R.id.thTitle).text =  "    "+ headRecomendDatas[2]?.NS_TITLE
            headView.findViewById<RelativeLayout>(R.id.loTh).setOnClickListener {
                startActivity(Intent(context, WebAty::class.java).apply {
                    putExtra("url", headRecomendDatas[2]?.urlString)
                })
            }
        }
    }

    private fun initRecomend() {
    }

    /**
     * Sizes the top spacer, builds the lists and header, and then wires pull-to-refresh so that a
     * pull reruns logicStart.
     */
    override fun initView() {
        setHead()
        initRecy()
        getRootView().findViewById<SpringView>(R.id.spView).header = DefaultHeader(context)
        getRootView().findViewById<SpringView>(R.id.spView).setListener(object: SpringView.OnFreshListener {
            override fun onRefresh() {
                logicStart()
            }
            override fun onLoadmore() {
            }
        })
    }

    /**
     * Sets the adapter and layout manager on the body list, then inflates the header. The header
     * is added through addHeaderView so that it scrolls with the entries.
     */
    private fun initRecy() {
        //此处数据没用
        for (index in 0 until 4){

        }
        fgmHealAdp = FgmHealthListAdp(catListDatas)
        getRootView().findViewById<RecyclerView>(R.id.listView).adapter = fgmHealAdp
        getRootView().findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The header is inflated with a null parent, so the inflater does not apply the layout_
        // attributes of its root element.
        headView = LayoutInflater.from(context).inflate(R.layout.fgm_health_head, null)
        fgmHealAdp.addHeaderView(headView)
        // The category grid places four cells per row, for example eight categories fill two rows.
        headView.findViewById<RecyclerView>(R.id.catList).layoutManager = GridLayoutManager(context,4)
        catListAdp = CatListAdp(catDatas)
        headView.findViewById<RecyclerView>(R.id.catList).adapter = catListAdp
        initRecomend()
    }

    override fun doBeforInit() {
    }

    /**
     * Each request is skipped if presenter is null. context!! throws if the fragment is not
     * attached to a context when this runs, including on a pull-to-refresh.
     */
    override fun logicStart() {
        presenter?.getRecList(context!!)
        presenter?.getAdv(context!!)
        presenter?.getCats(context!!)
        presenter?.getBanner(context!!)
        presenter?.getCatsList(context!!)
    }

    /**
     * On a tap, collects the ID and COLUMN_NAME of every category into two lists in the same order
     * and sends them with the tapped position p. For example, with three categories, tapping the
     * second sends three ids, three titles and p = 1.
     */
    override fun setListener() {
        catListAdp.setOnItemClickListener { adapter, view, p ->
            val ids = arrayListOf<String>()
            val titles = arrayListOf<String>()
            catDatas.forEach {
                ids.add(it.ID)
                titles.add(it.COLUMN_NAME)
            }
            startActivity(Intent(context, HealthAty::class.java).apply {
                putStringArrayListExtra("ids", ids)
                putStringArrayListExtra("titles", titles)
                putExtra("p",p)
            })
        }
    }

    override fun bindView(): HealthFgmView {
        return this
    }

    override fun createPresenter(): HealthFgmPresenter {
        return HealthFgmPresenter()
    }

    /**
     * Assigned once in initRecy and read by every header setter.
     */
    private lateinit var headView: View

    override fun getContentId(): Int {
        return R.layout.fgm_health
    }

    /**
     * Looks up the platform's status_bar_height dimension; a result of 0 means it was not found,
     * and nothing changes. When found, topDv gets full width and a height equal to that value in
     * pixels. New layout params are created whose type matches the parent, LinearLayout or
     * RelativeLayout. Any other parent type, or a missing topDv, leaves the spacer unchanged.
     */
    fun setHead(){
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {//获取到了资源id
            val statusBarHeight = resources.getDimensionPixelSize(resId)//获取状态栏高度
            val topDv = rootView.findViewById<View>(R.id.topDv)
            if (topDv != null) {
                val parent = topDv.parent
                if (parent is LinearLayout) {
                    topDv.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight )
                } else if (parent is RelativeLayout) {
                    topDv.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight )
                }
            }
        }
    }

}
