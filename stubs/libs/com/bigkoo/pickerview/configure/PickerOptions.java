/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the
 * settings a builder collects for the picker it builds.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    /** Which of year, month, day, hour, minute and second a time picker shows. */
    public boolean[] type = {true, true, true, true, true, true};
    public Calendar date, startDate, endDate;
    public String[] labels = new String[6];
    public int option1, option2, option3;
    public String cancelText = "取消", submitText = "确定";
    public int cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF;
    /** The view the picker shows over; its context owns the picker's window. */
    public ViewGroup decorView;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
