/*
 * Shows a vertical RecyclerView whose adapter starts with no rows. Load-more is simulated: each
 * trigger waits on a background thread and then marks loading complete on the UI thread. The
 * presenter is never asked for data. doBeforInit must run before initView, because it assigns the
 * list that initRecy configures.
 */
package com.quavaren.ajzx.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.HealSubjectListAdp
import com.quavaren.ajzx.customviews.ViewPagerForScrollView
import com.quavaren.ajzx.customviews.lazy.LazyFragmentPagerAdapter
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.presenter.HealSubjectPresenter
import com.quavaren.ajzx.views.HealSubjectView

@SuppressLint("ValidFragment")
class HealSubjectFragment(private val vp: ViewPagerForScrollView?) : BaseFgm<HealSubjectView, HealSubjectPresenter>(), HealSubjectView, LazyFragmentPagerAdapter.Laziable {

    /**
     * Used when the system recreates the fragment, which then has no pager.
     */
    constructor() : this(null)

    private lateinit var healSubjectListAdp: HealSubjectListAdp
    private lateinit var listView: RecyclerView
    private val datas = ArrayList<String>()

    override fun initView() {
        initRecy()
    }

    private fun initRecy() {
        for (i in 0..4) {
            datas.add("11")
        }
        // The placeholders are no article rows, so the list starts empty.
        healSubjectListAdp = HealSubjectListAdp(ArrayList())
        listView.adapter = healSubjectListAdp
        listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }


    /**
     * The sleep runs off the main thread. loadMoreComplete is posted back through runOnUiThread,
     * and it is skipped when the fragment has no activity.
     */
    override fun setListener() {
        //假分页
        healSubjectListAdp.setOnLoadMoreListener({
            Thread(Runnable {
                Thread.sleep(2000)
                logIt("加载一次下一页")
                activity?.runOnUiThread {
                    healSubjectListAdp?.loadMoreComplete()
                }
            }).start()
        })
    }

    override fun logicStart() {

    }

    override fun bindView(): HealSubjectView {
        return this
    }

    override fun createPresenter(): HealSubjectPresenter {
        return HealSubjectPresenter()
    }

    override fun doBeforInit() {
        // The layout's root must itself be a RecyclerView, or this cast throws ClassCastException.
        listView = rootView as RecyclerView
    }

    override fun getContentId(): Int {
        return R.layout.fgm_health_subject
    }

    companion object {
        /**
         * type and poistion go into the arguments, while the pager is passed through the
         * constructor and is lost on recreation.
         */
        fun getIns(type: Int, poistion: Int, viewPagerForScrollView: ViewPagerForScrollView?): HealSubjectFragment {
            var healSubjectFragment = HealSubjectFragment(viewPagerForScrollView)
            var bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("poistion", poistion)
            healSubjectFragment.arguments = bundle
            return healSubjectFragment
        }
    }
}
