/*
 * Shows a form whose sections are loaded through BaseInfoPresenter and submits the user's entries
 * back through it. The fragment and BaseInfoAdp share the datas list: setInfo replaces its
 * contents in place and notifies the adapter. On the add button, every field of every section is
 * checked by judge and, if it passes, written into one HttpParams by appendParams. That dispatch
 * is keyed on itemType_2 and recurses into nested fields for type 8. A successful save opens
 * DialogSucess, whose callback is this fragment.
 */
package com.quavaren.ajzx.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.adapter.BaseInfoAdp
import com.quavaren.ajzx.customviews.DialogSucess
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.logs
import com.quavaren.ajzx.presenter.BaseInfoPresenter
import com.quavaren.ajzx.toJsonStr
import com.quavaren.ajzx.views.BaseInfoView
import com.lzy.okgo.model.HttpParams
import kotlinx.android.synthetic.main.fgm_base_info.view.*
import java.io.File

class BaseInfoFragment: BaseFgm<BaseInfoView,BaseInfoPresenter>(),BaseInfoView, DialogSucess.OverCallBack {
    override fun getContentId(): Int {
        return R.layout.fgm_base_info
    }
    /**
     * It is assigned in initView and used by setInfo, so initView must run before any presenter
     * result arrives, or the lateinit access throws.
     */
    private lateinit var adp:BaseInfoAdp
    override fun initView() {
        // The adapter keeps this same list instance, which is why setInfo only clears and refills
        // it and never reassigns it.
        adp= BaseInfoAdp(datas)
        rootView.listView.adapter=adp
        rootView.listView.layoutManager= LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        val footView = LayoutInflater.from(context).inflate(R.layout.dv_bt_80,null)
        adp.addFooterView(footView)
    }
    override fun logicStart() {
      // Without a context the request is skipped entirely rather than sent later.
      presenter?.getInfo(context?:return)
    }

    override fun doBeforInit() {
    }

    override fun setListener() {
        rootView.btAdd.setOnClickListener {
            // Fields are checked and appended one at a time in list order, so earlier fields are
            // already in these params when a later mandatory field stops the click; nothing is
            // sent in that case.
            val httpParams = HttpParams()
            datas.forEach {
                it.typeValue?.forEach{
                    // stop submitting at the first mandatory field that is not filled in
                    if (judge(it)){
                        return@setOnClickListener
                    }
                    appendParams(it,httpParams)
                }
            }
            // Logs the assembled parameters as JSON just before submission.
            logIt("提交前"+toJsonStr(httpParams))
            // The non-null assertion throws if the fragment is detached when the button is
            // clicked.
            presenter?.saveBaseInfo(context!!,httpParams)
        }
    }
    private fun appendParams(it: AddSurgeryInfoBean.Data.ViewDate.TypeValue, httpParams: HttpParams){
        // itemType_2 decides which value property is read; types 10 and 11, and any number not
        // listed, add nothing.
        when(it.itemType_2){
            // A missing selection still produces a put, with a null value.
            1->httpParams.put(it.itemField,it.selectValue?.selectValue)
            2->httpParams.put(it.itemField,it.dayValue)
            3->httpParams.put(it.itemField,it.stringValue)
            4->httpParams.put(it.itemField,it.stringValue)
            5->{
                val file = ArrayList<File>()
                // Only entries whose type is 2 become files, with ATT_NAME used as the file path.
                it.listValue?.filter { it.type==2 }?.forEachIndexed { index, addBean ->
                    file.add(File(addBean.ATT_NAME))
                }
                httpParams.putFileParams(it.itemField,file)
            }
            6->{
                logs("多选"+it.itemField+","+it.stringValue,"okgo")
                // The checked names are joined with commas; for example, items A (checked), B
                // (unchecked) and C (checked) give "A,C". otherField is sent alongside with
                // otherValue.
                val stringBuffer = StringBuffer()
                if(it.checkValue!=null) {
                    it.checkValue
                            ?.filter { it.isCheck == 1 }
                            ?.forEachIndexed { index, checkValueBean ->
                                if (index == 0) {
                                    stringBuffer.append(checkValueBean.checkName)
                                } else stringBuffer.append("," + checkValueBean.checkName)
                            }
                }
                    httpParams.put(it.itemField,stringBuffer.toString())
                    httpParams.put(it.otherField,it.otherValue)
            }
            7->httpParams.put(it.itemField,it.stringValue)
            8->{
                // The selected value is stored under itemField, then each nested field is appended
                // by the same dispatch. judge never sees those nested fields, so they are not
                // validated.
                httpParams.put(it.itemField,it.selectValue?.selectValue)
                it.typeValue?.let { toJsonStr(it) }?.let { logIt(it) }
                // nested items of the selected value are sent as well
                it.typeValue?.forEach {
                    appendParams(it,httpParams)
                }
            }
            // Each selected option causes its own put under the same itemField.
            9->it.optionsList?.filter { it.isSelect==1 }?.forEach { options ->
                httpParams.put(it.itemField,options.optionsValue)
            }
            10,11->{
            }
            12->{
                // The two selects are independent and each goes to its own key, even when one of
                // them is null.
                httpParams.put(it.itemField1,it.selectValue1?.selectValue)
                httpParams.put(it.itemField2,it.selectValue2?.selectValue)
            }

            15->{
                it.optionsList?.filter {
                    it.isSelect == 1
                }?.forEach { options ->
                    httpParams.put(it.itemField, options.optionsValue)
                }
            }
            16->{
                it.optionsList?.filter {
                    it.isSelect == 1
                }?.let { selected ->
                    if (selected.isNotEmpty()) {
                        selected.forEach { options ->
                            httpParams.put(it.itemField, options.optionsValue)
                        }
                    }
                }
            }
            17->{
                httpParams.put(it.itemField,it.stringValue)
            }
            18->{
                httpParams.put(it.itemField,it.stringValue)
            }
            19->{
                httpParams.put(it.itemField,it.stringValue)
            }
            20->{
                httpParams.put(it.itemField,it.stringValue)

            }
        }
    }
    // returns true (after showing a hint) when a mandatory field has no value
    private fun judge(typeValue: AddSurgeryInfoBean.Data.ViewDate.TypeValue):Boolean{
        // A null isMandatory counts as optional, so the field passes without any check.
        if(typeValue.isMandatory?:return false){
            when(typeValue.itemType_2){
                1->{
                    if (typeValue.selectValue==null){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    }
                }
                2->{
                    if (typeValue.dayValue==null &&typeValue.dayValue==null ){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    }
                }
                3->{
                    if (typeValue.stringValue.isNullOrEmpty()){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    }
                }
                4->{
                    if (typeValue.stringValue.isNullOrEmpty()){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    }
                }
                // A type 5 field blocks both when its list is null or empty and when it holds
                // fewer than two entries. For example, a single entry shows the hint and returns
                // true.
                5->{
                    if (typeValue.listValue.isNullOrEmpty()){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    } else if (typeValue.listValue?.size!! <2){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    }

                }
                // Types 6, 8, 10 and 11 have no check and never block submission.
                6->{
                }
                7->{
                    if (typeValue.stringValue.isNullOrEmpty()){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    }
                }
                8->{
                }
                9->{
                    // When optionsList is null, the safe call yields null and isNullOrEmpty is
                    // true, so a missing list blocks just like having no option selected.
                    if (typeValue.optionsList?.filter { it.isSelect==1 }.isNullOrEmpty()){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    }
                }
                10,11->{
                }
                15->{
                    if (typeValue.optionsList?.filter { it.isSelect==1 }.isNullOrEmpty()){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    }
                }
                16->{
                    if (typeValue.optionsList?.filter { it.isSelect==1 }.isNullOrEmpty()){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    }
                }
                17->{
                    if (typeValue.stringValue.isNullOrEmpty()){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    }
                }
                18->{
                    if (typeValue.stringValue.isNullOrEmpty()){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    }
                }
                19->{
                    if (typeValue.stringValue.isNullOrEmpty()){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    }
                }
                20->{
                    if (typeValue.stringValue.isNullOrEmpty()){
                        Toast("请填写${typeValue.itemName}")
                        return true
                    }
                }
            }
        }
        // This is reached for mandatory fields that have a value and for types without a check.
        return false
    }

    override fun bindView(): BaseInfoView {
        return this
    }

    override fun setInfo(bean: AddSurgeryInfoBean) {
        // If data or viewDate is null, the current list and display stay unchanged.
        bean.data?.viewDate?.let {
            datas.clear()
            datas.addAll(it)
            adp.notifyDataSetChanged()
        }
    }

    override fun saveSucess() {
        // The fragment itself is passed as the OverCallBack; over() does nothing when it is
        // called.
        DialogSucess(context!!,this).show()
    }

    override fun createPresenter(): BaseInfoPresenter {
        return BaseInfoPresenter()
    }

    override fun over() {

    }

    /**
     * This holds the form sections shown by the adapter and walked on submit. It is initialised at
     * construction, so it exists before initView runs, although it is declared last.
     */
    private val datas = ArrayList<AddSurgeryInfoBean.Data.ViewDate>()
}
