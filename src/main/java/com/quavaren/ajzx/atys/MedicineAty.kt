/*
 * Edits a list of medication reminders. The list datas is shared by the adapter, the delete dialog
 * and every callback. initRecy seeds it from the "json" intent extra; then logicStart asks the
 * presenter for the medicine names and the stored list, and setList replaces the rows in place.
 * The adapter's MediCallBack methods forward added and deleted names and times to the presenter.
 * Its replies either patch one row (addMediCallback) or reload the whole list
 * (addMediTimeCallBack). The footer and the empty-view button each add a blank RemindBean locally,
 * and commitSucess posts RefreshTodayEvent before closing.
 */
package com.quavaren.ajzx.atys

import android.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.adapter.MedicnieListAdp
import com.quavaren.ajzx.event.RefreshTodayEvent
import com.quavaren.ajzx.javabean.MyInfoBean
import com.quavaren.ajzx.presenter.MedicinePresenter
import com.quavaren.ajzx.toBean
import com.quavaren.ajzx.views.MedicineView
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Type

class MedicineAty : BaseAty<MedicineView,MedicinePresenter>(), MedicineView, MedicnieListAdp.MediCallBack {
    /**
     * Assigned in initRecy, so setListener and the callbacks need initView to have run first.
     */
    lateinit var adp: MedicnieListAdp
    /**
     * The adapter shows this view while datas is empty. Its btNew button creates the first blank
     * plan.
     */
    private lateinit var emptyView: View
    /**
     * A footer below the rows. It is hidden whenever datas is empty, so it never appears together
     * with the empty view.
     */
    private lateinit var newPlan: View
    /**
     * The adapter holds this same list, so it is only changed in place, and each change is
     * followed by notifyDataSetChanged.
     */
    val datas: ArrayList<MyInfoBean.DataBean.RemindBean> = ArrayList()

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText("服药工具")

        emptyView = LayoutInflater.from(this).inflate(R.layout.lo_medi_empty, null)

        initRecy()
    }

    private fun initRecy() {
        // The TypeToken keeps the element type of the generic list for toBean, since erasure would
        // otherwise lose it.
        val type: Type = object : TypeToken<List<MyInfoBean.DataBean.RemindBean>>() {}.type
        val stringExtra = intent.getStringExtra("json")
        var toBean: ArrayList<MyInfoBean.DataBean.RemindBean>? = null
        // With no "json" extra, toBean stays null and the list starts empty until getList answers.
        if(stringExtra!=null){
            toBean= stringExtra.toBean<ArrayList<MyInfoBean.DataBean.RemindBean>>(type)
        }

        if (toBean != null) {
            datas.addAll(toBean)
        }

        adp = MedicnieListAdp(datas)
        adp.callBack = this
        newPlan = LayoutInflater.from(this).inflate(R.layout.aty_medicine_new_plan_bottom, null)

        findViewById<RecyclerView>(R.id.listView).setAdapter(adp)
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adp.addFooterView(newPlan)
        adp.emptyView = emptyView
        // Adds a blank reminder. Example: with 0 rows the size becomes 1, the empty view gives way
        // to the new row, and the footer becomes VISIBLE.
        emptyView.findViewById<TextView>(R.id.btNew).setOnClickListener {
            val remindBean = MyInfoBean.DataBean.RemindBean()

            datas.add(remindBean)
            adp.notifyDataSetChanged()

            if (datas.size == 0) {
                newPlan.visibility = View.GONE
            } else {
                newPlan.visibility = View.VISIBLE
            }
        }


    }

    override fun logicStart() {
        // Each request answers through its own callback: names arrive in setNames, and the rows
        // arrive in setList, which replaces the rows seeded from the intent.
        presenter?.getNames(this)
        presenter?.getList(this)
    }

    override fun setListener() {

        // After confirmation, the row at the pressed position is removed from datas and redrawn.
        // No presenter call is made here.
        adp.setOnItemLongClickListener { adapter, view, position ->

            AlertDialog.Builder(this@MedicineAty)
                    .setTitle("删除此提醒？")
                    .setPositiveButton("确定") { dialogInterface, i ->
                        datas.removeAt(position)
                        adp.notifyDataSetChanged()
                        dialogInterface.dismiss()
                    }.setNegativeButton("取消") { dialogInterface, i ->
                    dialogInterface.dismiss()
                }.show()

            false

        }

        // Does the same as the empty view's btNew button, appending a blank RemindBean at the end
        // of the list.
        newPlan.setOnClickListener {
            val remindBean = MyInfoBean.DataBean.RemindBean()

            datas.add(remindBean)
            adp.notifyDataSetChanged()

            if (datas.size == 0) {
                newPlan.visibility = View.GONE
            } else {
                newPlan.visibility = View.VISIBLE
            }
        }

    }


    override fun getLayout(): Int {
        return R.layout.aty_medicine
    }

    override fun bindView(): MedicineView {
        return this
    }

    override fun createPresenter(): MedicinePresenter {
        return MedicinePresenter()
    }

    override fun addMediCallback(position: Int, id: String) {
        // Stores the id reported for the row at position in its MEDICANT_ID, then redraws the
        // list.
        val get = datas.get(position)
        get.MEDICANT_ID = id
        adp.notifyDataSetChanged()


    }

    override fun deleteCallBack(mediPosition: Int, timePosition: Int) {
        // Both indexes must be in range: mediPosition selects the reminder, and timePosition
        // selects the entry in its TIMES.
        datas.get(mediPosition).TIMES.removeAt(timePosition)
        adp.notifyDataSetChanged()
    }

    override fun setNames(names: ArrayList<String>) {
        // Replaces the adapter's selection choices in place, without notifying it, so the new
        // names take effect when the adapter next reads selects.
        adp.selects.clear()
        adp.selects.addAll(names)
    }

    override fun addTime(mPosition: Int, tPposition: Int, mId: String, getTIME: String?, str: String) {

        // Forwards the row and time indexes with the medicine id and time to the presenter, whose
        // success comes back through addMediTimeCallBack.
        presenter?.addMediTime(this,str,mId,getTIME,str,tPposition,mPosition)
    }

    override fun addMediTimeCallBack(mPosition: Int, tPosition: Int, id: String, str: String) {
       // Ignores its arguments and reloads the whole list from the presenter instead of patching
       // one row.
       presenter?.getList(this)
    }

    override fun deleteTime(mPosition: Int, tPosition: Int, mId: String, id: String) {
       // The presenter receives both the server ids and the row and time positions of the entry to
       // delete.
       presenter?.delete(this,mId,id,tPosition,mPosition)
    }

    override fun addName(position: Int, name: String, note: String?) {
        // Passes the row position with the name and the nullable note, so the presenter's answer
        // can be matched to the right row.
        presenter?.addMedi(this,name,note,position)
    }

    override fun setList(datas: ArrayList<MyInfoBean.DataBean.RemindBean>) {
        // The parameter shadows the field, so this.datas is the list shared with the adapter.
        // Example: an empty reply clears the rows, shows the empty view and hides the footer.
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
        if (datas.size == 0) {
            newPlan.visibility = View.GONE
        } else {
            newPlan.visibility = View.VISIBLE
        }

    }

    override fun commitFailed(msg: String) {
        Toast(msg)
    }

    override fun commitSucess() {
        Toast("保存成功")
        // The refresh event lets today's screen reload the saved reminders before this one closes.
        EventBus.getDefault().post(RefreshTodayEvent())
        finish()
    }




}
