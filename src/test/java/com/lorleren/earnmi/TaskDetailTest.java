/*
 * Robolectric tests of the task detail and join screens and of WelfareAdapter. Static helpers
 * build TaskDetailsActivity from a task id extra and wait for its title, follow its sign-up button
 * to JoinActivity, and read row texts after forcing a layout. Each screen is built from the intent
 * its predecessor started, found with next, which polls because a start can follow a server reply.
 * detail walks a guest into sign-in and then signs in on the same screen; join checks the two
 * contact forms a task can show.
 */
package com.lorleren.earnmi;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorleren.earnmi.activity.JoinActivity;
import com.lorleren.earnmi.activity.LoginPhoneActivity;
import com.lorleren.earnmi.activity.MainActivity;
import com.lorleren.earnmi.activity.TaskDetailsActivity;
import com.lorleren.earnmi.adapter.WelfareAdapter;
import com.lorleren.earnmi.bean.TaskListBean;
import com.lorleren.earnmi.constant.Constants;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.ChatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TaskDetailTest extends AppTestBase {

    /** Lays the list out and returns the text of view id in each row. */
    static List<String> texts(RecyclerView rv, int id) {
        // Measures and lays out at exactly 1080 by 8000 px, so rows bind and become children
        // without a window. Only rows that fit in 8000 px are read, in child order.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(8000, EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next activity the given one starts, waiting for it. */
    static Intent next(Activity a) throws Exception {
        // A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes each intent it returns, so a second call would not see that intent again.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The task id goes in the intent_int extra. The title turning non-empty marks the detail as
     * loaded.
     */
    static TaskDetailsActivity detail(int id) throws Exception {
        TaskDetailsActivity d = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("intent_int", id)).setup().get();
        waitFor(() -> text(d, R.id.detail_title).length() > 0);
        return d;
    }

    /** Signs up to the task on its detail screen and follows to the join screen. */
    static JoinActivity join(int id) throws Exception {
        TaskDetailsActivity d = detail(id);
        // This needs a signed-in user, since a guest's tap starts LoginPhoneActivity instead (see
        // detail).
        click(d.findViewById(R.id.detail_enroll));
        return Robolectric.buildActivity(JoinActivity.class, next(d)).setup().get();
    }

    // A home-list row opens the task; welfare names; guest sent to sign-in; favourite on/off; sign-up opens JoinActivity once.
    @Test
    public void detail() throws Exception {
        MainActivity main = startAgreed();
        RecyclerView list = main.findViewById(R.id.main_task_recycle);
        // Waits for more than one row, then finds the adapter position of the task with id 2. If
        // no row has that id, the loop ends with an IndexOutOfBoundsException.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int row = 0;
        while (((TaskListBean) data.get(row)).getId() != 2) {
            row++;
        }
        // The list is laid out so that the view holder of that row exists for the click.
        texts(list, R.id.item_task_shop_name);
        click(list.findViewHolderForAdapterPosition(row).itemView);
        TaskDetailsActivity d = Robolectric.buildActivity(TaskDetailsActivity.class, next(main)).setup().get();
        waitFor(() -> text(d, R.id.detail_title).equals("后厨帮工"));
        assertEquals("4500 - 6000元/月", text(d, R.id.detail_pay));
        assertEquals("福田区华强北路66号", text(d, R.id.detail_address));
        assertEquals("鲜味餐饮", text(d, R.id.detail_business));
        // The welfare codes are shown by name in each row's item_text.
        assertEquals(Arrays.asList("包住宿", "包工作餐", "转正机会"), texts(d.findViewById(R.id.detail_welfare_recycle), R.id.item_text));

        // As a guest, sign-up starts LoginPhoneActivity. signIn then takes effect on this screen,
        // which is already open.
        click(d.findViewById(R.id.detail_enroll));
        assertEquals(LoginPhoneActivity.class.getName(), next(d).getComponent().getClassName());
        signIn();
        TextView collect = d.findViewById(R.id.detail_collect);
        // Favourite changes after the server answers: first selected with 已收藏, then back to
        // unselected with 收藏.
        click(collect);
        waitFor(() -> collect.isSelected() && collect.getText().toString().equals("已收藏"));
        click(collect);
        waitFor(() -> !collect.isSelected() && collect.getText().toString().equals("收藏"));

        click(d.findViewById(R.id.detail_enroll));
        Intent join = next(d);
        assertEquals(JoinActivity.class.getName(), join.getComponent().getClassName());
        // The join intent carries the QR image URL in in_string plus three ints. A second tap only
        // shows the already-signed-up toast and starts nothing.
        assertEquals(server.baseUrl() + "files/qr_1.png", join.getStringExtra(Constants.in_string));
        assertEquals(1, join.getIntExtra("intent_int3", 0));
        assertEquals(1, join.getIntExtra("intent_int2", 0));
        assertEquals(440300, join.getIntExtra("intent_int", 0));
        click(d.findViewById(R.id.detail_enroll));
        waitFor(() -> "您已报名过该任务".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    // The contact text copied, the QR image shown, the city's recommended tasks, chat with the business after the IM login.
    @Test
    public void join() throws Exception {
        // Signs in and waits for the IM login before joining, since the chat button below follows
        // that login.
        signIn();
        startAgreed();
        waitFor(TUILogin::isUserLogined);
        // Task 3 shows a text contact and no QR image. Tapping the text copies it to the clipboard
        // unchanged.
        JoinActivity j = join(3);
        TextView contact = j.findViewById(R.id.join_wx_text);
        assertEquals(View.VISIBLE, contact.getVisibility());
        assertEquals(View.GONE, j.findViewById(R.id.join_qr_img).getVisibility());
        assertEquals("微信 youxuan_hr", contact.getText().toString());
        click(contact);
        ClipboardManager cm = (ClipboardManager) j.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("微信 youxuan_hr", cm.getPrimaryClip().getItemAt(0).getText().toString());
        RecyclerView rv = j.findViewById(R.id.task_recycle);
        // The recommended list fills asynchronously, with five titles in the server's order.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("超市促销员", "小学数学家教", "餐厅服务员", "培训班助教实习", "后厨帮工"), texts(rv, R.id.item_task_shop_name));

        // The chat start is polled on the application's shadow rather than the activity's. Its
        // conversation id is c2c_ plus business2.
        click(j.findViewById(R.id.talk_to_me));
        Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("c2c_business2", chat[0].getStringExtra(ChatActivity.CONVERSATION_ID));

        // Task 1 shows the QR image and hides the text contact.
        JoinActivity qr = join(1);
        assertEquals(View.VISIBLE, qr.findViewById(R.id.join_qr_img).getVisibility());
        assertEquals(View.GONE, qr.findViewById(R.id.join_wx_text).getVisibility());
    }

    // WelfareAdapter: codes 1..7 name their welfare; a non-numeric item falls back to the first.
    @Test
    public void welfare() {
        // A bare Activity gives the RecyclerView a context, and texts lays it out without a
        // window. Codes 1, 3 and 7 map to their names, and x falls back to the name for code 1.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(new WelfareAdapter(new ArrayList<>(Arrays.asList("1", "3", "7", "x"))));
        assertEquals(Arrays.asList("包住宿", "交通补助", "转正机会", "包住宿"), texts(rv, R.id.item_text));
    }
}
