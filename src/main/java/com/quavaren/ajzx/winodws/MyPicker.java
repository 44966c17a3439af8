/*
 * Subclass of TimePicker whose one- and two-argument constructors chain to the three-argument one
 * with defStyleAttr 0; it adds no behavior of its own.
 */
package com.quavaren.ajzx.winodws;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

public class MyPicker extends TimePicker {
    public MyPicker(Context context) {
        this(context, null);
    }

    public MyPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
