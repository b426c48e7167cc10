/*
 * Drives the report management screen under Robolectric against a local test server, then checks
 * how the filter drawer narrows the first two tabs. The server is seeded with three inbound
 * reports and two outbound ones for user 1. Each round opens the drawer, sets one field, confirms,
 * then waits for the row counts of tab 0 and tab 1. Reset is checked by waiting for the full
 * counts of 3 and 2 to come back. The expected orders in tab 0 follow the seeded apply times,
 * latest first.
 */
package com.norvotor.manage;

import android.support.v7.widget.RecyclerView;

import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.ReportManageActivity;
import com.norvotor.adapter.ReportMenuSelectAdapter;
import com.norvotor.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.find;
import static com.norvotor.TestSupport.loginAs;
import static com.norvotor.TestSupport.row;
import static com.norvotor.TestSupport.type;
import static com.norvotor.TestSupport.waitFor;
import static com.norvotor.TestSupport.waitLong;
import static com.norvotor.manage.ManageTests.inbound;
import static com.norvotor.manage.ManageTests.pickDate;
import static com.norvotor.manage.ManageTests.rows;
import static com.norvotor.manage.ManageTests.ships;
import static com.norvotor.manage.ManageTests.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 2: the filter drawer (number, applicant, ship name, apply-date range, status) narrows every
 * tab once confirmed; reset clears it, the status included.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportFilterTest {

    /**
     * Pairs with the ManageTests.open call inside the test, so the screen it opened is closed
     * after every run.
     */
    @After
    public void close() {
        ManageTests.close();
    }

    @Test
    public void drawerFiltersEveryTabAndResetClearsIt() throws Exception {
        StubServer server = TestSupport.server();
        inbound(server, "1", "浙海运1", "舟山港务", 0).addProperty("sqsj", "2024-01-10 09:00:00");
        // Keeps the generated apply number for the number filter further down. The stored record
        // found by that number gets 2024-02-10, which makes it the latest of the three inbound
        // reports.
        String number = inbound(server, "1", "浙海运2", "宁波船代", 1).get("applyNumber").getAsString();
        server.find("reportsIn", "applyNumber", number).addProperty("sqsj", "2024-02-10 09:00:00");
        inbound(server, "1", "闽海3", "舟山港务", 1).addProperty("sqsj", "2024-01-20 09:00:00");
        // The two outbound ship names start with 浙海 and 闽海, so the ship-name filter keeps exactly
        // one of them.
        submit(server, "1", "getSubmitOut", "reportsOut", "{\"applyObject\":\"舟山港务\",\"shipInfo\":{\"shipNameCh\":\"浙海运出\"},\"isSubmit\":1}");
        submit(server, "1", "getSubmitOut", "reportsOut", "{\"applyObject\":\"舟山港务\",\"shipInfo\":{\"shipNameCh\":\"闽海出\"},\"isSubmit\":0}");
        loginAs(server, "1");

        ReportManageActivity a = ManageTests.open();
        // Both tabs load on their own, so the test waits on both counts before checking any order.
        waitLong(() -> rows(a, 0).size() == 3 && rows(a, 1).size() == 2);
        assertEquals(Arrays.asList("浙海运2", "闽海3", "浙海运1"), ships(a, 0));

        // Ship name: every tab narrows.
        click(find(a, R.id.tv_report_select));
        // 浙海 matches 浙海运1, 浙海运2 and 浙海运出 but not 闽海3 or 闽海出, which gives 2 rows in tab 0 and 1 in
        // tab 1.
        type(a.getWindow().getDecorView(), R.id.et_report_work_name, "浙海");
        click(find(a, R.id.tv_select_confirm));
        waitFor(() -> rows(a, 0).size() == 2 && rows(a, 1).size() == 1);
        assertEquals(Arrays.asList("浙海运2", "浙海运1"), ships(a, 0));
        assertEquals(Collections.singletonList("浙海运出"), ships(a, 1));

        // Applicant, on top of the ship name; then the number alone after a reset.
        click(find(a, R.id.tv_report_select));
        // The ship-name text typed earlier is still in the drawer. Only 浙海运2 has the applicant
        // 宁波船代, and both outbound rows name 舟山港务, so tab 1 empties.
        type(a.getWindow().getDecorView(), R.id.et_report_work_man, "宁波");
        click(find(a, R.id.tv_select_confirm));
        waitFor(() -> rows(a, 0).size() == 1 && rows(a, 1).isEmpty());
        assertEquals("浙海运2", rows(a, 0).get(0).getCbmc());
        click(find(a, R.id.tv_select_reset));
        waitFor(() -> rows(a, 0).size() == 3 && rows(a, 1).size() == 2);
        click(find(a, R.id.tv_report_select));
        // After the reset the number is the only condition, and it matches only the report whose
        // number was kept above.
        type(a.getWindow().getDecorView(), R.id.et_report_num, number);
        click(find(a, R.id.tv_select_confirm));
        waitFor(() -> rows(a, 0).size() == 1 && rows(a, 1).isEmpty());
        assertEquals("浙海运2", rows(a, 0).get(0).getCbmc());
        click(find(a, R.id.tv_select_reset));
        waitFor(() -> rows(a, 0).size() == 3 && rows(a, 1).size() == 2);

        // Status "待审核" and the apply dates 2024-01-15 .. 2024-01-28.
        click(find(a, R.id.tv_report_select));
        RecyclerView chips = (RecyclerView) find(a, R.id.rv_select_process);
        // Chip 2 is the status named in the comment above. The rows left are the two inbound
        // reports seeded with 1 as their last argument.
        click(row(chips, 2));
        click(find(a, R.id.tv_select_confirm));
        waitFor(() -> rows(a, 0).size() == 2 && rows(a, 1).size() == 1);
        assertEquals(Arrays.asList("浙海运2", "闽海3"), ships(a, 0));
        click(find(a, R.id.tv_report_select));
        // Reopening the drawer shows chip 2 still selected, so a confirmed status survives into
        // the next round.
        assertTrue(((ReportMenuSelectAdapter) chips.getAdapter()).getData().get(2).isSelect());
        click(find(a, R.id.fl_select_start_date));
        // With the status still set, the range 2024-01-15 to 2024-01-28 keeps 闽海3 (2024-01-20). It
        // drops 浙海运2 (2024-02-10), and tab 1 is left empty.
        pickDate(2024, 1, 15);
        click(find(a, R.id.fl_select_end_date));
        pickDate(2024, 1, 28);
        click(find(a, R.id.tv_select_confirm));
        waitFor(() -> rows(a, 0).size() == 1 && rows(a, 1).isEmpty());
        assertEquals("闽海3", rows(a, 0).get(0).getCbmc());

        // Reset clears the status too: it stays cleared when the drawer opens and confirms again.
        click(find(a, R.id.tv_select_reset));
        waitFor(() -> rows(a, 0).size() == 3 && rows(a, 1).size() == 2);
        click(find(a, R.id.tv_report_select));
        // After the reset, chip 0 is selected instead of chip 2 when the drawer opens again.
        assertTrue(((ReportMenuSelectAdapter) chips.getAdapter()).getData().get(0).isSelect());
        // This report is seeded with status 0 and no set apply time. It can only show as a fourth
        // row if neither the status nor the dates came back on this confirm.
        inbound(server, "1", "浙海运4", "舟山港务", 0);
        click(find(a, R.id.tv_select_confirm));
        waitFor(() -> rows(a, 0).size() == 4);
        // It tops the list because it is the newest report.
        assertEquals("浙海运4", rows(a, 0).get(0).getCbmc());
    }
}
