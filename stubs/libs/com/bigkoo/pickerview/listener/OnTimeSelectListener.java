/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: told the
 * date a user confirms in a TimePickerView.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
