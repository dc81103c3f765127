/*
 * Finds ClearDialog's cancel and clear views in the given source and attaches debouncing click
 * listeners; both call the dialog's onClick, which tells them apart by view. unbind detaches both
 * listeners and drops the references, and a second call throws.
 */
package com.lorleren.earnmi.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;

/**
 * Routes ClearDialog's cancel and clear buttons to onClick.
 */
public class ClearDialog_ViewBinding implements Unbinder {
  private ClearDialog target;

  private View cancelView;
  private View clearView;

  public ClearDialog_ViewBinding(final ClearDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and its message names onClick
    // as the binding that needed the view.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClearDialog target = this.target;
    // A null target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
