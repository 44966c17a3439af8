/*
 * Shows one HealInfoFragment per id from the launching intent in a ViewPager, with a tab strip
 * built from the intent's titles list bound to it. initView reads the "titles" and "ids" lists and
 * builds the pages and the tab navigator. logicStart moves to the page given by the "p" extra, and
 * setListener keeps tvTitle matched to the selected page. titles is shared by the tab adapter, the
 * header text and the page listener, and it starts empty, so initView has to run before the other
 * two index into it.
 */
package com.quavaren.ajzx.atys

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager

import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.HealthSubjectPagerAdp
import com.quavaren.ajzx.customviews.ScaleTransitionPagerTitleView
import com.quavaren.ajzx.fragment.HealInfoFragment
import com.quavaren.ajzx.presenter.HealthAtyPresenter
import com.quavaren.ajzx.views.HealAtyView

import kotlinx.android.synthetic.main.aty_health.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HealthAty :BaseAty<HealAtyView,HealthAtyPresenter>(),HealAtyView {
    /**
     * Pages in the same order as ids; handed to the pager adapter.
     */
    private val fgms  = ArrayList<Fragment>()
    private var titles= ArrayList<String>()
     private var ids  = ArrayList<String>()
    private lateinit var pagerAdp:HealthSubjectPagerAdp


    override fun initView() {
        // The tab count comes from titles and the page count from fgms, which is built from ids,
        // so index i of each list is expected to describe the same page.
        titles = intent.getStringArrayListExtra("titles")
        ids = intent.getStringArrayListExtra("ids")
        initRecy()
    }

    /**
     * Builds one fragment per id, sets the pager adapter, then attaches a CommonNavigator whose
     * tab count is titles.size.
     */
    private fun initRecy() {
        ids.forEach {
            fgms.add(HealInfoFragment.getIns(it))
        }
        pagerAdp = HealthSubjectPagerAdp(fgms,supportFragmentManager)

        viewPager.adapter = pagerAdp
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter(){
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val view = ScaleTransitionPagerTitleView(context)
                view.text = titles[index]
                view.textSize= 18F
                view.setNormalColor(Color.GRAY)
                view.selectedColor = resources.getColor(R.color.text_666)
                // Tapping a tab selects the page at the same index, so tab and page positions must
                // line up.
                view.setOnClickListener {
                    viewPager.currentItem = index
                }
                return view
            }

            override fun getIndicator(context: Context?): IPagerIndicator {

                // A single-colour line indicator drawn under the selected tab.
                val tab = LinePagerIndicator(context )
                tab.mode = LinePagerIndicator.MODE_EXACTLY
                tab.setColors(Color.parseColor("#FF4CA874"))
                return tab
            }

        }
        commonNavigator.isAdjustMode = true
        tablayout.navigator= commonNavigator          //提供指示器跟标题栏
        // Binding forwards the pager's scroll and selection events to the tab strip, so the
        // indicator follows swipes as well as taps.
        ViewPagerHelper.bind(tablayout, viewPager)

    }

    override fun logicStart() {

        // Opens at the position in the "p" extra, defaulting to 0; the same value indexes titles,
        // so it must be below titles.size.
        viewPager.currentItem = intent.getIntExtra("p",0)
        // The header is set directly from the same index here rather than left to the
        // onPageSelected listener.
        tvTitle.text = titles[intent.getIntExtra("p",0)]
    }

    override fun setListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                // Keeps the header text matched to the page after a swipe or a tab tap.
                tvTitle.text = titles[p0]
            }

        })
    }

    override fun bindView(): HealAtyView {

        return this
    }

    override fun createPresenter(): HealthAtyPresenter {

        return HealthAtyPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_health
    }




}
