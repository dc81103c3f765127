package com.lorleren.earnmi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lorleren.earnmi.activity.CodeActivity;
import com.lorleren.earnmi.activity.MainActivity;
import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.utils.ActivityManagerUtil;
import com.lorleren.earnmi.utils.DataStoreUtils;
import com.tencent.imsdk.v2.V2TIMManagerImpl;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/**
 * Shared set-up: the stand-in server on loopback (one per sandbox), the app pointed at it, and the
 * static state that outlives a test cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;
    private static int phones;

    static {
        // Outside addresses (the code's CDN, the map SDK's hosts) go to a closed loopback port, so no
        // test reaches past this machine; the stand-in server on 127.0.0.1 is reached directly.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "9");
        }
    }

    @Before
    public void setUpApp() throws Exception {
        // The server is static and started only once. Later tests in the same sandbox reuse it and
        // whatever state it holds.
        if (server == null) {
            server = new BackendServer();
            server.start();
        }
        // Set again before every test, so a test that changed the property does not pass it on.
        System.setProperty("earnmi.baseUrl", server.baseUrl());
        ActivityManagerUtil.activityStack.clear();
        EarnApplication.cityName = null;
        EarnApplication.locationCityName = null;
        EarnApplication.citySn = null;
        EarnApplication.areaSn = null;
        // The IM SDK singleton keeps its signed-in user across tests in one sandbox, so reflection
        // clears it here.
        Field user = V2TIMManagerImpl.class.getDeclaredField("loginUser");
        user.setAccessible(true);
        user.set(V2TIMManagerImpl.getInstance(), null);
        // ButterKnife blocks clicks until a posted runnable runs; a test that ended first left it blocked.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A phone number no other test has used, so every sign-in makes a new user. */
    protected static String newPhone() {
        // Microseconds plus a counter, taken mod 10^8, fill the eight digits after 139. For
        // example, 5000123456us plus 1 gives 13900123457. The counter keeps two calls in the same
        // microsecond apart.
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000L);
    }

    /** Idles the main looper until the condition holds (requests finish on io threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of 10ms, about five seconds. After that, the final check below fails
        // the test.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** Idles long enough for the requests in flight to answer. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A click, then the main looper idled (ButterKnife drops a click until the looper has run). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity after the agreement was accepted on an earlier start. */
    protected static MainActivity startAgreed() {
        // Both flags are written before the activity is built, so its setup finds the agreement
        // already accepted.
        DataStoreUtils.put("is_first", false);
        DataStoreUtils.put("is_agress", true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Signs in through the code screen, as LoginPhoneActivity hands over to it; returns the phone. */
    protected static String signIn() throws Exception {
        String phone = newPhone();
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class,
                new Intent().putExtra(Constants.in_string, phone)).setup().get();
        // The server only has a code once CodeActivity's own send request has reached it.
        waitFor(() -> server.codeFor(phone) != null);
        ((EditText) code.findViewById(R.id.code_edit)).setText(server.codeFor(phone));
        click(code.findViewById(R.id.code_login_btn));
        waitFor(() -> com.lorleren.earnmi.utils.UserUtil.isLogined());
        return phone;
    }
}
