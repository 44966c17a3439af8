/*
 * A three-page intro pager whose page changes swap the title texts and, on the last page, hide the
 * banner's page indicator and show a skip button. The skip button stores false through SPUtil and
 * opens HomeAty, passing on the launch extras when the screen was opened from the web. initView
 * must fill datas before logicStart hands it to the pager.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.adapter.NaviPagerAdp
import com.quavaren.ajzx.presenter.NaviPresenter
import com.quavaren.ajzx.views.NaviView
import kotlinx.android.synthetic.main.aty_navi.*

class NaviAty:BaseAty<NaviView,NaviPresenter>(),NaviView {
    override fun getLayout(): Int=R.layout.aty_navi

    override fun createPresenter(): NaviPresenter =NaviPresenter()

    override fun bindView(): NaviView =this

    // Both values are read from the launching intent and are passed on to HomeAty only when
    // isFromWeb is true.
    private var isFromWeb:Boolean=false
    private var webType:Int =0

    // Each entry is handed to NaviPagerAdp as one page, so its three values give page positions 0
    // to 2.
    private val datas:ArrayList<Int> = ArrayList()

    override fun initView() {
        // When the extras are absent, the defaults are false and 0.
        isFromWeb=intent.getBooleanExtra("isFromWeb",false)
        webType=intent.getIntExtra("webType",0)
        datas.add(1)
        datas.add(2)
        datas.add(3)
    }

    override fun logicStart() {
        // With autoplay and looping off, the user swipes through the pages once and stops at the
        // last one.
        viewPager.setAutoPlay(false).setLoop(false)
            .setPages(datas,NaviPagerAdp())

        viewPager.setIndicatorRes(R.drawable.indi_navi_ov,R.drawable.indi_navi_ov_u).updateBannerStyle(6)
    }

    override fun setListener() {

        viewPager.setOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The banner's indicator is private, so it is toggled through reflection
                if (position==2){
                    btSkip.visibility=View.VISIBLE
                    val viewPager =this@NaviAty.viewPager.javaClass
                    // getDeclaredField searches only the runtime class itself, so it throws if
                    // that class has no field named indicator; the cast below throws if the field
                    // is not a LinearLayout.
                    val fieldOfName =viewPager.getDeclaredField("indicator")
                    fieldOfName.isAccessible=true
                    val indicator=fieldOfName.get(this@NaviAty.viewPager)
                    (indicator as LinearLayout).visibility=View.GONE
                }else{
                    btSkip.visibility=View.GONE
                    val viewPager =this@NaviAty.viewPager.javaClass
                    val fieldOfName =viewPager.getDeclaredField("indicator")
                    fieldOfName.isAccessible=true
                    val indicator=fieldOfName.get(this@NaviAty.viewPager)
                    (indicator as LinearLayout).visibility=View.VISIBLE
                }
                // Positions outside 0 to 2 leave the titles as they were.
                when(position){
                    0->{
                        mainTitle.text="开启您的健康管理"
                        subTitle.text="Open your health management"
                    }
                    1->{
                        mainTitle.text="膳食、运动、冥想，还有学习"
                        subTitle.text="Diet, exercise, meditation, and learning"
                    }
                    2->{
                        mainTitle.text="汇聚甲状腺大“咖”"
                        subTitle.text="Gather the big \"ca\" of thyroid"
                    }
                }
            }
        })

        btSkip.setOnClickListener {
            SPUtil.saveNeedNav(false)
            var intent =Intent(this,HomeAty::class.java)
            // Without a web launch, HomeAty receives no extras and falls back to its own defaults.
            if (isFromWeb){
                intent.putExtra("isFromWeb",isFromWeb)
                intent.putExtra("webType",webType)
            }
            startActivity(intent)
            // Finishing removes this screen from the back stack, so Back from HomeAty does not
            // return to the guide.
            finish()
        }

    }
}
