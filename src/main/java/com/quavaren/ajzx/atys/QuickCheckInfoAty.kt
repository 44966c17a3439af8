/*
 * Form for completing a quick check's personal details, keyed by the qid from the intent. It
 * drives two presenters: the base class's QuickCheckInfoPresenter and a CompleshPresenter built by
 * hand in createPresenter. logicStart requests stored details, which arrive through setPreinfo and
 * setHos. Saving strips the add-photo placeholder, compresses the picked photos with Luban on an
 * io thread, then calls presenter.save back on the UI thread. saveSucess reports RESULT_OK and
 * closes the screen.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.view.View

import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.EditTextButtonUtil
import com.quavaren.ajzx.adapter.IllDesPhotoAdp
import com.quavaren.ajzx.customviews.FullyGridLayoutManager
import com.quavaren.ajzx.javabean.CityBean
import com.quavaren.ajzx.javabean.HosBean
import com.quavaren.ajzx.javabean.ProvenceBean
import com.quavaren.ajzx.javabean.QuickPreInfo
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.presenter.CompleshPresenter
import com.quavaren.ajzx.presenter.QuickCheckInfoPresenter
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.views.CompleshView
import com.quavaren.ajzx.views.QuickCheckFillinfoView
import com.quavaren.ajzx.winodws.HosWheelDialog
import com.suke.widget.SwitchButton

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.aty_quick_fillinfo.*

import top.zibin.luban.Luban

class QuickCheckInfoAty : BaseAty<QuickCheckFillinfoView, QuickCheckInfoPresenter>(),
        QuickCheckFillinfoView, CompleshView, HosWheelDialog.OnConfirmListenr {
    override fun setProvences(provence: java.util.ArrayList<ProvenceBean.DataBean>) {
    }

    override fun setCity(citys: java.util.ArrayList<CityBean.DataBean>) {
    }

    override fun compleshInfoResp(isSuccess: Boolean, msg: String) {

    }

    override fun getLayout() = R.layout.aty_quick_fillinfo

    override fun bindView(): QuickCheckFillinfoView {
        return this
    }

    private var qid: String? = null
    private lateinit var compleshPresenter: CompleshPresenter

    /**
     * compleshPresenter is lateinit, so it is assigned here alongside the main presenter; it gets
     * its module before this activity is bound as its view.
     */
    override fun createPresenter(): QuickCheckInfoPresenter {
        compleshPresenter = CompleshPresenter()
        compleshPresenter.createModule()
        compleshPresenter.bindView(this)
        return QuickCheckInfoPresenter()
    }

    override fun initView() {
        tvTitle.text = "完善信息"
        qid = intent.getStringExtra("qid")
        // "-1" is the placeholder entry for the add-photo slot
        imgs.add("-1")
        imgsAdp = IllDesPhotoAdp(imgs)
        // The adapter allows one photo, shown in the two-column grid set below.
        imgsAdp.maxNum = 1
        dataList.adapter = imgsAdp
        dataList.layoutManager = FullyGridLayoutManager(this, 2)
        EditTextButtonUtil.check(arrayOf<View>(etName, etPhone, cardNum), btSave, R.drawable.green_button_status, R.drawable.green_cant_click)
    }

    override fun logicStart() {
        // A missing qid is sent as an empty string instead of null.
        presenter?.get(this, qid ?: "")
    }

    override fun setListener() {
        // GONE removes loData from the layout entirely rather than leaving blank space.
        cbNt.setOnCheckedChangeListener { view, checked ->
            if (checked) {
                loData.visibility = View.VISIBLE
            } else {
                loData.visibility = View.GONE
            }
        }
        btSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                files.clear()
                // Only real paths are kept, e.g. ["-1", "a.jpg"] becomes ["a.jpg"].
                var imgs2 = java.util.ArrayList<String>()
                imgs.forEach {
                    if (it != "-1") {
                        imgs2.add(it)
                    }
                }

                // compress the chosen photos off the main thread, then save on the UI thread
                Flowable.just(imgs2)
                        .observeOn(Schedulers.io())
                        .map {
                            // Because observeOn comes before map, this blocking compression runs
                            // on the io scheduler and not the UI thread.
                            Luban.with(this@QuickCheckInfoAty)
                                    .filter({
                                        // Guards against the placeholder a second time, at the
                                        // compression stage.
                                        !it.equals("-1")
                                    })
                                    .load(it).get() as ArrayList<File>

                        }
                        .doOnNext {
                            // doOnNext still runs on the io thread, so reading the EditTexts and
                            // calling save is posted to the UI thread.
                            runOnUiThread {
                                presenter?.save(this@QuickCheckInfoAty, qid ?: "", etName.text.toString(), etPhone.text.toString(), cardNum.text.toString(), it, etContent.text.toString())
                            }
                        }
                        .subscribe({}, { it.printStackTrace() })
            }

        })
    }

    private val imgs = ArrayList<String>()
    private lateinit var imgsAdp: IllDesPhotoAdp
    private val files = ArrayList<File>()
    private val hosList = java.util.ArrayList<HosBean.DataBean>()
    /**
     * Copies into the activity's own list, which confirmHos later indexes by wheel position.
     */
    override fun setHos(hosList: java.util.ArrayList<HosBean.DataBean>) {
        this.hosList.clear()
        this.hosList.addAll(hosList)
        logIt("调价医院")
    }

    override fun setPreinfo(info: QuickPreInfo.Data) {
        btHos.text = info.HOS_NAME
        etName.setText(info.REAL_NAME)
        etPhone.setText(info.PHONENO)
        cardNum.setText(info.MEDICAL_CARD_NUM)
        etContent.setText(info.MEMO)
    }

    override fun confirmHos(position: Int) {
        // position must be a valid index into hosList; if setHos has not filled it yet, the lookup
        // throws.
        btHos.text = hosList.get(position).HOS_NAME
    }

    override fun saveSucess() {
        Toast("保存成功")
        // Lets a caller that started this screen for a result see that the save succeeded.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
