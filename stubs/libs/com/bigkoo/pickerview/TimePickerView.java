/*
 * Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), which no registry serves: the
 * old date picker, set up on the view itself; it shows the 4.x picker.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final PickerOptions options;

    public TimePickerView(Context context, Type type) {
        options = new PickerOptions(context);
        // The type argument is not read: year, month and day always show, as YEAR_MONTH_DAY does
        // in the library.
        options.type = new boolean[]{true, true, true, false, false, false};
    }

    public void setTime(Date date) {
        options.date = Calendar.getInstance();
        options.date.setTime(date);
    }

    public void setOnTimeSelectListener(final OnTimeSelectListener listener) {
        options.timeSelectListener = new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                listener.onTimeSelect(date);
            }
        };
    }

    public void show() {
        new com.bigkoo.pickerview.view.TimePickerView(options).show();
    }
}
