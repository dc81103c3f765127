/*
 * Shows the account and security screen with the stored phone number masked, and opens
 * ChangePhoneActivity when that row is tapped.
 */
package com.lorleren.earnmi.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.utils.UserUtil;

public class SafeActivity extends BaseActivity {

    @BindView(R.id.safe_change_phone)
    TextView safeChangePhone;

    @Override
    protected int initContentView() {
        return R.layout.activity_safe;
    }

    @Override
    protected void initView() {
        setTitle("账号与安全");
    }

    @Override
    protected void initData() {
        String phone = UserUtil.getUserPhone();
        // Keeps characters 1–3 and 8–11 and masks the middle four, so 12345678901 becomes
        // 123****8901. The phone must have at least 11 characters, or substring throws.
        String phone2 = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        safeChangePhone.setText(phone2);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.safe_change_phone)
    public void onClick() {
        Intent intent = new Intent(this, ChangePhoneActivity.class);
        startActivity(intent);
    }
}
