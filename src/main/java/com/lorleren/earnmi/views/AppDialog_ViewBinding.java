/*
 * Connects AppDialog's four TextView fields to the views in its window and sends clicks on the
 * cancel and sure views to onViewClicked. The constructor does every lookup at once and throws if
 * an id is missing or its view is not a TextView. It keeps the two clickable views so unbind can
 * detach their listeners. unbind works once; a second call throws.
 */
package com.lorleren.earnmi.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;

public class AppDialog_ViewBinding implements Unbinder {
  private AppDialog target;

  private View dialogCancelView;
  private View dialogSureView;

  public AppDialog_ViewBinding(AppDialog target) {
    // The one-argument form searches the dialog window's decor view, so the layout must already be
    // inflated there for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public AppDialog_ViewBinding(final AppDialog target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    dialogCancelView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sure, "field 'dialogSure' and method 'onViewClicked'");
    target.dialogSure = Utils.castView(view, R.id.dialog_sure, "field 'dialogSure'", TextView.class);
    dialogSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AppDialog target = this.target;
    // Clearing target first makes a repeated unbind fail here, before any field is nulled again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogContent = null;
    target.dialogCancel = null;
    target.dialogSure = null;

    // Removing the listeners stops later taps from reaching a dialog whose view fields are now
    // null.
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    dialogSureView.setOnClickListener(null);
    dialogSureView = null;
  }
}
