/*
 * Shows each entry of datas as one ViewPager page, where each page is a vertical RecyclerView of
 * that entry's nfItem list, with a delete footer at the bottom. Tapping the footer opens a confirm
 * dialog. Confirming sends a delete request, reports the index through callBack, removes the entry
 * and refreshes the pager. getItemPosition makes that refresh rebuild every page.
 */
package com.quavaren.ajzx.adapter

import android.content.Context
import android.graphics.Color
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.R
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.lo_recy.view.*

class AddSurgeryPagerAdp(
        private val c: Context,
        private val datas: ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue>
) : PagerAdapter() {
    // Reassigned on every instantiateItem call, so it holds the footer of the most recently built
    // page; each click listener is attached to the footer inflated in that same call.
    private lateinit var btView: View
    var callBack: OnDeleteCallBack? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(c).inflate(R.layout.lo_recy, null)
        val recyclerView = view.listView
        recyclerView.layoutManager = LinearLayoutManager(c, RecyclerView.VERTICAL, false)
        btView = LayoutInflater.from(c).inflate(R.layout.ill_file_delete_bottom2, null)
        // When nfItem is null, the page gets an empty list with no adapter, footer or delete
        // action.
        datas[position].nfItem?.let { list ->
            val addSurgeryChildAdp = AddSurgeryChildAdp(list)
            view.listView.adapter = addSurgeryChildAdp
            addSurgeryChildAdp.addFooterView(btView)
            btView.setOnClickListener {
                MyDialogBuilder(c).setTitle("确认删除？").setDes("确认删除该条记录？")
                        .setNames(arrayOf("取消", "确定"))
                        .setColors(arrayOf(Color.parseColor("#aaaaaa"), c.resources.getColor(R.color.textgreen)))
                        .setClicks(arrayOf(object : MyDialog.OnButtonClick {
                            override fun click(dialog: MyDialog) {
                                dialog.dismiss()
                            }
                        }, object : MyDialog.OnButtonClick {
                            override fun click(dialog: MyDialog) {
                                val httpParams = HttpParams()
                                // The request key is the entry's itemField and the value is its
                                // ID.
                                httpParams.put(datas[position].itemField, datas[position].ID)
                                Apis.deleteSec(c, httpParams)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
                                    override fun httpSuccess(t: Response<BaseBean>) {
                                        super.httpSuccess(t)
                                    }
                                })
                                // callBack receives the index before the removal, so it still
                                // names the deleted entry. The local removal runs right after the
                                // request is sent, not inside httpSuccess.
                                callBack?.delete(position)
                                datas.removeAt(position)
                                notifyDataSetChanged()
                                dialog.dismiss()
                            }
                        })).getDialog()?.showIt()
            }
        }

        container.addView(view)
        return view
    }

    // The page object is the inflated view itself, which is also why isViewFromObject can compare
    // with ==.
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return datas.size
    }

    interface OnDeleteCallBack {
        fun delete(p: Int)
    }

    // POSITION_NONE makes ViewPager recreate all pages on notifyDataSetChanged, so the pages after
    // a deleted one get their new positions and listeners. Deleting page 1 of 3 leaves 2 pages,
    // and the old page 2 is rebuilt as page 1.
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }


}
