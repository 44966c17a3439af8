/*
 * Shows a course's practice questions in a list and either submits the user's answers or, in check
 * mode, opens a share screen. createPresenter binds an EndPresenter to this activity as its
 * EndView, and initView reads the intent extras and builds the list. logicStart asks endPresenter
 * for the questions, and the results come back through setPracticeList. setPracticeList fills
 * listDatas and selectMap, both of which the adapter holds by reference. The footer button
 * validates selectMap and sends the answers as JSON, and saveSuccess closes the screen with
 * RESULT_OK.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.FileUtil
import com.quavaren.ajzx.adapter.EndPracticeListAdp
import com.quavaren.ajzx.javabean.PracticeBean
import com.quavaren.ajzx.javabean.SavePracticeBean
import com.quavaren.ajzx.presenter.EndPresenter
import com.quavaren.ajzx.presenter.PracticePresenter
import com.quavaren.ajzx.views.EndView
import com.quavaren.ajzx.views.PracticeView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.logs
import com.quavaren.ajzx.toJsonStr
import com.quavaren.ajzx.Toast
import kotlinx.android.synthetic.main.aty_practice.*

class PracticeAty : BaseAty<PracticeView, PracticePresenter>(), PracticeView, EndView {
    override fun bindView(): PracticeView = this

    // endPresenter is lateinit, so it must be assigned here before logicStart or the submit click
    // use it; otherwise Kotlin throws on access.
    override fun createPresenter(): PracticePresenter {
        endPresenter = EndPresenter()
        endPresenter.createModule()
        endPresenter.bindView(this)
        return PracticePresenter()
    }


    override fun getLayout(): Int = R.layout.aty_practice

    private var isCheck: Boolean = false;
    private var cpid: String = "";
    private var cid: String? = "";
    private var name: String = "";
    private var practiceTime: String = "";

    override fun initView() {
        // cpid and name are non-null Strings, so a missing extra makes these assignments throw,
        // while cid is nullable and tolerates absence.
        cpid = intent.getStringExtra("cpid");
        cid = intent.getStringExtra("cid");
        name = intent.getStringExtra("name");
        practiceTime = intent.getStringExtra("time")
        // isCheck must be read before initRecy, because the adapter receives it and addFooter
        // picks the footer layout from it.
        isCheck = intent.getBooleanExtra("ischeck", false);
        tvTitle.text = "课程习题"
        initRecy()
    }

    private lateinit var headHolder: View;
    private lateinit var adp: EndPracticeListAdp;
    private val listDatas = ArrayList<PracticeBean.DataBean>()
    // The outer key is a question's position in listDatas, the inner key is an option index from 0
    // to 3 (A to D), and the value is whether that option is selected.
    private val selectMap = HashMap<Int, HashMap<Int, Boolean>>();

    private fun initRecy() {
        adp = EndPracticeListAdp(listDatas, selectMap, isCheck)
        listView.adapter = adp
        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The header is inflated without a parent and handed to the adapter as its first row.
        headHolder = LayoutInflater.from(this).inflate(R.layout.head_holder, null);
        adp.addHeaderView(headHolder)
        addFooter()
    }

    private lateinit var btView: View;
    // btView is only inflated here; setPracticeList attaches it as the footer once data arrives.
    // setListener dereferences it, so this must run before setListener.
    private fun addFooter() {
        if (isCheck) {
            btView = LayoutInflater.from(this)
                    .inflate(R.layout.aty_practice_bt_get, null)
        } else
            btView = LayoutInflater.from(this)
                    .inflate(R.layout.aty_practice_bt_save, null)

    }

    override fun setListener() {
        btView.findViewById<TextView>(R.id.btn).setOnClickListener {
            if (isCheck) {
                val intent = Intent(this, PracticeShareAty::class.java);
                intent.putExtra("name", name);
                intent.putExtra("time", practiceTime);
                startActivity(intent);
            } else {
                var isGo = true;
                // Every question needs at least one true option; the loop logs each incomplete key
                // instead of stopping at the first.
                for (data in selectMap.entries) {
                    if (data.value.containsValue(true)) {
                        continue;
                    } else {
                        logIt("${data.key}不对");
                        isGo = false;
                    }
                }
                if (isGo) {
                    val list = kotlin.collections.ArrayList<SavePracticeBean>();
                    // Builds one SavePracticeBean per question, in list order, so answer positions
                    // line up with listDatas.
                    for (i in 0 until listDatas.size) {
                        val bean = SavePracticeBean()
                        bean.setQUEST_ID(listDatas[i].getQUEST_ID());
                        when (listDatas[i].getQUEST_TYPE()) {
                            1, 2 -> {
                                // For choice types 1 and 2, each key FileUtil.getKeyList returns
                                // for value true becomes a letter; keys [0, 2] give answers A and
                                // C, and any index above 3 gives an empty string.
                                val keys = FileUtil.getKeyList(selectMap[i], true)
                                for (index in 0 until keys.size) {
                                    val value = keys[index];
                                    bean.answer.add(when (value) {
                                        0 -> "A"
                                        1 -> "B"
                                        2 -> "C"
                                        3 -> "D"
                                        else -> ""
                                    })
                                }
                            }
                            // Type 3 sends the typed myanswer text as its single answer; other
                            // types add no answer at all.
                            3 -> {
                                bean.answer.add(listDatas[i].myanswer);
                            }
                        }
                        list.add(bean)
                    }
                    logs(list.toJsonStr(), "okgo")
                    endPresenter.savePractice(this, list.toJsonStr(), cid, cpid)
                } else {
                    val dialog = MyDialogBuilder(this)
                            .setImageRes(R.mipmap.ku)
                            .setTitle("您还有习题未完成，请完成后再提交 。")
                            .setNames(arrayOf("确定"))
                            .setColors(arrayOf(resources.getColor(R.color.textblack3)))
                            .setClicks(arrayOf(object : MyDialog.OnButtonClick {
                                override fun click(myDialog: MyDialog) {
                                    myDialog.dismiss()
                                }
                            }))
                            .getDialog()
                    // getDialog may return null, so the dialog is shown only when one was built.
                    dialog?.showIt()
                }
            }
        }
    }

    override fun logicStart() {
        endPresenter.getPracticeList(this, cpid)
    }

    private lateinit var endPresenter: EndPresenter;

    // Replaces listDatas wholesale and rebuilds selectMap from each question's saved answer so
    // that earlier choices appear preselected.
    override fun setPracticeList(datas: ArrayList<PracticeBean.DataBean>) {
        listDatas.clear()
        listDatas.addAll(datas)
        adp.addFooterView(btView)
        for (i in 0..listDatas.size - 1) {
            val bean = listDatas[i];
            val map = HashMap<Int, Boolean>();
            // Each of the four options is marked by a case-insensitive letter search in myanswer;
            // "AC" gives {0:true, 1:false, 2:true, 3:false}, and a null answer leaves all four
            // false.
            for (key in 0..3) {
                val answer = bean.myanswer;
                val v1: String
                val v2: String
                when (key) {
                    0 -> {
                        v1 = "a"
                        v2 = "A"
                    }
                    1 -> {
                        v1 = "b"
                        v2 = "B"
                    }
                    2 -> {
                        v1 = "c"
                        v2 = "C"
                    }
                    else -> {
                        v1 = "d"
                        v2 = "D"
                    }
                }
                var value = false
                if (answer != null)
                    if (answer.contains(v1) || answer.contains(v2)) {
                        value = true;
                    }
                map.put(key, value);
            }
            selectMap.put(i, map)
        }
        // The refresh runs after both listDatas and selectMap are filled, so the adapter never
        // reads a question without its selection map.
        adp.notifyDataSetChanged();

    }

    override fun saveSuccess() {
        Toast("保存成功")
        // RESULT_OK lets the launching screen know the answers were stored before this one
        // finishes.
        setResult(Activity.RESULT_OK)
        finish();
    }

    override fun saveFaied() {
    }
}
