/*
 * Connects a SearchScreenDialog to its layout. The constructor stores the three filter
 * RecyclerViews and the LinearLayout that holds them into the dialog's fields. It also gives the
 * clear, confirm and dismiss buttons debounced listeners that all call the dialog's single
 * onClick. unbind clears the fields and listeners and may run only once.
 */
package com.lorleren.earnmi.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;

public class SearchScreenDialog_ViewBinding implements Unbinder {
  private SearchScreenDialog target;

  private View viewScreenClear;

  private View viewScreenSure;

  /**
   * The dialog has no field for its buttons, so these references exist only so unbind can reach
   * their listeners.
   */
  private View viewScreenDismiss;

  /**
   * Searches under the window's decor view, so lookups throw unless the dialog's content is
   * already inflated.
   */
  public SearchScreenDialog_ViewBinding(SearchScreenDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchScreenDialog_ViewBinding(final SearchScreenDialog target, View source) {
    this.target = target;

    View view;
    target.screenLocationList = Utils.findRequiredViewAsType(source, R.id.screen_location_list, "field 'screenLocationList'", RecyclerView.class);
    target.screenSettlementList = Utils.findRequiredViewAsType(source, R.id.screen_settlement_list, "field 'screenSettlementList'", RecyclerView.class);
    target.screenSexLimitList = Utils.findRequiredViewAsType(source, R.id.screen_sex_limit_list, "field 'screenSexLimitList'", RecyclerView.class);
    // The dialog later casts this view's layout params to ConstraintLayout's, so its parent in the
    // layout must be a ConstraintLayout.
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
    view = Utils.findRequiredView(source, R.id.screen_dismiss, "method 'onClick'");
    viewScreenDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchScreenDialog target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenLocationList = null;
    target.screenSettlementList = null;
    target.screenSexLimitList = null;
    target.listLayout = null;

    // Clearing each listener drops its captured dialog reference so the buttons no longer keep the
    // dialog alive.
    viewScreenClear.setOnClickListener(null);
    viewScreenClear = null;
    viewScreenSure.setOnClickListener(null);
    viewScreenSure = null;
    viewScreenDismiss.setOnClickListener(null);
    viewScreenDismiss = null;
  }
}
