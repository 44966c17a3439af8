/*
 * Builds a paged emoji keyboard. initView calls initWidget, which first registers a page listener
 * that moves an IndicatorView between pages and then calls initEmotion. initEmotion splits the
 * keys of EmotionUtils.EMOTION_STATIC_MAP into pages of at most 23 and makes one eight-column
 * GridView per page. It sizes the indicator to the page count, puts the grids in a ViewPager and
 * fixes the pager height to one grid's height. Every grid sends its taps to the single item-click
 * listener from GlobalOnItemClickManagerUtils, so picking an emoji is handled outside this
 * fragment.
 */
package com.quavaren.ajzx.fragment

import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.support.v4.view.ViewPager

import com.example.mymvp.mvp.BaseFgm
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.EmotionUtils
import com.quavaren.ajzx.Util.GlobalOnItemClickManagerUtils
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.adapter.EmotionGridViewAdapter
import com.quavaren.ajzx.adapter.EmotionPagerAdapter
import com.quavaren.ajzx.customviews.IndicatorView

class ChatEmotionFragment : BaseFgm<BaseView, BasePresenter<*, BaseView>>(), BaseView {
    override fun setListener() {
    }

    override fun bindView(): BaseView {
        return this;
    }

    override fun createPresenter(): BasePresenter<*, BaseView> {
        return object : BasePresenter<BaseModule, BaseView>() {
            override fun createModule() {
            }
        }
    }

    private fun initWidget() {
        rootView?.findViewById<ViewPager>(R.id.fragment_chat_vp)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // The previously selected page, so the indicator can move from it to the new one. It
            // starts at 0, the first page.
            internal var oldPagerPos = 0
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Run the animation before oldPagerPos is updated, since it needs both the old and
                // the new position.
                rootView.findViewById<IndicatorView>(R.id.fragment_chat_group)!!.playByStartPointToNext(oldPagerPos, position)
                oldPagerPos = position
            }
        });

        initEmotion()
    }

    private lateinit var emotionPagerAdapter: EmotionPagerAdapter
    private fun initEmotion() {
        val screenWidth = context!!.resources.displayMetrics.widthPixels
        val spacing = Utils.dp2px(activity!!, 12f)
        // Eight items share the width with nine gaps. E.g. width 1080px and spacing 36px gives
        // (1080 - 324) / 8 = 94, and height 94*3 + 36*6 = 498 for three rows.
        val itemWidth = (screenWidth - spacing * 9) / 8
        // These same numbers are passed to each grid and its adapter, so the pager height matches
        // what the three rows take up.
        val gvHeight = itemWidth * 3 + spacing * 6
        //存放所有gridview
        val views: MutableList<GridView?> = ArrayList<GridView?>()
        //每个gridview最多放23个表情
        var emotionNames: MutableList<String?> = ArrayList<String?>()
        for (emotionName in EmotionUtils.EMOTION_STATIC_MAP.keys) {
            emotionNames.add(emotionName)

            // A page is closed at exactly 23 names and a new list starts. For example, 50 keys
            // give pages of 23 and 23, and the last 4 are handled after the loop.
            if (emotionNames.size == 23) {
                val gridView = createEmotionGridView(emotionNames, screenWidth, spacing, itemWidth, gvHeight)
                views.add(gridView)
                emotionNames = ArrayList()
            }
        }
        // Adds the leftover names as a short last page. If the key count is an exact multiple of
        // 23, there are no leftovers and no empty page is made.
        if (emotionNames.size > 0) {
            val gridView = createEmotionGridView(emotionNames, screenWidth, spacing, itemWidth, gvHeight)
            views.add(gridView)
        }
        // The indicator needs the same number of dots as there are pages, so this is called only
        // after all grids have been built.
        rootView.findViewById<IndicatorView>(R.id.fragment_chat_group).initIndicator(views.size)
        //将多个GridView添加显示到ViewPager中
        emotionPagerAdapter = EmotionPagerAdapter(views)

        rootView.findViewById<ViewPager>(R.id.fragment_chat_vp)!!.adapter=emotionPagerAdapter
        //设置ViewPager的高度为GridView的高度
        val params = LinearLayout.LayoutParams(screenWidth, gvHeight)
        // Without these params the pager would not take the grid's computed height, and rows could
        // be cut off or padded.
        rootView.findViewById<ViewPager>(R.id.fragment_chat_vp)!!.setLayoutParams(params)
    }

    private fun createEmotionGridView(
        emotionNames: MutableList<String?>,
        gvWidth: Int,
        padding: Int,
        itemWidth: Int,
        gvHeight: Int
    ): GridView? {
        val gridView = GridView(activity)

        // A transparent selector hides the default highlight when an emoji is pressed.
        gridView.setSelector(android.R.color.transparent)
        gridView.numColumns = 8
        gridView.setPadding(padding, padding, padding, padding)
        gridView.horizontalSpacing = padding
        // Vertical spacing is twice the horizontal one. This matches the six spacings in gvHeight:
        // two gaps between three rows, plus two for the top and bottom padding.
        gridView.verticalSpacing = padding * 2

        gridView.layoutParams = ViewGroup.LayoutParams(gvWidth, gvHeight)
        val adapter: ListAdapter = EmotionGridViewAdapter(activity, emotionNames, itemWidth)
        gridView.adapter = adapter

        // All grids share one listener, so every page is handled by the same code.
        gridView.onItemClickListener =
            GlobalOnItemClickManagerUtils.getInstance(AjApplication.mApp).onItemClickListener

        return gridView
    }


    override fun initView() {
        initWidget()
    }

    override fun doBeforInit() {
    }

    override fun getContentId(): Int {
        return R.layout.fragment_chat_emotion
    }

    override fun logicStart() {
    }
}
