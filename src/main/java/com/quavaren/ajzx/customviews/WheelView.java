/*
 * A scrolling picker that stacks one fixed-height row per item between OFFSET blank rows. It
 * measures itself to exactly 2*OFFSET+1 rows. Each scroll change rounds the scroll offset to the
 * nearest item, stores that as the selection and recolors the rows. Lifting or cancelling a touch
 * smooth-scrolls to that item. setItems resets the wheel to the first item.
 */
package com.quavaren.ajzx.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：一次显示 2*OFFSET+1 项，停止滚动后对齐到中间一项，中间项即选中项
 */
public class WheelView extends ScrollView {

    private static final int OFFSET = 2;
    private final int itemHeight;
    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int selectedIndex = 0;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 dp per row in pixels; density 3 gives 120 px.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * Replaces the items; the first one becomes selected.
     */
    public void setItems(List<String> list) {
        // The items are copied in, so later changes to the caller's list do not reach the wheel.
        items.clear();
        items.addAll(list);
        views.removeAllViews();
        // Blank rows above and below let the first and last items reach the middle.
        for (int i = 0; i < OFFSET; i++) views.addView(createView(""));
        for (String item : items) views.addView(createView(item));
        for (int i = 0; i < OFFSET; i++) views.addView(createView(""));
        selectedIndex = 0;
        scrollTo(0, 0);
        refreshColors();
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    private TextView createView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setSingleLine(true);
        tv.setText(text);
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to five rows whatever the parent offers, such as 600 px at 120 px per
        // row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // At scroll 0 the first item sits in the middle row below the blank rows, so scrollY /
        // itemHeight is the item index. Scroll 130 with 120 px rows rounds to 1. The clamp keeps
        // the index inside the items, and an empty list still gives 0.
        int index = Math.round((float) t / itemHeight);
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        refreshColors();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Also ends any fling started by super, so the wheel stops on an item.
            snap();
        }
        return result;
    }

    private void snap() {
        // Scrolling to index * itemHeight puts the selected item in the middle row.
        smoothScrollTo(0, selectedIndex * itemHeight);
    }

    private void refreshColors() {
        // Child i shows item i - OFFSET, so only the selected item's row is dark; the blank rows
        // and the others stay light.
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex + OFFSET ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }
}
