package com.norvotor.reports;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.constant.ConstantId;
import com.norvotor.stub.StubServer;
import com.norvotor.utils.SharePreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.norvotor.TestSupport.app;
import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.idle;
import static com.norvotor.TestSupport.pick;
import static com.norvotor.TestSupport.text;
import static org.junit.Assert.assertEquals;

/** What only the report-form tests need: the cached lists, opening screens in turn, the year picker. */
class ReportTests {

    /**
     * Stores the login of a seeded user (TestSupport.loginAs), and the channel and report-line
     * lists as MainActivity caches them.
     */
    static void loginAsWithCachedLists(StubServer server, String userId) {
        TestSupport.loginAs(server, userId);
        // Each list is stored as the string of a successful reply for its table, under the key the
        // forms read it from.
        SharePreferenceUtils.put(app(), ConstantId.CHANNLELIST, list(server, "channels"));
        SharePreferenceUtils.put(app(), ConstantId.REPORTINLIST, list(server, "reportInLines"));
        SharePreferenceUtils.put(app(), ConstantId.REPORTOUTLIST, list(server, "reportOutLines"));
    }

    private static String list(StubServer server, String table) {
        return StubServer.ok(server.table(table)).toString();
    }

    /**
     * Static, so it is shared by every test in this JVM. Each open empties it again.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the screen; the screens opened before it are closed, as the user has left them. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // The earlier screens are paused, stopped and destroyed in that order, so at most one
        // screen opened here stays alive. The screens a test already holds, such as the first form
        // in OutboundReportTest, are destroyed once the next one opens.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        // Runs the work that setup's create, start and resume posted, so the returned screen has
        // handled its first messages.
        idle();
        return controller.get();
    }

    /** The port and country pickers, each opened again after a search, take a pick from the full list. */
    static void pickAfterSearch(Activity a) {
        click(a, R.id.fl_cjg);
        pick("宁", "宁波");
        click(a, R.id.fl_cjg);
        pick("舟山");
        assertEquals("舟山", text(a, R.id.tv_cjg));
        click(a, R.id.fl_board_country);
        pick("巴", "巴拿马");
        click(a, R.id.fl_board_country);
        pick("中国");
        assertEquals("中国", text(a, R.id.tv_board_country));
    }

    /** In the open time picker: the same day and time the given number of years on, confirmed. */
    static void pickYearsOn(int years) {
        View picker = dialog();
        NumberPicker year = picker.findViewWithTag("year");
        // Adds to the year the picker currently shows. The picker's views are found by their tags,
        // "year" and "submit".
        year.setValue(year.getValue() + years);
        picker.findViewWithTag("submit").performClick();
    }

    /** The one record of the table. */
    static JsonObject only(StubServer server, String table) {
        JsonArray rows = server.table(table);
        // Fails with the actual count, whether that is zero or more than one.
        if (rows.size() != 1) {
            throw new AssertionError(table + " has " + rows.size() + " records");
        }
        return rows.get(0).getAsJsonObject();
    }
}
