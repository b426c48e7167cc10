package com.norvotor.apply;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.find;
import static com.norvotor.TestSupport.idle;
import static com.norvotor.TestSupport.pick;
import static com.norvotor.TestSupport.text;
import static com.norvotor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What only the application-form tests need: the form's pages, its pickers' rows, results, records. */
class ApplyTests {

    /** The page of the form's pager that holds the view with this id. */
    static View page(Activity activity, int markerId) {
        // The pager's direct children are its pages; the view is searched in each page's subtree
        // and the first page that holds it is returned.
        ViewGroup pager = (ViewGroup) find(activity, R.id.vp_person);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(markerId) != null) {
                return pager.getChildAt(i);
            }
        }
        // A missing view fails the test here rather than as a null pointer at the caller.
        throw new AssertionError("no page holds the view");
    }

    /**
     * Only the dialog shown last counts, so this is false when none has been shown yet or the last
     * one is closed.
     */
    static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** Taps a picker row until its picker opens (its list comes with a lookup reply). */
    static void open(Activity activity, int id) throws InterruptedException {
        TestSupport.waitFor(() -> {
            // A tap that comes before the lookup reply opens nothing, so each round taps again
            // until a dialog is showing.
            click(activity, id);
            return dialogShowing();
        });
    }

    /** The port and country pickers, each cancelled during a search, take a pick from the full list when opened again. */
    static void pickAfterCancelledSearch(Activity a) throws InterruptedException {
        int[] rows = {R.id.fl_cjg, R.id.fl_board_country};
        int[] fields = {R.id.tv_cjg, R.id.tv_board_country};
        String[] searches = {"舟", "巴"};
        String[] picks = {"宁波", "中国"};
        for (int i = 0; i < rows.length; i++) {
            open(a, rows[i]);
            type(dialog(), R.id.ev_pick_title, searches[i]);
            dialog().findViewById(R.id.iv_cancel).performClick();
            open(a, rows[i]);
            pick(picks[i]);
            assertEquals(picks[i], text(a, fields[i]));
        }
    }

    /** Takes the ship types (dictionary code 1001) out of the server's dictionary, so the forms load none. */
    static void dropShipTypes(StubServer server) {
        JsonArray types = server.table("boardTypes");
        // The walk runs backwards so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = types.size() - 1; i >= 0; i--) {
            if ("1001".equals(TestSupport.str(types.get(i).getAsJsonObject(), "code"))) {
                types.remove(i);
            }
        }
    }

    /** Hands what a screen returned to the screen that started it with this intent. */
    static void deliver(Activity caller, Intent started, Activity answered) {
        // The result code and data come from the answering screen's shadow, so that screen must
        // have set its result before this call.
        shadowOf(caller).receiveResult(started, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
        idle();
    }

    /**
     * The row appended last. An empty table makes the get fail with an index of -1.
     */
    static JsonObject last(StubServer server, String table) {
        JsonArray rows = server.table(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** Collects what the screens' event subscribers throw (EventBus catches it and reports it) until closed. */
    public static class Thrown {
        final List<Throwable> errors = new ArrayList<>();

        Thrown() {
            // The object is on the default bus from here on, and close() must be called or it
            // keeps collecting errors into later tests.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onThrown(SubscriberExceptionEvent event) {
            errors.add(event.throwable);
        }

        List<Throwable> close() {
            EventBus.getDefault().unregister(this);
            return errors;
        }
    }
}
