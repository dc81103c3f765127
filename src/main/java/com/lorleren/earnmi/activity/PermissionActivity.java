/*
 * Shows whether location, camera and external storage write permissions are granted, as three
 * check boxes the user cannot toggle, and offers a control that opens the system settings page for
 * this app. The grant states are read once in initView against the package name from FileUtils, so
 * they reflect the state when the screen was built.
 */
package com.lorleren.earnmi.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.utils.FileUtils;

public class PermissionActivity extends BaseActivity {

    private CheckBox xjBox, rwBox, dwBox;


    @Override
    protected void initView() {
        setTitle("权限管理");
        xjBox = findViewById(R.id.xj_box);
        rwBox = findViewById(R.id.rw_box);
        dwBox = findViewById(R.id.dw_box);
        PackageManager pm = getPackageManager();
        // Each box is checked only when PackageManager reports PERMISSION_GRANTED; any other
        // result leaves it unchecked.
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", FileUtils.getPackageName()));
        dwBox.setChecked(permission);
        permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.CAMERA", FileUtils.getPackageName()));
        xjBox.setChecked(permission);
        permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", FileUtils.getPackageName()));
        rwBox.setChecked(permission);

        // Turning off clicks keeps the boxes as read-only indicators, so the user changes grants
        // in the settings page instead.
        dwBox.setClickable(false);
        xjBox.setClickable(false);
        rwBox.setClickable(false);

        findViewById(R.id.tz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "package:" URI picks this app's details page, where its permissions can be
                // changed.
                Uri uri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_permission;
    }
}
