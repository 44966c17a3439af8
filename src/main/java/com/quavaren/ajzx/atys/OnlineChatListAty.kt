/*
 * Lists the user's consultation history page by page, with SpringView pull-to-refresh (back to
 * page 1) and load-more (next page). Tapping a row opens a screen chosen by its STATUS, and every
 * such screen is started with Constant.ACTIVITY_REFRESH. When one of those screens returns
 * RESULT_OK, page 1 is reloaded. setDatas ends the spring animation, clears the list on page 1 and
 * appends otherwise.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.OnlineChatListAdp
import com.quavaren.ajzx.javabean.OnlineHisBean
import com.quavaren.ajzx.presenter.OnlineChatListPresenter
import com.quavaren.ajzx.views.OnlineChatListView
import kotlinx.android.synthetic.main.aty_onlinechat_list.*

class OnlineChatListAty:BaseAty<OnlineChatListView,OnlineChatListPresenter>(),OnlineChatListView {
    override fun getLayout(): Int =R.layout.aty_onlinechat_list

    override fun createPresenter(): OnlineChatListPresenter =OnlineChatListPresenter()

    override fun bindView(): OnlineChatListView =this

    // Starts at 1, is reset to 1 on refresh and after a returned result, and goes up by one on
    // each load-more.
    private var page =1

    private var pageSize =10

    // The adapter shares this list by reference, so setDatas changes it in place and then notifies
    // the adapter.
    private val datas:ArrayList<OnlineHisBean.Data.Row> =ArrayList()

    private lateinit var listAdp:OnlineChatListAdp

    private lateinit var eptView:View

    override fun initView() {
        tvTitle.text="我的问诊"
        listAdp= OnlineChatListAdp(datas)
        listView.adapter=listAdp
        listView.layoutManager=LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        spView.header= DefaultHeader(this)
        spView.footer= DefaultFooter(this)

        eptView=LayoutInflater.from(this).inflate(R.layout.empty_list,null)
        listAdp.setEmptyView(eptView)


    }

    override fun logicStart() {
        presenter?.getData(this,page,pageSize)
    }

    override fun setListener() {
        spView.setListener(object:SpringView.OnFreshListener{
            override fun onLoadmore() {
                // For example, page goes from 1 to 2, and because page is no longer 1, setDatas
                // appends the new rows after the existing ten.
                page++
                presenter?.getData(this@OnlineChatListAty,page,pageSize)
            }

            override fun onRefresh() {
                // Setting page to 1 makes setDatas clear the old rows before adding the fresh
                // ones.
                page=1
                presenter?.getData(this@OnlineChatListAty,page,pageSize)
            }

        })

        // Position i indexes datas directly, because the adapter was built over the same list.
        listAdp.setOnItemClickListener{ _: BaseQuickAdapter<Any, BaseViewHolder>, _: View, i: Int ->
            val bean =datas[i]
            // Open the screen that fits the consultation's status
            when(bean.STATUS){
                // Status 0 opens ConfirmPayAty with the order id.
                0->{
                    val intent =Intent(this,ConfirmPayAty::class.java)
                    intent.putExtra("oid",bean.ORDER_ID)
                    intent.putExtra("chatType","71a4a6d7c048f11fe191b4f1e458803c")
                    startActivityForResult(intent,Constant.ACTIVITY_REFRESH)
                }

                // Statuses 1, 2, 3 and 6 open the chat for the consultation's CM_ID.
                1,2,3,6->{
                    val intent =Intent(this,ChatAty::class.java)
                    intent.putExtra("cmid",bean.CM_ID)
                    startActivityForResult(intent,Constant.ACTIVITY_REFRESH)
                }

                // Status 9 opens IllDesAty for the consultation's CM_ID.
                9->{
                    val intent =Intent(this,IllDesAty::class.java)
                    intent.putExtra("cmid",bean.CM_ID)
                    intent.putExtra("type","71a4a6d7c048f11fe191b4f1e458803c")
                    startActivityForResult(intent,Constant.ACTIVITY_REFRESH)
                }
                // Statuses 4, 5 and 8 open the order detail; any other status, such as 7, does
                // nothing on click.
                4,5,8->{
                    val intent =Intent(this,OrderDetailAty2::class.java)
                    intent.putExtra("oid",datas[i].ORDER_ID)
                    startActivityForResult(intent,Constant.ACTIVITY_REFRESH)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel or any other result code leaves the list as it is.
        if (resultCode != Activity.RESULT_OK){
            return
        }
        when(requestCode){
            // All four destinations use this one request code, so a RESULT_OK from any of them
            // reloads from page 1.
            Constant.ACTIVITY_REFRESH->{
                page=1
                presenter?.getData(this,page,pageSize)
            }
        }
    }

    override fun setDatas(datas: ArrayList<OnlineHisBean.Data.Row>) {
        // The refresh or load animation is ended first, even when the delivered list is empty.
        spView.onFinishFreshAndLoad()
        // For example, a page-3 load that returns 10 rows grows a 20-row list to 30, while a
        // page-1 result replaces it.
        if (page==1){
            this.datas.clear()
        }
        this.datas.addAll(datas)
        listAdp.notifyDataSetChanged()

    }

}
