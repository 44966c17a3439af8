/*
 * Shows today's five health measurements as a two-column grid, with data fetched through a second
 * presenter, TodayFgmPresenter2, rather than the activity's own MyHealDataPresenter.
 * createPresenter builds and binds that second presenter, so logicStart and callBack rely on it
 * having run first. The presenter answers through setHealthData, which rebuilds the shared
 * healthDatas list in place and refreshes the adapter. Tapping an item with no data opens an input
 * dialog, and a save there triggers callBack, which refetches the data. Tapping an item that has
 * data opens the detail page for its type.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.adapter.MyHealthDataListAdp
import com.quavaren.ajzx.javabean.HealthHorBean
import com.quavaren.ajzx.javabean.TodayHealthDataBean
import com.quavaren.ajzx.javabean.TodayUserInfoBean
import com.quavaren.ajzx.presenter.MyHealDataPresenter
import com.quavaren.ajzx.presenter.TodayFgmPresenter2
import com.quavaren.ajzx.views.MyHealthDataView
import com.quavaren.ajzx.views.TodayFgmView2
import com.quavaren.ajzx.winodws.HealDataInputDialog

import kotlinx.android.synthetic.main.aty_myhealdata.*

class MyHealthDataAty : BaseAty<MyHealthDataView, MyHealDataPresenter>(), MyHealthDataView, TodayFgmView2, HealDataInputDialog.SaveSucessCallBack {
    private lateinit var todayPresenter: TodayFgmPresenter2
    private lateinit var adp: MyHealthDataListAdp
    // Owned here and handed to the adapter by reference, so it is never reassigned; setHealthData
    // clears and refills it instead.
    private val healthDatas = ArrayList<HealthHorBean>()

    override fun noPack() {

    }

    // Runs when the input dialog reports a save, because this activity is passed to it as the
    // callback; the refetch replaces the placeholder with the stored value.
    override fun callBack() {
        todayPresenter.getHealthData(this, TimeUtil.time2Str(System.currentTimeMillis()))
    }

    override fun initView() {
        tvTitle.text = "我的健康数据"
        adp = MyHealthDataListAdp(healthDatas)
        // Two columns, so the five items fill three rows with one item in the last row.
        listView.layoutManager = GridLayoutManager(this, 2)
        listView.adapter = adp
    }

    override fun logicStart() {
        todayPresenter.getHealthData(this, TimeUtil.time2Str(System.currentTimeMillis()))
    }

    override fun getLayout(): Int {
        return R.layout.aty_myhealdata
    }

    override fun createPresenter(): MyHealDataPresenter {
        // The lateinit field is set only here, so any fetch before this call would throw
        // UninitializedPropertyAccessException.
        todayPresenter = TodayFgmPresenter2()
        todayPresenter.createModule()
        todayPresenter.bindView(this)
        return MyHealDataPresenter()
    }

    override fun bindView(): MyHealthDataView {
        return this
    }

    override fun setListener() {
        adp.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Items without data open the input dialog, the others open the detail page
                if (healthDatas[position].haveData != true) {
                    // Types 1 to 5 are the ones setHealthData creates; any other type opens
                    // nothing.
                    if (healthDatas[position].itemType in 1..5)
                        HealDataInputDialog(this@MyHealthDataAty, healthDatas[position].itemType, this@MyHealthDataAty).show()
                } else {
                    val intent = Intent(this@MyHealthDataAty, HealthDataDetailAty::class.java)
                    // The detail page reads the item type from the "type" extra.
                    intent.putExtra("type", healthDatas[position].itemType)
                    startActivity(intent)
                }
            }
        })
    }

    override fun setTodayUserInfo(todayUserInfoBean: TodayUserInfoBean) {

    }

    override fun setHealthData(healthDataBean: TodayHealthDataBean?) {
        healthDatas.clear()
        healthDataBean?.apply {
            // A missing value gets a "0" placeholder without the true flag, so the click handler
            // treats it as empty; if data itself is null, all five take this path.
            if (data?.BMI == null) {
                healthDatas.add(HealthHorBean(1, "0"))
            } else
                healthDatas.add(HealthHorBean(1, data?.BMI, true))
            if (data?.BODY_TEMPERATURE == null) {
                healthDatas.add(HealthHorBean(2, "0"))
            } else
                healthDatas.add(HealthHorBean(2, data?.BODY_TEMPERATURE, true))
            // Both blood pressure values must be present, for example high 120 and low 80 give
            // "120/80"; if either is missing, the item shows "0/0".
            if (data?.BLOOD_PRESSURE_HIGH == null || data?.BLOOD_PRESSURE_LOW == null) {
                healthDatas.add(HealthHorBean(3, "0/0"))
            } else
                healthDatas.add(HealthHorBean(3, "${data?.BLOOD_PRESSURE_HIGH}/${data?.BLOOD_PRESSURE_LOW}", true))
            if (data?.HEART_RATE == null) {
                healthDatas.add(HealthHorBean(4, "0"))
            } else
                healthDatas.add(HealthHorBean(4, data?.HEART_RATE, true))
            if (data?.OXYGEN_SATURATION == null) {
                healthDatas.add(HealthHorBean(5, "0"))
            } else
                healthDatas.add(HealthHorBean(5, data?.OXYGEN_SATURATION, true))
        }
        // A null response still yields five placeholder items with types 1 to 5.
        healthDataBean ?: kotlin.run {
            healthDatas.add(HealthHorBean(1, "0"))
            healthDatas.add(HealthHorBean(2, "0"))
            healthDatas.add(HealthHorBean(3, "0"))
            healthDatas.add(HealthHorBean(4, "0"))
            healthDatas.add(HealthHorBean(5, "0"))
        }
        adp.notifyDataSetChanged()
    }
}
