/*
 * Creates pickerview option and time pickers that use one custom layout, pickerview_title, as
 * their title bar. Both builders hand the inflated layout to bindTitle, which sets the title text
 * and wires the sure and cancel buttons to the caller's listeners. The selection listener passed
 * to the builder is separate from these button listeners.
 */
package com.lorleren.earnmi.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lorleren.earnmi.R;

/**
 * Builds the option and year pickers with their own title bar (pickerview_title): the given title,
 * the screen's sureListener on sure and its cancelListener on cancel.
 */
public class PickerViewManager {

    public OptionsPickerView initPickView(Context context, OnOptionsSelectListener listener,
                                          View.OnClickListener sureListener, View.OnClickListener cancelListener,
                                          String title) {
        // Only the layout is customised here; no wheel data is set on the picker.
        return new OptionsPickerBuilder(context, listener)
                .setLayoutRes(R.layout.pickerview_title, v -> bindTitle(v, sureListener, cancelListener, title))
                .build();
    }

    public TimePickerView initTimePickView(Context context, OnTimeSelectListener listener,
                                           View.OnClickListener sureListener, View.OnClickListener cancelListener,
                                           String title) {
        // Year and month wheels.
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLayoutRes(R.layout.pickerview_title, v -> bindTitle(v, sureListener, cancelListener, title))
                .build();
    }

    private void bindTitle(View v, View.OnClickListener sureListener, View.OnClickListener cancelListener, String title) {
        ((TextView) v.findViewById(R.id.picker_title)).setText(title);
        // The buttons run only the caller's listeners, so confirming the wheel choice and
        // dismissing the picker are left to those listeners.
        v.findViewById(R.id.picker_sure).setOnClickListener(sureListener);
        v.findViewById(R.id.picker_cancel).setOnClickListener(cancelListener);
    }
}
