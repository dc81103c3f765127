/*
 * Connects a ScreenDialog to its layout. The constructor looks up three RecyclerViews and a
 * LinearLayout by id and stores them in the dialog's fields. It then attaches debounced click
 * listeners to three buttons, and each listener forwards to the dialog's single onClick. unbind
 * reverses all of this and may run only once per binding.
 */
package com.lorleren.earnmi.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;

public class ScreenDialog_ViewBinding implements Unbinder {
  private ScreenDialog target;

  /**
   * Kept only so that unbind can reach this view later, because the dialog itself holds no field
   * for the clear button.
   */
  private View viewScreenClear;

  private View viewScreenSure;

  private View viewDismiss;

  /**
   * Looks views up under the window's decor view, so the dialog's content must already be
   * inflated; otherwise the required lookups throw.
   */
  public ScreenDialog_ViewBinding(ScreenDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreenDialog_ViewBinding(final ScreenDialog target, View source) {
    this.target = target;

    View view;
    target.screenSortList = Utils.findRequiredViewAsType(source, R.id.screen_sort_list, "field 'screenSortList'", RecyclerView.class);
    target.screenSecondSortList = Utils.findRequiredViewAsType(source, R.id.screen_second_sort_list, "field 'screenSecondSortList'", RecyclerView.class);
    target.screenTypeList = Utils.findRequiredViewAsType(source, R.id.screen_type_list, "field 'screenTypeList'", RecyclerView.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.screen_clear, "method 'onClick'");
    viewScreenClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_sure, "method 'onClick'");
    viewScreenSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onClick'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenDialog target = this.target;
    // A second unbind finds target already null and throws here. Nulling target before the other
    // steps marks the binding as spent even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenSortList = null;
    target.screenSecondSortList = null;
    target.screenTypeList = null;
    target.listLayout = null;

    // Removing each listener drops the anonymous class's captured reference to the dialog, so the
    // views no longer keep the dialog reachable.
    viewScreenClear.setOnClickListener(null);
    viewScreenClear = null;
    viewScreenSure.setOnClickListener(null);
    viewScreenSure = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
