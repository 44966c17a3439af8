/*
 * Stand-in for SpringView (com.liaoinstan.springview), which no registry serves: a container
 * around one content view. Pulling the content down past the header's height, while it is at
 * its top, calls onRefresh; pulling it up past the footer's height, while it is at its end,
 * calls onLoadmore. The header or footer stays out until onFinishFreshAndLoad.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** What a header or footer shows while it is pulled out. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** The pull has gone past (true) or come back under (false) the point that triggers. */
        void onLimitDes(View rootView, boolean overLimit);

        void onStartAnim();

        void onFinishAnim();
    }

    private OnFreshListener listener;
    private DragHander header, footer, pulled;
    private View headerView, footerView, contentView;
    private final int touchSlop;
    private float downY, offset;
    private boolean dragging, overLimit, busy;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public DragHander getHeader() {
        return header;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) removeView(headerView);
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        applyOffset();
    }

    public DragHander getFooter() {
        return footer;
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) removeView(footerView);
        this.footer = footer;
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        applyOffset();
    }

    /** Ends a refresh or a load: the header or footer goes back out of sight. */
    public void onFinishFreshAndLoad() {
        if (busy) pulled.onFinishAnim();
        busy = false;
        // The header or footer jumps back out of sight at once in this stub, while SpringView
        // scrolls it back with an animation.
        offset = 0;
        applyOffset();
    }

    /** Refreshes as a pull-down past the header would: the header comes out, onRefresh is called. */
    public void callFresh() {
        if (busy) return;
        if (header != null) {
            busy = true;
            pulled = header;
            offset = headerView.getHeight();
            applyOffset();
            header.onStartAnim();
        }
        if (listener != null) listener.onRefresh();
    }

    private View content() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) contentView = child;
            }
        }
        return contentView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private void applyOffset() {
        if (content() != null) content().setTranslationY(offset);
        if (headerView != null) headerView.setTranslationY(offset - headerView.getHeight());
        if (footerView != null) footerView.setTranslationY(offset + footerView.getHeight());
    }

    /**
     * In this stub the trigger point is the header's or footer's own height, never below the touch
     * slop, while in SpringView each DragHander gives its own through getDragLimitHeight.
     */
    private float limit(View view) {
        return Math.max(view.getHeight(), touchSlop);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (busy || content() == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(event);
        }
        return dragging;
    }

    /** A pull starts once the finger has moved past the slop where the content can't scroll. */
    private void startDrag(MotionEvent event) {
        float dy = event.getY() - downY;
        if (dy > touchSlop && header != null && !contentView.canScrollVertically(-1)
                || dy < -touchSlop && footer != null && !contentView.canScrollVertically(1)) {
            dragging = true;
            downY = event.getY();
            overLimit = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (busy || content() == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(event);
                    return true;
                }
                offset = (event.getY() - downY) / 2;
                if (offset > 0 && header == null || offset < 0 && footer == null) offset = 0;
                boolean over = offset > 0 ? offset >= limit(headerView) : offset < 0 && -offset >= limit(footerView);
                if (over != overLimit) {
                    overLimit = over;
                    if (offset > 0) header.onLimitDes(headerView, over);
                    else if (offset < 0) footer.onLimitDes(footerView, over);
                }
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && overLimit && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    busy = true;
                    pulled = offset > 0 ? header : footer;
                    View view = offset > 0 ? headerView : footerView;
                    offset = offset > 0 ? view.getHeight() : -view.getHeight();
                    applyOffset();
                    pulled.onStartAnim();
                    if (listener != null) {
                        if (pulled == header) listener.onRefresh();
                        else listener.onLoadmore();
                    }
                } else {
                    // A pull released under the limit snaps back at once here, while SpringView
                    // animates the content back into place.
                    offset = 0;
                    applyOffset();
                }
                dragging = false;
                return true;
        }
        return true;
    }
}
