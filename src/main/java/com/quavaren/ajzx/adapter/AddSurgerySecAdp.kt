/*
 * Binds each surgery section row in one of two layouts, chosen by the item's view type. Type 1
 * shows the section's sub-entries in a nested vertical list. Type 2 shows them as pages of a pager
 * created fresh on each bind, with a scrolling tab strip whose titles are numbered by position. A
 * local title list is shared by the tab adapter, the pager's delete callback and the add button's
 * click handler, and it must stay as long as the item's typeValue list because tab indexes read it
 * directly. The add button builds a new sub-entry from the item's template and appends it,
 * refreshing either the pager and tabs or the whole adapter.
 */
package com.quavaren.ajzx.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.customviews.MyVp
import com.quavaren.ajzx.customviews.TransitionPagerTitleView
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * The list passed in is handed to the base adapter as its data, and each element's item type picks
 * which layout the row uses.
 */
class AddSurgerySecAdp(private val datas: ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue>) : BaseMultiItemQuickAdapter<AddSurgeryInfoBean.Data.ViewDate.TypeValue, BaseViewHolder>(datas){
    /**
     * Type 1 maps to the plain section layout and type 2 to the layout with an add control; any
     * other type has no layout registered here.
     */
    init {
        addItemType(1, R.layout.add_surgery_sec)
        addItemType(2,R.layout.add_surgery_sec_with_add)

    }
    /**
     * Only view types 1 and 2 are filled in, so a row of any other type keeps whatever its layout
     * shows by default.
     */
    override fun convert(helper: BaseViewHolder?, item: AddSurgeryInfoBean.Data.ViewDate.TypeValue?) {
        when (helper?.getItemViewType()){
            1 ->{
                helper?.setText(R.id.itemName,item?.typeName)
                var rvChildView = helper?.getView<RecyclerView>(R.id.rvChild)
                // The adapter is cleared first so a recycled row whose new item has a null
                // typeValue does not keep showing the previous row's children.
                rvChildView?.adapter = null
                if (item != null) {
                    item.typeValue?.let {
                        var adp = AddSurgeryChildAdp(it)
                        rvChildView?.adapter = adp
                        rvChildView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
                    }
                }
            }
            2 ->{
                helper?.setText(R.id.itemName,item?.typeName)

                // The holder is recycled across rows, so the container is emptied before a new
                // pager is added, leaving exactly one pager per bind.
                var layout = helper!!.getView<LinearLayout>(R.id.vpContainer)
                val magic = helper?.getView<MagicIndicator>(R.id.indicator)
                layout.removeAllViews()
                    val vp = MyVp(mContext)
                vp.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Ids are offset by the row position so pagers in different rows get distinct ids;
                // row 3, for example, gets id 103.
                vp.setId(helper.adapterPosition+100)

                layout.addView(vp)

                var title = ArrayList<String>()
                // The pager adapter stays null when typeValue is null, which is why the add
                // handler falls back to rebinding the whole row for the first entry.
                var pagerAdp : AddSurgeryPagerAdp? = null
                if (item != null) {
                    item.typeValue?.let {
                        vp.removeAllViews()
                        pagerAdp = AddSurgeryPagerAdp(mContext,it)
                        vp.adapter = pagerAdp
                    }
                }

                if (item != null) {
                    // Titles are numbered from 1 in list order: a name containing "甲状腺" gives
                    // "癌灶1", "癌灶2", …, one containing "淋巴结" gives "清扫记录1", …, and any other name
                    // is followed by the index plus one.
                    item.typeValue?.forEachIndexed { index, typeValue ->
                        if (item.typeName!=null && item.typeName!!.contains("甲状腺")){
                            title.add("癌灶${index+1}")
                        }else if (item.typeName!=null && item.typeName!!.contains("淋巴结")){
                            title.add("清扫记录${index+1}")
                        }else{
                            title.add("${item.typeName}${index+1}")
                        }

                    }
                }

                val commonNavigator = CommonNavigator(mContext)
                commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val titleView = TransitionPagerTitleView(context)
                        // The index comes from the navigator and is bounded by getCount, so title
                        // must not be shorter than the count the navigator last read.
                        titleView.text = title.get(index)
                        titleView.textSize = 14F
                        titleView.normalColor = Color.GRAY
                        titleView.selectedColor = mContext.resources.getColor(R.color.text_666)
                        titleView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Tapping a tab moves the pager; the reverse direction, pager
                                // swipes moving the tab highlight, comes from the ViewPagerHelper
                                // binding below.
                                vp.currentItem = index
                            }

                        })
                        return titleView
                    }

                    override fun getCount(): Int {
                        return title.size
                    }

                    override fun getIndicator(context: Context?): IPagerIndicator {
                        val indicator = LinePagerIndicator(context)

                        // MODE_EXACTLY draws the line at the fixed width set here, 32dp wide and
                        // 3dp tall, rather than at the width of the title text.
                        indicator.setLineWidth(Utils.dp2px(32f).toFloat())
                        indicator.setLineHeight(Utils.dp2px(3f).toFloat())
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                        indicator.setColors(Color.parseColor("#FF20CFA2"))

                        return indicator
                    }
                })
                // With adjust mode off, tabs keep their natural width and the strip scrolls
                // instead of splitting the width evenly.
                commonNavigator.setAdjustMode(false)
                magic!!.setNavigator(commonNavigator)

                ViewPagerHelper.bind(magic,vp)
                pagerAdp?.callBack = (object : AddSurgeryPagerAdp.OnDeleteCallBack{
                    // Whichever page p is deleted, the last title is dropped; since titles are
                    // numbered by position, the remaining ones still read 1 to n-1.
                    override fun delete(p: Int) {
                        title.removeAt(title.size-1)
                        commonNavigator.notifyDataSetChanged()
                    }

                })
                val TV = helper.getView<View>(R.id.addRDParant)

                // Posted with zero delay, so this runs on the main thread after the current bind
                // and layout pass has finished.
                vp.postDelayed(object : Runnable{
                    override fun run() {
                        val typeValue = AddSurgeryInfoBean.Data.ViewDate.TypeValue(
                            null,
                            null,
                            10,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            item?.template,
                            null, item?.itemChildField, null ,
                            null, null, null, null, null, null, null, null
                        )
                        // A placeholder entry with type value 10 is appended and both adapters are
                        // notified, then the same entry is removed and both are notified again.
                        // The list ends as it started, but the pager and tabs each re-read their
                        // counts twice.
                        item?.typeValue?.add(typeValue)
                        pagerAdp?.notifyDataSetChanged()
                        commonNavigator.notifyDataSetChanged()

                        item?.typeValue?.removeAt(item?.typeValue!!.size-1)

                        pagerAdp?.notifyDataSetChanged()
                        commonNavigator.notifyDataSetChanged()
                        // The pager and tab strip are hidden while the section has no entries and
                        // shown once it has at least one.
                        if (item?.typeValue == null || item?.typeValue!!.isEmpty()){
                            vp.visibility = View.GONE
                            magic.visibility = View.GONE
                        }else{
                            vp.visibility = View.VISIBLE
                            magic.visibility = View.VISIBLE
                        }
                    }
                },0)
                TV.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        var list = ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue>()
                        // Each non-null template entry is copied field by field into a new
                        // TypeValue, so edits to the new page do not touch the template objects.
                        // The tenth argument is left null in every copy, and null template entries
                        // are skipped.
                        item?.template?.forEach { it?.let { it1 ->
                            AddSurgeryInfoBean.Data.ViewDate.TypeValue(
                                it1.template,
                                it1.type,
                                it1.itemType_2,
                                it1.typeName,
                                it1.typeValue,
                                it1.isMandatory,
                                it1.itemField,
                                it1.itemName,
                                it1.optionsList,
                                null,
                                it1.dayValue,
                                it1.stringValue,
                                it1.listValue,
                                it1.checkValue,
                                it1.ID,
                                it1.nfItem,
                                it1.listLymph,
                                it1.itemChildField,
                                it1.subOptions,
                                it1.relateItem,
                                it1.unit,
                                it1.otherField,
                                it1.otherValue,
                                it1.itemField1,
                                it1.selectValue1,
                                it1.itemField2,
                                it1.selectValue2
                            )
                        }?.let { it2 -> list.add(it2) } }
                        // The new entry takes type value 10 in the third slot, which the copy
                        // above fills from itemType_2. Its itemName and subOptions come from the
                        // first template entry, and its template is the fresh copied list.
                        val typeValue = AddSurgeryInfoBean.Data.ViewDate.TypeValue(
                            null,
                            null,
                            10,
                            null,
                            null,
                            null,
                            null,
                            item?.template?.get(0)?.itemName,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            list,
                            null, item?.itemChildField, item?.template?.get(0)?.subOptions ,
                            item?.relateItem, null, null, null, null, null, null, null
                        )
                        vp.visibility = View.VISIBLE
                        magic.visibility = View.VISIBLE

                        // A null list is replaced before appending, so the first add on an empty
                        // section still has somewhere to go.
                        if (item != null && item.typeValue == null) item.typeValue = ArrayList()
                        item?.typeValue?.add(typeValue)
                        // The title number is the list size after the append; if two entries
                        // already exist, the new one becomes "癌灶3" or the equivalent for the other
                        // names.
                        if (item?.typeName!=null && item?.typeName!!.contains("甲状腺")){
                            title.add("癌灶${item.typeValue?.size}")
                        }else if (item?.typeName!=null && item?.typeName!!.contains("淋巴结")){
                            title.add("清扫记录${item.typeValue?.size}")
                        }else{
                            title.add("${item?.typeName}${item?.typeValue?.size}")
                        }

                        // With more than one entry, a pager adapter already exists and refreshing
                        // it and the tabs is enough. For the first entry the whole adapter is
                        // refreshed so the row rebinds and builds its pager adapter from the now
                        // non-empty list.
                        if ((item?.typeValue?.size ?: 0)>1){
                            pagerAdp?.notifyDataSetChanged()
                            commonNavigator.notifyDataSetChanged()
                        }else{
                            this@AddSurgerySecAdp.notifyDataSetChanged()
                        }

                    }

                })
            }
        }
    }

}
