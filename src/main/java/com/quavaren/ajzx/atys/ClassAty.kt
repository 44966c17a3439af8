/*
 * Shows the curriculum list for the "cid" passed in the launching intent in a RecyclerView, with
 * an inflated header and a footer view. logicStart asks the presenter for the list, which comes
 * back through setCurrList, while setEndInfo sets the footer's hint, lock overlay and graduation
 * controls from server flags. initRcy must run before setListener or setEndInfo, because both use
 * the lateinit bottomView. Results from EndAty (1001) reload the list, and results from
 * TrainCampAty (1002) close this screen with RESULT_OK.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigman.wmzx.customcardview.library.CardView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.adapter.ClassAtyListAdp
import com.quavaren.ajzx.javabean.CurriculumListBean
import com.quavaren.ajzx.javabean.EndInfoBean
import com.quavaren.ajzx.presenter.ClassPresenter
import com.quavaren.ajzx.views.ClassView

class ClassAty : BaseAty<ClassView, ClassPresenter>(), ClassView {
    private lateinit var adp: ClassAtyListAdp
    private lateinit var headView: View
    private lateinit var bottomView: View
    /**
     * Read from the intent; handed to the adapter and later forwarded to EndAty.
     */
    private var cid: String? = null
    private var haveSwitch = false
    /**
     * The adapter holds this same list, so setCurrList changes it in place rather than replacing
     * it.
     */
    private val datas = arrayListOf<CurriculumListBean.DataBean>()

    private var isEndLock = true
    /**
     * Sent to EndAty as "ischeck"; stays true until setEndInfo sees graduation not done.
     */
    private var isCheck = true

    override fun initView() {
        cid = intent.getStringExtra("cid")
        haveSwitch = intent.getBooleanExtra("have", false)
        with(findViewById<TextView>(R.id.tvTitle)) {
            text = "i甲微课堂"
        }

        initRcy()
    }

    private fun initRcy() {
        adp = ClassAtyListAdp(datas, cid)
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.listView).adapter = adp
        headView = LayoutInflater.from(this).inflate(R.layout.aty_class_head, null)
        bottomView = LayoutInflater.from(this).inflate(R.layout.aty_class_bottom, null)

        adp.addHeaderView(headView)
        // Only the switch row's visibility depends on the flag; its click listener is attached in
        // setListener either way.
        if (haveSwitch) {
            bottomView.findViewById<LinearLayout>(R.id.loSwitch).visibility = View.VISIBLE
        } else {
            bottomView.findViewById<LinearLayout>(R.id.loSwitch).visibility = View.GONE
        }
    }

    override fun logicStart() {
        // Reads the extra again instead of using the cid field; both hold the same value.
        presenter?.getList(this, intent.getStringExtra("cid"))
    }

    override fun setListener() {
        bottomView.findViewById<LinearLayout>(R.id.loSwitch).setOnClickListener {
            startActivityForResult(Intent(this, TrainCampAty::class.java), 1002)
        }
    }


    override fun setCurrList(listDatas: ArrayList<CurriculumListBean.DataBean>) {
        datas.clear()
        datas.addAll(listDatas)
        adp.notifyDataSetChanged()
        // Removing first keeps a single footer when the list is reloaded after a 1001 result.
        adp.removeAllFooterView()
        adp.addFooterView(bottomView)
    }

    override fun setEndInfo(endInfoBean: EndInfoBean) {
        if (endInfoBean.data.getIsFinishServicePackage() == 1) {
            findViewById<TextView>(R.id.tvHint).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvHint).visibility = View.GONE
        }
        // A locked test shows the dark overlay, whose tap only shows a toast; this branch attaches
        // no loBack listener.
        if (endInfoBean.data.getISLOCKTEST() == 1) {
            bottomView.findViewById<RelativeLayout>(R.id.loDark).visibility = View.VISIBLE
            bottomView.findViewById<RelativeLayout>(R.id.loDark).setOnClickListener {
                Toast("测试会在课程结束后开启，请耐心等待哦！")
            }
        } else {
            bottomView.findViewById<CardView>(R.id.loBack).setOnClickListener {
                startActivityForResult(Intent(this, EndAty::class.java).apply {
                    putExtra("cid", cid)
                    putExtra("ischeck", isCheck)
                }, 1001)
            }
            bottomView.findViewById<RelativeLayout>(R.id.loDark).visibility = View.GONE
            // Finished graduation shows loOver and sets isCheck true; otherwise loClick is shown
            // and isCheck is false.
            if (endInfoBean.data.getIsDoneGraduation() == 1) {
                bottomView.findViewById<RelativeLayout>(R.id.loClick).visibility = View.GONE
                bottomView.findViewById<TextView>(R.id.loOver).visibility = View.VISIBLE
                isCheck = true
            } else {
                bottomView.findViewById<RelativeLayout>(R.id.loClick).visibility = View.VISIBLE
                bottomView.findViewById<TextView>(R.id.loOver).visibility = View.GONE
                isCheck = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            1001 -> {
                // Coming back from EndAty reloads the list, which also re-adds the footer.
                presenter?.getList(this, intent.getStringExtra("cid"))
            }
            1002 -> {

                // Passes the success on to whoever started this screen, then closes it.
                setResult(Activity.RESULT_OK)
                finish()
            }

        }
    }

    override fun bindView() = this

    override fun getLayout() = R.layout.aty_class

    override fun createPresenter() = ClassPresenter()
}
