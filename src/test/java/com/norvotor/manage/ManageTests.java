package com.norvotor.manage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvotor.R;
import com.norvotor.activity.ReportManageActivity;
import com.norvotor.adapter.ReportMangerAdapter;
import com.norvotor.constant.ConstantId;
import com.norvotor.fragment.ReportManageFragment;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.ReportMangerBean;
import com.norvotor.stub.StubServer;
import com.norvotor.utils.SharePreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the report management tests share: the login, seeding forms, the tabs and their rows. */
class ManageTests {

    /** Runs the main looper until the condition holds; the first replies of a run may be slow. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    private static ActivityController<ReportManageActivity> open;

    /** Opens report management as WorkFragment does. */
    static ReportManageActivity open() {
        open = Robolectric.buildActivity(ReportManageActivity.class).setup();
        return open.get();
    }

    /** Closes the screen the test opened, so its tabs stop hearing the refresh event. */
    static void close() {
        if (open != null) {
            open.pause().stop().destroy();
            open = null;
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the login of a seeded user as AccountLoginFragment stores it. */
    static void loginAs(StubServer server, String userId) {
        JsonObject user = server.find("users", "userId", userId);
        SharePreferenceUtils.put(app(), ConstantId.TOKEN, server.login(user));
        SharePreferenceUtils.put(app(), ConstantId.ID_CARD, user.get("idCard").getAsString());
        SharePreferenceUtils.putUserBean(app(), ConstantId.USER_INFO, new Gson().fromJson(user, LoginBean.DataBean.UserBean.class));
    }

    /**
     * Sends a form to the stand-in's submit endpoint as the user (what the form screens send) and
     * returns the stored record.
     */
    static JsonObject submit(StubServer server, String userId, String endpoint, String table, String json) throws Exception {
        StubServer.Req req = new StubServer.Req();
        req.user = server.find("users", "userId", userId);
        req.body = JsonParser.parseString(json).getAsJsonObject();
        synchronized (server) {
            server.handlers.get(endpoint).handle(req);
            return server.table(table).get(server.table(table).size() - 1).getAsJsonObject();
        }
    }

    static JsonObject inbound(StubServer server, String userId, String ship, int isSubmit) throws Exception {
        return inbound(server, userId, ship, "舟山港务", isSubmit);
    }

    static JsonObject inbound(StubServer server, String userId, String ship, String applicant, int isSubmit) throws Exception {
        return submit(server, userId, "getSubmitInto", "reportsIn", "{\"applyObject\":\"" + applicant + "\",\"shipInfo\":{\"shipNameCh\":\""
                + ship + "\"},\"reportLineTime\":\"2030-01-01 10:00\",\"wharfName\":\"金塘码头\",\"pilotInfoJsons\":[{\"no\":\"P001\"}],\"isSubmit\":"
                + isSubmit + "}");
    }

    static ReportManageFragment tab(ReportManageActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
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

    /** The row view at the position, laid out first when the list has not drawn it yet. */
    static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View find(ReportManageActivity a, int id) {
        return a.getWindow().getDecorView().findViewById(id);
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the dialog shown last. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Confirms the alert shown last (DialogUtil's confirm dialogs). */
    static void confirmAlert() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** In the open date picker: the date, confirmed. */
    static void pickDate(int year, int month, int day) {
        View picker = dialog();
        ((NumberPicker) picker.findViewWithTag("year")).setValue(year);
        ((NumberPicker) picker.findViewWithTag("month")).setValue(month);
        ((NumberPicker) picker.findViewWithTag("day")).setValue(day);
        picker.findViewWithTag("submit").performClick();
        idle();
    }

    /** In the open time picker: the given number of days from now at hour:minute, confirmed. */
    static String pickTime(int daysOn, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysOn);
        View picker = dialog();
        ((NumberPicker) picker.findViewWithTag("year")).setValue(c.get(Calendar.YEAR));
        ((NumberPicker) picker.findViewWithTag("month")).setValue(c.get(Calendar.MONTH) + 1);
        ((NumberPicker) picker.findViewWithTag("day")).setValue(c.get(Calendar.DAY_OF_MONTH));
        ((NumberPicker) picker.findViewWithTag("hour")).setValue(hour);
        ((NumberPicker) picker.findViewWithTag("minute")).setValue(minute);
        picker.findViewWithTag("submit").performClick();
        idle();
        return String.format("%tF %02d:%02d", c, hour, minute);
    }

    /** Pulls the list down from its top as far as the refresh needs, and lets go. */
    static void pull(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float[] ys = {10, 40, 200, 400, 600};
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        idle();
    }
}
