/*
 * Shows a paged list of rows for the category id stored in the fragment's arguments. Every request
 * goes through the presenter's getList with the current page and pageSize, and a page of rows
 * comes back through setDetail. Pull-to-refresh resets page to 1 and load-more raises it by one.
 * Tapping a row opens WebAty with that row's URL.
 */
package com.quavaren.ajzx.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.example.mymvp.mvp.BaseFgm
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.HealSubjectListAdp
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.customviews.lazy.LazyFragmentPagerAdapter
import com.quavaren.ajzx.javabean.HealCatDetailBean2
import com.quavaren.ajzx.presenter.HealInfoPresenter
import com.quavaren.ajzx.views.HealthInfoView

class HealInfoFragment : BaseFgm<HealthInfoView, HealInfoPresenter>(), HealthInfoView, LazyFragmentPagerAdapter.Laziable {


    /**
     * This same list instance is handed to the adapter, so setDetail only needs to change it and
     * call notifyDataSetChanged.
     */
    private val datas = ArrayList<HealCatDetailBean2.Data.Row>()
    private lateinit var healSubjectListAdp: HealSubjectListAdp

    override fun getContentId(): Int {
        return R.layout.fgm_healthinfo
    }

    override fun doBeforInit() {
    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, after page 3 arrives
     * with 10 rows following two full pages, the list holds 30 rows.
     */
    override fun setDetail(datas: ArrayList<HealCatDetailBean2.Data.Row>) {
        if (page == 1) {
            this.datas.clear()
        }
        this.datas.addAll(datas)
        // Stops the header and footer spinners that the refresh or load-more call started.
        rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()

        healSubjectListAdp.notifyDataSetChanged()
    }

    override fun bindView(): HealthInfoView {
        return this
    }

    override fun createPresenter(): HealInfoPresenter {
        return HealInfoPresenter()
    }

    override fun initView() {
        initRecy()
    }

    /**
     * Holds the page number of the latest request, starting at 1. setDetail reads it to decide
     * between replace and append.
     */
    private var page = 1
    private var pageSize = 10

    private fun initRecy() {
        healSubjectListAdp = HealSubjectListAdp(datas)
        rootView.findViewById<RecyclerView>(R.id.listView).adapter = healSubjectListAdp
        rootView.findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false)
        with(rootView.findViewById<SpringView>(R.id.spView)) {
            setListener(object : SpringView.OnFreshListener {
                override fun onLoadmore() {
                    // Raised before the request so that the page sent and the page later seen by
                    // setDetail match.
                    page += 1
                    this@HealInfoFragment.presenter?.getList(arguments?.getString("id")!!, this@HealInfoFragment.context!!,
                            page, pageSize, this@HealInfoFragment.rootView.findViewById<SpringView>(R.id.spView))
                }

                override fun onRefresh() {
                    // Reset to 1 so that the next setDetail clears the old rows rather than
                    // appending to them.
                    page = 1
                    this@HealInfoFragment.presenter?.getList(arguments?.getString("id")!!, this@HealInfoFragment.context!!,
                            page, pageSize, this@HealInfoFragment.rootView.findViewById<SpringView>(R.id.spView))
                }
            })
            header = DefaultHeader(this@HealInfoFragment.context)
            footer = DefaultFooter(this@HealInfoFragment.context)
        }

        // Shown by the adapter while it has no rows.
        healSubjectListAdp.setEmptyView(R.layout.empty_list, rootView.findViewById<RecyclerView>(R.id.listView))
    }

    override fun logicStart() {
        presenter?.getList(arguments?.getString("id")!!, context!!, page, pageSize, rootView.findViewById<SpringView>(R.id.spView))
    }

    override fun setListener() {
        // The adapter shares datas, so position indexes the same list. The safe call runs only
        // after initView has set the lateinit adapter.
        healSubjectListAdp?.setOnItemClickListener { adapter, v, position ->
            var intent = Intent(context, WebAty::class.java)
            intent.putExtra("url", datas.get(position).URL)
            startActivity(intent)
        }
    }

    companion object {
        /**
         * The id is stored under "id", which each getList call reads back with !!, so a fragment
         * built without this factory throws there.
         */
        fun getIns(id: String): HealInfoFragment {
            var healInfoFragment = HealInfoFragment()
            var bundle = Bundle()
            bundle.putString("id", id)
            healInfoFragment.arguments = bundle
            return healInfoFragment
        }
    }
}
