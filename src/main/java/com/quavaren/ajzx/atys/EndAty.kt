/*
 * Runs a final test screen: it loads the question list for the course id passed in the intent,
 * turns each question's stored answer into four option flags, and shows the questions in a list
 * with a header. Outside review mode, a submit button is added as the footer. On submit, every
 * question must have at least one flag set. Each question is then turned into a SavePracticeBean,
 * and the whole list is sent as JSON through the presenter. setPracticeList, saveSuccess and
 * saveFaied are the view callbacks that fill the list and report how the save went.
 */
package com.quavaren.ajzx.atys

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.FileUtil
import com.quavaren.ajzx.adapter.EndPracticeListAdp
import com.quavaren.ajzx.javabean.PracticeBean
import com.quavaren.ajzx.javabean.SavePracticeBean
import com.quavaren.ajzx.presenter.EndPresenter
import com.quavaren.ajzx.views.EndView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.toJsonStr
import com.quavaren.ajzx.Toast

class EndAty : BaseAty<EndView, EndPresenter>(), EndView {


    private lateinit var adp: EndPracticeListAdp
    private lateinit var headView: View
    private lateinit var btView: View

    //记录是否为查看数据，list为实际考试的数据
    private var isCheck = false
    /**
     * Both collections are handed to the adapter in initRecy and later refilled in place.
     * selectMap is keyed by the index of the question in listDatas, and each inner map goes from
     * option index 0..3 to whether that option is chosen.
     */
    private val listDatas = ArrayList<PracticeBean.DataBean>()
    //map 相当于一个集合 集合中又是一个map {key值代表选择的选项号，value代表是否选择  }
    private val selectMap = HashMap<Int, HashMap<Int, Boolean>>()

    override fun initView() {
        // isCheck must be read before initRecy, because both the adapter and the footer layout
        // depend on it.
        isCheck = intent.getBooleanExtra("ischeck", false)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "结业测试"
        initRecy()
    }

    private fun initRecy() {
        adp = EndPracticeListAdp(listDatas, selectMap, isCheck)
        findViewById<RecyclerView>(R.id.listView).adapter = adp
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        headView = LayoutInflater.from(this).inflate(R.layout.aty_end_head, null)
        adp.addHeaderView(headView)
        addFooter()
    }

    private fun addFooter() {
        // In review mode the button view is inflated but never added as a footer. Both branches
        // still assign btView, because setListener dereferences it.
        if (isCheck) {
            btView = LayoutInflater.from(this).inflate(R.layout.aty_practice_bt_get, null)

        } else {
            btView = LayoutInflater.from(this).inflate(R.layout.aty_practice_bt_save, null)
            adp.addFooterView(btView)
        }

    }

    /**
     * A missing cid falls back to an empty string; save does the same.
     */
    override fun logicStart() {
        presenter?.getList(this, intent.getStringExtra("cid") ?: "")
    }


    override fun setListener() {
        btView.findViewById<TextView>(R.id.btn).setOnClickListener {
            //判断所有的题是不是都做了
            var isAll = true
            // A question counts as answered when any of its flags is true. An empty selectMap
            // passes as complete.
            for (entry in selectMap) {
                if (!entry.value.containsValue(true)) {
                    logIt("${entry.key}不对")
                    isAll = false
                }
            }
            if (isAll) {
                //都进行选择了
                val list = ArrayList<SavePracticeBean>()
                for (x in listDatas.indices) {
                    //x对应listdatas集下标
                    val savePracticeBean = SavePracticeBean()
                    savePracticeBean.QUEST_ID = listDatas[x].getQUEST_ID()

                    // A question of any type other than 1, 2 or 3 is still saved with its id but
                    // with no answers.
                    when (listDatas[x].getQUEST_TYPE()) {
                        1, 2 -> {
                            //map集合下的记录答案的小集合map
                            val keyList = FileUtil.getKeyList(selectMap[x], true)
                            // Each option index becomes a letter, from 0 to A up to 3 to D. Any
                            // other index adds an empty string.
                            for (val_v in keyList) {
                                savePracticeBean.ANSWER.add(
                                        when (val_v) {
                                            0 -> "A"
                                            1 -> "B"
                                            2 -> "C"
                                            3 -> "D"
                                            else -> ""
                                        }
                                )
                            }
                        }
                        //填写的答案原样提交
                        3 -> savePracticeBean.ANSWER.add(listDatas[x].myanswer)
                    }
                    list.add(savePracticeBean)
                }
                presenter?.save(this, list.toJsonStr(), intent.getStringExtra("cid") ?: "")

            } else {
                // Shown when at least one question has no true flag. Its single button only
                // dismisses the dialog, so nothing is submitted.
                MyDialogBuilder(this).setImageRes(R.mipmap.ku)
                        .setTitle("您还有习题未完成，请完成后再提交 。")
                        .setNames(arrayOf("确定"))
                        .setColors(arrayOf(resources.getColor(R.color.textblack3)))
                        .setClicks(arrayOf(object : MyDialog.OnButtonClick {
                            override fun click(myDialog: MyDialog) {
                                myDialog.dismiss()
                            }
                        }))
                        .getDialog()?.showIt()
            }
        }

    }

    override fun setPracticeList(datas: ArrayList<PracticeBean.DataBean>) {
        // The list contents are replaced, and then an option map is built for each new index.
        listDatas.clear()
        listDatas.addAll(datas)
        for (x in listDatas.indices) {
            //x对应listdatas集下标
            val dataBean = listDatas[x]
            //传参，map为记录答案的小集合
            val map = HashMap<Int, Boolean>()

            // Each letter is matched without regard to case, anywhere in the string. For example,
            // myanswer "ac" gives {0: true, 1: false, 2: true, 3: false}, and a null answer gives
            // all four false.
            for (map_x in 0..3) {
                //目前有4个选项，0.1.2.3 abcd,map_x对应map集合下标
                if (dataBean.myanswer != null) {
                    val myanswer = dataBean.myanswer
                    when (map_x) {
                        //0 abcd构造有序列表，如果包含abcd则把map[0]设为true

                        0 -> if (myanswer.contains("a") || myanswer.contains("A")) {
                            map[map_x] = true
                        } else {
                            map[map_x] = false
                        }
                        1 -> if (myanswer.contains("b") || myanswer.contains("B")) {
                            map[map_x] = true
                        } else {
                            map[map_x] = false
                        }
                        2 -> if (myanswer.contains("c") || myanswer.contains("C")) {
                            map[map_x] = true
                        } else {
                            map[map_x] = false
                        }
                        3 -> if (myanswer.contains("d") || myanswer.contains("D")) {
                            map[map_x] = true
                        } else {
                            map[map_x] = false
                        }

                    }
                } else {
                    map[map_x] = false
                }


            }
            selectMap[x] = map
        }
        // Called only after both listDatas and selectMap are rebuilt, so the adapter sees them in
        // step.
        adp.notifyDataSetChanged()
    }


    /**
     * RESULT_OK tells the calling screen that the submission went through before this screen
     * closes.
     */
    override fun saveSuccess() {
        Toast("提交成功")
        setResult(RESULT_OK)
        finish()
    }

    /**
     * On failure the screen stays open with the answers kept, so the user can press submit again.
     */
    override fun saveFaied() {
        Toast("保存失败")
    }

    override fun bindView(): EndView {
        return this
    }

    override fun createPresenter(): EndPresenter {
        return EndPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_end
    }
}
