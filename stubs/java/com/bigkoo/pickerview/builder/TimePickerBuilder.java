// Stand-in for Android-PickerView's TimePickerBuilder (the library is not served here).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type;
    private String title;
    private String submit;
    private String cancel;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute, second are picked. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submit) {
        this.submit = submit;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, title, submit, cancel);
    }
}
