/*
 * Connects SearchActivity to its layout. It fills thirteen view fields from the decor view or a
 * given root, and a missing id or a wrong view type fails at bind time. Four views get debounced
 * click listeners, and each forwards the clicked view to the activity's onClick(View), which
 * switches on the view id. unbind clears every field and listener and may run only once.
 */
package com.lorleren.earnmi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These four references exist only so unbind can detach the click listeners. search_btn and
   * search_history_clear have no matching field in the activity.
   */
  private View screenLayoutView;

  private View screenSortLayoutView;

  private View searchBtnView;

  private View searchHistoryClearView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The layout must already be set, because the search runs in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.searchHistoryList = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'searchHistoryList'", RecyclerView.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", RelativeLayout.class);
    target.screenText = Utils.findRequiredViewAsType(source, R.id.screen_text, "field 'screenText'", TextView.class);
    target.screenView = Utils.findRequiredViewAsType(source, R.id.screen_view, "field 'screenView'", ImageView.class);
    // Found as a plain View first because the same view both fills a field and receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.screen_layout, "field 'screenLayout' and method 'onClick'");
    target.screenLayout = Utils.castView(view, R.id.screen_layout, "field 'screenLayout'", FrameLayout.class);
    screenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.screenSortText = Utils.findRequiredViewAsType(source, R.id.screen_sort_text, "field 'screenSortText'", TextView.class);
    target.screenSortView = Utils.findRequiredViewAsType(source, R.id.screen_sort_view, "field 'screenSortView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.screen_sort_layout, "field 'screenSortLayout' and method 'onClick'");
    target.screenSortLayout = Utils.castView(view, R.id.screen_sort_layout, "field 'screenSortLayout'", FrameLayout.class);
    screenSortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchTaskRecycle = Utils.findRequiredViewAsType(source, R.id.search_task_recycle, "field 'searchTaskRecycle'", RecyclerView.class);
    target.searchTaskRefresh = Utils.findRequiredViewAsType(source, R.id.search_task_refresh, "field 'searchTaskRefresh'", SmartRefreshLayout.class);
    target.searchResultLayout = Utils.findRequiredViewAsType(source, R.id.search_result_layout, "field 'searchResultLayout'", LinearLayout.class);
    // Bound only for its click, so it gets no cast and fills no activity field.
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history_clear, "method 'onClick'");
    searchHistoryClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here instead of clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.searchEdit = null;
    target.searchHistoryList = null;
    target.searchHistoryLayout = null;
    target.screenText = null;
    target.screenView = null;
    target.screenLayout = null;
    target.screenSortText = null;
    target.screenSortView = null;
    target.screenSortLayout = null;
    target.searchTaskRecycle = null;
    target.searchTaskRefresh = null;
    target.searchResultLayout = null;

    // Listeners are detached before their views are dropped, so the views keep no reference to the
    // activity.
    screenLayoutView.setOnClickListener(null);
    screenLayoutView = null;
    screenSortLayoutView.setOnClickListener(null);
    screenSortLayoutView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    searchHistoryClearView.setOnClickListener(null);
    searchHistoryClearView = null;
  }
}
