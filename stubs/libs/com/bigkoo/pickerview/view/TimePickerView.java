/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: picks a
 * date and time with a wheel for each of year, month, day, hour, minute and second that the
 * options show, kept within the options' range, and hands the Date to OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar date;

    public TimePickerView(PickerOptions options) {
        super(options);
        date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        date.set(Calendar.MILLISECOND, 0);
    }

    @Override
    protected void initWheels() {
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showDate(clamp(read()));
            }
        };
        int[][] ranges = {
                {mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900,
                        mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100},
                {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel(mPickerOptions.labels[i], mPickerOptions.type[i]);
            wheels[i].setMinValue(ranges[i][0]);
            wheels[i].setMaxValue(ranges[i][1]);
            wheels[i].setOnValueChangedListener(changed);
        }
        showDate(clamp(date));
    }

    /** The date the wheels show; a day past the month's end becomes its last day. */
    private Calendar read() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, wheels[0].getValue());
        c.set(Calendar.MONTH, wheels[1].getValue() - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) c.set(FIELDS[i], wheels[i].getValue());
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (mPickerOptions.startDate != null && c.before(mPickerOptions.startDate)) c = (Calendar) mPickerOptions.startDate.clone();
        if (mPickerOptions.endDate != null && c.after(mPickerOptions.endDate)) c = (Calendar) mPickerOptions.endDate.clone();
        return c;
    }

    private void showDate(Calendar c) {
        date = c;
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 6; i++) wheels[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
    }

    @Override
    protected void returnData() {
        // As in the options picker, v is always null here, whereas the library passes the view
        // given to show(View).
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), null);
    }
}
