/*
 * Drives MainActivity's home task list under Robolectric against the loopback server set up by
 * AppTestBase, checking which rows it shows after tabs, the filter dialog, a city choice, refresh
 * and paging. Helpers read the RecyclerView directly: texts lays it out at a fixed size so the
 * rows become child views, then collects one TextView's text per child, and clickRow lays out and
 * clicks the row at an adapter position. Each test starts with startAgreed and uses waitFor to
 * poll until the first page matches PAGE1, because answers arrive on io threads and reach the
 * views only when the main looper is idled.
 */
package com.lorleren.earnmi;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.lorleren.earnmi.activity.LocationActivity;
import com.lorleren.earnmi.activity.MainActivity;
import com.lorleren.earnmi.activity.TaskDetailsActivity;
import com.lorleren.earnmi.adapter.TaskListAdapter;
import com.lorleren.earnmi.bean.TaskListBean;
import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.fragment.MainFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeListTest extends AppTestBase {
    /**
     * The expected titles of the first page when no tab, filter or city is chosen, in row order;
     * tests compare against it to tell that a reload came back to the unfiltered first page.
     */
    static final List<String> PAGE1 = Arrays.asList("餐厅服务员", "后厨帮工", "超市促销员", "夜班理货员", "小学数学家教",
            "培训班助教实习", "快递分拣员", "外卖骑手", "茶饮店店员", "商场导购");

    /**
     * Returns an empty list while the RecyclerView is not VISIBLE, so a waitFor comparing against
     * a non-empty list keeps polling while the empty view is shown instead of reading stale rows.
     */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        if (rv.getVisibility() != View.VISIBLE) {
            return out;
        }
        // A fresh measure and layout pass binds the adapter's current data into child views;
        // without it the children could still show an earlier pass.
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Every row must hold a TextView with this id; otherwise the lookup returns null or
            // the cast fails and the helper throws.
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Reads the item_task_shop_name text of each home row; the tests compare these values with job
     * titles.
     */
    static List<String> titles(Activity a) {
        return texts((RecyclerView) a.findViewById(R.id.main_task_recycle), R.id.item_task_shop_name);
    }

    private static void layout(RecyclerView rv) {
        // The 30000px exact height is far taller than the rows the tests produce, so every row is
        // laid out as a child; rows beyond the height would be missing from texts. For example
        // payText reads 13 rows at once.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(30000, EXACTLY));
        rv.layout(0, 0, 1080, 30000);
    }

    static void clickRow(RecyclerView rv, int position) {
        layout(rv);
        // findViewByPosition returns null for a position that is not laid out, so the layout just
        // before it is what makes the row clickable.
        click(rv.getLayoutManager().findViewByPosition(position));
    }

    /**
     * Lets a test wait for an adapter update when the row count does not change, such as an empty
     * load-more page. The observer must be registered before the action, and it flips the flag on
     * a full change or an insertion.
     */
    static Callable<Boolean> nextChange(RecyclerView rv) {
        boolean[] seen = {false};
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                seen[0] = true;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                seen[0] = true;
            }
        });
        // The returned Callable is meant for waitFor, which calls it after each looper idle.
        return () -> seen[0];
    }

    static MainFragment fragment(MainActivity main) {
        return main.getMainFragment();
    }

    private static void sure(Dialog d) {
        // Clicking screen_sure applies the dialog's choices; the tests expect the dialog to close
        // and the list to reload.
        click(d.findViewById(R.id.screen_sure));
    }

    /** Home list: server rows, the three tabs, refresh and load more, a row opening its task. */
    @Test
    public void homeList() throws Exception {
        MainActivity main = startAgreed();
        waitFor(() -> titles(main).equals(PAGE1));
        // Tapping the enroll button of the first row is expected to toast "报名".
        click(((RecyclerView) main.findViewById(R.id.main_task_recycle)).getChildAt(0).findViewById(R.id.item_task_enroll));
        assertEquals("报名", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.main_newest));
        waitFor(() -> titles(main).get(0).equals("展会临时工"));
        assertEquals(10, titles(main).size());
        assertTrue(main.findViewById(R.id.main_newest).isSelected());
        click(main.findViewById(R.id.main_nearby));
        // The nearby tab is expected to give nine rows, dropping "外卖骑手" from the first page.
        waitFor(() -> titles(main).size() == 9);
        assertFalse(titles(main).contains("外卖骑手"));
        click(main.findViewById(R.id.main_all));
        waitFor(() -> titles(main).equals(PAGE1));
        assertFalse(main.findViewById(R.id.main_nearby).isSelected());

        // Load more appends page 2, two rows, so the list grows from 10 to 12; autoRefresh then
        // replaces all of them with page 1 again.
        fragment(main).smartRefreshLayout.autoLoadMore();
        waitFor(() -> titles(main).size() == 12);
        assertEquals(Arrays.asList("英语口语陪练", "展会临时工"), titles(main).subList(10, 12));
        fragment(main).smartRefreshLayout.autoRefresh();
        waitFor(() -> titles(main).equals(PAGE1));

        // Position 9 is the tenth, last row of page 1; the detail screen is expected to get 10 in
        // its "intent_int" extra.
        clickRow((RecyclerView) main.findViewById(R.id.main_task_recycle), 9);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("intent_int", 0));
    }

    /** The filter dialog: a category and its child filter the list, sure marks the button, clear brings all back. */
    @Test
    public void filterDialog() throws Exception {
        MainActivity main = startAgreed();
        // The dialog's categories come from classifyList, so the test also waits for it to fill
        // before opening the dialog.
        waitFor(() -> titles(main).equals(PAGE1) && !fragment(main).classifyList.isEmpty());
        click(main.findViewById(R.id.main_screen_layout));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView sorts = (RecyclerView) d.findViewById(R.id.screen_sort_list);
        // Three fixed groups come first, then four categories; clicking index 4 picks "零售促销",
        // whose two children then appear in the second list.
        assertEquals(Arrays.asList("区域", "结算方式", "性别要求", "餐饮服务", "零售促销", "教育培训", "物流配送"),
                texts(sorts, R.id.item_screen_name));
        clickRow(sorts, 4);
        RecyclerView children = (RecyclerView) d.findViewById(R.id.screen_second_sort_list);
        assertEquals(Arrays.asList("促销员", "理货员"), texts(children, R.id.item_screen_name));
        // Confirming with a category but no child chosen is expected to leave the four rows of
        // that category.
        sure(d);
        waitFor(() -> titles(main).equals(Arrays.asList("超市促销员", "夜班理货员", "商场导购", "展会临时工")));
        assertTrue(main.findViewById(R.id.main_screen_text).isSelected());
        assertFalse(d.isShowing());

        // The label reopens the dialog, and the test keeps using d, expecting the same dialog
        // object with its earlier choices; it then picks child 0, the settlement group at index 1
        // and that group's second option, narrowing the list to one row.
        click(main.findViewById(R.id.main_screen_text));
        clickRow(children, 0);
        clickRow(sorts, 1);
        clickRow((RecyclerView) d.findViewById(R.id.screen_type_list), 1);
        sure(d);
        waitFor(() -> titles(main).equals(Arrays.asList("超市促销员")));

        click(main.findViewById(R.id.main_screen_layout));
        // Clear is expected to unselect the filter label at once, before sure reloads the full
        // first page.
        click(d.findViewById(R.id.screen_clear));
        assertFalse(main.findViewById(R.id.main_screen_text).isSelected());
        sure(d);
        waitFor(() -> titles(main).equals(PAGE1));
    }

    /** City: the location fix fills the label; a city chosen in LocationActivity filters the list and gives the dialog its areas. */
    @Test
    public void city() throws Exception {
        MainActivity main = startAgreed();
        waitFor(() -> titles(main).equals(PAGE1));
        TextView label = (TextView) main.findViewById(R.id.main_location_text);
        // A location answer with a nonzero error code is expected to leave the label as "定位".
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(12);
        fragment(main).mLocationListener.onLocationChanged(failed);
        assertEquals("定位", label.getText().toString());
        AMapLocation fix = new AMapLocation("gps");
        fix.setCity("深圳市");
        // The successful fix's city fills the label and its ad code is stored in
        // EarnApplication.areaSn.
        fix.setAdCode("440305");
        fix.setErrorCode(0);
        fragment(main).mLocationListener.onLocationChanged(fix);
        assertEquals("深圳市", label.getText().toString());
        assertEquals("440305", EarnApplication.areaSn);

        click(label);
        // Without the location permission the first tap only requests it; a denied result with
        // request code 100 starts nothing.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        int[] denied = new int[Constants.LOCATION_PERMISSION.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(100, Constants.LOCATION_PERMISSION, denied);
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.LOCATION_PERMISSION);
        click(label);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
        // LocationActivity is built from the intent MainActivity started, so it sees the city the
        // fix gave.
        LocationActivity loc = Robolectric.buildActivity(LocationActivity.class, next).setup().get();
        assertEquals("当前定位：深圳市", ((TextView) loc.findViewById(R.id.location_current)).getText().toString());
        RecyclerView cities = (RecyclerView) loc.findViewById(R.id.location_recycle);
        waitFor(() -> texts(cities, R.id.item_city_name).equals(Arrays.asList("北京市", "广州市", "杭州市", "宁波市", "深圳市")));
        // Index 1 of the five cities is "广州市"; choosing it finishes LocationActivity, updates the
        // label and reloads the list for that city.
        clickRow(cities, 1);
        assertTrue(loc.isFinishing());
        assertEquals("广州市", label.getText().toString());
        waitFor(() -> titles(main).equals(Arrays.asList("快递分拣员", "外卖骑手", "茶饮店店员", "商场导购", "英语口语陪练", "展会临时工")));

        click(main.findViewById(R.id.main_screen_layout));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView areas = (RecyclerView) d.findViewById(R.id.screen_type_list);
        // The dialog's area list is filled for the chosen city; index 2, "天河区", narrows the list
        // to two rows.
        waitFor(() -> texts(areas, R.id.item_screen_name).equals(Arrays.asList("越秀区", "海珠区", "天河区")));
        clickRow(areas, 2);
        sure(d);
        waitFor(() -> titles(main).equals(Arrays.asList("快递分拣员", "商场导购")));
    }

    /** refreshData's category ids: indices map to classifyList ids; a child without a parent takes the first category. */
    @Test
    public void categoryIds() throws Exception {
        MainActivity main = startAgreed();
        MainFragment f = fragment(main);
        waitFor(() -> titles(main).equals(PAGE1) && !f.classifyList.isEmpty());
        // Only a child index is set here, so per the rule above the parent becomes the first
        // category and the list narrows to one row.
        f.secondSortItemSelect = 1;
        f.refreshData(true);
        waitFor(() -> titles(main).equals(Arrays.asList("后厨帮工")));
        // A category index with child -1 filters by the category alone, giving three rows.
        f.secondSortSelect = 2;
        f.secondSortItemSelect = -1;
        f.refreshData(true);
        waitFor(() -> titles(main).equals(Arrays.asList("小学数学家教", "培训班助教实习", "英语口语陪练")));
        f.secondSortSelect = 3;
        f.secondSortItemSelect = 1;
        f.refreshData(true);
        waitFor(() -> titles(main).equals(Arrays.asList("外卖骑手")));
    }

    /** TaskListAdapter's pay text (unit by amountType, fixed or range by salaryType), address text and 12sp labels on a 3x screen. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void payText() throws Exception {
        MainActivity main = startAgreed();
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.main_task_recycle);
        waitFor(() -> titles(main).equals(PAGE1));
        fragment(main).smartRefreshLayout.autoLoadMore();
        waitFor(() -> titles(main).size() == 12);
        ((TaskListAdapter) rv.getAdapter()).addData(JSON.parseObject("{\"title\":\"x\",\"amountType\":9,\"salaryType\":2,"
                + "\"minAmount\":1,\"maxAmount\":2,\"business\":[{\"businessName\":\"b\"}],\"labelName\":[]}", TaskListBean.class));
        assertEquals(Arrays.asList("22元/小时", "4500 - 6000元/月", "180元/天", "20 - 25元/小时", "80 - 120元/小时",
                "3000元/月", "150 - 200元/天", "6 - 9元/次", "20元/小时", "5000 - 8000元/月", "600元/周", "300其他计算", "1 - 2"),
                texts(rv, R.id.item_task_remuneration));
        assertEquals("南山区科技园南路18号", texts(rv, R.id.item_task_location).get(0));
        assertEquals("不限地址", texts(rv, R.id.item_task_location).get(4));
        assertEquals("鲜味餐饮", texts(rv, R.id.item_task_boss_name).get(0));
        LinearLayout tips = rv.getChildAt(0).findViewById(R.id.item_task_tips);
        assertEquals(36f, ((TextView) tips.getChildAt(0)).getTextSize(), 0.5f);
    }

    /** The list base: load more appends (an empty page keeps the rows); a refresh from page 3 replaces them; an empty answer shows the empty view, whose tap retries. */
    @Test
    public void paging() throws Exception {
        MainActivity main = startAgreed();
        MainFragment f = fragment(main);
        View empty = main.findViewById(R.id.empty_view);
        waitFor(() -> titles(main).equals(PAGE1));
        f.smartRefreshLayout.autoLoadMore();
        waitFor(() -> titles(main).size() == 12);
        Callable<Boolean> done = nextChange(f.xRecyclerView);
        // After two pages, the next load more returns no rows; the row count stays 12, so
        // nextChange signals that the answer arrived.
        f.smartRefreshLayout.autoLoadMore();
        waitFor(done);
        assertEquals(12, titles(main).size());
        assertEquals(View.GONE, empty.getVisibility());
        // With this city code the refresh answer is expected to be empty, hiding the list and
        // showing the empty view.
        EarnApplication.citySn = "110100";
        f.smartRefreshLayout.autoRefresh();
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.main_task_recycle).getVisibility());
        EarnApplication.citySn = "440300";
        // Tapping the empty view retries with the city code just set, expected to give six rows,
        // the first six of PAGE1.
        click(empty);
        waitFor(() -> titles(main).equals(PAGE1.subList(0, 6)));
        assertEquals(View.GONE, empty.getVisibility());
        click(main.findViewById(R.id.main_nearby));
        // After the nearby tab the fragment's areaSn is expected to equal the numeric form of the
        // city code set above.
        assertEquals(440300, f.areaSn);
    }

    /** A tab tapped after load more asks for page 1 again and replaces the rows. */
    @Test
    public void tabAfterLoadMore() throws Exception {
        MainActivity main = startAgreed();
        waitFor(() -> titles(main).equals(PAGE1));
        fragment(main).smartRefreshLayout.autoLoadMore();
        waitFor(() -> titles(main).size() == 12);
        // After load more the list is on page 2; the tab must ask for page 1 again, so ten rows
        // replace the twelve.
        click(main.findViewById(R.id.main_newest));
        waitFor(() -> titles(main).get(0).equals("展会临时工"));
        assertEquals(10, titles(main).size());
    }
}
