/*
 * Connects ResumeActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, casts it and stores it in the activity. For clickable views
 * it also installs a DebouncingOnClickListener that forwards to target.onClick, and keeps the view
 * in a field of this object. unbind then clears the activity's fields and those listeners, and
 * works only once.
 */
package com.lorleren.earnmi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleren.earnmi.R;

public class ResumeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a second unbind is detected.
     */
    private ResumeActivity target;

    /**
     * Each view field below holds one clickable view so that unbind can remove its listener.
     */
    private View view7f090328;

    private View view7f09031a;

    private View view7f090320;

    private View view7f09031f;

    private View view7f090323;

    private View view7f090326;

    private View view7f090404;

    private View view7f09031b;

    public ResumeActivity_ViewBinding(ResumeActivity target) {
        // Uses the window's decor view as the search root for the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public ResumeActivity_ViewBinding(final ResumeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description when the id is missing or the
        // view has another type.
        target.resumePortrait = Utils.findRequiredViewAsType(source, R.id.resume_portrait, "field 'resumePortrait'", ImageView.class);
        target.resumeNameEdit = Utils.findRequiredViewAsType(source, R.id.resume_name_edit, "field 'resumeNameEdit'", EditText.class);
        // Views that are both fields and click targets are looked up once, then cast into the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.resume_sex, "field 'resumeSex' and method 'onClick'");
        target.resumeSex = Utils.castView(view, R.id.resume_sex, "field 'resumeSex'", TextView.class);
        view7f090328 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, then
        // passes the view to the shared onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_age, "field 'resumeAge' and method 'onClick'");
        target.resumeAge = Utils.castView(view, R.id.resume_age, "field 'resumeAge'", TextView.class);
        view7f09031a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_location, "field 'resumeLocation' and method 'onClick'");
        target.resumeLocation = Utils.castView(view, R.id.resume_location, "field 'resumeLocation'", TextView.class);
        view7f090320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_job, "field 'resumeJob' and method 'onClick'");
        target.resumeJob = Utils.castView(view, R.id.resume_job, "field 'resumeJob'", TextView.class);
        view7f09031f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_phone, "field 'resumePhone' and method 'onClick'");
        target.resumePhone = Utils.castView(view, R.id.resume_phone, "field 'resumePhone'", TextView.class);
        view7f090323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text inputs get no listeners; the activity reads them when saving.
        target.resumeWx = Utils.findRequiredViewAsType(source, R.id.resume_wx, "field 'resumeWx'", EditText.class);
        target.resumeQq = Utils.findRequiredViewAsType(source, R.id.resume_qq, "field 'resumeQq'", EditText.class);
        view = Utils.findRequiredView(source, R.id.resume_school, "field 'resumeSchool' and method 'onClick'");
        target.resumeSchool = Utils.castView(view, R.id.resume_school, "field 'resumeSchool'", TextView.class);
        view7f090326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.resumeExperience = Utils.findRequiredViewAsType(source, R.id.resume_experience, "field 'resumeExperience'", EditText.class);
        target.resumeExperienceSize = Utils.findRequiredViewAsType(source, R.id.resume_experience_size, "field 'resumeExperienceSize'", TextView.class);
        // This view and resume_change_portrait get only a click listener, with no activity field.
        view = Utils.findRequiredView(source, R.id.title_right_text, "method 'onClick'");
        view7f090404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_change_portrait, "method 'onClick'");
        view7f09031b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResumeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout.
        target.resumePortrait = null;
        target.resumeNameEdit = null;
        target.resumeSex = null;
        target.resumeAge = null;
        target.resumeLocation = null;
        target.resumeJob = null;
        target.resumePhone = null;
        target.resumeWx = null;
        target.resumeQq = null;
        target.resumeSchool = null;
        target.resumeExperience = null;
        target.resumeExperienceSize = null;

        // Listeners are removed before the kept views are released, so later clicks no longer
        // reach the activity.
        view7f090328.setOnClickListener(null);
        view7f090328 = null;
        view7f09031a.setOnClickListener(null);
        view7f09031a = null;
        view7f090320.setOnClickListener(null);
        view7f090320 = null;
        view7f09031f.setOnClickListener(null);
        view7f09031f = null;
        view7f090323.setOnClickListener(null);
        view7f090323 = null;
        view7f090326.setOnClickListener(null);
        view7f090326 = null;
        view7f090404.setOnClickListener(null);
        view7f090404 = null;
        view7f09031b.setOnClickListener(null);
        view7f09031b = null;
    }
}
