/*
 * Stand-in for the bigman custom CardView (com.bigman.wmzx.customcardview.library), which no
 * registry serves: a white rounded card whose shadow glows in a colour that setMyStart picks
 * and refresh applies.
 */
package com.bigman.wmzx.customcardview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius, shadow;
    private int myStart = 0x33000000;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 8 * density;
        shadow = 4 * density;
        int pad = (int) shadow;
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    /** The colour the shadow starts at, next to the card. */
    public void setMyStart(int myStart) {
        this.myStart = myStart;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShadowLayer(shadow, 0, 0, myStart);
        rect.set(shadow, shadow, getWidth() - shadow, getHeight() - shadow);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
