/*
 * Lets the user pick an online doctor from a paged, filterable list and sends the choice into a
 * paid, free or service-package consultation flow. initView builds the list and the filter labels,
 * and logicStart asks for the first page of doctors and for the hospital info. setListener wires
 * item taps, pull-to-refresh, load-more and two dropdown filters; every list request goes through
 * presenter.getDoc using the shared page, level and price fields. setHosInfo fills pType, fType
 * and packType, which the tap dialogs copy into type before opening PatientAty, or before asking
 * patientPresenter.check, whose answer comes back in checkPass. A screen started with request 1001
 * that returns RESULT_OK closes this one.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.ChooseOnlineDocListAdp
import com.quavaren.ajzx.javabean.ChooseOnlineDocBean
import com.quavaren.ajzx.javabean.OnlineHosBean
import com.quavaren.ajzx.javabean.PatientBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.presenter.ChooseOnlineDocPresenter
import com.quavaren.ajzx.presenter.PatientPresenter
import com.quavaren.ajzx.views.ChooseOnlineDocView
import com.quavaren.ajzx.views.PatientView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import com.quavaren.ajzx.winodws.SelectionsPop

/**
 * Implements PatientView as well so that patientPresenter can report its check result here through
 * checkPass.
 */
class ChooseOnlineDocAty : BaseAty<ChooseOnlineDocView, ChooseOnlineDocPresenter>(), ChooseOnlineDocView, PatientView {


    /**
     * The adapter holds this same list instance, and setDocs changes it in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private val datas = ArrayList<ChooseOnlineDocBean.Data>()
    private lateinit var adp: ChooseOnlineDocListAdp
    /**
     * Reset to 1 on refresh and on any filter change, so that setDocs replaces the list instead of
     * appending to it.
     */
    private var page: Int = 1
    private var pageSize = 10
    /**
     * null means no filter; the title dropdown sets it to "1" through "5".
     */
    private var level: String? = null
    /**
     * null means default order; "1" is high to low and "0" is low to high.
     */
    private var price: String? = null
    private val docTitles = ArrayList<String>()
    private val priceStrs = ArrayList<String>();
    /**
     * The consultation type sent with the next navigation; each dialog button overwrites it from
     * pType, fType or packType first.
     */
    private var type = ""
    /**
     * These stay empty until setHosInfo arrives.
     */
    var pType = ""
    var fType = ""
    var packType = ""

    //选择咨询医生将暂存此医生id
    private var selectDocId:String?=null

    private lateinit var patientPresenter: PatientPresenter

    /**
     * Patient lists are not shown on this screen; of the PatientView callbacks, only checkPass is
     * used.
     */
    override fun setPatients(datas: ArrayList<PatientBean.Data>) {
    }

    override fun bindView(): ChooseOnlineDocView {
        return this;
    }

    /**
     * patientPresenter is built and bound here, before setListener runs, so the free-consult
     * buttons can use it; createModule is called before bindView.
     */
    override fun createPresenter(): ChooseOnlineDocPresenter {

        patientPresenter = PatientPresenter()
        patientPresenter.createModule()
        patientPresenter.bindView(this)
        return ChooseOnlineDocPresenter();
    }

    override fun getLayout(): Int {
        return R.layout.aty_choose_onlinedoc;
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "选择医生"
        // adp is lateinit, so it must be set here before setListener registers the click handler
        // on it.
        adp = ChooseOnlineDocListAdp(datas)
        findViewById<RecyclerView>(R.id.listView).adapter = adp
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<SpringView>(R.id.spView).header = DefaultHeader(this)
        findViewById<SpringView>(R.id.spView).footer = DefaultFooter(this)
        initSelect()
    }

    /**
     * These labels must match the string cases in the dropdown handlers exactly; a label with no
     * matching case leaves level or price unchanged.
     */
    private fun initSelect() {
        docTitles.add("全部");
        docTitles.add("主任医师")
        docTitles.add("副主任医师")
        docTitles.add("主治医师")
        docTitles.add("住院医师")
        docTitles.add("主诊医师")
        priceStrs.add("默认")
        priceStrs.add("价格由高到低")
        priceStrs.add("价格由低到高")

    }

    /**
     * The two requests are independent; a tap made before setHosInfo returns sends an empty type.
     */
    override fun logicStart() {
        presenter?.getDoc(this, page, pageSize, level, price)

        presenter?.getHosInfo(this)
    }

    override fun setListener() {
        // Chooses the dialog from IS_OPEN_FREE_CON and NUM. Free on with NUM 0 offers paid or
        // free; free off with NUM above 0 offers paid or package; free on with NUM above 0 offers
        // all three; anything else, including nulls, goes straight to paid. For example,
        // IS_OPEN_FREE_CON=1 and NUM=3 takes the three-button branch.
        adp.setOnItemClickListener { adapter, view, position ->
            if (datas.get(position).IS_OPEN_FREE_CON != null && datas.get(position).IS_OPEN_FREE_CON == 1 && datas.get(position).NUM != null && datas.get(position).NUM == 0) {


                MyDialogBuilder(this)
                        .setDes("该医生提供免费咨询，是否使用?")
                        .setColors(arrayOf(resources.getColor(R.color.textgreen),
                                resources.getColor(R.color.textgreen)))
                        .setNames(arrayOf("否，付费咨询", "是"))
                        .setClicks(arrayOf(
                                object : MyDialog.OnButtonClick {
                                    override fun click(myDialog: MyDialog) {

                                        // type must be set before startTopatient, because that
                                        // method reads the field rather than taking a parameter.
                                        type = pType

                                        startTopatient(position, PatientAty.TO_PAY)
                                        myDialog.dismiss();

                                    }
                                },
                                object : MyDialog.OnButtonClick {
                                    override fun click(myDialog: MyDialog) {

                                        type = fType
                                        // The free path does not navigate straight away; checkPass
                                        // needs the doctor id later and its callback does not
                                        // carry it, so the id is stored here.
                                        selectDocId = datas[position].DOCTOR_ID
                                        patientPresenter?.check(this@ChooseOnlineDocAty, type, null, datas[position].DOCTOR_ID
                                                ?: "")

                                        myDialog.dismiss()

                                    }
                                }))
                        .getDialog()
                        ?.showIt()

            } else if (datas[position].IS_OPEN_FREE_CON != null && datas[position].IS_OPEN_FREE_CON == 0 && datas[position].NUM != null && datas[position].NUM!!.toInt() > 0) {
                MyDialogBuilder(this)
                        .setDes("是否使用服务包咨询")
                        .setColors(arrayOf(resources.getColor(R.color.textgreen),
                                resources.getColor(R.color.textgreen)))
                        .setNames(arrayOf("否，付费咨询", "是"))
                        .setClicks(arrayOf(
                                object : MyDialog.OnButtonClick {
                                    override fun click(myDialog: MyDialog) {


                                        type = pType
                                        startTopatient(position, PatientAty.TO_PAY)
                                        myDialog.dismiss();

                                    }
                                },
                                object : MyDialog.OnButtonClick {
                                    override fun click(myDialog: MyDialog) {

                                        // The package path sends TO_PACK instead of TO_PAY so that
                                        // PatientAty can tell the flows apart.
                                        type = packType
                                        startTopatient(position, PatientAty.TO_PACK)
                                        myDialog.dismiss()

                                    }
                                }))
                        .getDialog()
                        ?.showIt()

            } else if (datas[position].IS_OPEN_FREE_CON != null && datas[position].IS_OPEN_FREE_CON == 1 && datas[position].NUM != null && datas[position].NUM!!.toInt() > 0) {

                // Button order follows the names array: paid, free, package.
                MyDialogBuilder(this)
                        .setDes("请选择咨询种类")
                        .setColors(arrayOf(resources.getColor(R.color.textgreen),
                                resources.getColor(R.color.textgreen),
                                resources.getColor(R.color.textgreen)))
                        .setNames(arrayOf("付费咨询", "免费咨询", "服务包咨询"))
                        .setClicks(arrayOf(
                                object : MyDialog.OnButtonClick {
                                    override fun click(myDialog: MyDialog) {

                                        type = pType

                                        startTopatient(position, PatientAty.TO_PAY)
                                        myDialog.dismiss()

                                    }
                                },
                                object : MyDialog.OnButtonClick {
                                    override fun click(myDialog: MyDialog) {

                                        type = fType
                                        selectDocId = datas[position].DOCTOR_ID
                                        patientPresenter?.check(this@ChooseOnlineDocAty, type, null, datas[position].DOCTOR_ID
                                                ?: "")

                                        myDialog.dismiss()

                                    }
                                },
                                object : MyDialog.OnButtonClick {
                                    override fun click(myDialog: MyDialog) {

                                        type = packType
                                        startTopatient(position, PatientAty.TO_PACK)
                                        myDialog.dismiss()

                                    }
                                }))
                        .getDialog()
                        ?.showIt()

            } else {
                // No free or package option applies, so the paid flow opens without a dialog.
                type = pType

                startTopatient(position, PatientAty.TO_PAY)

            }
        }

        findViewById<SpringView>(R.id.spView).setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                // Refresh goes back to the first page, and setDocs then clears the old rows.
                page = 1;
                presenter?.getDoc(this@ChooseOnlineDocAty, page, pageSize, level, price)
            }

            override fun onLoadmore() {
                // Load-more moves to the next page first, so setDocs appends; for example, a
                // second page of 10 rows grows the list from 10 to 20.
                page += 1;
                presenter?.getDoc(this@ChooseOnlineDocAty, page, pageSize, level, price)
            }
        })

        findViewById<TextView>(R.id.chooseTitle).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                SelectionsPop(this@ChooseOnlineDocAty, docTitles, object : SelectionsPop.OnSelect {
                    override fun select(name: String) {
                        findViewById<TextView>(R.id.chooseTitle).text = name
                        // Maps the picked label to the level code sent to getDoc; "全部" clears the
                        // filter.
                        when (name) {
                            "主任医师" -> {
                                level = "1"
                            }
                            "副主任医师" -> {
                                level = "2"
                            }
                            "主治医师" -> {
                                level = "3"
                            }
                            "住院医师" -> {
                                level = "4"
                            }
                            "主诊医师" -> {
                                level = "5"
                            }
                            "全部" -> {
                                level = null
                            }
                        }
                        // A new filter restarts at page 1 so the filtered results replace the
                        // current list.
                        page = 1
                        presenter?.getDoc(this@ChooseOnlineDocAty, page, pageSize, level, price)
                    }
                }, findViewById<TextView>(R.id.chooseTitle)).showAsDropDown(findViewById<TextView>(R.id.chooseTitle))

            }
        })

        findViewById<TextView>(R.id.btOther).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                SelectionsPop(this@ChooseOnlineDocAty, priceStrs, object : SelectionsPop.OnSelect {
                    override fun select(name: String) {
                        findViewById<TextView>(R.id.btOther).text = name
                        // Maps the picked label to the price sort code sent to getDoc.
                        when (name) {
                            "默认" -> {
                                price = null
                            }
                            "价格由高到低" -> {
                                price = "1"
                            }
                            "价格由低到高" -> {
                                price = "0"
                            }
                        }
                        page = 1;
                        presenter?.getDoc(this@ChooseOnlineDocAty, page, pageSize, level, price)

                    }
                }, findViewById<TextView>(R.id.btOther)).showAsDropDown(findViewById<TextView>(R.id.btOther))

            }
        })
    }

    //跳转到PatientAty，带上医生id、跳转类型和咨询类型
    internal fun startTopatient(position: Int, jumpType: Int) {
        // Reads datas[position] at launch time, so the position must still be valid in the current
        // list.
        logIt("----看Type" + type)

        // Request code 1001 makes onActivityResult close this screen when PatientAty returns
        // RESULT_OK.
        startActivityForResult(Intent(this, PatientAty::class.java)
                .putExtra("docId", datas[position].DOCTOR_ID)
                .putExtra("jumpType", jumpType)
                .putExtra("type", type), 1001)
    }

    override fun setHosInfo(info: OnlineHosBean.Data) {
        findViewById<TextView>(R.id.hosName).text = info.HOS_NAME
        // Paid becomes the default type; a missing field becomes an empty string, not null.
        type = info.payAsk ?: ""
        pType = info.payAsk ?: ""
        fType = info.freeAsk ?: ""
        packType = info.packAsk ?: ""
    }

    override fun setDocs(datas: ArrayList<ChooseOnlineDocBean.Data>) {
        // Only a first-page result clears the list; any later page is added to the end.
        if (page == 1) {
            this.datas.clear()
        }
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
        // Stops the header or footer spinner whichever one started the request.
        findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()

    }

    override fun checkPass(code: Int, msg: String) {
        // 200 opens the illness description as a free consult for the doctor stored in
        // selectDocId; 203 treats msg as the chat id and opens the chat directly. Any other code
        // does nothing.
        if (code == 200) {
            // Also uses 1001, so a successful return from IllDesAty also closes this screen.
            startActivityForResult(Intent(this, IllDesAty::class.java)
                    .putExtra("docId", selectDocId)
                    .putExtra("chatType", PatientAty.TO_FREE)
                    .putExtra("type", type), 1001);
        } else if (code == 203) {
            //开启聊天
            startActivity(Intent(this, ChatAty::class.java)
                    .putExtra("cmid", msg)
                    .putExtra("chatType", PatientAty.TO_FREE))

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns keep the user here so they can pick again.
        if (resultCode != Activity.RESULT_OK) {
            return
        } else {
            if (requestCode == 1001) {
                finish()
            }
        }
    }
}
