/*
 * Connects LoginPhoneActivity's fields and its onClick method to views found under a root view,
 * and undoes this in unbind. The constructor looks up five ids and assigns three of them to
 * fields. It gives all five a DebouncingOnClickListener that forwards the clicked view to
 * target.onClick. Each bound view is kept in a field so that unbind can detach its listener later.
 */
package com.lorleren.earnmi.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private LoginPhoneActivity target;

  private View getCodeBtnView;
  private View checkboxView;
  private View clearPhoneView;
  private View tvUserProtocolView;
  private View tvPrivacyPolicyView;

  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired* methods throw when the id is absent, and the description string
    // names the field or method in that error.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = Utils.castView(view, R.id.get_code_btn, "field 'getCodeBtn'", TextView.class);
    getCodeBtnView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives while an earlier one
    // is still being dispatched, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onClick'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // clear_phone has a method binding but no field, so only the local View reference is stored.
    view = Utils.findRequiredView(source, R.id.clear_phone, "method 'onClick'");
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onClick'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.getCodeBtn = null;
    target.checkbox = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
