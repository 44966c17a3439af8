/*
 * Shows two child fragments, HealFragment and HealthServiceFragment, as swipeable pages in a
 * ViewPager, with a tab strip above them. initView fills titles and fgms in matching order, so
 * index 0 of each belongs to the first page and index 1 to the second. It then builds the pager
 * adapter on the child fragment manager, links the strip to the pager, and builds the tab views
 * from titles in initTablayout. refresh, goTosec and setHead all work on the pages and rootView
 * that initView set up.
 */
package com.quavaren.ajzx.fragment

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.HealthFragmentPagerAdp
import com.quavaren.ajzx.presenter.HealthFragment2Presenter
import com.quavaren.ajzx.views.HealthFragment2View
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.customviews.ScaleTransitionPagerTitleView

import kotlinx.android.synthetic.main.fgm_health2.*
import kotlinx.android.synthetic.main.fgm_health2.view.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HealthFragment2 : BaseFgm<HealthFragment2View, HealthFragment2Presenter>(), HealthFragment2View {

    /**
     * The child pages, in the same order as titles; the adapter and refresh both index into this
     * list.
     */
    private val fgms = ArrayList<Fragment>()

    override fun doBeforInit() {

    }

    override fun bindView(): HealthFragment2View {
        return this
    }

    override fun createPresenter(): HealthFragment2Presenter {
        return HealthFragment2Presenter()
    }

    override fun getContentId(): Int {
        return R.layout.fgm_health2
    }

    override fun setListener() {

    }

    override fun initView() {
        titles.add("健康内容")
        titles.add("健康服务")
        fgms.add(HealFragment())
        fgms.add(HealthServiceFragment())
        // The child fragment manager keeps the pages' fragments tied to this fragment's lifecycle
        // rather than the activity's.
        pagerAdp = HealthFragmentPagerAdp(fgms, childFragmentManager)
        rootView.viewPager.adapter = pagerAdp
        // Binding passes the pager's scroll and selection events to the strip, so the indicator
        // follows swipes; tab taps go the other way through the click listener in getTitleView.
        ViewPagerHelper.bind(rootView.tablayout, rootView.viewPager)
        initTablayout()
    }

    override fun logicStart() {

    }

    private fun initTablayout() {
        // The navigator asks the adapter below for getCount tabs and calls getTitleView once for
        // each index from 0 to count - 1.
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 21f
                simplePagerTitleView.normalColor = resources.getColor(R.color.text_777)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.textblack3)
                // Taps select the matching page, for example tapping index 1 shows
                // HealthServiceFragment.
                simplePagerTitleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the underline at this fixed lineWidth instead of the
                    // width of the tab title.
                    lineWidth = Utils.dp2px(49f)
                    lineHeight = Utils.dp2px(3f)
                    roundRadius = 4f
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(Color.parseColor("#FF20CFA2"))
                }
            }

        }
        rootView.tablayout.navigator = commonNavigator
    }

    var titles: ArrayList<String> = ArrayList()
    private lateinit var pagerAdp: HealthFragmentPagerAdp
    /**
     * Casts the second page to HealthServiceFragment, so it needs initView to have added both
     * pages; before that, fgms[1] is out of range.
     */
    fun refresh() {
        (fgms[1] as HealthServiceFragment).refresh()
    }

    fun goTosec() {
        rootView.viewPager.currentItem = 1
    }

    fun setHead() {
        // getIdentifier returns 0 when the platform has no such dimen, so the check below leaves
        // topDv unchanged in that case.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            val statusBarHeight = resources.getDimensionPixelSize(resourceId)
            val topDv = rootView.topDv
            if (topDv != null) {
                // The new LayoutParams must match the parent's layout class; any other parent type
                // leaves topDv as it is.
                val layoutParams = topDv.parent
                if (layoutParams is LinearLayout) {
                    topDv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
                } else if (layoutParams is RelativeLayout) {
                    topDv.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
                }
            }
        }
    }
}
