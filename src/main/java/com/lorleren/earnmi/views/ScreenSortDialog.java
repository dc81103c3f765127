/*
 * Bottom sheet that lets the user pick one of four sort orders for the search screen. It must be
 * created with a SearchActivity, because the constructor casts its context. initView binds the
 * views and highlights the default option. Each click in onClick writes the activity's three sort
 * flags and screenSelected, asks the activity to reload, then dismisses the sheet and refreshes
 * the activity's buttons.
 */
package com.lorleren.earnmi.views;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.activity.SearchActivity;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BaseDialog;

public class ScreenSortDialog extends BaseDialog {
    /**
     * Set by the cast in the constructor; passing a BaseActivity that is not a SearchActivity
     * throws ClassCastException there.
     */
    SearchActivity activity;
    @BindView(R.id.default_sort)
    TextView defaultSort;
    @BindView(R.id.newest)
    TextView newest;
    @BindView(R.id.nest_by_me)
    TextView nestByMe;
    @BindView(R.id.hot)
    TextView hot;

    public ScreenSortDialog(BaseActivity context) {
        super(context,R.style.dialog);
        activity= (SearchActivity) context;
    }

    @Override
    protected void initView() {
        getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        setGravity(Gravity.BOTTOM);
        setIsHeightFull(true);
        setScreen(1.0);
        setCanceledOnTouchOutside(true);
        // Binding has to come before setCheckText, which reads all four bound TextViews.
        ButterKnife.bind(this, ScreenSortDialog.this);
        // Only the highlight is set here; none of the activity's flags are touched.
        setCheckText(defaultSort);
    }

    @OnClick({R.id.default_sort, R.id.newest, R.id.nest_by_me, R.id.hot, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.default_sort:
                setCheckText(defaultSort);
                // Default clears all three flags; each other case sets its own and clears the rest.
                activity.isNew = false;
                activity.isNearby = false;
                activity.isHot = false;
                // refreshData runs before screenSelected is updated, so anything it reads from
                // screenSelected still sees the previous value.
                activity.refreshData();
                activity.screenSelected = false;
                break;
            case R.id.newest:
                setCheckText(newest);
                activity.isNew = true;
                activity.isNearby = false;
                activity.isHot = false;
                activity.refreshData();
                activity.screenSelected = true;
                break;
            case R.id.nest_by_me:
                setCheckText(nestByMe);
                activity.isNew = false;
                activity.isNearby = true;
                activity.isHot = false;
                activity.refreshData();
                activity.screenSelected = true;
                break;
            case R.id.hot:
                setCheckText(hot);
                activity.isNew = false;
                activity.isNearby = false;
                activity.isHot = true;
                activity.refreshData();
                activity.screenSelected = true;
                break;
        }

        // Every bound id reaches this point, including cancel. Cancel changes no flags but still
        // closes the sheet and refreshes the activity's buttons.
        dismiss();
        activity.refreshBtnStatus();
    }

    /**
     * Resets all four options to normal weight and unselected, then bolds and selects the given
     * view, so exactly one option is highlighted after each call. The argument is expected to be
     * one of the four bound fields.
     */
    private void setCheckText(TextView textview) {
        defaultSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        nestByMe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        newest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        hot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        defaultSort.setSelected(false);
        nestByMe.setSelected(false);
        newest.setSelected(false);
        hot.setSelected(false);
        textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textview.setSelected(true);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_screen_sort;
    }
}
