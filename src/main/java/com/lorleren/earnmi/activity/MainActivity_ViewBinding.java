/*
 * Connects MainActivity's container and its three tab views to the views found under a root view,
 * and undoes this in unbind. The constructor resolves four ids into fields. Each of the three tabs
 * gets a DebouncingOnClickListener that forwards to target.onClick, which maps the tab to a page
 * index. The tab views are stored so unbind can detach their listeners, after which the binding
 * cannot be used again.
 */
package com.lorleren.earnmi.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws because of this.
   */
  private MainActivity target;

  private View mainListView;
  private View mainMessageView;
  private View mainMineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the search root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // content is bound to a field only and gets no click handling, so it has no stored View.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.main_list, "field 'mainList' and method 'onClick'");
    target.mainList = Utils.castView(view, R.id.main_list, "field 'mainList'", TextView.class);
    mainListView = view;
    // Rapid repeated taps are filtered by the debouncing listener, which limits duplicate tab
    // switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_message, "field 'mainMessage' and method 'onClick'");
    target.mainMessage = Utils.castView(view, R.id.main_message, "field 'mainMessage'", TextView.class);
    mainMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mine, "field 'mainMine' and method 'onClick'");
    target.mainMine = Utils.castView(view, R.id.main_mine, "field 'mainMine'", TextView.class);
    mainMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.mainList = null;
    target.mainMessage = null;
    target.mainMine = null;

    // Detaching the listeners removes the views' references back to the activity.
    mainListView.setOnClickListener(null);
    mainListView = null;
    mainMessageView.setOnClickListener(null);
    mainMessageView = null;
    mainMineView.setOnClickListener(null);
    mainMineView = null;
  }
}
