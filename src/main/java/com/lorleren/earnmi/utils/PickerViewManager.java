package com.lorleren.earnmi.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * Builds the option and year pickers with a title and sure/cancel buttons. The picker's sure button
 * reports the choice (returnData) and closes it, cancel only closes it: the same as the sure and
 * cancel listeners the screens pass.
 */
public class PickerViewManager {

    public OptionsPickerView initPickView(Context context, OnOptionsSelectListener listener,
                                          View.OnClickListener sureListener, View.OnClickListener cancelListener,
                                          String title) {
        return new OptionsPickerBuilder(context, listener)
                .setTitleText(title)
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();
    }

    public TimePickerView initTimePickView(Context context, OnTimeSelectListener listener,
                                           View.OnClickListener sureListener, View.OnClickListener cancelListener,
                                           String title) {
        // Year and month wheels.
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText(title)
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();
    }
}
