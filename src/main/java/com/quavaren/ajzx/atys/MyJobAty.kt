/*
 * Shows a day's tasks in up to three tabs: sport, diet and meditation, built from the plan that
 * the presenter loads. logicStart asks the presenter for the list. The presenter's reply arrives
 * in setList, which fills titles and fgms in a fixed order, writes each tab's page index into
 * SportP, EatP and ThinkP, attaches the pager and tab strip, and picks the first page. The tab
 * strip switches between a green normal scheme and a grey dark scheme, driven by startPlay,
 * stopPlay and page changes, and isDark records which scheme is showing. A calendar popup passes
 * the picked day to select, which asks the pages to refresh.
 */
package com.quavaren.ajzx.atys

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.adapter.MyJobPagerAdp
import com.quavaren.ajzx.customviews.ScaleTransitionPagerTitleView
import com.quavaren.ajzx.fragment.MyEatFragment
import com.quavaren.ajzx.fragment.MySportFragment
import com.quavaren.ajzx.fragment.ThinkFragment
import com.quavaren.ajzx.javabean.JobListBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.presenter.MyJobPresenter
import com.quavaren.ajzx.views.MyJobView
import com.quavaren.ajzx.winodws.CalenderPop
import com.shuyu.gsyvideoplayer.GSYVideoManager

import java.util.Calendar

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Acts as its own MyJobView, so the presenter's results come back into setList. It also implements
 * CalenderPop.OnTimeSelect, so picked dates come back into select.
 */
class MyJobAty : BaseAty<MyJobView, MyJobPresenter>(), MyJobView, CalenderPop.OnTimeSelect {


    /**
     * Sport, Eat and Think evaluate to 1, 2 and 3. SportP, EatP and ThinkP are pager indices that
     * setList rewrites. Because they live in the companion, their values outlive this activity,
     * and a tab that is missing keeps whatever index it had before.
     */
    companion object {
        val Sport = 1
        val Eat = Sport+1
        val Think = Eat+1

        var SportP=0
        var EatP=1
        var ThinkP=2

    }

    /**
     * startPlay sets this to true and stopPlay clears it. onPageSelected only restores the normal
     * scheme while it is true.
     */
    var isDark =false
    /**
     * Pages for the pager, kept in the same order as titles. Tab i's click handler opens page i,
     * so the two lists must stay aligned.
     */
    private val fgms = arrayListOf<Fragment>()

    private lateinit var pop: CalenderPop
    /**
     * The selected date, starting at today. The month is 1-based.
     */
    var sY: Int = 0
    var sM: Int = 0
    var sD: Int = 0


    /**
     * Releases every GSY video player so that playback does not go on after the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }


    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "今日任务"
        findViewById<ImageView>(R.id.btRight).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btRight).setImageResource(R.mipmap.icon2_calender)

        // Title of the tab to open first when not in meditation mode. It falls back to "运动" when
        // the extra is missing.
        selectName=intent.getStringExtra("name")?:"运动"
        val c = Calendar.getInstance()
        sY = c.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so January gives 0 and is stored as sM = 1.
        sM = c.get(Calendar.MONTH) + 1
        sD = c.get(Calendar.DAY_OF_MONTH)


        ///日期pop
        pop = CalenderPop(this, sY, sM, sD)

    }

    ////正常状态
    private fun normalStatus() {
        // Builds a fresh light-scheme navigator: gray unselected titles, text_666 for the selected
        // one, and a green indicator 20dp wide and 2dp high. The adapter reads titles on demand,
        // so setList calls this only after titles is filled. isAdjustMode spreads the tabs across
        // the strip's width.
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.normalColor = Color.GRAY
                simplePagerTitleView.selectedColor = resources.getColor(R.color.text_666)
                simplePagerTitleView.setOnClickListener {
                    // A title click moves the pager. The pager-to-tab direction goes through the
                    // page-change listener set up in setListener.
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.lineWidth = Utils.dp2px(20f).toFloat()
                indicator.lineHeight = Utils.dp2px(2f).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#FF4CA874"))
                return indicator
            }
        }
        commonNavigator.isAdjustMode = true
        findViewById<MagicIndicator>(R.id.tablayout).navigator = commonNavigator

    }

    ///黑暗状态
    private fun darkStatusInit() {
        // Used instead of normalStatus when the screen opens in meditation mode. It paints the bar
        // and strip grey and installs a new navigator with white titles and a white indicator.
        logIt("dark")
        findViewById<LinearLayout>(R.id.topBar).setBackgroundColor(Color.parseColor("#828E93"))
        findViewById<MagicIndicator>(R.id.tablayout).setBackgroundColor(Color.parseColor("#828E93"))

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.normalColor = Color.WHITE
                simplePagerTitleView.selectedColor = Color.WHITE
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.lineWidth = Utils.dp2px(20f).toFloat()
                indicator.lineHeight = Utils.dp2px(2f).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#ffffffff"))
                return indicator
            }
        }
        commonNavigator.isAdjustMode = true
        findViewById<MagicIndicator>(R.id.tablayout).navigator = commonNavigator
        // The indicator moves to the meditation page's position, ThinkP.
        findViewById<MagicIndicator>(R.id.tablayout).onPageSelected(ThinkP)


    }
    /**
     * Restores the green bar and near-white strip. It swaps only the adapter on the navigator that
     * is already installed, so normalStatus or darkStatusInit must have run before, or the cast
     * fails. It leaves isDark unchanged, which callers handle.
     */
    fun goBackNormal(){

            findViewById<LinearLayout>(R.id.topBar).setBackgroundColor(Color.parseColor("#FF4CA874"))
            findViewById<MagicIndicator>(R.id.tablayout).setBackgroundColor(Color.parseColor("#fffefefe"))

            (findViewById<MagicIndicator>(R.id.tablayout).navigator as CommonNavigator).adapter = object : CommonNavigatorAdapter() {

                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                    simplePagerTitleView.text = titles[index]
                    simplePagerTitleView.textSize = 18f
                    simplePagerTitleView.normalColor = Color.GRAY
                    simplePagerTitleView.selectedColor = resources.getColor(R.color.text_666)
                    simplePagerTitleView.setOnClickListener {
                        findViewById<ViewPager>(R.id.viewPager).currentItem = index
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.lineWidth = Utils.dp2px(20f).toFloat()
                    indicator.lineHeight = Utils.dp2px(2f).toFloat()
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.setColors(Color.parseColor("#FF4CA874"))
                    return indicator
                }
            }
        (findViewById<MagicIndicator>(R.id.tablayout).navigator as CommonNavigator).isAdjustMode = true
    }
    ///黑暗状态
    private fun darkStatus() {
        // Same grey styling as darkStatusInit, but it swaps the adapter on the existing navigator,
        // with the same precondition as goBackNormal. It then moves the indicator to ThinkP.
        logIt("dark")
        findViewById<LinearLayout>(R.id.topBar).setBackgroundColor(Color.parseColor("#828E93"))
        findViewById<MagicIndicator>(R.id.tablayout).setBackgroundColor(Color.parseColor("#828E93"))

        (findViewById<MagicIndicator>(R.id.tablayout).navigator as CommonNavigator).adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.normalColor = Color.WHITE
                simplePagerTitleView.selectedColor = Color.WHITE
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.lineWidth = Utils.dp2px(20f).toFloat()
                indicator.lineHeight = Utils.dp2px(2f).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#ffffffff"))

                return indicator
            }
        }

        (findViewById<MagicIndicator>(R.id.tablayout).navigator as CommonNavigator).isAdjustMode = true
        findViewById<MagicIndicator>(R.id.tablayout).navigator = findViewById<MagicIndicator>(R.id.tablayout).navigator as CommonNavigator
        findViewById<MagicIndicator>(R.id.tablayout).onPageSelected(ThinkP)


    }


    override fun logicStart() {
        // Passes the "ppid" extra, or an empty string when it is missing. The result arrives in
        // setList.
        presenter?.getList(this, intent.getStringExtra("ppid") ?: "")
    }

    override fun setListener() {
        // Routes dates picked in the popup to select. pop is lateinit, so initView must have
        // created it before this runs.
        pop.callback = this

        findViewById<ImageView>(R.id.btRight).setOnClickListener {
            pop.showAsDropDown(findViewById<LinearLayout>(R.id.topBar))

        }


        // Forwards every pager event to the MagicIndicator so the tab strip follows swipes.
        // onPageSelected adds effects on the fragments and the colour scheme.
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                findViewById<MagicIndicator>(R.id.tablayout).onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                findViewById<MagicIndicator>(R.id.tablayout).onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                findViewById<MagicIndicator>(R.id.tablayout).onPageSelected(position)

                // the meditation page exists only when the plan has one
                if (position != ThinkP && ::thinkFragment.isInitialized) {
                    // thinkFragment is assigned only when the plan includes meditation, hence the
                    // initialization check before calling doing() on leaving that page.
                    thinkFragment.doing()
                }
                if (position != SportP) {
                    // Runs for every page index other than SportP, whether or not the sport tab
                    // exists.
                    mySportFragment.stop()
                }

                // The colour scheme changes on swipe only while ThinkFragment.isPlaying is set.
                // Returning to ThinkP goes dark, but unlike startPlay it does not set isDark.
                // Other pages restore the normal scheme only when isDark is true.
                if (ThinkFragment.isPlaying) {
                    if (position == ThinkP) {
                        darkStatus()
                    } else {
                        if(isDark){

                            goBackNormal()
                        }
                    }
                }
            }
        })
    }

    /**
     * Stores the popup's y, m and d in sY, sM and sD, then calls logicStart on the diet and sport
     * pages and setDetail on the meditation page if it exists.
     */
    override fun select(y: Int, m: Int, d: Int) {
        sY = y
        sM = m
        sD = d

        myEatFragment.logicStart()
        mySportFragment.logicStart()
        if (::thinkFragment.isInitialized) {
            thinkFragment.setDetail()
        }


    }

    private lateinit var pagerAdp: MyJobPagerAdp
    /**
     * Created in setList only when the plan includes meditation. Every other use must check
     * isInitialized.
     */
    private lateinit var thinkFragment: ThinkFragment
    private val myEatFragment: MyEatFragment = MyEatFragment()
    private val mySportFragment: MySportFragment = MySportFragment()
    /**
     * Reads the pager's current page on each access, so it is never stale.
     */
    val currentP
        get() = findViewById<ViewPager>(R.id.viewPager).currentItem
    private var selectName = "运动"

    var titles = arrayListOf<String>()
    /**
     * Tabs are appended in the order sport, diet, meditation, and each position depends on which
     * tabs came before it. Example: a plan with diet and meditation but no sport gives titles
     * ["膳食","冥想"], EatP = 0 and ThinkP = 1, while SportP keeps its earlier value. Items are
     * appended without clearing either list first.
     */
    override fun setList(joblistBean: JobListBean) {
        // The "isThink" extra selects meditation mode for the starting page and the colour scheme.
        val isThink=intent.getBooleanExtra("isThink",false)
        joblistBean.data?.apply {
            IsHaveMotionPlan?.apply {
                // Only the value 1 adds the tab. A null or any other value leaves it out.
                if (IsHaveMotionPlan == 1) {
                    titles.add("运动")
                    fgms.add(mySportFragment)

                    SportP=0
                }
            }
            IsHaveDietPlan?.apply {
                if (IsHaveDietPlan == 1) {
                    titles.add("膳食")
                    fgms.add(myEatFragment)

                    if(titles.contains("运动")){
                        EatP=1
                    }else{
                        EatP=0
                    }

                }
            }
            IsHaveMeditationPlan?.apply {
                if (IsHaveMeditationPlan == 1) {

                    if(isThink){
                        thinkFragment = ThinkFragment.getIns(true)
                    }else{
                        thinkFragment = ThinkFragment.getIns(false)
                    }
                    fgms.add(thinkFragment)

                    titles.add("冥想")
                    if(titles.contains("运动")){
                        if(titles.contains("膳食")){
                            // "运动","膳食","冥想"
                            ThinkP=2
                        }else{
                            //"运动","冥想"
                            ThinkP=1
                        }
                    }else{
                        if(titles.contains("膳食")){
                            //"膳食","冥想"
                            ThinkP=1
                        }else{
                            //"冥想"
                            ThinkP=0
                        }
                    }

                }
            }
        }

        pagerAdp = MyJobPagerAdp(fgms, supportFragmentManager)
        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdp
        // ViewPager treats any limit below 1 as 1, so one page on each side of the current page is
        // still kept alive.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 0


        // Meditation is always added last, so fgms.size - 1 is ThinkP whenever that plan exists.
        // For example, with all three tabs this opens page 2.
        if (isThink) {
            darkStatusInit()
            findViewById<ViewPager>(R.id.viewPager).currentItem = fgms.size - 1
        } else {
            normalStatus()
        }

        ///默认页面
        val type = intent.getIntExtra("type", 1)
        if(!isThink){
            // Keeps the last title equal to selectName, falling back to index 0. Example: with
            // titles ["膳食","冥想"] and the default "运动", nothing matches, so the diet page opens.
            var index=0
            titles.forEachIndexed { idx, s ->
                if(s==selectName){
                    index=idx
                }
            }
            findViewById<ViewPager>(R.id.viewPager).currentItem=index
        }

    }

    /**
     * The activity itself implements MyJobView, so it returns itself.
     */
    override fun bindView(): MyJobView = this

    override fun getLayout() = R.layout.aty_my_job

    override fun createPresenter() = MyJobPresenter()

    /**
     * Goes dark and marks isDark. darkStatus casts the installed navigator, so this only works
     * after setList has built one.
     */
    fun startPlay() {
        darkStatus()
        isDark=true
    }

    fun stopPlay() {
        // Both animators have a duration of 0, so each jumps straight to its end value, which
        // makes the exact checks against 0f and 1f hold on the final frame. At alpha 0 the bar and
        // strip are recoloured and a second animator brings alpha back to 1. At alpha 1 it calls
        // goBackNormal and clears isDark.
        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.topBar), "alpha", 1f, 0f)
        animator.duration=0
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                if (animation?.animatedValue as Float == 0f) {
                    findViewById<LinearLayout>(R.id.topBar).setBackgroundColor(Color.parseColor("#FF4CA874"))
                    findViewById<MagicIndicator>(R.id.tablayout).setBackgroundColor(Color.parseColor("#fffefefe"))

                    val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.topBar), "alpha", 0f, 1f)
                    animator.duration=0
                    animator.addUpdateListener {
                        if (it.animatedValue as Float == 1f) {
                            goBackNormal()
                            isDark=false
                        }
                    }
                    animator.start()
                }
            }
        })
        animator.start()
    }

}
