/*
 * Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), which no registry serves: the
 * old one-column options picker, set up on the view itself; it shows the 4.x picker.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final PickerOptions options;
    private ArrayList<T> items;

    public OptionsPickerView(Context context) {
        options = new PickerOptions(context);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        items = optionsItems;
    }

    public void setSelectOptions(int option1) {
        options.option1 = option1;
    }

    public void setOnoptionsSelectListener(final OnOptionsSelectListener listener) {
        options.optionsSelectListener = new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                listener.onOptionsSelect(options1, options2, options3);
            }
        };
    }

    public void show() {
        com.bigkoo.pickerview.view.OptionsPickerView<T> view = new com.bigkoo.pickerview.view.OptionsPickerView<>(options);
        view.setPicker(items);
        view.show();
    }
}
