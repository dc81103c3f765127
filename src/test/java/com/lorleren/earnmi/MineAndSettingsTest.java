/*
 * Robolectric tests for the mine tab and the screens it leads to: contact, settings, permission,
 * about, account security, phone change, cancellation and sign-out. Each test starts MainActivity
 * through the base class and signs in. It then moves from screen to screen: it clicks a view,
 * takes the intent recorded on the source activity's shadow, checks the target class, and builds
 * that activity from the same intent. The field main holds the current test's MainActivity, so
 * helpers and later steps can click its tabs and check whether it is finishing. Server answers
 * arrive asynchronously and are awaited by polling conditions with waitFor.
 */
package com.lorleren.earnmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorleren.earnmi.activity.AboutUsActivity;
import com.lorleren.earnmi.activity.ChangePhoneActivity;
import com.lorleren.earnmi.activity.CollectActivity;
import com.lorleren.earnmi.activity.ContactUsActivity;
import com.lorleren.earnmi.activity.MainActivity;
import com.lorleren.earnmi.activity.MyEnrollActivity;
import com.lorleren.earnmi.activity.PermissionActivity;
import com.lorleren.earnmi.activity.ResumeActivity;
import com.lorleren.earnmi.activity.SafeActivity;
import com.lorleren.earnmi.activity.SettingActivity;
import com.lorleren.earnmi.utils.DataStoreUtils;
import com.lorleren.earnmi.utils.UserUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineAndSettingsTest extends AppTestBase {

    /**
     * Set by mine() or showMine(). Each call to showMine starts a new MainActivity and replaces
     * it, so cancelAndSignOut checks the first instance before its second settingScreen call.
     */
    private MainActivity main;

    /**
     * Switches to the mine tab and settles so the fragment's view exists. It returns the root view
     * of the mine fragment held by mainFragmentFactory.
     */
    private View showMine() throws Exception {
        main = startAgreed();
        signIn();
        click(main.findViewById(R.id.main_mine));
        settle();
        return main.mainFragmentFactory.mineFragment.getView();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each click is matched to its own
     * launch. The target is built with setup() from that same intent, which lets extras such as a
     * tab index reach it. If no activity was started, next is null and the class check fails.
     */
    private <T extends Activity> T follow(Activity from, View button, Class<T> type) {
        click(button);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The id must name a TextView, because the view is cast without a check.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // The mine tab shows the server's user info over a stale kept name and opens each entry (sign-ups at their status tab).
    @Test
    public void mine() throws Exception {
        main = startAgreed();
        String phone = signIn();
        // A name is stored locally after sign-in so the test can show that the server's name
        // replaces it.
        UserUtil.saveUserName("旧名字");
        click(main.findViewById(R.id.main_mine));
        View mine = main.mainFragmentFactory.mineFragment.getView();
        TextView name = mine.findViewById(R.id.mine_name);
        // The expected name is built from the phone's digits from index 7 onward, which are the
        // last four of an 11-digit number. The poll ends when the server's answer has overwritten
        // the stale name.
        waitFor(() -> name.getText().toString().equals("用户" + phone.substring(7)));
        assertEquals(phone, ((TextView) mine.findViewById(R.id.mine_phone)).getText().toString());
        int[] ids = {R.id.mine_resume, R.id.mine_collect, R.id.mine_setting, R.id.mine_contact};
        Class<?>[] screens = {ResumeActivity.class, CollectActivity.class, SettingActivity.class, ContactUsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(mine.findViewById(ids[i]));
            // Only the target class is checked here. These screens are not built.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        int[] tabs = {R.id.mine_enroll_all, R.id.mine_enroll_signed, R.id.mine_enroll_admitted, R.id.mine_enroll_ended};
        for (int i = 0; i < tabs.length; i++) {
            // Positions in tabs line up with the enroll screen's tab indices: all is 0, signed 1,
            // admitted 2 and ended 3.
            MyEnrollActivity enroll = follow(main, mine.findViewById(tabs[i]), MyEnrollActivity.class);
            assertEquals(i, ((SlidingTabLayout) enroll.findViewById(R.id.slide_tab)).getCurrentTab());
        }
    }

    // Contact us copies the number to the clipboard.
    @Test
    public void contactUs() throws Exception {
        View mine = showMine();
        ContactUsActivity contact = follow(main, mine.findViewById(R.id.mine_contact), ContactUsActivity.class);
        click(contact.findViewById(R.id.copy_phone));
        // The clipboard is read through the contact screen's own context.
        ClipboardManager clip = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13000000000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    // Cache size and clearing, permission, about, system settings, account security with a new number.
    @Test
    public void settings() throws Exception {
        // The cache directory holds 3072 zero bytes under imgCache. Since 3072 / 1024 = 3, the
        // size label must read 3.0KB.
        File img = new File(EarnApplication.getContext().getCacheDir(), "imgCache");
        img.mkdirs();
        Files.write(new File(img, "a.jpg").toPath(), new byte[3072]);
        SettingActivity setting = settingScreen();
        TextView size = setting.findViewById(R.id.setting_clear_size);
        assertEquals("3.0KB", size.getText().toString());
        click(setting.findViewById(R.id.setting_clear));
        // The same Dialog reference is used after the second tap on setting_clear, so the screen
        // is expected to reuse one dialog instance.
        Dialog clear = ShadowDialog.getLatestDialog();
        click(clear.findViewById(R.id.cancel));
        assertFalse(clear.isShowing());
        // Cancel only closes the dialog. The size stays on show.
        assertEquals(View.VISIBLE, size.getVisibility());
        click(setting.findViewById(R.id.setting_clear));
        click(clear.findViewById(R.id.clear));
        assertFalse(clear.isShowing());
        // The label hides as soon as the clear button is tapped. The file deletion and toast come
        // later and are polled for.
        assertEquals(View.GONE, size.getVisibility());
        waitFor(() -> !img.exists() && "给您腾出一些空间呢~".equals(ShadowToast.getTextOfLatestToast()));

        PermissionActivity permission = follow(setting, setting.findViewById(R.id.setting_qx), PermissionActivity.class);
        CheckBox camera = permission.findViewById(R.id.xj_box);
        // The camera box is shown as already granted and cannot be toggled.
        assertTrue(camera.isChecked() && !camera.isClickable());
        click(permission.findViewById(R.id.tz));
        assertEquals(Uri.parse("package:com.lorleren.earnmi"), shadowOf(permission).getNextStartedActivity().getData());
        AboutUsActivity about = follow(setting, setting.findViewById(R.id.setting_about_us), AboutUsActivity.class);
        assertEquals(setting.getString(R.string.app_name), text(about, R.id.about_name));
        assertEquals("版本 1.0", text(about, R.id.about_version));
        // The push entry opens the system's app-details settings for this package.
        click(setting.findViewById(R.id.setting_push));
        Intent push = shadowOf(setting).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, push.getAction());
        assertEquals(Uri.fromParts("package", "com.lorleren.earnmi", null), push.getData());

        String phone = UserUtil.getUserPhone();
        SafeActivity safe = follow(setting, setting.findViewById(R.id.setting_safe), SafeActivity.class);
        // The middle four digits are masked. For example, 13000000000 shows as 130****0000.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(safe, R.id.safe_change_phone));
        ChangePhoneActivity change = follow(safe, safe.findViewById(R.id.safe_change_phone), ChangePhoneActivity.class);
        EditText newPhone = change.findViewById(R.id.change_phone_edit);
        // A 7-digit number is refused locally before any code request.
        newPhone.setText("1380013");
        click(change.findViewById(R.id.change_send_code));
        assertEquals("请输入正确的手机号~", ShadowToast.getTextOfLatestToast());
        String other = newPhone();
        newPhone.setText(other);
        click(change.findViewById(R.id.change_send_code));
        // codeFor stays null until the test server has been asked for a code for that number.
        waitFor(() -> server.codeFor(other) != null);
        ((EditText) change.findViewById(R.id.change_code_edit)).setText(server.codeFor(other));
        click(change.findViewById(R.id.change_sure_btn));
        waitFor(change::isFinishing);
        assertEquals("手机号已更换", ShadowToast.getTextOfLatestToast());
        assertEquals(other, UserUtil.getUserPhone());
        // Leaving the mine tab and coming back makes it show the phone again. The poll waits for
        // the changed number.
        click(main.findViewById(R.id.main_list));
        click(main.findViewById(R.id.main_mine));
        TextView shown = main.mainFragmentFactory.mineFragment.getView().findViewById(R.id.mine_phone);
        waitFor(() -> other.equals(shown.getText().toString()));
    }

    // Cancellation closes all but MainActivity and clears the user; sign-out goes home; both sessions are then refused.
    @Test
    public void cancelAndSignOut() throws Exception {
        SettingActivity setting = settingScreen();
        SafeActivity safe = follow(setting, setting.findViewById(R.id.setting_safe), SafeActivity.class);
        // The token is kept before cancelling so assertRefused can replay it.
        String token = UserUtil.getUserToken();
        click(setting.findViewById(R.id.setting_zx));
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("注销账号将会清空您的所有信息，确定要注销账号么", ((TextView) sure.findViewById(R.id.dialog_content)).getText().toString());
        click(sure.findViewById(R.id.dialog_sure));
        waitFor(() -> !UserUtil.isLogined());
        // Cancellation closes the safe screen and the settings screen as well as the dialog.
        assertTrue(safe.isFinishing() && setting.isFinishing() && !sure.isShowing());
        assertFalse(main.isFinishing());
        assertEquals("", UserUtil.getUserPhone());
        assertRefused(token);

        // The second half runs on a new MainActivity, because showMine reassigns main.
        setting = settingScreen();
        safe = follow(setting, setting.findViewById(R.id.setting_safe), SafeActivity.class);
        token = UserUtil.getUserToken();
        click(setting.findViewById(R.id.sign_out));
        waitFor(() -> !UserUtil.isLogined());
        // Unlike cancellation, sign-out finishes only the settings screen and selects the list
        // tab. The safe screen stays open.
        assertTrue(setting.isFinishing() && main.findViewById(R.id.main_list).isSelected());
        assertFalse(safe.isFinishing());
        assertRefused(token);
    }

    private SettingActivity settingScreen() throws Exception {
        View mine = showMine();
        return follow(main, mine.findViewById(R.id.mine_setting), SettingActivity.class);
    }

    /**
     * Restores the old token both in UserUtil and under the Authorization key, then starts the app
     * again. The poll passes once the server refuses the token with the login prompt. Toasts are
     * reset first so an older identical toast cannot satisfy the wait. User data is cleared
     * afterwards so later steps start signed out.
     */
    private static void assertRefused(String token) throws Exception {
        UserUtil.saveUserToken(token);
        DataStoreUtils.put("Authorization", Collections.singleton(token));
        ShadowToast.reset();
        startAgreed();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        UserUtil.clearUserData();
    }
}
