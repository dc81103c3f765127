/*
 * Connects EnrollFragment's list and refresh-layout fields to the views with those ids in the
 * inflated layout; the lookup fails if either view is missing or has another type. unbind clears
 * both fields and the target, and a second call throws IllegalStateException.
 */
package com.lorleren.earnmi.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnrollFragment_ViewBinding implements Unbinder {
  private EnrollFragment target;

  public EnrollFragment_ViewBinding(EnrollFragment target, View source) {
    this.target = target;

    target.taskRecycle = Utils.findRequiredViewAsType(source, R.id.task_recycle, "field 'taskRecycle'", RecyclerView.class);
    target.taskRefresh = Utils.findRequiredViewAsType(source, R.id.task_refresh, "field 'taskRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EnrollFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskRecycle = null;
    target.taskRefresh = null;
  }
}
