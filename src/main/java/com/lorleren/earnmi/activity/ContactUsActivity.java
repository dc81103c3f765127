/*
 * Shows the contact-support screen, whose copy button puts a fixed phone number on the clipboard
 * through the base class's copyToClipboardManager.
 */
package com.lorleren.earnmi.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class ContactUsActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setTitle("联系客服");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.copy_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied number is a literal here, so changing the number shown in the layout
                // does not change what gets copied.
                copyToClipboardManager("13000000000");
            }
        });
    }

}
