/*
 * Seeds an inbound draft (last argument 0), a pending inbound report (last argument 1) and one
 * submitted anchorage application, then works the row actions of the report management screen.
 * Taps are checked through the intent Robolectric records as the next started activity: the form
 * class, the record id and the watch flag. Deleting and withdrawing go through dialogs and are
 * checked both on screen and in the server's stored records.
 */
package com.norvotor.manage;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.ApplyAncActivity;
import com.norvotor.activity.ApplyIntoReportActivity;
import com.norvotor.activity.ReportManageActivity;
import com.norvotor.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.confirmAlert;
import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.loginAs;
import static com.norvotor.TestSupport.row;
import static com.norvotor.TestSupport.text;
import static com.norvotor.TestSupport.type;
import static com.norvotor.TestSupport.waitFor;
import static com.norvotor.TestSupport.waitLong;
import static com.norvotor.manage.ManageTests.inbound;
import static com.norvotor.manage.ManageTests.list;
import static com.norvotor.manage.ManageTests.rows;
import static com.norvotor.manage.ManageTests.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: a row opens its form read-only and "update" opens it for editing; a saved draft is
 * deleted after confirming, and a pending report withdrawn with a reason, after which its row
 * shows the new status.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportRowActionsTest {

    @After
    public void close() {
        ManageTests.close();
    }

    @Test
    public void rowsOpenTheirFormsDraftsDeleteAndPendingWithdraw() throws Exception {
        StubServer server = TestSupport.server();
        // The ids are kept to match against intent extras and to look the records up on the server
        // afterwards.
        String draft = inbound(server, "1", "浙海草稿", 0).get("id").getAsString();
        String pending = inbound(server, "1", "浙海待审", 1).get("id").getAsString();
        String anc = submit(server, "1", "getSubmitAnc", "ancApplies", "{\"shipInfo\":{\"shipNameCh\":\"锚泊船\"},\"isSubmit\":1}")
                .get("id").getAsString();
        loginAs(server, "1");

        ReportManageActivity a = ManageTests.open();
        waitLong(() -> rows(a, 0).size() == 2 && rows(a, 3).size() == 1);
        // The pending report was added after the draft, so newest-first order puts it in row 0.
        View pendingRow = row(list(a, 0), 0);
        View draftRow = row(list(a, 0), 1);
        assertEquals("浙海待审", text(pendingRow, R.id.tv_item_report_work_board));

        // A tap opens the form read-only; "update" opens the draft for editing.
        click(pendingRow);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyIntoReportActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(pending, view.getStringExtra("id"));
        // watch set to true asks the form to open read-only.
        assertTrue(view.getBooleanExtra("watch", false));
        // Only the draft row shows the update action, which opens the same form for editing.
        assertTrue(draftRow.findViewById(R.id.tv_item_update).isShown());
        click(draftRow.findViewById(R.id.tv_item_update));
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyIntoReportActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(draft, edit.getStringExtra("id"));
        // The editing intent carries no watch extra at all, not a false one.
        assertFalse(edit.hasExtra("watch"));
        // Tab 3 holds the anchorage application, whose row opens ApplyAncActivity read-only.
        click(row(list(a, 3), 0));
        Intent ancView = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyAncActivity.class.getName(), ancView.getComponent().getClassName());
        assertEquals(anc, ancView.getStringExtra("id"));
        assertTrue(ancView.getBooleanExtra("watch", false));

        // The draft is deleted once confirmed.
        assertFalse(pendingRow.findViewById(R.id.tv_item_delete).isShown());
        click(draftRow.findViewById(R.id.tv_item_delete));
        // Nothing is deleted until the confirmation alert is accepted.
        confirmAlert();
        waitFor(() -> rows(a, 0).size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The record is gone from the server's reportsIn table as well as from the list.
        assertNull(server.find("reportsIn", "id", draft));

        // The pending report is withdrawn with a reason.
        click(pendingRow.findViewById(R.id.tv_item_cancel));
        // Confirming with an empty reason only shows the cancel_confirm_input toast. The dialog
        // stays open for the reason typed next.
        click(dialog().findViewById(R.id.tv_confirm));
        assertEquals(a.getString(R.string.cancel_confirm_input), ShadowToast.getTextOfLatestToast());
        type(dialog(), R.id.et_dialog_name, "船期变更");
        click(dialog().findViewById(R.id.tv_confirm));
        waitFor(() -> "用户取消".equals(rows(a, 0).get(0).getSpjdValue()));
        JsonObject record = server.find("reportsIn", "id", pending);
        // Withdrawal stores spjd 6 and keeps the typed reason in userWithDrawRemark.
        assertEquals("6", record.get("spjd").getAsString());
        assertEquals("船期变更", record.get("userWithDrawRemark").getAsString());
        // The row is taken from the list again, since the reload rebinds the rows.
        View withdrawn = row(list(a, 0), 0);
        assertEquals("用户取消", text(withdrawn, R.id.tv_item_status));
        // A withdrawn row offers neither cancel nor update.
        assertFalse(withdrawn.findViewById(R.id.tv_item_cancel).isShown());
        assertFalse(withdrawn.findViewById(R.id.tv_item_update).isShown());
    }
}
