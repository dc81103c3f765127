/*
 * Robolectric tests of signing in: the phone-number and code screens from a guest start, and then
 * the IM side once a user is signed in. Each step builds the next activity from the intent the
 * previous one started, and it checks toasts, stored values and logs. phoneSignIn reads the
 * expected code from the test server and picks a wrong code that surely differs from it. messages
 * waits on the IM SDK's own login state, because that login finishes asynchronously.
 */
package com.lorleren.earnmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorleren.earnmi.activity.CodeActivity;
import com.lorleren.earnmi.activity.LoginPhoneActivity;
import com.lorleren.earnmi.activity.MainActivity;
import com.lorleren.earnmi.activity.WebActivity;
import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.utils.DataStoreUtils;
import com.lorleren.earnmi.utils.IMUtils;
import com.lorleren.earnmi.utils.UserUtil;
import com.tencent.imsdk.v2.V2TIMManagerImpl;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    /**
     * Asserts right after the click, so it suits only taps whose toast shows synchronously. Toasts
     * that follow a server reply are polled with waitFor instead.
     */
    private static void tap(View button, String toast) {
        click(button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    // Guest → phone screen (number and box checks, agreement pages) → code screen → signed in, session sent back.
    @Test
    public void phoneSignIn() throws Exception {
        MainActivity main = startAgreed();
        // As a guest, both the message tab and the mine tab start LoginPhoneActivity. The intent
        // from mine is kept to build the phone screen.
        click(main.findViewById(R.id.main_message));
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.main_mine));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class, next).setup().get();

        // Both agreement links start WebActivity with a URL that ends in the page name. The web
        // screen is then built with that page on the test server, and its WebView must have loaded
        // exactly that URL.
        click(login.findViewById(R.id.tv_user_protocol));
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(Constants.in_string).endsWith("/UseAgreement.html"));
        click(login.findViewById(R.id.tv_privacy_policy));
        assertTrue(shadowOf(login).getNextStartedActivity().getStringExtra(Constants.in_string).endsWith("/PrivacyAgreement.html"));
        String page = server.baseUrl() + "UseAgreement.html";
        WebActivity webActivity = Robolectric.buildActivity(WebActivity.class, web.putExtra(Constants.in_string, page)).setup().get();
        assertEquals(page, shadowOf((WebView) webActivity.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The first ten characters of the new number fail the number check. The full number then
        // fails only because the agreement box is unticked, and no screen starts until the box is
        // ticked.
        String phone = newPhone();
        EditText phoneEdit = login.findViewById(R.id.phone_edit);
        phoneEdit.setText(phone.substring(0, 10));
        tap(login.findViewById(R.id.get_code_btn), "请输入正确的手机号~");
        phoneEdit.setText(phone);
        tap(login.findViewById(R.id.get_code_btn), "请勾选认可协议~");
        assertNull(shadowOf(login).getNextStartedActivity());
        click(login.findViewById(R.id.checkbox));
        click(login.findViewById(R.id.get_code_btn));
        next = shadowOf(login).getNextStartedActivity();
        // The code screen receives the number in Constants.in_string.
        assertEquals(phone, next.getStringExtra(Constants.in_string));

        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, next).setup().get();
        // The send-code toast comes after a server round trip, hence waitFor rather than tap.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        EditText codeEdit = code.findViewById(R.id.code_edit);
        tap(code.findViewById(R.id.code_login_btn), "请输入验证码");
        String right = server.codeFor(phone);
        // Picks a code that surely differs from the server's: 000001 if the right one is 000000,
        // otherwise 000000. A wrong code shows a toast and leaves the user signed out.
        codeEdit.setText(right.equals("000000") ? "000001" : "000000");
        click(code.findViewById(R.id.code_login_btn));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtil.isLogined());

        codeEdit.setText(right);
        click(code.findViewById(R.id.code_login_btn));
        waitFor(UserUtil::isLogined);
        // Success finishes both sign-in screens. The logs must not contain the code in
        // verify_code= form. The token is stored both as the Authorization set and as an sid
        // cookie with Path=/.
        assertTrue(code.isFinishing() && login.isFinishing());
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("verify_code=" + right)));
        String token = UserUtil.getUserToken();
        assertEquals(Collections.singleton(token), DataStoreUtils.getStringSet("Authorization", null));
        assertEquals(Collections.singleton("sid=" + token + "; Path=/"), DataStoreUtils.getStringSet("cookie", null));

        // The mine tab now opens. The name is 用户 plus the number from its eighth character on, so
        // 12345678901 gives 用户8901.
        click(main.findViewById(R.id.main_mine));
        assertTrue(main.findViewById(R.id.main_mine).isSelected());
        View mine = main.mainFragmentFactory.mineFragment.getView();
        assertEquals("用户" + phone.substring(7), ((TextView) mine.findViewById(R.id.mine_name)).getText().toString());
        assertEquals(phone, ((TextView) mine.findViewById(R.id.mine_phone)).getText().toString());
        // The IM login follows the sign-in asynchronously.
        waitFor(TUILogin::isUserLogined);
    }

    // IM sign-in as "user"+id with avatar and name in the IM profile, then the conversation list.
    @Test
    public void messages() throws Exception {
        // The avatar path is saved before MainActivity starts. The IM user id is user plus the
        // app's user id.
        signIn();
        UserUtil.saveUserPIC("head/7.png");
        MainActivity main = startAgreed();
        String imUser = "user" + UserUtil.getUserId();
        waitFor(() -> imUser.equals(TUILogin.getLoginUser()));
        settle();
        // getUsersInfo answers through a callback, so the results are collected into a list and
        // polled. onError adds nothing, so a failure shows up only as the wait never reaching one
        // entry.
        List<V2TIMUserFullInfo> found = new ArrayList<>();
        V2TIMManagerImpl.getInstance().getUsersInfo(Collections.singletonList(imUser), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> list) {
                found.addAll(list);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        waitFor(() -> found.size() == 1);
        assertEquals(UserUtil.getUserName(), found.get(0).getNickName());
        // The relative path saved above comes back as a full URL on the image host.
        assertEquals("https://cdn.site.example/head/7.png", found.get(0).getFaceUrl());

        // Conversations are opened with business 1 and then business 3. The list then holds two,
        // newest first: business3, then business1.
        IMUtils.openIMConversationByUserId(1);
        settle();
        IMUtils.openIMConversationByUserId(3);
        settle();
        click(main.findViewById(R.id.main_message));
        assertTrue(main.findViewById(R.id.main_message).isSelected());
        // The ListView of conversations is the first child of the message fragment's view.
        ListView list = (ListView) ((ViewGroup) main.mainFragmentFactory.messageFragment.getView()).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("business3", list.getAdapter().getItem(0));
        assertEquals("business1", list.getAdapter().getItem(1));
    }
}
