// Stand-in for Android-PickerView's CustomListener (the library is not served here): receives the
// picker's own layout once it is inflated, to bind its views.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
