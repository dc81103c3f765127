package com.lorleren.earnmi.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;

/**
 * Shows the app's name and its version name from the package.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        setTitle("关于我们");
        ((TextView) findViewById(R.id.about_name)).setText(R.string.app_name);
        // Stays null if the lookup fails, and the label below allows for that.
        String versionName = null;
        try {
            // Flags 0: only the basic package info is needed to read the version name.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A package without a version name shows the label alone.
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + (versionName == null ? "" : versionName));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
