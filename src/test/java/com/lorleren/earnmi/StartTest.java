/*
 * Robolectric tests of MainActivity's first-start agreement dialog and of its tab rules. The
 * agreement helper takes the latest dialog and checks that it is showing with the expected title,
 * so it must run right after the activity is built. Agreeing and refusing are checked through the
 * stored is_agress and is_first flags, the UMConfigure log tag and which tab is selected. Refusing
 * ends the process, which the test catches with a temporary SecurityManager.
 */
package com.lorleren.earnmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Process;
import android.widget.TextView;

import com.lorleren.earnmi.activity.AboutUsActivity;
import com.lorleren.earnmi.activity.LoginPhoneActivity;
import com.lorleren.earnmi.activity.MainActivity;
import com.lorleren.earnmi.utils.DataStoreUtils;
import com.tencent.imsdk.v2.V2TIMManagerImpl;
import com.tencent.qcloud.tuicore.TUILogin;

import java.lang.reflect.Field;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class StartTest extends AppTestBase {

    private static Dialog agreement() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务协议和隐私政策", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        return dialog;
    }

    /** First start: the agreement comes first; agreeing stores the flags, starts Umeng and shows the home tab; later starts skip it. */
    @Test
    public void agreeThenLaterStart() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        Dialog dialog = agreement();
        // While the dialog is up, tapping mine starts no screen, the home tab is not yet selected,
        // and nothing has been logged under UMConfigure.
        click(main.findViewById(R.id.main_mine));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.findViewById(R.id.main_list).isSelected());
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").isEmpty());

        // Sure closes the dialog, stores is_agress as true and is_first as false, logs one
        // UMConfigure line and selects the home tab, whose first page then loads ten titles.
        click(dialog.findViewById(R.id.dialog_sure));
        assertFalse(dialog.isShowing());
        assertTrue(DataStoreUtils.getBoolean("is_agress", false));
        assertFalse(DataStoreUtils.getBoolean("is_first", true));
        assertEquals(1, ShadowLog.getLogsForTag("UMConfigure").size());
        assertTrue(main.findViewById(R.id.main_list).isSelected());
        waitFor(() -> HomeListTest.titles(main).size() == 10);

        // The first activity is fully destroyed before a second one is built. The latest dialog is
        // still the old one, so the second start showed none, and it goes straight to the home
        // tab.
        first.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertTrue(again.findViewById(R.id.main_list).isSelected());
        waitFor(() -> HomeListTest.titles(again).size() == 10);
    }

    /** Refusing finishes every open screen and ends the process (the exit is caught here); nothing is stored. */
    @Test
    public void refuseEndsEverything() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = agreement();
        AboutUsActivity other = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // A one-element array lets the anonymous SecurityManager record the exit status.
        int[] exit = {0};
        SecurityManager old = System.getSecurityManager();
        // checkPermission allows everything, so only exits are stopped. checkExit records the
        // status and throws, which turns System.exit into a SecurityException the test can catch.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        // If cancel returns without exiting, fail ends the test. Otherwise the status must be 1.
        // The old manager is restored in finally so that later code runs without this one.
        try {
            click(dialog.findViewById(R.id.dialog_cancel));
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals(1, exit[0]);
        } finally {
            System.setSecurityManager(old);
        }
        // Both activities are finishing and the process was killed. No flag or UMConfigure log was
        // written, and the home list view is absent.
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(DataStoreUtils.getBoolean("is_agress", false));
        assertTrue(DataStoreUtils.getBoolean("is_first", true));
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
        assertNull(main.findViewById(R.id.main_task_recycle));
    }

    /** initFragment: a guest tapping message or mine gets the phone sign-in; a user without IM starts the IM login and stays; the current tab does nothing. */
    @Test
    public void tabRules() throws Exception {
        // As a guest, mine and message each start the phone sign-in and leave their tab
        // unselected.
        MainActivity main = startAgreed();
        for (int tab : new int[]{R.id.main_mine, R.id.main_message}) {
            click(main.findViewById(tab));
            assertEquals(LoginPhoneActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertFalse(main.findViewById(tab).isSelected());
        }
        assertTrue(main.findViewById(R.id.main_list).isSelected());

        // After sign-in and the IM login, the IM manager's private loginUser field is cleared by
        // reflection so that it reports no IM user. A message tap then keeps the home tab. Once
        // the IM login completes again, the same tap selects message.
        String phone = signIn();
        waitFor(TUILogin::isUserLogined);
        Field user = V2TIMManagerImpl.class.getDeclaredField("loginUser");
        user.setAccessible(true);
        user.set(V2TIMManagerImpl.getInstance(), null);
        click(main.findViewById(R.id.main_message));
        assertFalse(main.findViewById(R.id.main_message).isSelected());
        assertTrue(main.findViewById(R.id.main_list).isSelected());
        waitFor(TUILogin::isUserLogined);
        click(main.findViewById(R.id.main_message));
        assertTrue(main.findViewById(R.id.main_message).isSelected());

        // Mine shows the user name once it loads. The label is then overwritten with x and mine is
        // tapped again, and x surviving shows that a tap on the current tab neither reloads it nor
        // starts anything.
        click(main.findViewById(R.id.main_mine));
        TextView name = (TextView) main.findViewById(R.id.mine_name);
        waitFor(() -> name.getText().toString().equals("用户" + phone.substring(7)));
        name.setText("x");
        click(main.findViewById(R.id.main_mine));
        settle();
        assertEquals("x", name.getText().toString());
        assertTrue(main.findViewById(R.id.main_mine).isSelected());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
