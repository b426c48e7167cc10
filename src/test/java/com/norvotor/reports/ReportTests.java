package com.norvotor.reports;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the report-form tests share: the login, typing and tapping, the pickers, results, uploads. */
class ReportTests {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Stores the login of a seeded user as AccountLoginFragment stores it, and the channel and
     * report-line lists as MainActivity caches them.
     */
    static void loginAs(StubServer server, String userId) {
        JsonObject user = server.find("users", "userId", userId);
        SharePreferenceUtils.put(app(), ConstantId.TOKEN, server.login(user));
        SharePreferenceUtils.put(app(), ConstantId.ID_CARD, user.get("idCard").getAsString());
        SharePreferenceUtils.putUserBean(app(), ConstantId.USER_INFO, new Gson().fromJson(user, LoginBean.DataBean.UserBean.class));
        SharePreferenceUtils.put(app(), ConstantId.CHANNLELIST, list(server, "channels"));
        SharePreferenceUtils.put(app(), ConstantId.REPORTINLIST, list(server, "reportInLines"));
        SharePreferenceUtils.put(app(), ConstantId.REPORTOUTLIST, list(server, "reportOutLines"));
    }

    private static String list(StubServer server, String table) {
        return StubServer.ok(server.table(table)).toString();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the screen; the screens opened before it are closed, as the user has left them. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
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

    /** Taps the view (the toasts shown before are forgotten). */
    static void click(Activity activity, int id) {
        ShadowToast.reset();
        find(activity, id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(Activity activity, int id) {
        return find(activity, id).getVisibility() == View.VISIBLE;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) throws InterruptedException {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** In the open option picker: searches (when it has a search box), turns the wheel to the item, confirms. */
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
                return;
            }
        }
        throw new AssertionError("no " + item + " in the picker");
    }

    static void pick(String item) {
        pick(null, item);
    }

    /** In the open time picker: the same day and time the given number of years on, confirmed. */
    static void pickYearsOn(int years) {
        View picker = dialog();
        NumberPicker year = picker.findViewWithTag("year");
        year.setValue(year.getValue() + years);
        picker.findViewWithTag("submit").performClick();
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Answers the screen the activity (or one of its fragments) started last for a result. */
    static Intent answer(Activity activity, int resultCode, Intent data) {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, resultCode, data);
        idle();
        return started;
    }

    /** Taps the upload row, chooses "from file" and answers the document picker with a new file. */
    static void upload(Activity activity, int id, String name) throws Exception {
        click(activity, id);
        clickText(dialog(), app().getString(R.string.from_file));
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("content of " + name).getBytes("UTF-8"));
        }
        answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void clickText(View root, String text) {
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

    /** The one record of the table. */
    static JsonObject only(StubServer server, String table) {
        JsonArray rows = server.table(table);
        if (rows.size() != 1) {
            throw new AssertionError(table + " has " + rows.size() + " records");
        }
        return rows.get(0).getAsJsonObject();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
