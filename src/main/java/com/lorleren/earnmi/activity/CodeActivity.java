/*
 * Second sign-in step. It reads the phone number from the intent, requests a code as soon as the
 * screen opens, and lets the user resend the code. Sign-in goes through LoginPresenterImpl.login,
 * and its answer comes back in updateUi under id 100001. That answer's user fields are stored
 * through UserUtil, the home screen starts the IM sign-in, and both sign-in screens close.
 */
package com.lorleren.earnmi.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.http.presenterimpl.LoginPresenterImpl;
import com.lorleren.earnmi.interfaces.JsonListener;
import com.lorleren.earnmi.utils.ActivityManagerUtil;
import com.lorleren.earnmi.utils.ToastUtil;
import com.lorleren.earnmi.utils.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second sign-in step: a code is sent to the number from LoginPhoneActivity (Constants.in_string),
 * and the entered code signs the user in.
 */
public class CodeActivity extends BaseActivity implements BasePresenter {

    private EditText codeEdit;
    private String phone;
    private LoginPresenterImpl loginPresenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_code;
    }

    @Override
    protected void initView() {
        setTitle("输入验证码");
        // The number typed on LoginPhoneActivity is used for every code request and for the
        // sign-in call.
        phone = getIntent().getStringExtra(Constants.in_string);
        codeEdit = findViewById(R.id.code_edit);
        ((TextView) findViewById(R.id.code_phone_text)).setText("验证码已发送至 " + phone);
        loginPresenter = new LoginPresenterImpl(this, this);
    }

    @Override
    protected void initData() {
        // initData runs after initView in BaseActivity.onCreate, so phone and loginPresenter are
        // already set when this first code request goes out.
        sendCode();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.code_resend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.code_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                // No listener is passed here; the result reaches updateUi with id 100001.
                loginPresenter.login(phone, code);
            }
        });
    }

    private void sendCode() {
        loginPresenter.sendCode(phone, new JsonListener() {
            @Override
            public void onHttpSuccess(JSONObject json) throws JSONException {
                ToastUtil.show("验证码已发送");
            }
        });
    }

    @Override
    public void updateUi(Object object, int id) {
        // 100001 is the sign-in answer; its data object describes the signed-in user.
        if (100001 == id && object instanceof JSONObject) {
            JSONObject data = (JSONObject) object;
            // optString gives an empty string for a missing key, so an absent field is saved as
            // empty rather than as null. The phone field falls back to the number typed for
            // sign-in.
            UserUtil.saveUserToken(data.optString("token"));
            UserUtil.saveUserId(data.optString("id"));
            UserUtil.saveUserPhone(data.optString("phone", phone));
            UserUtil.saveUserName(data.optString("nickname"));
            UserUtil.saveUserPIC(data.optString("picture"));
            // The IM sign-in runs from the home screen, which stays open under the sign-in
            // screens.
            MainActivity mainActivity = (MainActivity) ActivityManagerUtil.getInstance().getActivity(MainActivity.class);
            if (mainActivity != null) {
                mainActivity.loginIM();
            }
            // Closing LoginPhoneActivity as well as this screen means Back returns to the screen
            // below them instead of to the sign-in flow.
            ActivityManagerUtil.getInstance().finishActivity(LoginPhoneActivity.class);
            finish();
        }
    }
}
