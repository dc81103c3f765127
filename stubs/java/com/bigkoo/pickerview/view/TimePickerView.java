// Stand-in for Android-PickerView's TimePickerView (the library is not served here): one wheel
// for each field that setType turned on (year, month, day, hour, minute, second), starting at
// now; returnData reports the date on the wheels.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance();
    private final boolean[] type;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private View content;

    /** type: which of year, month, day, hour, minute, second get a wheel. */
    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, int layoutRes,
                          CustomListener customListener) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        this.type = type;
    }

    /** Calendar months count from 0; the wheel shows 1 to 12. */
    private static int offset(int i) {
        return FIELDS[i] == Calendar.MONTH ? 1 : 0;
    }

    @Override
    View createWheels() {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                wheels[i] = wheel(RANGES[i][0], RANGES[i][1], date.get(FIELDS[i]) + offset(i));
                row.addView(wheels[i]);
            }
        }
        content = row;
        return row;
    }

    /** Sets one field, keeping the day within the month (31 January to February gives the 28th or 29th). */
    private void set(int field, int value) {
        int day = field == Calendar.DAY_OF_MONTH ? value : date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(field, field == Calendar.DAY_OF_MONTH ? 1 : value);
        // The day wheel here always runs 1 to 31, and a day past the month's end is clamped on
        // return; the library shortens the day wheel to fit the month.
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public void returnData() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                set(FIELDS[i], wheels[i].getValue() - offset(i));
            }
        }
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), content);
        }
    }
}
