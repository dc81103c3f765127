/*
 * Binds EducationActivity's four input fields by id and routes clicks on the level field, the year
 * field and the title's right-hand text to the activity's onClick, which tells them apart by view
 * id. unbind undoes both: it clears the fields and detaches the three listeners whose views it
 * keeps.
 */
package com.lorleren.earnmi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;

public class EducationActivity_ViewBinding implements Unbinder {
  private EducationActivity target;

  /**
   * These three views are kept only so unbind can detach their listeners. The title text has no
   * field in the activity, only a click route.
   */
  private View resumeEducationView;
  private View resumeYearView;
  private View titleRightTextView;

  @UiThread
  public EducationActivity_ViewBinding(EducationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationActivity_ViewBinding(final EducationActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the field and the click listener. castView throws if the view is
    // not a TextView, and the description string names the field and the method for that message.
    view = Utils.findRequiredView(source, R.id.resume_education, "field 'resumeEducation' and method 'onClick'");
    target.resumeEducation = Utils.castView(view, R.id.resume_education, "field 'resumeEducation'", TextView.class);
    resumeEducationView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on a field or on save runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.resumeSchoolName = Utils.findRequiredViewAsType(source, R.id.resume_school_name, "field 'resumeSchoolName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.resume_year, "field 'resumeYear' and method 'onClick'");
    target.resumeYear = Utils.castView(view, R.id.resume_year, "field 'resumeYear'", TextView.class);
    resumeYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.resumeMajorName = Utils.findRequiredViewAsType(source, R.id.resume_major_name, "field 'resumeMajorName'", EditText.class);
    // Looked up by id in the whole window, so the activity's layout or title bar must contain
    // title_right_text or binding throws.
    view = Utils.findRequiredView(source, R.id.title_right_text, "method 'onClick'");
    titleRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resumeEducation = null;
    target.resumeSchoolName = null;
    target.resumeYear = null;
    target.resumeMajorName = null;

    // The listeners are removed before the references are cleared, so a late click cannot reach an
    // unbound activity.
    resumeEducationView.setOnClickListener(null);
    resumeEducationView = null;
    resumeYearView.setOnClickListener(null);
    resumeYearView = null;
    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
  }
}
