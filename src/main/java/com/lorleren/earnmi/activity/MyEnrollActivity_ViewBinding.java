/*
 * Connects MyEnrollActivity's annotated fields and its onClick handler to the views of the
 * inflated layout. The constructor looks up each id in the source view, checks its type, assigns
 * it to the activity and, for the seven clickable ids, installs a listener that passes the clicked
 * view to target.onClick. References to those clickable views are kept so that unbind can remove
 * their listeners, null every bound field and drop the activity.
 */
package com.lorleren.earnmi.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorleren.earnmi.R;

public class MyEnrollActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private MyEnrollActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can detach those listeners later.
   */
  private View screenLayoutView;
  private View screenSortLayoutView;
  private View screenShowTextOneView;
  private View screenShowTextTwoView;
  private View screenShowTextThreeView;
  private View screenShowTextFourView;
  private View closeScreenLayoutView;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set when this runs.
   */
  public MyEnrollActivity_ViewBinding(MyEnrollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws an IllegalStateException naming the field
   * or method in its message when an id is missing or has the wrong type.
   */
  public MyEnrollActivity_ViewBinding(final MyEnrollActivity target, View source) {
    this.target = target;

    View view;
    target.slideTab = Utils.findRequiredViewAsType(source, R.id.slide_tab, "field 'slideTab'", SlidingTabLayout.class);
    target.screenText = Utils.findRequiredViewAsType(source, R.id.screen_text, "field 'screenText'", TextView.class);
    target.screenView = Utils.findRequiredViewAsType(source, R.id.screen_view, "field 'screenView'", ImageView.class);
    // The view is fetched untyped first because it is needed both as the typed field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.screen_layout, "field 'screenLayout' and method 'onClick'");
    target.screenLayout = Utils.castView(view, R.id.screen_layout, "field 'screenLayout'", FrameLayout.class);
    screenLayoutView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession
    // before forwarding to doClick, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the activity's single onClick switch on its id.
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
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.screen_show_text_one, "field 'screenShowTextOne' and method 'onClick'");
    target.screenShowTextOne = Utils.castView(view, R.id.screen_show_text_one, "field 'screenShowTextOne'", TextView.class);
    screenShowTextOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.screenShowViewOne = Utils.findRequiredViewAsType(source, R.id.screen_show_view_one, "field 'screenShowViewOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.screen_show_text_two, "field 'screenShowTextTwo' and method 'onClick'");
    target.screenShowTextTwo = Utils.castView(view, R.id.screen_show_text_two, "field 'screenShowTextTwo'", TextView.class);
    screenShowTextTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.screenShowViewTwo = Utils.findRequiredViewAsType(source, R.id.screen_show_view_two, "field 'screenShowViewTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.screen_show_text_three, "field 'screenShowTextThree' and method 'onClick'");
    target.screenShowTextThree = Utils.castView(view, R.id.screen_show_text_three, "field 'screenShowTextThree'", TextView.class);
    screenShowTextThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.screenShowViewThree = Utils.findRequiredViewAsType(source, R.id.screen_show_view_three, "field 'screenShowViewThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.screen_show_text_four, "field 'screenShowTextFour' and method 'onClick'");
    target.screenShowTextFour = Utils.castView(view, R.id.screen_show_text_four, "field 'screenShowTextFour'", TextView.class);
    screenShowTextFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.screenShowViewFour = Utils.findRequiredViewAsType(source, R.id.screen_show_view_four, "field 'screenShowViewFour'", ImageView.class);
    target.screenShowLayout = Utils.findRequiredViewAsType(source, R.id.screen_show_layout, "field 'screenShowLayout'", LinearLayout.class);
    // This control has no field in the activity; it is bound only for its click, which onClick
    // handles by hiding the filter panel.
    view = Utils.findRequiredView(source, R.id.close_screen_layout, "method 'onClick'");
    closeScreenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up; it may run once only.
   */
  @Override
  public void unbind() {
    MyEnrollActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that any later call hits the check above even if
    // this one fails partway.
    this.target = null;

    // Nulls every bound field so the activity no longer holds views from a released layout.
    target.slideTab = null;
    target.screenText = null;
    target.screenView = null;
    target.screenLayout = null;
    target.screenSortText = null;
    target.screenSortView = null;
    target.screenSortLayout = null;
    target.viewPager = null;
    target.screenShowTextOne = null;
    target.screenShowViewOne = null;
    target.screenShowTextTwo = null;
    target.screenShowViewTwo = null;
    target.screenShowTextThree = null;
    target.screenShowViewThree = null;
    target.screenShowTextFour = null;
    target.screenShowViewFour = null;
    target.screenShowLayout = null;

    // Listeners are removed as well because each one captures target and would otherwise keep the
    // activity reachable from its view.
    screenLayoutView.setOnClickListener(null);
    screenLayoutView = null;
    screenSortLayoutView.setOnClickListener(null);
    screenSortLayoutView = null;
    screenShowTextOneView.setOnClickListener(null);
    screenShowTextOneView = null;
    screenShowTextTwoView.setOnClickListener(null);
    screenShowTextTwoView = null;
    screenShowTextThreeView.setOnClickListener(null);
    screenShowTextThreeView = null;
    screenShowTextFourView.setOnClickListener(null);
    screenShowTextFourView = null;
    closeScreenLayoutView.setOnClickListener(null);
    closeScreenLayoutView = null;
  }
}
