/*
 * Connects CollectActivity's two @BindView fields to the views with matching ids, and clears them
 * again on unbind.
 */
package com.lorleren.earnmi.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type, and
    // names the field in the message.
    target.collectTaskRecycle = Utils.findRequiredViewAsType(source, R.id.collect_task_recycle, "field 'collectTaskRecycle'", RecyclerView.class);
    target.collectTaskRefresh = Utils.findRequiredViewAsType(source, R.id.collect_task_refresh, "field 'collectTaskRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectTaskRecycle = null;
    target.collectTaskRefresh = null;
  }
}
