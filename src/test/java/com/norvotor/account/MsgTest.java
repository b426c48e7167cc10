/*
 * Drives the message screen of logged-in user 1 against the stub server. It shows the first page,
 * loads a second page by scrolling, deletes the top message in edit mode, and opens the new top
 * message in its detail screen. The screen fills from server replies, so each step waits on the
 * list's row count or on the server's table before going on.
 */
package com.norvotor.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.MsgActivity;
import com.norvotor.activity.MsgDetailActivity;
import com.norvotor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.norvotor.TestSupport.row;
import static com.norvotor.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: messages in pages of ten, load more, select and delete, one opened in detail. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    @Test
    public void pagesDeletesAndOpensMessages() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "1");
        MsgActivity activity = Robolectric.buildActivity(MsgActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        // Ten rows is one full page, and the stub holds more messages for user 1, so reaching the
        // end of the list can load another page.
        TestSupport.waitFor(() -> rows(list) == 10);

        // Scrolling to the end of the list loads the next page.
        TestSupport.scrollToEnd(list);
        // Twelve rows means the second page added two more to the first ten.
        TestSupport.waitFor(() -> rows(list) == 12);

        // The newest message comes first; select it and delete it.
        activity.findViewById(R.id.tv_edit).performClick();
        row(list, 0).findViewById(R.id.scb_item_msg).performClick();
        activity.findViewById(R.id.ll_delete).performClick();
        // Row 0 is message 12, the newest one. The delete counts as done once the server no longer
        // finds that id, and only then are the rows counted.
        TestSupport.waitFor(() -> server.find("messages", "id", "12") == null);
        TestSupport.waitFor(() -> rows(list) == 10);

        // Robolectric does not start the next activity by itself. The intent the click fired is
        // read from the shadow and used to build the detail screen, so its extras reach that
        // screen as they would on a device.
        row(list, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
        assertEquals("2024-05-11 08:30:00", ((TextView) detail.findViewById(R.id.tv_msg_date)).getText().toString());
        assertEquals("进港报告已受理", ((TextView) detail.findViewById(R.id.tv_msg_title)).getText().toString());
    }
}
