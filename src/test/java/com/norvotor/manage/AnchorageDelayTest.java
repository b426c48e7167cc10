/*
 * Seeds one anchorage application as user "1", then edits the stored record in place so it reads
 * as published, with an approved stay starting 24 hours and ending 72 hours from now. On tab 3 of
 * report management the row's buttons are checked after each step: asking for a delay, taking it
 * back, and asking for an earlier end. Each step is sent through a dialog whose confirmation
 * changes both the row's spjdValue and the stored record. The @After hook closes the screen
 * through ManageTests.
 */
package com.norvotor.manage;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.ReportManageActivity;
import com.norvotor.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.find;
import static com.norvotor.TestSupport.loginAs;
import static com.norvotor.TestSupport.pickTime;
import static com.norvotor.TestSupport.row;
import static com.norvotor.TestSupport.text;
import static com.norvotor.TestSupport.type;
import static com.norvotor.TestSupport.waitFor;
import static com.norvotor.TestSupport.waitLong;
import static com.norvotor.manage.ManageTests.list;
import static com.norvotor.manage.ManageTests.rows;
import static com.norvotor.manage.ManageTests.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 4: on a published anchorage stay the user asks to leave later (a time after the approved
 * end) or earlier, with a reason, and takes a delay request back.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorageDelayTest {

    @After
    public void close() {
        ManageTests.close();
    }

    @Test
    public void publishedStayAsksForDelayOrEarlierEndAndCancelsTheDelay() throws Exception {
        StubServer server = TestSupport.server();
        JsonObject stay = submit(server, "1", "getSubmitAnc", "ancApplies",
                "{\"applyObject\":\"舟山港务\",\"shipInfo\":{\"shipNameCh\":\"锚泊船\"},\"isSubmit\":1}");
        // The maritime office publishes the stay: from tomorrow for two days.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Times are formatted to the minute. The delay dialog shows them with ":00" appended, as
        // the range check below expects.
        String start = f.format(new Date(System.currentTimeMillis() + 24 * 3600000L));
        String end = f.format(new Date(System.currentTimeMillis() + 3 * 24 * 3600000L));
        // The record returned by submit is the stored object, so these edits are what the server
        // later serves. They are made before logging in and opening the screen.
        stay.addProperty("spjd", "3");
        stay.addProperty("spjdValue", "已发布");
        stay.addProperty("arrangeAnchorTime", start);
        stay.addProperty("arrangeMoveAnchorTime", end);
        loginAs(server, "1");

        ReportManageActivity a = ManageTests.open();
        ((ViewPager) find(a, R.id.vp_report)).setCurrentItem(3);
        waitLong(() -> rows(a, 3).size() == 1);
        View r = row(list(a, 3), 0);
        // A published stay offers the later and earlier buttons but not the cancel of a delay.
        assertTrue(r.findViewById(R.id.tv_item_later).isShown());
        assertTrue(r.findViewById(R.id.tv_item_font).isShown());
        assertFalse(r.findViewById(R.id.tv_item_yq_cancel).isShown());

        // Delay: a time before the approved end is refused, one after it is sent.
        click(r.findViewById(R.id.tv_item_later));
        View d = dialog();
        assertEquals(start + ":00 - " + end + ":00", text(d, R.id.tv_item_date_pz));
        type(d, R.id.et_dialog_name, "等泊位");
        click(d.findViewById(R.id.tv_item_yj_date));
        // The first picked time is refused with a toast, and the dialog stays open for a second
        // pick. The string pickTime returns is the value the record must store as againApplyTime.
        pickTime(2, 10, 0);
        click(d.findViewById(R.id.tv_confirm));
        assertEquals("延期抛锚时间需在批准抛锚之间之后", ShadowToast.getTextOfLatestToast());
        click(d.findViewById(R.id.tv_item_yj_date));
        String later = pickTime(5, 10, 0);
        click(d.findViewById(R.id.tv_confirm));
        waitFor(() -> "已发布(延期待审核)".equals(rows(a, 3).get(0).getSpjdValue()));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(later, stay.get("againApplyTime").getAsString());
        assertEquals("等泊位", stay.get("againApplyRemark").getAsString());
        // The row view is fetched again so the checks read the row as it is now shown. The cancel
        // button replaces the later one.
        r = row(list(a, 3), 0);
        assertTrue(r.findViewById(R.id.tv_item_yq_cancel).isShown());
        assertFalse(r.findViewById(R.id.tv_item_later).isShown());

        // The delay request is taken back.
        click(r.findViewById(R.id.tv_item_yq_cancel));
        // Taking the delay back also asks for a reason. Afterwards the status returns to the plain
        // published value and the earlier-end button shows again.
        type(dialog(), R.id.et_dialog_name, "泊位已空出");
        click(dialog().findViewById(R.id.tv_confirm));
        waitFor(() -> "已发布".equals(rows(a, 3).get(0).getSpjdValue()));
        r = row(list(a, 3), 0);
        assertFalse(r.findViewById(R.id.tv_item_yq_cancel).isShown());
        assertTrue(r.findViewById(R.id.tv_item_font).isShown());

        // Earlier end: a time inside the approved stay.
        click(r.findViewById(R.id.tv_item_font));
        d = dialog();
        type(d, R.id.et_dialog_name, "提前完成");
        click(d.findViewById(R.id.tv_item_yj_date));
        // The same pick that was refused for a delay is accepted here, since an earlier end lies
        // inside the stay. The record then stores whetherAgainApply "2".
        String earlier = pickTime(2, 10, 0);
        click(d.findViewById(R.id.tv_confirm));
        waitFor(() -> "已发布(提前离锚待审核)".equals(rows(a, 3).get(0).getSpjdValue()));
        assertEquals("2", stay.get("whetherAgainApply").getAsString());
        assertEquals(earlier, stay.get("againApplyTime").getAsString());
    }
}
