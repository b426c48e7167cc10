package com.norvotor.apply;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.constant.ConstantId;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.stub.StubServer;
import com.norvotor.utils.SharePreferenceUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the application-form tests share: the login, typing and tapping, the pickers, results, uploads. */
class ApplyTests {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the login of a seeded user as AccountLoginFragment stores it. */
    static void loginAs(StubServer server, String userId) {
        JsonObject user = server.find("users", "userId", userId);
        SharePreferenceUtils.put(app(), ConstantId.TOKEN, server.login(user));
        SharePreferenceUtils.put(app(), ConstantId.ID_CARD, user.get("idCard").getAsString());
        SharePreferenceUtils.put(app(), ConstantId.USER_NAME, user.get("username").getAsString());
        SharePreferenceUtils.putUserBean(app(), ConstantId.USER_INFO, new Gson().fromJson(user, LoginBean.DataBean.UserBean.class));
    }

    static View find(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) find(activity, id)).setText(text);
    }

    static void click(Activity activity, int id) {
        find(activity, id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(Activity activity, int id) {
        return find(activity, id).isShown();
    }

    /** The page of the form's pager that holds the view with this id. */
    static View page(Activity activity, int markerId) {
        ViewGroup pager = (ViewGroup) find(activity, R.id.vp_person);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(markerId) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page holds the view");
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).isShown();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String str(int id) {
        return app().getString(id);
    }

    static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Like TestSupport.waitFor, with longer patience for a form's first replies in a cold sandbox. */
    static void waitLong(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            try {
                TestSupport.waitFor(condition);
                return;
            } catch (AssertionError e) {
                // still loading; wait once more
            }
        }
        TestSupport.waitFor(condition);
    }

    /** Taps a picker row until its picker opens (its list comes with a lookup reply). */
    static void open(Activity activity, int id) throws InterruptedException {
        TestSupport.waitFor(() -> {
            click(activity, id);
            return dialogShowing();
        });
    }

    /** In the open option picker: searches (when given), turns the wheel to the item, confirms. */
    static void pick(String search, String item) {
        View picker = dialog();
        if (search != null) {
            ((TextView) picker.findViewById(R.id.ev_pick_title)).setText(search);
        }
        NumberPicker wheel = picker.findViewWithTag("options1");
        String[] items = wheel.getDisplayedValues();
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(item)) {
                wheel.setValue(i);
                picker.findViewById(R.id.tv_finish).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + item + " in the picker");
    }

    static void pick(String item) {
        pick(null, item);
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

    /** Answers the screen the activity (or one of its fragments) started last for a result. */
    static Intent answer(Activity activity, int resultCode, Intent data) {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, resultCode, data);
        idle();
        return started;
    }

    /** Hands what a screen returned to the screen that started it with this intent. */
    static void deliver(Activity caller, Intent started, Activity answered) {
        shadowOf(caller).receiveResult(started, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
        idle();
    }

    /** Taps the upload row, chooses "from file" and answers the document picker with a new file. */
    static void upload(Activity activity, int id, String name) throws Exception {
        click(activity, id);
        clickText(dialog(), str(R.string.from_file));
        idle();
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("content of " + name).getBytes("UTF-8"));
        }
        answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The row of a list at the position, laid out first when the list has not drawn it yet. */
    static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The records of a table of the stand-in. */
    static JsonArray rows(StubServer server, String table) {
        return server.table(table);
    }

    static JsonObject last(StubServer server, String table) {
        JsonArray rows = server.table(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
