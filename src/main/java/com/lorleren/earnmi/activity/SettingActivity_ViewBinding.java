/*
 * ButterKnife binding for SettingActivity. The constructor fills the cache-size TextView on the
 * target and finds the seven setting rows, keeping each row in a field. Each row gets a
 * DebouncingOnClickListener that calls target.onClick, so SettingActivity tells the rows apart by
 * view id. unbind reverses all of this and must run only once.
 */
package com.lorleren.earnmi.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;

/**
 * Binds SettingActivity's cache-size label and routes the seven setting rows to onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and uses that null to detect a second call.
   */
  private SettingActivity target;

  /**
   * The row views are kept so that unbind can remove their click listeners.
   */
  private View settingClearView;
  private View settingZxView;
  private View signOutView;
  private View settingQxView;
  private View settingAboutUsView;
  private View settingSafeView;
  private View settingPushView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // This one local is reused for each row before the view is stored in its own field.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted description is used in that error.
    target.settingClearSize = Utils.findRequiredViewAsType(source, R.id.setting_clear_size, "field 'settingClearSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_clear, "method 'onClick'");
    settingClearView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_zx, "method 'onClick'");
    settingZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out, "method 'onClick'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_qx, "method 'onClick'");
    settingQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_us, "method 'onClick'");
    settingAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_safe, "method 'onClick'");
    settingSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_push, "method 'onClick'");
    settingPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here instead of failing on the fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its views so that the binding holds no reference to the
    // activity afterwards.
    this.target = null;

    target.settingClearSize = null;

    // Removing each listener drops the anonymous class that holds the target, and the field is
    // then set to null.
    settingClearView.setOnClickListener(null);
    settingClearView = null;
    settingZxView.setOnClickListener(null);
    settingZxView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    settingQxView.setOnClickListener(null);
    settingQxView = null;
    settingAboutUsView.setOnClickListener(null);
    settingAboutUsView = null;
    settingSafeView.setOnClickListener(null);
    settingSafeView = null;
    settingPushView.setOnClickListener(null);
    settingPushView = null;
  }
}
