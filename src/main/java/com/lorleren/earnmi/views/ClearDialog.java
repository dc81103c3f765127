/*
 * Shows an animated sheet at the bottom of the screen, built from R.layout.dialog_clear, that
 * either cancels or clears the image disk cache. On clear it also hides the cache-size view of the
 * owning SettingActivity, which is why the constructor casts its context to that type.
 */
package com.lorleren.earnmi.views;

import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.activity.SettingActivity;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BaseDialog;
import com.lorleren.earnmi.utils.AppCommonUtils;

public class ClearDialog extends BaseDialog {

    private SettingActivity activity;

    public ClearDialog(BaseActivity context) {
        super(context, R.style.dialog);
        // Any BaseActivity other than a SettingActivity makes this cast throw ClassCastException
        // at construction.
        activity = (SettingActivity) context;
    }

    @Override
    protected void initView() {
        getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        setGravity(Gravity.BOTTOM);
        setIsHeightFull(true);
        setScreen(1.0);
        setCanceledOnTouchOutside(true);
        // Only the two click handlers are wired here; this class binds no view fields.
        ButterKnife.bind(this, this);
    }

    @OnClick({R.id.cancel, R.id.clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.clear:
                // Clearing the cache and hiding the size view happen before dismiss, so the
                // settings screen stops showing the size as soon as the call returns.
                AppCommonUtils.clearImageDiskCache(mContext);//清除图片缓存
                activity.settingClearSize.setVisibility(View.GONE);
                dismiss();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_clear;
    }
}
