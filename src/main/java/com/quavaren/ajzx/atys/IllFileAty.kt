/*
 * Shows the patient's records in eight fragment pages inside a ViewPager, with a scrolling
 * MagicIndicator tab strip above it. The fgms list feeds both the pager adapter and the
 * navigator's count, so the number of tabs and the number of pages come from one source. Each
 * tab's text is read back from pagerAdp. Tab clicks move the pager, and ViewPagerHelper moves the
 * indicator when the pages are swiped.
 */
package com.quavaren.ajzx.atys

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.IllFilePagerAdp
import com.quavaren.ajzx.customviews.ScaleTransitionPagerTitleView
import com.quavaren.ajzx.fragment.BaseInfoFragment
import com.quavaren.ajzx.fragment.I131Fragment
import com.quavaren.ajzx.fragment.LabListFragment
import com.quavaren.ajzx.fragment.MriListFragment
import com.quavaren.ajzx.fragment.OtherListFragment
import com.quavaren.ajzx.fragment.PunchListFragment
import com.quavaren.ajzx.fragment.SurgeryInfoFragment
import com.quavaren.ajzx.fragment.TSHFragment
import com.quavaren.ajzx.presenter.IllFillPresenter
import com.quavaren.ajzx.views.IllFIleView
import kotlinx.android.synthetic.main.aty_ill_file.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 病历档案：八类记录各一页，页面顺序与 IllFilePagerAdp 的标题一致
 */
class IllFileAty : BaseAty<IllFIleView, IllFillPresenter>(), IllFIleView {
    /**
     * Filled once in initView; a page's position in this list is the index used by the pager, by
     * the tab titles and by the tab click handler.
     */
    private val fgms = ArrayList<Fragment>()
    private lateinit var pagerAdp: IllFilePagerAdp

    override fun getLayout(): Int = R.layout.aty_ill_file

    override fun createPresenter(): IllFillPresenter = IllFillPresenter()

    override fun bindView(): IllFIleView = this

    /**
     * pagerAdp must be assigned before the navigator is attached to tablayout, because the
     * navigator then asks getTitleView for titles, and those are read from pagerAdp.
     */
    override fun initView() {
        fgms.add(BaseInfoFragment())
        fgms.add(TSHFragment())
        fgms.add(SurgeryInfoFragment())
        fgms.add(MriListFragment())
        fgms.add(LabListFragment())
        fgms.add(I131Fragment())
        fgms.add(PunchListFragment())
        fgms.add(OtherListFragment())
        pagerAdp = IllFilePagerAdp(fgms, supportFragmentManager)
        viewPager.adapter = pagerAdp
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fgms.size
            }

            // Builds the tab for a page: gray when not selected, R.color.text_666 when selected,
            // with the scale transition of ScaleTransitionPagerTitleView; a click selects the page
            // at the same index.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = pagerAdp.getPageTitle(index)
                titleView.textSize = 16f
                titleView.normalColor = Color.GRAY
                titleView.selectedColor = resources.getColor(R.color.text_666)
                titleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY sets the underline's length from the indicator's own line width,
                // not from the width of the title text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#FF4CA874"))
                return indicator
            }
        }
        // Eight titles do not fit the width, so the strip scrolls instead of sharing it.
        commonNavigator.isAdjustMode = false
        tablayout.navigator = commonNavigator
        // Sends the pager's scroll and selection events to the tab strip so the indicator follows
        // swipes; the click listeners above handle the other direction.
        ViewPagerHelper.bind(tablayout, viewPager)
    }

    override fun setListener() {
    }

    override fun logicStart() {
    }
}
