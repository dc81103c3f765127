/*
 * Connects SafeActivity to its layout: it finds the required safe_change_phone view, stores it in
 * the activity's safeChangePhone field as a TextView, and sends debounced clicks to the activity's
 * no-argument onClick.
 */
package com.lorleren.earnmi.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;

public class SafeActivity_ViewBinding implements Unbinder {
  private SafeActivity target;

  private View safeChangePhoneView;

  public SafeActivity_ViewBinding(SafeActivity target) {
    // The one-argument form searches the window's decor view, so it only finds the view once the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.safe_change_phone, "field 'safeChangePhone' and method 'onClick'");
    target.safeChangePhone = Utils.castView(view, R.id.safe_change_phone, "field 'safeChangePhone'", TextView.class);
    safeChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SafeActivity target = this.target;
    // Unbinding twice throws here instead of silently clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.safeChangePhone = null;

    // The click listener is removed before the view reference is dropped, so the view keeps no
    // path back to the activity.
    safeChangePhoneView.setOnClickListener(null);
    safeChangePhoneView = null;
  }
}
