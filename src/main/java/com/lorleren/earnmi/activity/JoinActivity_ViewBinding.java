/*
 * Binds JoinActivity's task list, QR image and contact text by id and sends clicks on the
 * talk_to_me view to the activity's no-argument onClick. unbind clears those fields and detaches
 * that listener.
 */
package com.lorleren.earnmi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;

public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  /**
   * The chat button has no field in the activity, so this reference is the only way unbind can
   * reach it to remove the listener.
   */
  private View talkToMeView;

  @UiThread
  public JoinActivity_ViewBinding(JoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    View view;
    target.taskRecycle = Utils.findRequiredViewAsType(source, R.id.task_recycle, "field 'taskRecycle'", RecyclerView.class);
    target.joinQrImg = Utils.findRequiredViewAsType(source, R.id.join_qr_img, "field 'joinQrImg'", ImageView.class);
    target.joinText = Utils.findRequiredViewAsType(source, R.id.join_wx_text, "field 'joinText'", TextView.class);
    // findRequiredView throws if talk_to_me is missing from the layout, and the description string
    // names the bound method for that message.
    view = Utils.findRequiredView(source, R.id.talk_to_me, "method 'onClick'");
    talkToMeView = view;
    // The debouncing listener drops a click that follows right after another, so a double tap
    // opens the conversation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskRecycle = null;
    target.joinQrImg = null;
    target.joinText = null;

    talkToMeView.setOnClickListener(null);
    talkToMeView = null;
  }
}
