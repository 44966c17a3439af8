/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. The presenter
 * fetches a page and returns it through setOrderList, which replaces or extends datas, the list
 * the adapter draws from. Tapping a row opens a screen chosen by the row's ORDER_TYPE and
 * ORDER_STATUS. A RESULT_OK from any of those screens reloads the list from the first page.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.OrderListAdp
import com.quavaren.ajzx.javabean.OrderListBean
import com.quavaren.ajzx.presenter.OrderListPresenter
import com.quavaren.ajzx.views.OrderListView
import kotlinx.android.synthetic.main.aty_order_list.*

class OrderListAty : BaseAty<OrderListView, OrderListPresenter>(), OrderListView {


    // Rows shown by the list: setOrderList changes it in place and then notifies adp, and item
    // clicks index into it by position.
    private val datas = arrayListOf<OrderListBean.DataBean.RowsBean>()

    override fun bindView(): OrderListView {
        return this
    }

    override fun createPresenter(): OrderListPresenter {
        return OrderListPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_order_list
    }

    override fun initView() {
        tvTitle.text = "我的订单"
        initRecy()
    }
    private lateinit var adp: OrderListAdp
    private lateinit var freshListener : SpringView.OnFreshListener
    private lateinit var onitemCLickListener: BaseQuickAdapter.OnItemClickListener
    // Sent with each fetch, and read by setOrderList to choose between replacing and appending, so
    // it must be set before every getList call.
    private var page = 1
    private var pageSize = 10
    // Creates adp, which setListener uses, so this has to run first; empty_order is shown while
    // datas is empty.
    private fun initRecy() {
        adp = OrderListAdp(datas)
        listView.layoutManager = LinearLayoutManager(this,LinearLayout.VERTICAL,false)
        listView.adapter = adp
        adp.setEmptyView(R.layout.empty_order,listView)
        spView.setHeader(DefaultHeader(this))
        spView.setFooter(DefaultFooter(this))
    }

    override fun logicStart() {
        presenter?.getList(this,page,pageSize)
    }


    override fun setListener() {
        freshListener = object:SpringView.OnFreshListener{
            override fun onLoadmore() {
                // Raised before fetching, so the coming setOrderList sees a page above 1 and
                // appends.
                page++
                presenter?.getList(this@OrderListAty,page,pageSize)
            }

            override fun onRefresh() {
                adp.setEnableLoadMore(true)
                 // Going back to 1 makes the coming result replace the rows.
                 page = 1
                presenter?.getList(this@OrderListAty,page,pageSize)
            }
        }
        spView.setListener(freshListener)


        onitemCLickListener = object:BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Type 7 rows open ConfrimOrderAty, with isc 1, when ORDER_STATUS is 0, and
                // OrderDetailAty otherwise. Other types open ConfirmPayAty or OrderDetailAty2 on
                // the same status test. All four use request 1001, so a successful return reloads
                // the list.
                if (datas[position].ORDER_TYPE!=7){
                    if (datas[position].ORDER_STATUS==0){
                        val intent = Intent(this@OrderListAty,ConfirmPayAty::class.java)
                        intent.putExtra("oid",datas[position].ORDER_ID)
                        startActivityForResult(intent,1001)
                    }else{
                        val intent = Intent(this@OrderListAty,OrderDetailAty2::class.java)
                        intent.putExtra("oid",datas[position].ORDER_ID)
                        startActivityForResult(intent,1001)
                    }
                }else{
                    if (datas[position].ORDER_STATUS==0){
                        val intent = Intent(this@OrderListAty,ConfrimOrderAty::class.java)
                        intent.putExtra("oid",datas[position].ORDER_ID)
                        intent.putExtra("isc",1)
                        startActivityForResult(intent, 1001)
                    }else{
                        val intent = Intent(this@OrderListAty,OrderDetailAty::class.java)
                        intent.putExtra("oid",datas[position].ORDER_ID)
                        startActivityForResult(intent, 1001)
                    }
                }
            }
        }
        adp.onItemClickListener = onitemCLickListener

    }

    override fun setOrderList(datas: ArrayList<OrderListBean.DataBean.RowsBean>) {
        // Example: after one load-more, page is 2, so 10 new rows join the existing 10 for 20 in
        // all; on page 1 the old rows are cleared first.
        if (page==1){
            this.datas.clear()
        }
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
        // Stops whichever of header or footer started this fetch.
        spView.onFinishFreshAndLoad()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Only an OK result for 1001 reloads, and page is reset so the rows are replaced.
        if (requestCode == 1001) {
            page = 1
            presenter?.getList(this,page,pageSize)
        }
    }

    override fun onDestroy() {
        // Detaches the anonymous listener, which captures this activity, before teardown.
        spView.setListener(null)
        super.onDestroy()
    }
}
