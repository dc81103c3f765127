/*
 * Settings screen that shows the size of the external storage path and answers taps on its rows.
 * Clear-cache opens a ClearDialog. Account cancellation and sign-out go through one
 * LoginPresenterImpl that is created on first use. The permission, about-us and safety rows start
 * other activities, and the push row opens the system's app details page. Server results are
 * handled in JsonListener callbacks, so updateUi does nothing.
 */
package com.lorleren.earnmi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.http.presenterimpl.LoginPresenterImpl;
import com.lorleren.earnmi.interfaces.JsonListener;
import com.lorleren.earnmi.utils.ActivityManagerUtil;
import com.lorleren.earnmi.utils.FileSizeUtil;
import com.lorleren.earnmi.utils.FileUtils;
import com.lorleren.earnmi.utils.UserUtil;
import com.lorleren.earnmi.views.AppDialog;
import com.lorleren.earnmi.views.ClearDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.setting_clear_size)
    public TextView settingClearSize;
    ClearDialog dialog;

    @Override
    protected int initContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Created by whichever of the sign-out or cancellation branches runs first, then shared by
     * both.
     */
    private LoginPresenterImpl loginPresenter;

    @Override
    protected void initView() {
        setTitle("我的设置");
        // The size is computed once when the view is built and is not recalculated in this class.
        settingClearSize.setText(FileSizeUtil.getAutoFileOrFilesSize(FileUtils.getExternalStoragePath()));
        dialog = new ClearDialog(this);
    }

    @OnClick({R.id.setting_clear, R.id.setting_zx, R.id.sign_out, R.id.setting_qx, R.id.setting_about_us, R.id.setting_safe, R.id.setting_push})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_clear:
                dialog.show();
                break;
            case R.id.setting_zx:
                // A new confirmation dialog is built on every tap. Its texts are set after show().
                AppDialog zxdialog = new AppDialog(this);
                zxdialog.show();
                zxdialog.setDialogTitle("警告");
                zxdialog.setDialogContent("注销账号将会清空您的所有信息，确定要注销账号么");
                zxdialog.setDialogCancel("取消");
                zxdialog.setDialogSure("确定");
                zxdialog.setListener(new AppDialog.DialogListener() {
                    @Override
                    public void cancel() {
                        zxdialog.dismiss();
                    }

                    @Override
                    public void sure() {
                        if (loginPresenter == null) {
                            loginPresenter = new LoginPresenterImpl(SettingActivity.this, SettingActivity.this);
                        }
                        loginPresenter.zxlogout(new JsonListener() {
                            @Override
                            public void onHttpSuccess(JSONObject json) throws JSONException {
                                // Only the success callback is handled. On success the dialog
                                // closes, every activity except MainActivity finishes, and then
                                // the user data is cleared.
                                zxdialog.dismiss();
                                ActivityManagerUtil.getInstance().finishAllActivityExceptOne(MainActivity.class);
                                UserUtil.clearUserData();
                            }
                        });
                    }
                });
                break;
            case R.id.sign_out:
                if (loginPresenter == null) {
                    loginPresenter = new LoginPresenterImpl(this, this);
                }
                loginPresenter.logout(new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject json) throws JSONException {
                        // getActivity can return null when MainActivity is not tracked, hence the
                        // check before resetting it to tab 0.
                        MainActivity mainActivity = (MainActivity) ActivityManagerUtil.getInstance().getActivity(MainActivity.class);
                        if (mainActivity != null) {
                            mainActivity.initFragment(0);   //回归页面到主界面首页
                        }
                        // This screen finishes before the user data is cleared, and the order
                        // matches the cancellation branch's close-then-clear order.
                        finish();
                        UserUtil.clearUserData();
                    }
                });
                break;

            case R.id.setting_qx:      //手机权限
                startActivity(new Intent(this, PermissionActivity.class));
                break;

            case R.id.setting_about_us:      //关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;

            case R.id.setting_safe:          //安全设置
                startActivity(new Intent(this, SafeActivity.class));
                break;
            case R.id.setting_push:
                Intent intent = new Intent();
                // NEW_TASK lets the settings screen start as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // GINGERBREAD is API 9 and FROYO is API 8, so the two branches cover every level
                // and exactly one runs. For example, API 30 takes the first branch and opens the
                // app details page for this package's URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void updateUi(Object o, int requstCode) {

    }
}
