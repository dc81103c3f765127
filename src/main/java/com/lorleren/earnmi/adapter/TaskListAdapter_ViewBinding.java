/*
 * Attaches a debounced click listener to the item_task_enroll view inside source that forwards
 * each click to target.onClick. unbind releases both references; calling it a second time throws
 * IllegalStateException.
 */
package com.lorleren.earnmi.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;

public class TaskListAdapter_ViewBinding implements Unbinder {
  private TaskListAdapter target;

  private View itemTaskEnrollView;

  public TaskListAdapter_ViewBinding(final TaskListAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_task_enroll, "method 'onClick'");
    itemTaskEnrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed before the view reference is dropped, so the view no longer calls
    // into the adapter after unbinding.
    itemTaskEnrollView.setOnClickListener(null);
    itemTaskEnrollView = null;
  }
}
