/*
 * Covers the two pager tabs of the expense screen. The game-order tab, GameExpenseFragemet, is an
 * expandable list whose rows reveal an order's note when opened. The recharge-log tab,
 * ActivityFragemet, fetches further pages from the service as the end of the list is reached. A
 * third test checks that a new instance reopens on the tab selected in a destroyed one. Fragments
 * are found by class among those the pager has added.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.fragment.ActivityFragemet;
import com.mg175.mg.mogu.fragment.GameExpenseFragemet;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class ExpenseCalendarActivityTest extends AppTestCase {

    /**
     * Returns the view of the first added fragment of the given class. It returns null while no
     * such fragment is added or its view is not built, so callers can poll it inside waitUntil. A
     * null fragment list is treated as empty.
     */
    private static View page(ExpenseCalendarActivity screen, Class<?> fragment) {
        List<Fragment> added = screen.getSupportFragmentManager().getFragments();
        for (Fragment f : added == null ? List.<Fragment>of() : added) {
            if (fragment.isInstance(f)) return f.getView();
        }
        return null;
    }

    /**
     * Builds a GetPayLogResult reply with one successful row for each number from from to to,
     * inclusive, using the number as Money; payLog(11, 12) gives two rows, Money 11 and 12. A
     * comma precedes every row but the first, decided by whether the builder is still empty.
     */
    private static String payLog(int from, int to) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) {
            rows.append(rows.length() == 0 ? "" : ",").append("{\"Atime\":\"2024-06-01 10:00\",\"status\":\"成功\",")
                    .append("\"paytype\":\"支付宝\",\"Money\":").append(i).append('}');
        }
        return "{\"GetPayLogResult\":[" + rows + "]}";
    }

    @Test
    public void listsTheGameOrdersAndShowsAnOrdersNoteWhenItIsOpened() throws Exception {
        login(10001, "player01");
        // Status "1" is expected as 已成功 and "-1" as 已退款. Money 12.5 and 6 are expected as "12.50"
        // and "6.00", with two decimals.
        svc("GetOrderList/10001", "{\"GetOrderListResult\":["
                + "{\"Date\":\"2024-06-01 10:00\",\"Status\":\"1\",\"Charge\":\"支付宝\",\"Money\":12.5,\"Bz\":\"星辰远征 首充\"},"
                + "{\"Date\":\"2024-06-02 11:00\",\"Status\":\"-1\",\"Charge\":\"微信\",\"Money\":6,\"Bz\":\"糖果小镇 退款\"}]}");
        final ExpenseCalendarActivity screen = Robolectric.buildActivity(ExpenseCalendarActivity.class).setup().get();
        // Waits for "6.00", which belongs to the second and last order, so both rows are bound
        // before the texts are read.
        assertTrue(waitUntil(() -> page(screen, GameExpenseFragemet.class) != null
                && texts(page(screen, GameExpenseFragemet.class)).contains("6.00")));
        List<String> shown = texts(page(screen, GameExpenseFragemet.class));
        assertTrue(shown.containsAll(List.of("支付宝", "已成功", "12.50", "微信", "已退款")));
        // The Bz note stays hidden until its group is opened.
        assertFalse(shown.contains("星辰远征 首充"));

        ExpandableListView orders = page(screen, GameExpenseFragemet.class).findViewById(R.id.fragment_game_expense_lvp);
        // Clicking the first group row expands it. idle(100) lets the child row lay out before the
        // note is looked for.
        orders.performItemClick(orders.getChildAt(0), 0, 0);
        idle(100);
        assertTrue(texts(orders).contains("星辰远征 首充"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // a screen tall enough to show the list's trailing row
    public void theRechargeLogLoadsItsNextPageAtTheEndOfTheList() throws Exception {
        login(10001, "player01");
        // Page 1 holds 10 rows and page 2 holds 2. Page 2 is requested only when the end of the
        // list comes into view, which the tall screen allows.
        svc("GetPayLog/10001/1", payLog(1, 10));
        svc("GetPayLog/10001/2", payLog(11, 12));
        final ExpenseCalendarActivity screen = Robolectric.buildActivity(ExpenseCalendarActivity.class).setup().get();
        assertTrue(waitUntil(() -> page(screen, ActivityFragemet.class) != null
                && page(screen, ActivityFragemet.class).findViewById(R.id.fragment_activity_expense_lvp) != null));
        ((ViewPager) screen.findViewById(R.id.act_expense_calendar_vp)).setCurrentItem(1, false);
        final ListView log = page(screen, ActivityFragemet.class).findViewById(R.id.fragment_activity_expense_lvp);
        assertTrue(waitUntil(() -> texts(log).contains("12.00")));
        // The list's adapter wraps added header and footer views, so the count of 12 (10 + 2) is
        // taken from the wrapped adapter. Exactly one request for page 2 shows it was fetched
        // once.
        assertEquals(12, ((HeaderViewListAdapter) log.getAdapter()).getWrappedAdapter().getCount());
        assertEquals(1, requests("/GetPayLog/10001/2/").size());
    }

    @Test
    public void reopensOnTheTabLastShown() throws Exception {
        login(10001, "player01");
        // The first instance is kept as a controller so it can be driven through pause, stop and
        // destroy before a fresh instance is built.
        ActivityController<ExpenseCalendarActivity> first = Robolectric.buildActivity(ExpenseCalendarActivity.class).setup();
        assertTrue(waitUntil(() -> first.get().findViewById(R.id.act_expense_calendar_vp) != null));
        ((ViewPager) first.get().findViewById(R.id.act_expense_calendar_vp)).setCurrentItem(1, false);
        first.pause().stop().destroy();

        final ExpenseCalendarActivity again = Robolectric.buildActivity(ExpenseCalendarActivity.class).setup().get();
        assertTrue(waitUntil(() -> again.findViewById(R.id.act_expense_calendar_vp) != null));
        // The fresh instance starts on tab 1, the one chosen in the destroyed instance.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.act_expense_calendar_vp)).getCurrentItem());
    }
}
