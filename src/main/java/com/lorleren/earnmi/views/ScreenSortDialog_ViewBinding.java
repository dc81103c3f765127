/*
 * Connects a ScreenSortDialog to its layout. For each of the four sort options, the constructor
 * finds the view by id, casts it into the dialog's matching TextView field, and attaches a
 * debounced listener that calls the dialog's onClick. The cancel button gets only a listener.
 * unbind clears those fields and listeners, and it throws if called a second time.
 */
package com.lorleren.earnmi.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;

public class ScreenSortDialog_ViewBinding implements Unbinder {
  private ScreenSortDialog target;

  private View viewDefaultSort;

  private View viewNestByMe;

  private View viewNewest;

  private View viewHot;

  /**
   * Cancel has no field in the dialog, so this reference is the only way unbind can reach its
   * listener.
   */
  private View viewCancel;

  /**
   * Searches under the window's decor view, so the dialog's content view must be in place first.
   */
  public ScreenSortDialog_ViewBinding(ScreenSortDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreenSortDialog_ViewBinding(final ScreenSortDialog target, View source) {
    this.target = target;

    View view;
    // One view serves as both field and click source, so a missing id throws here with a message
    // naming both uses.
    view = Utils.findRequiredView(source, R.id.default_sort, "field 'defaultSort' and method 'onClick'");
    // castView throws if the view with this id is not a TextView.
    target.defaultSort = Utils.castView(view, R.id.default_sort, "field 'defaultSort'", TextView.class);
    viewDefaultSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nest_by_me, "field 'nestByMe' and method 'onClick'");
    target.nestByMe = Utils.castView(view, R.id.nest_by_me, "field 'nestByMe'", TextView.class);
    viewNestByMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newest, "field 'newest' and method 'onClick'");
    target.newest = Utils.castView(view, R.id.newest, "field 'newest'", TextView.class);
    viewNewest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot, "field 'hot' and method 'onClick'");
    target.hot = Utils.castView(view, R.id.hot, "field 'hot'", TextView.class);
    viewHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenSortDialog target = this.target;
    // Guards against a double unbind. Clearing target first means the binding counts as spent even
    // if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultSort = null;
    target.nestByMe = null;
    target.newest = null;
    target.hot = null;

    // Detaching each listener releases its captured dialog reference. Nulling each stored view
    // then lets this binding drop the views as well.
    viewDefaultSort.setOnClickListener(null);
    viewDefaultSort = null;
    viewNestByMe.setOnClickListener(null);
    viewNestByMe = null;
    viewNewest.setOnClickListener(null);
    viewNewest = null;
    viewHot.setOnClickListener(null);
    viewHot = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
