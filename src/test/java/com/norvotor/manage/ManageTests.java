/*
 * Static helpers the report-management tests share. open builds ReportManageActivity and keeps its
 * controller in a static field; close, called from @After hooks, tears it down and clears the
 * field. tab, list, rows and ships go from a tab's report_type_main argument down to its adapter's
 * data. submit runs a server handler directly and returns the stored record, which tests may then
 * edit in place.
 */
package com.norvotor.manage;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvotor.R;
import com.norvotor.activity.ReportManageActivity;
import com.norvotor.adapter.ReportMangerAdapter;
import com.norvotor.fragment.ReportManageFragment;
import com.norvotor.mvp.bean.ReportMangerBean;
import com.norvotor.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.idle;

/** What only the report management tests need: seeding forms, the screen, its tabs and their rows. */
class ManageTests {

    /**
     * Controller from the most recent open() call, or null when none is open or after close.
     */
    private static ActivityController<ReportManageActivity> open;

    /** Opens report management as WorkFragment does. */
    static ReportManageActivity open() {
        open = Robolectric.buildActivity(ReportManageActivity.class).setup();
        return open.get();
    }

    /** Closes the screen the test opened, so its tabs stop hearing the refresh event. */
    static void close() {
        if (open != null) {
            // Pause, stop and destroy follow the lifecycle order after setup. Clearing the field
            // makes a second close do nothing.
            open.pause().stop().destroy();
            open = null;
        }
    }

    /**
     * Sends a form to the stand-in's submit endpoint as the user (what the form screens send) and
     * returns the stored record.
     */
    static JsonObject submit(StubServer server, String userId, String endpoint, String table, String json) throws Exception {
        // The request carries the user record found by userId and the parsed JSON body, as the
        // handler receives them from the form screens.
        StubServer.Req req = new StubServer.Req();
        req.user = server.find("users", "userId", userId);
        req.body = JsonParser.parseString(json).getAsJsonObject();
        // Holding the server's monitor keeps the handler call and the read of the table's last row
        // together for any code that also locks the server. The last row is taken as the one the
        // handler just added.
        synchronized (server) {
            server.handlers.get(endpoint).handle(req);
            return server.table(table).get(server.table(table).size() - 1).getAsJsonObject();
        }
    }

    static JsonObject inbound(StubServer server, String userId, String ship, int isSubmit) throws Exception {
        // Uses 舟山港务 as the applicant; the other inbound fields are fixed in the body below.
        return inbound(server, userId, ship, "舟山港务", isSubmit);
    }

    static JsonObject inbound(StubServer server, String userId, String ship, String applicant, int isSubmit) throws Exception {
        // The body is built by string concatenation, so ship and applicant must not contain quotes
        // or backslashes. isSubmit goes in as a bare number.
        return submit(server, userId, "getSubmitInto", "reportsIn", "{\"applyObject\":\"" + applicant + "\",\"shipInfo\":{\"shipNameCh\":\""
                + ship + "\"},\"reportLineTime\":\"2030-01-01 10:00\",\"wharfName\":\"金塘码头\",\"pilotInfoJsons\":[{\"no\":\"P001\"}],\"isSubmit\":"
                + isSubmit + "}");
    }

    static ReportManageFragment tab(ReportManageActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by their report_type_main argument, not by pager position. A
            // missing tab fails the test with an AssertionError.
            if (f instanceof ReportManageFragment && f.getArguments().getInt("report_type_main") == type) {
                return (ReportManageFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    static RecyclerView list(ReportManageActivity a, int type) {
        return tab(a, type).getView().findViewById(R.id.rv_report);
    }

    static List<ReportMangerBean.DataBean.ListBean> rows(ReportManageActivity a, int type) {
        // Rows are read from the adapter's data, not from views, so they do not depend on what is
        // laid out on screen.
        return ((ReportMangerAdapter) list(a, type).getAdapter()).getData();
    }

    /** The ship names the tab lists, in order. */
    static List<String> ships(ReportManageActivity a, int type) {
        List<String> names = new ArrayList<>();
        for (ReportMangerBean.DataBean.ListBean row : rows(a, type)) {
            names.add(row.getCbmc());
        }
        return names;
    }

    /** In the open date picker: the date, confirmed. */
    static void pickDate(int year, int month, int day) {
        // The picker's year, month and day fields and its submit button are found by view tags.
        // idle is called after the click, before returning to the caller.
        View picker = dialog();
        ((NumberPicker) picker.findViewWithTag("year")).setValue(year);
        ((NumberPicker) picker.findViewWithTag("month")).setValue(month);
        ((NumberPicker) picker.findViewWithTag("day")).setValue(day);
        picker.findViewWithTag("submit").performClick();
        idle();
    }
}
