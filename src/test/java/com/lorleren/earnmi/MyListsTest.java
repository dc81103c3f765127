/*
 * Robolectric tests for the enrolment lists (MyEnrollActivity with four status tabs and type and
 * time filters) and the favourites list (CollectActivity with its pull-to-refresh). Data is made
 * on task detail screens through TaskDetailTest's helpers, by signing up or tapping the favourite
 * button. The lists are then read back from RecyclerView rows. Rows are compared after sorting, so
 * server order is never asserted. Loads answer asynchronously, so expect polls until the rows
 * match instead of checking once.
 */
package com.lorleren.earnmi;

import static com.lorleren.earnmi.TaskDetailTest.detail;
import static com.lorleren.earnmi.TaskDetailTest.next;
import static com.lorleren.earnmi.TaskDetailTest.text;
import static com.lorleren.earnmi.TaskDetailTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorleren.earnmi.activity.CollectActivity;
import com.lorleren.earnmi.activity.MainActivity;
import com.lorleren.earnmi.activity.MyEnrollActivity;
import com.lorleren.earnmi.activity.TaskDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyListsTest extends AppTestBase {
    /**
     * These are the three rows that signing up to tasks 1, 2 and 6 is expected to give, one per
     * status, in the form that rows() builds.
     */
    static final String SIGNED = "餐厅服务员 已报名", ADMITTED = "后厨帮工 已录取", ENDED = "培训班助教实习 已结束";

    /**
     * Each id gets its own detail screen. After tapping enroll, the intent that screen started is
     * taken so it does not linger for later lookups.
     */
    static void signUp(int... ids) throws Exception {
        for (int id : ids) {
            TaskDetailsActivity d = detail(id);
            click(d.findViewById(R.id.detail_enroll));
            next(d);
        }
    }

    /** Taps the detail screen's favourite button and waits for the server's answer. */
    static TaskDetailsActivity favour(TaskDetailsActivity d, boolean on) throws Exception {
        click(d.findViewById(R.id.detail_collect));
        // The label flips only after the server has answered. on chooses which label to wait for.
        waitFor(() -> text(d, R.id.detail_collect).equals(on ? "已收藏" : "收藏"));
        return d;
    }

    /** Waits until the rows (sorted) are the wanted ones. */
    static void expect(Callable<List<String>> rows, String... want) throws Exception {
        // Polls up to 500 times with 10 ms sleeps, idling the main looper each round so posted
        // callbacks and adapter updates run. The final assert runs once more, so a timeout fails
        // with the wanted and actual lists shown. An empty want waits for an empty list.
        List<String> list = Arrays.asList(want);
        for (int i = 0; i < 500 && !list.equals(rows.call()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(list, rows.call());
    }

    /**
     * Sorts in place and returns the same list, so the list passed in must allow changes.
     */
    static List<String> sorted(List<String> list) {
        Collections.sort(list);
        return list;
    }

    static View page(MyEnrollActivity a, int tab) {
        // FragmentPagerAdapter tags its pages in this form, with the pager id and the page
        // position.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
    }

    /** The enroll tab's rows as "title status". */
    static List<String> rows(MyEnrollActivity a, int tab) {
        // Titles and statuses are paired by index, so both lists must have the same length. For
        // example, the title 后厨帮工 with status 已录取 becomes 后厨帮工 已录取.
        RecyclerView rv = page(a, tab).findViewById(R.id.task_recycle);
        List<String> titles = texts(rv, R.id.item_enroll_title);
        List<String> status = texts(rv, R.id.item_enroll_status);
        for (int i = 0; i < titles.size(); i++) {
            titles.set(i, titles.get(i) + " " + status.get(i));
        }
        return sorted(titles);
    }

    /** Taps a tab once its page has had the answer to the load it made when it was built. */
    static void tapTab(MyEnrollActivity a, int tab) throws Exception {
        // Waits until the page has rows from its first load before tapping. Otherwise that late
        // answer could overwrite the rows from the tap's own load. The tap goes to the title's
        // parent, the whole tab view.
        waitFor(() -> page(a, tab) == null || !rows(a, tab).isEmpty());
        click((View) ((SlidingTabLayout) a.findViewById(R.id.slide_tab)).getTitleView(tab).getParent());
    }

    static void filter(MyEnrollActivity a, int header, int option) {
        // Opens the filter drop-down under the header, then picks an option in it.
        click(a.findViewById(header));
        click(a.findViewById(option));
    }

    // Each mine-tab entry opens its status tab; the type and time filters narrow the list.
    @Test
    public void enroll() throws Exception {
        signIn();
        signUp(1, 2, 6);
        MainActivity main = startAgreed();
        click(main.findViewById(R.id.main_mine));
        int[] entries = {R.id.mine_enroll_all, R.id.mine_enroll_signed, R.id.mine_enroll_admitted, R.id.mine_enroll_ended};
        String[][] want = {{ADMITTED, ENDED, SIGNED}, {SIGNED}, {ADMITTED}, {ENDED}};
        // Keeps the activity opened from the "all" entry for the filter checks that follow.
        MyEnrollActivity all = null;
        for (int i = 0; i < 4; i++) {
            click(main.findViewById(entries[i]));
            MyEnrollActivity e = Robolectric.buildActivity(MyEnrollActivity.class, next(main)).setup().get();
            // A final copy of the index is needed for the lambda.
            int tab = i;
            expect(() -> rows(e, tab), want[i]);
            all = i == 0 ? e : all;
        }
        MyEnrollActivity e = all;
        click(e.findViewById(R.id.screen_layout));
        assertEquals(View.VISIBLE, e.findViewById(R.id.screen_show_layout).getVisibility());
        assertEquals("实习", text(e, R.id.screen_show_text_three));
        // The third type option, 实习, leaves only the ended row. Choosing it also closes the
        // drop-down.
        click(e.findViewById(R.id.screen_show_text_three));
        assertEquals(View.GONE, e.findViewById(R.id.screen_show_layout).getVisibility());
        expect(() -> rows(e, 0), ENDED);
        // The time filter may leave the rows unchanged, so expect alone could pass before the
        // reload. The test instead waits for the recycler's next change.
        Callable<Boolean> answered = HomeListTest.nextChange(page(e, 0).findViewById(R.id.task_recycle));
        filter(e, R.id.screen_sort_layout, R.id.screen_show_text_two);
        waitFor(answered);
        assertEquals("近7天", text(e, R.id.screen_show_text_two));
        assertTrue(e.findViewById(R.id.screen_sort_layout).isSelected());
        // Going back to the first type option widens the list to all three rows again.
        filter(e, R.id.screen_layout, R.id.screen_show_text_one);
        expect(() -> rows(e, 0), ADMITTED, ENDED, SIGNED);
    }

    // MyEnrollActivity: a tapped or swiped tab lists its status and sets the status that its pull-down and the filters ask for; type is kept across tabs.
    @Test
    public void tabs() throws Exception {
        signIn();
        signUp(1, 2, 6);
        // intent_int 0 opens the screen on the "all" tab.
        MyEnrollActivity e = Robolectric.buildActivity(MyEnrollActivity.class, new Intent().putExtra("intent_int", 0)).setup().get();
        expect(() -> rows(e, 0), ADMITTED, ENDED, SIGNED);
        tapTab(e, 1);
        expect(() -> rows(e, 1), SIGNED);
        // Tab 2's first load must be in before the swipe, for the same reason as in tapTab. The
        // pull-down then shows the list for that tab's status.
        waitFor(() -> !rows(e, 2).isEmpty());
        ((ViewPager) e.findViewById(R.id.view_pager)).setCurrentItem(2);
        ((SmartRefreshLayout) page(e, 2).findViewById(R.id.task_refresh)).autoRefresh();
        expect(() -> rows(e, 2), ADMITTED);
        tapTab(e, 3);
        expect(() -> rows(e, 3), ENDED);
        Callable<Boolean> answered = HomeListTest.nextChange(page(e, 3).findViewById(R.id.task_recycle));
        filter(e, R.id.screen_layout, R.id.screen_show_text_three);
        waitFor(answered);
        expect(() -> rows(e, 3), ENDED);
        // The second type option gives no ended rows, so an empty list is expected.
        filter(e, R.id.screen_layout, R.id.screen_show_text_two);
        expect(() -> rows(e, 3));
        // The drop-down is reopened here to show that changing tab closes it and clears the
        // header's selected state.
        click(e.findViewById(R.id.screen_layout));
        tapTab(e, 1);
        assertEquals(View.GONE, e.findViewById(R.id.screen_show_layout).getVisibility());
        assertFalse(e.findViewById(R.id.screen_layout).isSelected());
        ((SmartRefreshLayout) page(e, 1).findViewById(R.id.task_refresh)).autoRefresh();
        expect(() -> rows(e, 1), SIGNED);
    }

    // Favourites made on the detail screen are listed; removing them empties the list and shows the empty view.
    @Test
    public void collect() throws Exception {
        signIn();
        // Two tasks become favourites, and their detail screens are kept so the same buttons can
        // remove them later.
        TaskDetailsActivity d1 = favour(detail(1), true), d3 = favour(detail(3), true);
        MainActivity main = startAgreed();
        click(main.findViewById(R.id.main_mine));
        click(main.findViewById(R.id.mine_collect));
        CollectActivity c = Robolectric.buildActivity(CollectActivity.class, next(main)).setup().get();
        RecyclerView rv = c.findViewById(R.id.collect_task_recycle);
        expect(() -> sorted(texts(rv, R.id.item_collect_title)), "超市促销员", "餐厅服务员");
        // Sorted as strings, so 180元/天 comes before 22元/小时.
        assertEquals(Arrays.asList("180元/天", "22元/小时"), sorted(texts(rv, R.id.item_collect_money)));
        assertTrue(texts(rv, R.id.item_collect_time).get(0).startsWith("收藏于 20"));
        assertEquals(View.GONE, c.findViewById(R.id.empty_view).getVisibility());
        SmartRefreshLayout refresh = c.findViewById(R.id.collect_task_refresh);
        // Removing a favourite does not update the open list. Only the pull-down reloads it.
        favour(d1, false);
        refresh.autoRefresh();
        expect(() -> texts(rv, R.id.item_collect_title), "超市促销员");
        favour(d3, false);
        refresh.autoRefresh();
        // Once the last favourite is gone, the empty view replaces the hidden recycler.
        waitFor(() -> c.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals("暂无数据，点击重试", ((TextView) c.findViewById(R.id.empty_view)).getText().toString());
    }

    // BaseListActivity through CollectActivity: pull-up is off; a pull-down reloads page 1, replacing the rows.
    @Test
    public void paging() throws Exception {
        signIn();
        favour(detail(5), true);
        TaskDetailsActivity d7 = favour(detail(7), true);
        CollectActivity c = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView rv = c.findViewById(R.id.collect_task_recycle);
        expect(() -> sorted(texts(rv, R.id.item_collect_title)), "小学数学家教", "快递分拣员");
        favour(d7, false);
        SmartRefreshLayout refresh = c.findViewById(R.id.collect_task_refresh);
        // autoLoadMore returns false because pull-up is disabled, so no load starts.
        assertFalse(refresh.autoLoadMore());
        settle();
        // Nothing reloaded, so both rows remain even though task 7 is no longer a favourite on the
        // server.
        assertEquals(2, rv.getAdapter().getItemCount());
        // The page is set to 2 to show that a pull-down resets it to 1 and replaces the rows
        // instead of appending.
        c.page = 2;
        assertTrue(refresh.autoRefresh());
        assertEquals(1, c.page);
        expect(() -> texts(rv, R.id.item_collect_title), "小学数学家教");
    }
}
