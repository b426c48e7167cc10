/*
 * Drives the pilot list screen and its detail editor against the stub server's pilots table,
 * logged in with "3". The list starts with three pilots, and a name search narrows it to one. That
 * pilot is deleted after confirming, and an empty search then lists the remaining two. The second
 * is edited in the detail screen, whose result code 666, delivered back, makes the list reload.
 */
package com.norvotor.boards;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.PilotMangeActivity;
import com.norvotor.activity.PilotMangeDetailActivity;
import com.norvotor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.root;
import static com.norvotor.TestSupport.row;
import static com.norvotor.TestSupport.rows;
import static com.norvotor.TestSupport.str;
import static com.norvotor.TestSupport.text;
import static com.norvotor.TestSupport.type;
import static com.norvotor.TestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: pilot management: the list, a search by name, a confirmed delete, an edit in the detail. */
@RunWith(RobolectricTestRunner.class)
public class PilotMangeTest {

    @Test
    public void searchesDeletesAndEditsPilots() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "3");
        PilotMangeActivity activity = Robolectric.buildActivity(PilotMangeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_pilot);
        TestSupport.waitFor(() -> rows(list) == 3);

        type(root(activity), R.id.et_search, "王");
        click(root(activity), R.id.tv_search);
        // Only one pilot matches; its number P002 shows in tv_item_date.
        TestSupport.waitFor(() -> rows(list) == 1);
        assertEquals("P002", text(row(list, 0), R.id.tv_item_date));

        // Delete, confirmed.
        row(list, 0).findViewById(R.id.tv_item_delete).performClick();
        // The delete waits for the alert's positive button; the row then leaves both the list and
        // the server table.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitToast("删除成功");
        TestSupport.waitFor(() -> rows(list) == 0);
        assertNull(server.find("pilots", "num", "P002"));

        // Everyone again; edit the first in the detail screen.
        type(root(activity), R.id.et_search, "");
        click(root(activity), R.id.tv_search);
        TestSupport.waitFor(() -> rows(list) == 2);
        row(list, 1).findViewById(R.id.tv_item_update).performClick();
        // The detail screen is started for a result and built from the recorded intent, already
        // filled from the chosen row.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        PilotMangeDetailActivity detail = Robolectric.buildActivity(PilotMangeDetailActivity.class, started).setup().get();
        assertEquals("赵海", text(root(detail), R.id.et_pilot_name));
        type(root(detail), R.id.et_pilot_mobile, "13900000099");
        // Tapping ll_yes marks the pilot as working, stored as isWork "1" and shown in the list as
        // the yes label.
        click(root(detail), R.id.ll_yes);
        click(root(detail), R.id.tv_save);
        waitToast("修改成功");
        TestSupport.waitFor(detail::isFinishing);
        assertEquals(666, shadowOf(detail).getResultCode());
        assertEquals("1", str(server.find("pilots", "num", "P003"), "isWork"));

        // Delivering code 666 back makes the list reload, so row 1 shows the new mobile number.
        shadowOf(activity).receiveResult(started, 666, null);
        TestSupport.waitFor(() -> "13900000099".equals(text(row(list, 1), R.id.tv_item_mobile)));
        assertEquals("是", text(row(list, 1), R.id.tv_item_is_work));
    }
}
