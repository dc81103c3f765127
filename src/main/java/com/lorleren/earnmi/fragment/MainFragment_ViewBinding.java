/*
 * Connects MainFragment's layout to its fields. The constructor looks up each required view by id,
 * casts it into the matching field and, for eight views, installs a debouncing listener that
 * forwards the click to target.onClick. It keeps its own references to those clickable views so
 * unbind can detach their listeners later. unbind may run only once; a second call throws.
 */
package com.lorleren.earnmi.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MainFragment's tabs, filter button, city label and task list, and routes their clicks (and
 * the two search views') to onClick.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private MainFragment target;

  /**
   * Kept only so unbind can remove their listeners. For the two search views, which have no field
   * in the fragment, these are the only references.
   */
  private View mainAllView;
  private View mainNewestView;
  private View mainNearbyView;
  private View mainScreenLayoutView;
  private View mainLocationTextView;
  private View mainScreenTextView;
  private View mainSearchViewView;
  private View mainSearchBtnView;

  /**
   * Every lookup here throws IllegalStateException, with the given description in the message, if
   * the id is missing from source. A layout change that drops a view therefore fails at bind time
   * rather than later.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_all, "field 'mainAll' and method 'onClick'");
    // castView also throws IllegalStateException if the view is not of the stated class. Changing
    // the widget type in the layout requires changing the field type too.
    target.mainAll = Utils.castView(view, R.id.main_all, "field 'mainAll'", TextView.class);
    mainAllView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_newest, "field 'mainNewest' and method 'onClick'");
    target.mainNewest = Utils.castView(view, R.id.main_newest, "field 'mainNewest'", TextView.class);
    mainNewestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_nearby, "field 'mainNearby' and method 'onClick'");
    target.mainNearby = Utils.castView(view, R.id.main_nearby, "field 'mainNearby'", TextView.class);
    mainNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_screen_layout, "field 'mainScreenLayout' and method 'onClick'");
    target.mainScreenLayout = Utils.castView(view, R.id.main_screen_layout, "field 'mainScreenLayout'", FrameLayout.class);
    mainScreenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_location_text, "field 'mainLocationText' and method 'onClick'");
    target.mainLocationText = Utils.castView(view, R.id.main_location_text, "field 'mainLocationText'", TextView.class);
    mainLocationTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views take no clicks, so they are found and typed in one step and need no stored
    // reference.
    target.mainTaskRecycle = Utils.findRequiredViewAsType(source, R.id.main_task_recycle, "field 'mainTaskRecycle'", RecyclerView.class);
    target.mainTaskRefresh = Utils.findRequiredViewAsType(source, R.id.main_task_refresh, "field 'mainTaskRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.main_screen_text, "field 'mainScreenText' and method 'onClick'");
    target.mainScreenText = Utils.castView(view, R.id.main_screen_text, "field 'mainScreenText'", TextView.class);
    mainScreenTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display only: no listener and no stored reference.
    target.mainScreenView = Utils.findRequiredViewAsType(source, R.id.main_screen_view, "field 'mainScreenView'", ImageView.class);
    // Bound only for its click, so no field of MainFragment is assigned. onClick receives this
    // view as its argument.
    view = Utils.findRequiredView(source, R.id.main_search_view, "method 'onClick'");
    mainSearchViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_search_btn, "method 'onClick'");
    mainSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Fails fast on a second call, because the first call nulled the stored views and the listener
    // removals below would otherwise throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared so they no longer point at the old views after unbind.
    target.mainAll = null;
    target.mainNewest = null;
    target.mainNearby = null;
    target.mainScreenLayout = null;
    target.mainLocationText = null;
    target.mainTaskRecycle = null;
    target.mainTaskRefresh = null;
    target.mainScreenText = null;
    target.mainScreenView = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener.
    mainAllView.setOnClickListener(null);
    mainAllView = null;
    mainNewestView.setOnClickListener(null);
    mainNewestView = null;
    mainNearbyView.setOnClickListener(null);
    mainNearbyView = null;
    mainScreenLayoutView.setOnClickListener(null);
    mainScreenLayoutView = null;
    mainLocationTextView.setOnClickListener(null);
    mainLocationTextView = null;
    mainScreenTextView.setOnClickListener(null);
    mainScreenTextView = null;
    mainSearchViewView.setOnClickListener(null);
    mainSearchViewView = null;
    mainSearchBtnView.setOnClickListener(null);
    mainSearchBtnView = null;
  }
}
