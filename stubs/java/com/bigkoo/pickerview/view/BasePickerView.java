// Stand-in for Android-PickerView's BasePickerView (the library is not served here): a plain
// dialog with the caller's layout (inflated and handed to its CustomListener, which binds the
// title and the sure and cancel controls) above the picker's wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView {

    protected final Context context;
    private final int layoutRes;
    private final CustomListener customListener;
    private Dialog dialog;

    BasePickerView(Context context, int layoutRes, CustomListener customListener) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.customListener = customListener;
    }

    /** The wheels, built from the current selection each time the dialog is shown. */
    abstract View createWheels();

    /** Reports the current selection to the select listener. */
    public abstract void returnData();

    public void show() {
        dismiss();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // This always inflates layoutRes and calls the listener, whereas the library uses its own
        // layout without a CustomListener.
        View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
        root.addView(custom);
        customListener.customLayout(custom);
        root.addView(createWheels());
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        return picker;
    }
}
