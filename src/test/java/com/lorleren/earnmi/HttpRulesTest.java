/*
 * Checks the app's HTTP rules piece by piece: HttpManager's static parsers of the response
 * envelope and stringJsonHandle, a raw String request and a single file upload against the
 * loopback server, ResponseObserver's error handling, and cookie and Authorization handling on a
 * client built from HttpManager's Retrofit builder and pointed at a local recording HttpServer. It
 * also checks phone-number validation and ActivityManagerUtil's activity stack. Toasts are read
 * through ShadowToast; toasted resets them after each check so that shownToastCount counts only
 * later toasts.
 */
package com.lorleren.earnmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParseException;
import com.lorleren.earnmi.activity.AboutUsActivity;
import com.lorleren.earnmi.activity.ContactUsActivity;
import com.lorleren.earnmi.activity.PermissionActivity;
import com.lorleren.earnmi.activity.SettingActivity;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.http.HttpManager;
import com.lorleren.earnmi.http.ResponseObserver;
import com.lorleren.earnmi.http.api.LoginApi;
import com.lorleren.earnmi.utils.ActivityManagerUtil;
import com.lorleren.earnmi.utils.AppCommonUtils;
import com.lorleren.earnmi.utils.UserUtil;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;

import java.io.File;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.GET;

public class HttpRulesTest extends AppTestBase {

    /**
     * Resetting after the assertion makes the next check start from zero toasts, which the
     * shownToastCount assertions rely on.
     */
    private static void toasted(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    // HttpManager's checks: code, msg or "请求异常", data as object/array, non-200 and bad JSON; stringJsonHandle's branches.
    @Test
    public void responseChecks() throws Exception {
        // Code 200 passes; any other code fails and toasts its msg, or "请求异常" when msg is empty; a
        // body that is not JSON fails without a toast.
        assertTrue(HttpManager.callBackInterceptor("{\"code\":200,\"msg\":\"ok\"}"));
        assertFalse(HttpManager.callBackInterceptor("{\"code\":401,\"msg\":\"请先登录\"}"));
        toasted("请先登录");
        assertFalse(HttpManager.callBackInterceptor("{\"code\":500,\"msg\":\"\"}"));
        toasted("请求异常");
        assertFalse(HttpManager.callBackInterceptor("<html>"));
        assertEquals(0, ShadowToast.shownToastCount());

        // getResponseData gives back the data object or array, null for null data, an empty
        // JSONArray for a non-200 code even when data is an object, and null for unparseable text;
        // getResponseDataArray gives null when data is an object.
        assertEquals(7, ((JSONObject) HttpManager.getResponseData("{\"code\":200,\"data\":{\"id\":7}}")).getInt("id"));
        assertEquals(2, ((JSONArray) HttpManager.getResponseData("{\"code\":200,\"data\":[1,2]}")).length());
        assertNull(HttpManager.getResponseData("{\"code\":200,\"data\":null}"));
        assertEquals(0, ((JSONArray) HttpManager.getResponseData("{\"code\":400,\"data\":{\"id\":7}}")).length());
        assertNull(HttpManager.getResponseData("<html>"));
        assertNull(HttpManager.getResponseDataArray("{\"code\":200,\"data\":{\"id\":7}}"));
        assertEquals(2, ((JSONArray) HttpManager.getResponseDataArray("{\"code\":200,\"data\":[1,2]}")).length());
        assertEquals(0, ((JSONArray) HttpManager.getResponseDataArray("{\"code\":400,\"data\":[1]}")).length());
        assertNull(HttpManager.getResponseDataArray("<html>"));

        // stringJsonHandle needs a BaseActivity, because a success text finishes it below.
        BaseActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // On code 200 the callback gets the parsed JSON; the numeric data 1 is read back as the
        // string "1".
        HttpManager.stringJsonHandle(screen, "{\"code\":200,\"msg\":\"ok\",\"data\":1}", "保存成功", json -> heard.add(json.getString("data")));
        assertEquals(Collections.singletonList("1"), heard);
        // A non-200 code toasts msg and skips the callback; text that is not JSON does neither.
        HttpManager.stringJsonHandle(screen, "{\"code\":400,\"msg\":\"已报名\"}", null, json -> heard.add("x"));
        toasted("已报名");
        HttpManager.stringJsonHandle(screen, "<html>", "保存成功", json -> heard.add("x"));
        // Code 200 with neither a success text nor a callback is expected to do nothing at all,
        // leaving the activity open.
        HttpManager.stringJsonHandle(screen, "{\"code\":200}", null, null);
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(screen.isFinishing());
        // A success text is toasted and finishes the activity; heard stays at one entry because
        // only the first call reached a callback.
        HttpManager.stringJsonHandle(screen, "{\"code\":200}", "保存成功", null);
        toasted("保存成功");
        assertTrue(screen.isFinishing());
        assertEquals(1, heard.size());
    }

    /**
     * Declaring a String return type checks that HttpManager hands the body back as raw text
     * instead of parsing it.
     */
    interface RawApi {
        @GET("area_list")
        Observable<String> areas();
    }

    // HttpManager's own requests: a String body comes back whole, and one file goes up with its tag in the toast.
    @Test
    public void rawBodyAndOneFile() throws Exception {
        assertTrue(HttpManager.getInstance().getApiService(RawApi.class).areas().blockingFirst().startsWith("{\"code\":200"));
        signIn();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "one.png");
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        // Tag 7 is expected to come back in the success toast together with the uploaded name
        // upload_<digits>.png.
        HttpManager.submitOneFileRequest(png.getPath(), Observable.empty(), null, false, 7);
        // String.valueOf turns a missing toast into "null", which fails the match so polling
        // continues.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches(".*上传成功.*upload_\\d+\\.png.*7"));
    }

    // ResponseObserver: only a connection error toasts in a release build; every error still runs onGetError and onFinish.
    @Test
    public void errorKinds() {
        // calls holds the sum of the tags given to onSuccess, the onGetError count and the
        // onFinish count.
        int[] calls = new int[3];
        ResponseObserver<String> observer = new ResponseObserver<String>(42) {
            @Override
            public void onSuccess(String s, int tag) {
                calls[0] += tag;
            }

            @Override
            public void onGetError() {
                calls[1]++;
            }

            @Override
            public void onFinish() {
                calls[2]++;
            }
        };
        // One onNext gives onSuccess tag 42 and one onFinish, and no onGetError.
        observer.onNext("a");
        assertEquals(Arrays.asList(42, 0, 1), Arrays.asList(calls[0], calls[1], calls[2]));
        // An HTTP 502, a timeout, a JSON parse error and any other exception are each expected to
        // raise no toast.
        Throwable[] quiet = {new HttpException(Response.error(502, ResponseBody.create(null, ""))),
                new SocketTimeoutException(), new JsonParseException("x"), new IllegalStateException()};
        for (Throwable e : quiet) {
            observer.onError(e);
        }
        assertEquals(0, ShadowToast.shownToastCount());
        observer.onError(new ConnectException());
        toasted("连接错误,请重试");
        observer.onError(new UnknownHostException());
        toasted("连接错误,请重试");
        // Six errors so far: onGetError ran six times and onFinish seven, one more for the earlier
        // success; the tag sum stays 42.
        assertEquals(Arrays.asList(42, 6, 7), Arrays.asList(calls[0], calls[1], calls[2]));
    }

    // The app's client keeps Set-Cookie and Authorization, sends them back, ignores an empty Authorization, and sends none after sign-out.
    @Test
    public void cookieRoundTrip() throws Exception {
        // Each entry is the request's Cookie header and its Authorization values joined by commas,
        // with "" where a header is absent.
        List<List<String>> seen = new ArrayList<>();
        // One reply per request, in order: two cookies and tok1, an empty Authorization, tok2,
        // then nothing twice for the last two requests.
        Deque<String[]> replies = new ArrayDeque<>(Arrays.asList(
                new String[]{"Set-Cookie", "sid=abc; Path=/; HttpOnly", "Set-Cookie", "lang=zh", "Authorization", "tok1"},
                new String[]{"Authorization", ""}, new String[]{"Authorization", "tok2"}, new String[0], new String[0]));
        // Port 0 asks the system for a free port, read back when building the base URL.
        HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        recorder.createContext("/", ex -> {
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            List<String> auth = ex.getRequestHeaders().get("Authorization");
            seen.add(Arrays.asList(cookie == null ? "" : cookie, auth == null ? "" : String.join(",", auth)));
            String[] h = replies.poll();
            for (int i = 0; i < h.length; i += 2) {
                ex.getResponseHeaders().add(h[i], h[i + 1]);
            }
            byte[] body = "{\"code\":200,\"msg\":\"ok\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        recorder.start();
        try {
            HttpManager.getInstance();
            // The builder is given the recorder's address as base URL, so these requests reach it
            // instead of the app's server.
            LoginApi api = HttpManager.getRetrofitBuilder()
                    .baseUrl("http://127.0.0.1:" + recorder.getAddress().getPort() + "/").build().create(LoginApi.class);
            // Four sendCode calls, then a sign-out and one logout call, make exactly five
            // requests, one per queued reply.
            for (int i = 0; i < 4; i++) {
                api.sendCode(new HashMap<>()).blockingFirst();
            }
            UserUtil.clearUserData();
            api.logout(new HashMap<>()).blockingFirst();
        } finally {
            recorder.stop(0);
        }
        assertEquals(Arrays.asList("", ""), seen.get(0));
        // Both cookies come back, but their order in the header is not fixed, so they are compared
        // as a set.
        assertEquals(new HashSet<>(Arrays.asList("sid=abc", "lang=zh")), new HashSet<>(Arrays.asList(seen.get(1).get(0).split("; "))));
        assertEquals("tok1", seen.get(1).get(1));
        assertEquals(seen.get(1).get(0), seen.get(2).get(0));
        // The empty Authorization in the second reply did not replace tok1, so the third request
        // still sends it.
        assertEquals("tok1", seen.get(2).get(1));
        assertEquals("tok2", seen.get(3).get(1));
        // After clearUserData the fifth request carries neither cookies nor a token.
        assertEquals(Arrays.asList("", ""), seen.get(4));
    }

    // AppCommonUtils.isNotPhone: a number starts with 1 and has at least 11 characters.
    @Test
    public void phoneCheck() {
        // Ten digits, a leading 2 and the empty string all count as not a phone; 11 and 12 digits
        // starting with 1 pass.
        assertTrue(AppCommonUtils.isNotPhone("1390000000"));
        assertTrue(AppCommonUtils.isNotPhone("23900000000"));
        assertTrue(AppCommonUtils.isNotPhone(""));
        assertFalse(AppCommonUtils.isNotPhone("13900000000"));
        assertFalse(AppCommonUtils.isNotPhone("139000000001"));
    }

    // ActivityManagerUtil: newest instance found, popped on destroy, finishing stops at the kept class or takes all.
    @Test
    public void activityStack() {
        ActivityManagerUtil stack = ActivityManagerUtil.getInstance();
        BaseActivity a = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        BaseActivity b = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        BaseActivity c = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        ActivityController<PermissionActivity> d = Robolectric.buildActivity(PermissionActivity.class).setup();
        // Two ContactUsActivity instances are on the stack; the lookup returns the newer one, c.
        assertSame(c, stack.getActivity(ContactUsActivity.class));
        assertNull(stack.getActivity(SettingActivity.class));
        // Destroying d removes it, leaving the three activities in creation order.
        d.pause().stop().destroy();
        assertEquals(Arrays.asList(a, b, c), new ArrayList<>(ActivityManagerUtil.activityStack));
        // With [a, b, c], finishing stops at b, the AboutUsActivity, so only c finishes and a,
        // below b, stays.
        stack.finishAllActivityExceptOne(AboutUsActivity.class);
        assertTrue(c.isFinishing());
        assertFalse(a.isFinishing() || b.isFinishing());
        assertEquals(Arrays.asList(a, b), new ArrayList<>(ActivityManagerUtil.activityStack));
        // No SettingActivity is on the stack, so nothing stops the finishing and the stack
        // empties.
        stack.finishAllActivityExceptOne(SettingActivity.class);
        assertTrue(a.isFinishing() && b.isFinishing());
        assertTrue(ActivityManagerUtil.activityStack.isEmpty());
    }
}
