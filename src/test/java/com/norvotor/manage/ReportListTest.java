/*
 * Seeds twelve inbound reports for user 1, one for user 2 and one record in each of four other
 * tables. It then checks the five tabs of the report management screen. The checks cover
 * first-page contents, order and mapped fields, the next page loaded by scrolling, and the first
 * page reloaded by a pull-down. The last step fires the filter's confirm and a pull-down together
 * and checks that the first page is not appended twice.
 */
package com.norvotor.manage;

import android.support.v7.widget.RecyclerView;

import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.ReportManageActivity;
import com.norvotor.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.find;
import static com.norvotor.TestSupport.idle;
import static com.norvotor.TestSupport.loginAs;
import static com.norvotor.TestSupport.pullDown;
import static com.norvotor.TestSupport.waitFor;
import static com.norvotor.TestSupport.waitLong;
import static com.norvotor.manage.ManageTests.inbound;
import static com.norvotor.manage.ManageTests.list;
import static com.norvotor.manage.ManageTests.rows;
import static com.norvotor.manage.ManageTests.ships;
import static com.norvotor.manage.ManageTests.submit;
import static com.norvotor.manage.ManageTests.tab;
import static org.junit.Assert.assertEquals;

/**
 * Job 1: the five tabs list the user's own reports and applications, newest first, ten a page;
 * scrolling to the end loads the next page, pulling down loads the first page again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportListTest {

    @After
    public void close() {
        ManageTests.close();
    }

    @Test
    public void tabsListOwnSubmissionsNewestFirstWithPagingAndRefresh() throws Exception {
        StubServer server = TestSupport.server();
        // i % 2 alternates the status argument: for example 浙海12 gets 0 and 浙海11 gets 1, which the
        // labels 已保存 and 待审核 below check.
        for (int i = 1; i <= 12; i++) {
            inbound(server, "1", "浙海" + i, i % 2);
        }
        // Another user's report must not show, so tab 0 ends at 12 rows, not 13.
        inbound(server, "2", "别人的船", 1);
        submit(server, "1", "getSubmitOut", "reportsOut", "{\"shipInfo\":{\"shipNameCh\":\"出港船\"},\"berthWharfName\":\"北仑码头\",\"isSubmit\":1}");
        submit(server, "1", "getSubmitChannel", "channelApplies", "{\"shipInfo\":{\"shipNameCh\":\"航道船\"},\"predictChannelTimeBegin\":\"2030-01-02 08:00\",\"isSubmit\":1}");
        submit(server, "1", "getSubmitAnc", "ancApplies", "{\"shipInfo\":{\"shipNameCh\":\"锚泊船\"},\"predictAnchorTime\":\"2030-01-03 08:00\",\"isSubmit\":0}");
        submit(server, "1", "getSubmitPort", "portApplies", "{\"shipNameCh\":\"移泊船\",\"moveBerthTime\":\"2030-01-04 08:00\",\"isSubmit\":1}");
        loginAs(server, "1");

        ReportManageActivity a = ManageTests.open();
        // A page holds ten rows, so the first page runs from 浙海12 down to 浙海3.
        waitLong(() -> rows(a, 0).size() == 10 && rows(a, 4).size() == 1);
        assertEquals(Arrays.asList("浙海12", "浙海11", "浙海10", "浙海9", "浙海8", "浙海7", "浙海6", "浙海5", "浙海4", "浙海3"), ships(a, 0));
        assertEquals("已保存", rows(a, 0).get(0).getSpjdValue());
        assertEquals("待审核", rows(a, 0).get(1).getSpjdValue());
        // No wharf is passed to inbound, so this name comes from the helper's own record.
        assertEquals("金塘码头", rows(a, 0).get(0).getWharfName());
        assertEquals(Collections.singletonList("出港船"), ships(a, 1));
        assertEquals(Collections.singletonList("航道船"), ships(a, 2));
        assertEquals(Collections.singletonList("锚泊船"), ships(a, 3));
        assertEquals(Collections.singletonList("移泊船"), ships(a, 4));
        // Tab 4's time column shows the seeded moveBerthTime.
        assertEquals("2030-01-04 08:00", rows(a, 4).get(0).getJhsj());

        // Scrolling to the end of the first page brings the last two.
        RecyclerView rv = list(a, 0);
        // A very large scroll reaches the list end, which loads page two with 浙海2 and 浙海1.
        rv.scrollBy(0, 100000);
        waitFor(() -> rows(a, 0).size() == 12);
        assertEquals("浙海1", rows(a, 0).get(11).getCbmc());

        // A new report shows on top after pulling the list down, on a fresh first page.
        inbound(server, "1", "浙海13", 1);
        // Goes back to the top and lets the main looper settle before the pull-down gesture.
        rv.scrollToPosition(0);
        idle();
        pullDown(tab(a, 0).getView().findViewById(R.id.refresh_layout));
        waitFor(() -> "浙海13".equals(rows(a, 0).get(0).getCbmc()));
        // A refresh replaces the list with a fresh first page (浙海13 down to 浙海4) instead of adding
        // to the twelve rows.
        assertEquals(10, rows(a, 0).size());

        // The filter's confirm and a pull-down reload the first page at once: it shows once.
        click(a, R.id.tv_report_select);
        // performClick fires the confirm at once, so its reload and the pull-down's reload
        // overlap.
        find(a, R.id.tv_select_confirm).performClick();
        pullDown(tab(a, 0).getView().findViewById(R.id.refresh_layout));
        // About one second of polling with no wait condition, because the check is that nothing
        // more arrives. A doubled page would show 20 rows.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(10, rows(a, 0).size());
        assertEquals("浙海13", rows(a, 0).get(0).getCbmc());
    }
}
