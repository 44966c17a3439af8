/*
 * Shows a paged list of notification messages and opens a matching screen when a row is tapped.
 * The presenter's getCast fetches a page for the current type, page number and page size. Results
 * come back through setMessageList, which replaces or extends the shared datas list behind the
 * adapter. The page counter is shared state: pull-to-refresh resets it to 1, load-more increments
 * it, and setMessageList reads it to decide whether to clear old rows. Tapping a row marks it
 * read, tells the server, then routes by URL or by JUMP_TYPE.
 */
package com.quavaren.ajzx.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater

import com.example.mymvp.mvp.BaseFgm
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.MessageFgmListAdp
import com.quavaren.ajzx.atys.ChatAty
import com.quavaren.ajzx.atys.ClassAty
import com.quavaren.ajzx.atys.GetCouponAty
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.MedicineAty
import com.quavaren.ajzx.atys.MotionResultAty
import com.quavaren.ajzx.atys.MotionTestAty
import com.quavaren.ajzx.atys.MoxibustionAty
import com.quavaren.ajzx.atys.MsgDetail
import com.quavaren.ajzx.atys.MyJobAty
import com.quavaren.ajzx.atys.OrderDetailAty
import com.quavaren.ajzx.atys.OrderDetailAty2
import com.quavaren.ajzx.atys.PatientAty
import com.quavaren.ajzx.atys.RemotePlanAty
import com.quavaren.ajzx.atys.RemoteReplyAty
import com.quavaren.ajzx.atys.RemtoechatAty
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.javabean.MessageListBean
import com.quavaren.ajzx.presenter.MessageFgmPresenter
import com.quavaren.ajzx.views.MessageFgmView

/**
 * Acts as its own MessageFgmView, so list results and refresh completion are handled here rather
 * than in a separate view object.
 */
class MessageNotifyFgm : BaseFgm<MessageFgmView, MessageFgmPresenter>(), MessageFgmView {
    /**
     * Built in initView; setMessageList and setListener both dereference it, so they must not run
     * before initView.
     */
    private lateinit var messageFgmListAdp: MessageFgmListAdp

    /**
     * Page 1 replaces the list and later pages append: a refresh returning 10 rows shows 10, then
     * a load-more for page 2 returning 10 more shows 20.
     */
    override fun setMessageList(datas: ArrayList<MessageListBean.DataBean.RowsBean>) {
        if (page == 1) {
            this.datas.clear()
        }
        this.datas.addAll(datas)
        messageFgmListAdp.notifyDataSetChanged()
        // Stops both the refresh and the load-more indicator on every delivery, whichever gesture
        // started the fetch.
        rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
    }

    companion object {
        /**
         * Keeps type in the argument Bundle rather than a field, so the value is still there when
         * the system recreates the fragment from its arguments.
         */
        fun getIns(type: Int): MessageNotifyFgm {
            val fgm = MessageNotifyFgm()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fgm.arguments = bundle
            return fgm
        }
    }

    /**
     * Stays 0 until doBeforInit copies it from the arguments; every getCast call passes this
     * field.
     */
    private var type: Int = 0
    /**
     * The adapter holds this same list instance, so it is only ever cleared and refilled in place,
     * never reassigned, or the adapter would keep showing the old list.
     */
    private val datas: ArrayList<MessageListBean.DataBean.RowsBean> = arrayListOf()
    /**
     * One-based page index sent to the server; rows is the page size.
     */
    private var page = 1
    private var rows = 10

    override fun getContentId() = R.layout.msg_notify_list

    override fun initView() {
        // The flag is true only when the type argument equals 0; with no arguments the left side
        // is null and the flag is false.
        messageFgmListAdp = MessageFgmListAdp(datas, arguments?.get("type") == 0)
        rootView.findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rootView.findViewById<RecyclerView>(R.id.listView).adapter = messageFgmListAdp
        // Shows the lo_no_notify layout in place of rows while datas is empty.
        messageFgmListAdp.setEmptyView(R.layout.lo_no_notify, rootView.findViewById<RecyclerView>(R.id.listView))
        rootView.findViewById<SpringView>(R.id.spView).setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                // Resetting to 1 makes setMessageList clear the old rows before adding the fresh
                // first page.
                page = 1
                presenter?.getCast(page, rows, context!!, type)
            }

            override fun onLoadmore() {
                // Incremented before the fetch, so after the first page the first load-more
                // requests page 2 and its rows are appended.
                page++
                presenter?.getCast(page, rows, context!!, type)
            }

        })
        rootView.findViewById<SpringView>(R.id.spView).setHeader(DefaultHeader(context))
        rootView.findViewById<SpringView>(R.id.spView).setFooter(DefaultFooter(context))
        // Adds a fixed footer row after the items; it is inflated with no parent, so no parent
        // layout params are applied to its root.
        messageFgmListAdp.addFooterView(LayoutInflater.from(context).inflate(R.layout.dv_bt_80, null))
    }

    override fun logicStart() {
        // The first fetch uses the initial values, page 1 and 10 rows.
        presenter?.getCast(page, rows, context!!, type)
    }

    override fun setListener() {
        // The click marks the row read locally first, then navigates; the host recounts unread
        // messages once the server has recorded the read.
        messageFgmListAdp.setOnItemClickListener { _, _, position ->
            datas[position].IS_READ = 1
            // Redraws the list so the row shows as read before the network call finishes.
            messageFgmListAdp.notifyDataSetChanged()
            // The local IS_READ stays 1 whatever happens to the read call.
            Apis.read(context!!, datas[position].ID)?.doOnComplete { (activity as? HomeAty)?.getUnRead() }?.subscribe({}, { it.printStackTrace() })
            // A non-empty URL takes precedence: the row opens in WebAty and JUMP_TYPE is ignored.
            if (datas[position].URL.isNullOrEmpty()) {
                // Type 0 opens the message detail screen with title, time and content. Values with
                // no branch below, such as 18, open nothing.
                if (datas[position].JUMP_TYPE == 0) {
                    val intent = Intent(context, MsgDetail::class.java)
                    intent.putExtra("title", datas[position].MESSAGE_TITLE)
                    intent.putExtra("time", datas[position].CREATE_TIME)
                    intent.putExtra("content", datas[position].MESSAGE_CONTENT)
                    startActivity(intent)
                }
                // Types 1 and 2 open the motion test screen with times set to the screening round
                // and FOREIGN_KEY as ppid.
                if (datas[position].JUMP_TYPE == 1) {//运动初筛
                    val intent = Intent(context, MotionTestAty::class.java)
                    intent.putExtra("times", 1)
                    intent.putExtra("ppid", datas[position].FOREIGN_KEY)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 2) {//运动复筛
                    val intent = Intent(context, MotionTestAty::class.java)
                    intent.putExtra("times", 2)
                    intent.putExtra("ppid", datas[position].FOREIGN_KEY)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == -1) {//查看运动结果
                    val intent = Intent(context, MotionResultAty::class.java)
                    intent.putExtra("times", 1)
                    intent.putExtra("ppid", datas[position].FOREIGN_KEY)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == -2) {//查看运动结果
                    val intent = Intent(context, MotionResultAty::class.java)
                    intent.putExtra("times", 2)
                    intent.putExtra("ppid", datas[position].FOREIGN_KEY)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 3) {//艾灸治疗页面
                    val intent = Intent(context, MoxibustionAty::class.java)
                    intent.putExtra("ppid", datas[position].FOREIGN_KEY)
                    intent.putExtra("date", datas[position].CREATE_TIME)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 4) {//我的优惠券界面
                    val intent = Intent(context, GetCouponAty::class.java)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 5) {//我的任务
                    val intent = Intent(context, MyJobAty::class.java)
                    intent.putExtra("ppid", datas[position].FOREIGN_KEY)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 6) {
                    // Type 6 only acts when the host activity is HomeAty; in any other host the
                    // tap does nothing beyond marking the row read.
                    if (activity is HomeAty) {
                        (activity as HomeAty).goFirst()
                    }
                } else if (datas[position].JUMP_TYPE == 7) {//课程
                    val intent = Intent(context, ClassAty::class.java)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 8) {//用药，服药情况
                    val intent = Intent(context, MedicineAty::class.java)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 9) {
                    // Type 9 opens OrderDetailAty, while types 10, 12, 13 and 14 all open
                    // OrderDetailAty2; each passes FOREIGN_KEY as oid.
                    val intent = Intent(context, OrderDetailAty::class.java)
                    intent.putExtra("oid", datas[position].FOREIGN_KEY)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 10) {
                    val intent = Intent(context, OrderDetailAty2::class.java)
                    intent.putExtra("oid", datas[position].FOREIGN_KEY)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 11) {
                    // Types 11 and 15 both open ChatAty with FOREIGN_KEY as cmid and differ only
                    // in the chatType constant.
                    val intent = Intent(context, ChatAty::class.java)
                    intent.putExtra("cmid", datas[position].FOREIGN_KEY)
                    intent.putExtra("chatType", PatientAty.TO_FREE)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 12) {
                    val intent = Intent(context, OrderDetailAty2::class.java)
                    intent.putExtra("oid", datas[position].FOREIGN_KEY)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 13) {
                    val intent = Intent(context, OrderDetailAty2::class.java)
                    intent.putExtra("oid", datas[position].FOREIGN_KEY)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 14) {
                    val intent = Intent(context, OrderDetailAty2::class.java)
                    intent.putExtra("oid", datas[position].FOREIGN_KEY)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 15) {//问诊去支付
                    val intent = Intent(context, ChatAty::class.java)
                    intent.putExtra("cmid", datas[position].FOREIGN_KEY)
                    intent.putExtra("chatType", PatientAty.TO_PAY)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 16) {//远程请求回复
                    // FOREIGN_KEY is passed under rfid here and under planId for type 17.
                    val intent = Intent(context, RemoteReplyAty::class.java)
                    intent.putExtra("rfid", datas[position].FOREIGN_KEY)
                    startActivity(intent)
                } else if (datas[position].JUMP_TYPE == 17) {
                    val intent = Intent(context, RemtoechatAty::class.java)
                    intent.putExtra("planId", datas[position].FOREIGN_KEY)
                    startActivity(intent)
                }else if (datas[position].JUMP_TYPE == 19) {//跳转计划界面
                    val intent = Intent(context, RemotePlanAty::class.java)
                    startActivity(intent)
                }else if (datas[position].JUMP_TYPE == 20) {//跳转计划界面
                    val intent = Intent(context, RemotePlanAty::class.java)
                    startActivity(intent)
                }
            } else {
                // The web screen gets the raw URL string with no further checks.
                val intent = Intent(context, WebAty::class.java)
                intent.putExtra("url", datas[position].URL)
                startActivity(intent)
            }
        }
    }

    override fun doBeforInit() {
        // Falls back to 0 when there are no arguments; getInt also yields 0 when the key is
        // missing.
        type = arguments?.getInt("type") ?: 0
    }

    /**
     * Intentionally empty: a not-logged-in signal leaves the list as it is.
     */
    override fun notLogin() {
    }

    /**
     * Creates a new MessageFgmPresenter, which serves every getCast call made from this fragment.
     */
    override fun createPresenter() = MessageFgmPresenter()

    /**
     * Returns the fragment itself as the MessageFgmView.
     */
    override fun bindView() = this


}
