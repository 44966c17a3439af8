/*
 * Shows a circular list of constitution test items, opens a test for any item not yet taken, and
 * enables a results button once every item is taken. Data comes from the presenter into
 * setBodyInfo, which refills the datas list that the CircleListView also holds and then re-checks
 * the button. Results from the test and result screens come back through onActivityResult, which
 * reloads either the normal info or a repeat round, depending on the request code.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.customviews.CircleListView
import com.quavaren.ajzx.javabean.BodyBean
import com.quavaren.ajzx.presenter.BodyPresenter
import com.quavaren.ajzx.views.BodyView

class BodyAty : BaseAty<BodyView, BodyPresenter>(), BodyView {

    /**
     * The CircleListView receives this same list instance in initView and in setBodyInfo, so
     * setBodyInfo clears and refills it rather than replacing it.
     */
    private val datas = ArrayList<BodyBean.Data.Physical>()

    /**
     * Holds the test round from the last loaded data; it is forwarded to the test screen and to
     * getAgain.
     */
    private var times = ""

    private var id: String? = ""

    override fun bindView() = this

    override fun createPresenter() = BodyPresenter()

    override fun getLayout() = R.layout.aty_body

    override fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "中医体质评测"
        findViewById<CircleListView>(R.id.clView).run {
            setDatas(datas)
        }
    }

    override fun logicStart() {
        // When the launching intent has "again" set to true, the screen asks for a repeat round
        // instead of the current info.
        if (intent.getBooleanExtra("again", false)) {
            presenter?.getAgain(this, times)
        } else {
            presenter?.getBodyInfo(this)
        }
    }

    override fun setListener() {

        findViewById<TextView>(R.id.btGo).apply {
            setOnClickListener {
                val intent = Intent(this@BodyAty, BodyResultAty::class.java)
                intent.putExtra("id", this@BodyAty.id)
                this@BodyAty.startActivityForResult(intent, 10012)
            }
            // This is set after setOnClickListener because that call makes the view clickable;
            // judge enables it later when every item is taken.
            isClickable = false
        }

        findViewById<CircleListView>(R.id.clView).run {
            onItemClickListener = object : CircleListView.OnItemClickListener {
                override fun click(p: Int) {
                    // Only items with isTest 0 open a test, and the tapped position is sent as
                    // type; for example, tapping item 2 with isTest 0 starts BodyTestAty with type
                    // 2.
                    if (datas[p].isTest == 0) {
                        val intent = Intent(this@BodyAty, BodyTestAty::class.java)
                        intent.putExtra("type", p)
                        intent.putExtra("id", datas[p].PHYSICAL_ID)
                        intent.putExtra("times", times)
                        this@BodyAty.startActivityForResult(intent, 10011)
                    }
                }
            }
        }

    }

    /**
     * btGo is enabled only when no item has isTest 0; an empty list leaves all true, so the button
     * is enabled.
     */
    private fun judge() {
        var all = true
        for (i in datas.indices) {
            if (datas[i].isTest == 0) {
                all = false
            }
        }
        if (all) {
            findViewById<TextView>(R.id.btGo).apply {
                setBackgroundResource(R.drawable.green_button_status)
                isClickable = true
            }
        } else {
            findViewById<TextView>(R.id.btGo).apply {
                setBackgroundResource(R.drawable.green_cant_click)
                isClickable = false
            }
        }
    }

    override fun setBodyInfo(bodyBean: BodyBean) {
        datas.clear()
        datas.addAll(bodyBean.data.physicalList)
        times = bodyBean.data.TEST_TIMES
        id = bodyBean.data.ID
        findViewById<CircleListView>(R.id.clView).run {
            setDatas(datas)
        }
        judge()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, such as leaving the result screen through
        // btLeft.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 10011) {
            presenter?.getBodyInfo(this)
        }
        // The result screen returns RESULT_OK only when btAgain is tapped, so a repeat round is
        // requested with the current times.
        if (requestCode == 10012) {
            presenter?.getAgain(this, times)
        }
    }

}
