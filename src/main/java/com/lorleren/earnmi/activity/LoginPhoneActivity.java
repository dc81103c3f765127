/*
 * Collects a phone number and the user's consent to the agreements, then hands the number to the
 * code-entry screen. A text watcher recolours the get-code button as the input changes, and
 * onClick handles checkbox toggling, clearing, the two agreement links and the get-code request.
 * The get-code path checks that the number is valid first and the consent second, then starts
 * CodeActivity with the number under Constants.in_string. The agreement links open WebActivity
 * with a page address under that same key.
 */
package com.lorleren.earnmi.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.utils.AnimaUtils;
import com.lorleren.earnmi.utils.AppCommonUtils;
import com.lorleren.earnmi.utils.ToastUtil;

public class LoginPhoneActivity extends BaseActivity {

    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Created lazily the first time consent is missing, then reused for later prompts.
     */
    AnimaUtils utils;

    @Override
    protected void initListener() {
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button only changes colour here: exactly 11 characters selects the active
                // background, and 10 or 12 select the gray one. The button stays clickable either
                // way, so onClick still has to validate the number.
                if (phoneEdit.getText().toString().length() == 11) {
                    getCodeBtn.setBackgroundResource(R.drawable.app_btn_circular_bg);

                } else {
                    getCodeBtn.setBackgroundResource(R.drawable.gray_btn_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.checkbox, R.id.clear_phone, R.id.tv_user_protocol, R.id.tv_privacy_policy, R.id.get_code_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkbox:
                // Consent is tracked with the selected state, not the CheckBox checked state, and
                // the get-code branch reads isSelected.
                if (checkbox.isSelected()) {
                    checkbox.setSelected(false);
                } else {
                    checkbox.setSelected(true);
                }
                break;
            case R.id.clear_phone:
                phoneEdit.setText("");
                break;
            case R.id.get_code_btn:
                // The number is validated before consent is checked, so an invalid number shows
                // the phone message even when the box is unticked.
                if (AppCommonUtils.isNotPhone(phoneEdit.getText().toString())) {
                    ToastUtil.show("请输入正确的手机号~");
                } else {
                    if (!checkbox.isSelected()) {
                        if (utils == null) utils = new AnimaUtils();
                        // Animates the checkbox to draw attention to it; the return that follows
                        // skips navigation.
                        utils.scaleView(checkbox);
                        ToastUtil.show("请勾选认可协议~");
                        return;
                    }
                    // Re-reads the field, so CodeActivity receives the text as it stands at the
                    // moment of the click.
                    startActivity(new Intent(this, CodeActivity.class)
                            .putExtra(Constants.in_string, phoneEdit.getText().toString()));
                }
                break;
            case R.id.tv_user_protocol:
                // Uses the same extra key as the CodeActivity intent, but here it carries a page
                // address for WebActivity to load.
                startActivity(new Intent(this, WebActivity.class).putExtra(Constants.in_string, "https://site.example/UseAgreement.html"));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, WebActivity.class).putExtra(Constants.in_string, "https://site.example/PrivacyAgreement.html"));
                break;

        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_login_phone_activity;
    }
}
