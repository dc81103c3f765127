/*
 * Lets a signed-in user change the account's phone number in two steps. The send button checks the
 * typed number with AppCommonUtils.isNotPhone and asks UserPresenterImpl to send a code. The
 * confirm button checks the number again, requires a non-empty code and calls changePhone. When
 * changePhone's JsonListener reports success, the number is saved through UserUtil and the screen
 * closes. Both requests answer through their own listeners, so updateUi is left empty.
 */
package com.lorleren.earnmi.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.http.presenterimpl.UserPresenterImpl;
import com.lorleren.earnmi.interfaces.JsonListener;
import com.lorleren.earnmi.utils.AppCommonUtils;
import com.lorleren.earnmi.utils.ToastUtil;
import com.lorleren.earnmi.utils.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the account's phone number: a code is sent to the new number, and the number kept on
 * the device is replaced once the server accepts the change.
 */
public class ChangePhoneActivity extends BaseActivity implements BasePresenter {

    private EditText changePhoneEdit, changeCodeEdit;
    private UserPresenterImpl userPresenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        setTitle("更换手机号");
        changePhoneEdit = findViewById(R.id.change_phone_edit);
        changeCodeEdit = findViewById(R.id.change_code_edit);
        // The activity is passed both as the context and as the BasePresenter that would receive
        // updateUi calls.
        userPresenter = new UserPresenterImpl(this, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.change_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = changePhoneEdit.getText().toString();
                // An invalid number stops here, so no request is sent.
                if (AppCommonUtils.isNotPhone(phone)) {
                    ToastUtil.show("请输入正确的手机号~");
                    return;
                }
                userPresenter.sendCode(phone, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject json) throws JSONException {
                        ToastUtil.show("验证码已发送");
                    }
                });
            }
        });
        findViewById(R.id.change_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read again at click time, so the saved number is whatever the
                // field holds now, which may differ from the number the code went to. It is final
                // because the success listener captures it.
                final String phone = changePhoneEdit.getText().toString();
                String code = changeCodeEdit.getText().toString();
                if (AppCommonUtils.isNotPhone(phone)) {
                    ToastUtil.show("请输入正确的手机号~");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                userPresenter.changePhone(phone, code, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject json) throws JSONException {
                        // The device copy is replaced only in the success callback, so a rejected
                        // change leaves the stored number as it was.
                        UserUtil.saveUserPhone(phone);
                        ToastUtil.show("手机号已更换");
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Both requests on this screen answer through JsonListener callbacks, so there is nothing to
     * handle here.
     */
    @Override
    public void updateUi(Object object, int id) {

    }
}
