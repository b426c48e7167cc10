package com.norvotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvotor.constant.ConstantId;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.SearchBoardBean;
import com.norvotor.stub.StubServer;
import com.norvotor.utils.SharePreferenceUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stand-in server, the login, waiting for replies on the main looper, and
 * driving screens (views, lists, dialogs, pickers, results, uploads).
 */
public class TestSupport {

    /** Starts the stand-in server (once per process) with fresh state. */
    public static StubServer server() throws Exception {
        StubServer server = StubServer.start();
        // reset runs on every call, so a test never sees data written by an earlier test.
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 10000);
    }

    /** Like waitFor, with longer patience for a screen's first replies in a cold sandbox. */
    public static void waitLong(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 60000);
    }

    /**
     * Polls every 20 ms, running the main looper between checks, because replies are delivered
     * there.
     */
    private static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // A last idle and check after the loop, so a condition met at the deadline still passes
        // and a timeout fails with a message.
        idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    public static void idle() {
        // Runs the work queued on the main looper; posted callbacks run only when this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static String str(int id) {
        return app().getString(id);
    }

    public static String str(JsonObject o, String key) {
        // A missing key or JSON null reads as an empty string, so callers compare text without
        // null checks.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Stores the login of a seeded user as AccountLoginFragment stores it. */
    public static void loginAs(StubServer server, String userId) {
        // The seeded user needs idCard and username; without them the lines below fail.
        JsonObject user = server.find("users", "userId", userId);
        SharePreferenceUtils.put(app(), ConstantId.TOKEN, server.login(user));
        SharePreferenceUtils.put(app(), ConstantId.ID_CARD, user.get("idCard").getAsString());
        SharePreferenceUtils.put(app(), ConstantId.USER_NAME, user.get("username").getAsString());
        SharePreferenceUtils.putUserBean(app(), ConstantId.USER_INFO, new Gson().fromJson(user, LoginBean.DataBean.UserBean.class));
    }

    /** Drops the screens the activity started so far, so that the next one is the one looked for. */
    public static void dropStarted(Activity activity) {
        // Each call removes one started intent; the loop ends when none are left.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    public static <T extends Fragment> List<T> fragments(AppCompatActivity activity, Class<T> cls) {
        List<T> out = new ArrayList<>();
        // Only fragments the activity's manager holds directly; child fragments inside them are
        // not searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                out.add(cls.cast(f));
            }
        }
        return out;
    }

    public static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> cls) {
        List<T> found = fragments(activity, cls);
        if (found.isEmpty()) {
            throw new AssertionError("no " + cls.getSimpleName());
        }
        // With several matches, the first in the manager's list is returned.
        return found.get(0);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    public static View find(Activity activity, int id) {
        return root(activity).findViewById(id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(root(activity), id);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(root(activity), id, text);
    }

    /** Taps the view (the toasts shown before are forgotten). */
    public static void click(View view) {
        // Reset first, so toast() afterwards gives only a toast caused by this click, or null.
        ShadowToast.reset();
        view.performClick();
        idle();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static void click(Activity activity, int id) {
        click(find(activity, id));
    }

    /** Clicks the first view under root showing this text. */
    public static boolean clickText(View root, String text) {
        // Depth first, children in order; stops at the first match, so later views with the same
        // text are never clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            idle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shown(View root, int id) {
        // isShown also needs every parent visible; an id not under root throws.
        return root.findViewById(id).isShown();
    }

    public static boolean shown(Activity activity, int id) {
        return shown(root(activity), id);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    public static void waitToast(String text) throws InterruptedException {
        // Compares with the expected text first, so a null toast just keeps waiting.
        waitFor(() -> text.equals(toast()));
    }

    /** The list's row at the position, laid out first when the list has not drawn it yet. */
    public static View row(RecyclerView list, int position) {
        // Lays the list out 1080 px wide and up to 4000 px tall so unbound rows get holders; a row
        // still beyond that makes the call throw.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list, laid out at a phone's height, to its end, which loads the next page. */
    public static void scrollToEnd(RecyclerView list) {
        // Back to the top and laid out at 480×800 so only a screenful is bound; scrolling 100000
        // px then reaches the last row.
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        idle();
    }

    /** Pulls the list inside the refresh layout down from its top, which refreshes it. */
    public static void pullDown(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        // A press at y 50, moves in 10 px steps to 650, then release: a 600 px drag, with event
        // times growing along the drag.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 650; y += 10) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 650, 0));
        idle();
    }

    public static int rows(RecyclerView list) {
        // Counts the adapter's items, laid out or not.
        return list.getAdapter().getItemCount();
    }

    /** The content of the dialog shown last. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Confirms the alert shown last (DialogUtil's confirm dialogs). */
    public static void confirmAlert() {
        // Presses the positive button only; an alert must have been shown or this throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The position of the item on the option picker's wheel; -1 while the picker does not offer it. */
    public static int index(View picker, String item) {
        // The wheel is found by its tag options1; a picker without it gives -1.
        NumberPicker wheel = picker.findViewWithTag("options1");
        String[] items = wheel == null ? null : wheel.getDisplayedValues();
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i].equals(item)) {
                return i;
            }
        }
        return -1;
    }

    /** In the open option picker: searches (when given), turns the wheel to the item, confirms. */
    public static void pick(String search, String item) {
        View picker = dialog();
        if (search != null) {
            ((TextView) picker.findViewById(R.id.ev_pick_title)).setText(search);
        }
        int position = index(picker, item);
        if (position < 0) {
            throw new AssertionError("no " + item + " in the picker");
        }
        ((NumberPicker) picker.findViewWithTag("options1")).setValue(position);
        picker.findViewById(R.id.tv_finish).performClick();
        idle();
    }

    public static void pick(String item) {
        pick(null, item);
    }

    /** In the open time picker: the given number of days from now at hour:minute, confirmed. */
    public static String pickTime(int daysOn, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // add rolls over months and years: 3 days on from the 30th of a 31-day month gives the
        // 2nd.
        c.add(Calendar.DAY_OF_MONTH, daysOn);
        View picker = dialog();
        ((NumberPicker) picker.findViewWithTag("year")).setValue(c.get(Calendar.YEAR));
        ((NumberPicker) picker.findViewWithTag("month")).setValue(c.get(Calendar.MONTH) + 1);
        ((NumberPicker) picker.findViewWithTag("day")).setValue(c.get(Calendar.DAY_OF_MONTH));
        ((NumberPicker) picker.findViewWithTag("hour")).setValue(hour);
        ((NumberPicker) picker.findViewWithTag("minute")).setValue(minute);
        picker.findViewWithTag("submit").performClick();
        idle();
        // The expected text: year-month-day with dashes, then hour and minute padded to two
        // digits, so 9:05 ends in 09:05.
        return String.format("%tF %02d:%02d", c, hour, minute);
    }

    /**
     * Taps the ship row and answers its search with a domestic ship that has a registration number
     * but no first-registration number; waits for the record's MMSI that the lookup fills in.
     */
    public static void pickShipByRegNoOnly(Activity activity, int id) throws InterruptedException {
        click(activity, id);
        answer(activity, 123, new Intent().putExtra("bean", new Gson().fromJson(
                "{\"shipNameCn\":\"浙海运18\",\"shipRegNo\":\"070109000123\"}", SearchBoardBean.DataBean.ListBean.class)));
        waitFor(() -> "412345678".equals(text(activity, R.id.et_mmsi)));
    }

    /** Answers the screen the activity (or one of its fragments) started last for a result. */
    public static Intent answer(Activity activity, int resultCode, Intent data) {
        // The started intent is returned, so a test can check what the screen asked for.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, resultCode, data);
        idle();
        return started;
    }

    /** Taps the upload row, chooses "from file" and answers the document picker with a new file. */
    public static void upload(Activity activity, int id, String name) throws Exception {
        click(activity, id);
        clickText(dialog(), str(R.string.from_file));
        // Written to the cache directory with content naming the file, so uploads differ from each
        // other.
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("content of " + name).getBytes("UTF-8"));
        }
        answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
