/*
 * Robolectric tests of the search screen, each one opened from the home screen's search button by
 * replaying the started intent into a new SearchActivity. Small helpers read result titles and
 * history rows from their RecyclerViews, type a keyword and press search, and open the filter or
 * sort dialog by clicking its bar and taking the latest dialog. Results load asynchronously, so
 * every check after an action polls with waitFor. History is kept across screens, so a later open
 * within one test shows the keywords that earlier searches entered.
 */
package com.lorleren.earnmi;

import static com.lorleren.earnmi.HomeListTest.clickRow;
import static com.lorleren.earnmi.HomeListTest.nextChange;
import static com.lorleren.earnmi.HomeListTest.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleren.earnmi.activity.MainActivity;
import com.lorleren.earnmi.activity.SearchActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SearchTest extends AppTestBase {

    /**
     * Checks that the button starts SearchActivity, then builds that activity from the same intent
     * MainActivity fired, so any extras it carries reach the new screen. setup() takes the screen
     * through create, start and resume before it is returned.
     */
    private static SearchActivity open(MainActivity main) {
        click(main.findViewById(R.id.main_search_btn));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    private static RecyclerView list(SearchActivity s) {
        return (RecyclerView) s.findViewById(R.id.search_task_recycle);
    }

    /**
     * Titles are the shop-name text of each laid-out result row, read through the texts helper
     * shared with HomeListTest.
     */
    private static List<String> titles(SearchActivity s) {
        return texts(list(s), R.id.item_task_shop_name);
    }

    private static List<String> history(SearchActivity s) {
        return texts((RecyclerView) s.findViewById(R.id.search_history_list), R.id.item_search);
    }

    /**
     * Only sets the text and taps the button, so callers must wait for the results that follow.
     */
    private static void search(SearchActivity s, String keyword) {
        ((EditText) s.findViewById(R.id.search_edit)).setText(keyword);
        click(s.findViewById(R.id.search_btn));
    }

    /**
     * Returns the most recently shown dialog, so it gives the right one only if the click shows a
     * dialog at once.
     */
    private static Dialog dialog(SearchActivity s, int button) {
        click(s.findViewById(button));
        return ShadowDialog.getLatestDialog();
    }

    /** Search: results for a keyword (none for an unknown one), the filter and sort dialogs, the kept history and its clearing. */
    @Test
    public void search() throws Exception {
        signIn();
        // Set before any screen is built, so the value is already in place when the home and
        // search screens start.
        EarnApplication.citySn = "440300";
        MainActivity main = startAgreed();
        SearchActivity s = open(main);
        settle();
        // Before any search is made, the history panel is shown.
        assertEquals(View.VISIBLE, s.findViewById(R.id.search_history_layout).getVisibility());
        // A keyword with no match shows the empty view and hides the history panel.
        search(s, "司机");
        waitFor(() -> s.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.findViewById(R.id.search_history_layout).getVisibility());
        search(s, "员");
        // Results come back in a fixed order, with three rows for this keyword.
        waitFor(() -> titles(s).equals(asList("餐厅服务员", "超市促销员", "夜班理货员")));

        // The filter dialog lists three areas. Picking row 1 and confirming narrows the results to
        // two rows and marks the filter label as selected.
        Dialog d = dialog(s, R.id.screen_layout);
        RecyclerView areas = (RecyclerView) d.findViewById(R.id.screen_location_list);
        assertEquals(asList("福田区", "南山区", "宝安区"), texts(areas, R.id.item_screen_name));
        clickRow(areas, 1);
        click(d.findViewById(R.id.screen_sure));
        waitFor(() -> titles(s).equals(asList("餐厅服务员", "夜班理货员")));
        assertTrue(s.findViewById(R.id.screen_text).isSelected());
        // Reopens the filter dialog, and the clicks keep going through the views of d. Clear
        // deselects the label at once, before sure is pressed, and sure then brings back all three
        // rows.
        dialog(s, R.id.screen_layout);
        click(d.findViewById(R.id.screen_clear));
        assertFalse(s.findViewById(R.id.screen_text).isSelected());
        click(d.findViewById(R.id.screen_sure));
        waitFor(() -> titles(s).size() == 3);

        // Choosing newest reorders the same three rows, selects the sort label and closes the
        // dialog without a separate confirm.
        Dialog sort = dialog(s, R.id.screen_sort_layout);
        click(sort.findViewById(R.id.newest));
        waitFor(() -> titles(s).equals(asList("超市促销员", "餐厅服务员", "夜班理货员")));
        assertTrue(s.findViewById(R.id.screen_sort_text).isSelected());
        assertFalse(sort.isShowing());
        dialog(s, R.id.screen_sort_layout);
        // Default sort restores the first order and deselects the label.
        click(sort.findViewById(R.id.default_sort));
        waitFor(() -> titles(s).equals(asList("餐厅服务员", "超市促销员", "夜班理货员")));
        assertFalse(s.findViewById(R.id.screen_sort_text).isSelected());

        // A second search screen shows the kept history with the newest first, so the last keyword
        // comes before the first.
        SearchActivity again = open(main);
        waitFor(() -> history(again).equals(asList("员", "司机")));
        // Tapping history row 1 fills the box with that keyword and shows the result panel.
        clickRow((RecyclerView) again.findViewById(R.id.search_history_list), 1);
        assertEquals("司机", ((EditText) again.findViewById(R.id.search_edit)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_result_layout).getVisibility());
        // Clearing empties the history. The next search then starts it again with one entry, which
        // a third screen shows.
        click(again.findViewById(R.id.search_history_clear));
        waitFor(() -> history(again).isEmpty());
        search(again, "家教");
        waitFor(() -> titles(again).equals(asList("小学数学家教")));
        SearchActivity third = open(main);
        waitFor(() -> history(third).equals(asList("家教")));
        // After this 17-character keyword, a fourth screen's history grows from one entry to two.
        search(third, "一二三四五六七八九十一二三四五六七");
        SearchActivity fourth = open(main);
        waitFor(() -> history(fourth).size() == 2);
    }

    /** A sort clears the one before it; a chosen sort (nearby) is kept by load more, refresh and the empty view's retry. */
    @Test
    public void sortKeptOnNextPage() throws Exception {
        SearchActivity s = open(startAgreed());
        // An empty keyword returns the same titles as HomeListTest.PAGE1. Load more then appends
        // two, making twelve.
        search(s, "");
        waitFor(() -> titles(s).equals(HomeListTest.PAGE1));
        s.smartRefreshLayout.autoLoadMore();
        waitFor(() -> titles(s).size() == 12);
        assertEquals(asList("英语口语陪练", "展会临时工"), titles(s).subList(10, 12));
        // Hot and then newest each reorder the loaded rows. The first title shows which sort is in
        // force.
        click(dialog(s, R.id.screen_sort_layout).findViewById(R.id.hot));
        waitFor(() -> titles(s).get(0).equals("外卖骑手"));
        click(dialog(s, R.id.screen_sort_layout).findViewById(R.id.newest));
        waitFor(() -> titles(s).get(0).equals("展会临时工"));

        // The nearby sort leaves nine rows.
        click(dialog(s, R.id.screen_sort_layout).findViewById(R.id.nest_by_me));
        waitFor(() -> titles(s).size() == 9);
        // nextChange is taken before the action, so the wait ends on the list's next change even
        // when the row count stays the same. Load more and refresh must both keep the nine nearby
        // rows.
        Callable<Boolean> done = nextChange(list(s));
        s.smartRefreshLayout.autoLoadMore();
        waitFor(done);
        assertEquals(9, titles(s).size());
        done = nextChange(list(s));
        s.smartRefreshLayout.autoRefresh();
        waitFor(done);
        assertEquals(9, titles(s).size());
        assertFalse(titles(s).contains("外卖骑手"));

        // A keyword with no result under nearby shows the empty view. Clicking it retries, and
        // after the next change the list is still empty.
        search(s, "骑手");
        View empty = s.findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        done = nextChange(list(s));
        click(empty);
        waitFor(done);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(titles(s).isEmpty());
    }
}
