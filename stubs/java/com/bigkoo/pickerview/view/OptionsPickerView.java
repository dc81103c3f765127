// Stand-in for Android-PickerView's OptionsPickerView (the library is not served here): one wheel
// of items; returnData reports the index on the wheel as options1.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();
    /** The last reported index; a new wheel starts there. */
    private int selected;
    private NumberPicker wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener) {
        super(context, layoutRes, customListener);
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
        selected = 0;
    }

    @Override
    View createWheels() {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel = wheel(0, names.length - 1, selected);
        wheel.setDisplayedValues(names);
        return wheel;
    }

    @Override
    public void returnData() {
        if (wheel != null) {
            selected = wheel.getValue();
        }
        if (listener != null && selected < items.size()) {
            // options2 and options3 are always 0: one wheel here, where the library allows up to
            // three linked wheels.
            listener.onOptionsSelect(selected, 0, 0, wheel);
        }
    }
}
