/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: picks one
 * item from each of up to three linked columns (the second column lists the items under the
 * first column's pick, the third those under the second's) and hands the indexes to
 * OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<? extends T> options1Items;
    private List<? extends List<? extends T>> options2Items;
    private List<? extends List<? extends List<? extends T>>> options3Items;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<? extends T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    @Override
    protected void initWheels() {
        wheel1 = addWheel(null, true);
        wheel2 = addWheel(null, options2Items != null);
        wheel3 = addWheel(null, options3Items != null);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLinked(picker == wheel1 ? 0 : newVal, 0);
            }
        };
        fill(wheel1, options1Items, mPickerOptions.option1);
        fillLinked(mPickerOptions.option2, mPickerOptions.option3);
        wheel1.setOnValueChangedListener(changed);
        wheel2.setOnValueChangedListener(changed);
    }

    /** Refills the second and third columns for what the columns before them show. */
    private void fillLinked(int option2, int option3) {
        int i1 = wheel1.getValue();
        List<? extends T> items2 = options2Items != null && i1 < options2Items.size() ? options2Items.get(i1) : null;
        fill(wheel2, items2, option2);
        List<? extends List<? extends T>> under1 = options3Items != null && i1 < options3Items.size() ? options3Items.get(i1) : null;
        fill(wheel3, under1 != null && wheel2.getValue() < under1.size() ? under1.get(wheel2.getValue()) : null, option3);
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) texts[i] = items.get(i) == null ? "" : items.get(i).toString();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(count - 1, 0));
        if (count > 0) wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(Math.max(selected, 0), Math.max(count - 1, 0)));
        if (wheel.getVisibility() != View.GONE) wheel.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // The view argument is always null here, whereas the library passes the view given to
            // show(View).
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    options2Items != null ? wheel2.getValue() : 0, options3Items != null ? wheel3.getValue() : 0, null);
        }
    }
}
