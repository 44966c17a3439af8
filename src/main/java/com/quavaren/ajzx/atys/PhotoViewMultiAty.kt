/*
 * Pages through a list of image paths passed as the "imgs" extra, with a counter showing the
 * current page over the total. The list is filled once in initView and handed to
 * PhotoViewMultiAdp. The page listener keeps the counter in step with the pager, and tapping the
 * pager closes the screen.
 */
package com.quavaren.ajzx.atys

import android.support.v4.view.ViewPager
import android.view.View
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.PhotoViewMultiAdp
import kotlinx.android.synthetic.main.aty_multiphoto.*

class PhotoViewMultiAty : BaseAty<BaseView, BasePresenter<BaseModule, BaseView>>(), BaseView {
    override fun bindView(): BaseView = this

    override fun createPresenter(): BasePresenter<BaseModule, BaseView> {
        return object : BasePresenter<BaseModule, BaseView>() {
            override fun createModule() {

            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.aty_multiphoto
    }

    override fun initView() {
        imgs.addAll(intent.getStringArrayListExtra("imgs"))
        // The counter starts on page one. Five images show "1/5", and an empty list shows "1/0".
        pro.text = "1/" + imgs.size
        adp = PhotoViewMultiAdp(this, imgs)
        viewPager.adapter = adp
        viewPager.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                // p0 is zero-based, so with five images the third page shows "3/5".
                pro.text = "${p0 + 1}/${imgs.size}"
            }
        })
    }


    private lateinit var adp: PhotoViewMultiAdp

    override fun logicStart() {

    }

    // Filled only in initView; the adapter receives this same list instance.
    private val imgs = ArrayList<String>()

    override fun setListener() {

    }

}
