/*
 * Runs MainActivity under Robolectric against a StubServer taken before each test, one test per
 * job. The jobs are the start-up permissions, push id, cached lists, plugin and update prompt; the
 * tab bar and double-back exit; the home tab's form shortcuts and plan lists; the channel limit
 * labels on reused rows; and the work, me and modules tabs. Tests change server.data or the login
 * first, then call start(), which waits for the three cached lists because start-up completes
 * after setup returns. opens and dropStarted clear queued Intents before a click, so an earlier
 * Intent never satisfies a later check.
 */
package com.norvotor.start;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.ApplyAncActivity;
import com.norvotor.activity.ApplyChannelActivity;
import com.norvotor.activity.ApplyIntoReportActivity;
import com.norvotor.activity.ApplyOutReportActivity;
import com.norvotor.activity.ApplyPortShittingActivity;
import com.norvotor.activity.BoardMangerActivity;
import com.norvotor.activity.LoginActivity;
import com.norvotor.activity.MainActivity;
import com.norvotor.activity.MsgActivity;
import com.norvotor.activity.PersonMsgActivity;
import com.norvotor.activity.PilotMangeActivity;
import com.norvotor.activity.PilotMapActivity;
import com.norvotor.activity.PilotProgramActivity;
import com.norvotor.activity.ReportManageActivity;
import com.norvotor.activity.SuplyActivity;
import com.norvotor.activity.UpdatePwdActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.fragment.MainFragment;
import com.norvotor.fragment.MeFragment;
import com.norvotor.fragment.MoudleFragment;
import com.norvotor.fragment.WorkFragment;
import com.norvotor.mvp.bean.PublicAnchBean;
import com.norvotor.stub.StubServer;
import com.norvotor.utils.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static com.norvotor.TestSupport.dropStarted;
import static com.norvotor.TestSupport.fragment;
import static com.norvotor.TestSupport.loginAs;
import static com.norvotor.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher and its four tabs against the stand-in server, one test per job. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Tests edit its data before starting the launcher so the first requests see the change.
     */
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        context = RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher and waits until its start-up lists are cached. */
    private ActivityController<MainActivity> start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The launcher caches the three lists separately, so the wait needs all of them before
        // start-up counts as done.
        TestSupport.waitFor(() -> SharePreferenceUtils.contains(context, ConstantId.CHANNLELIST)
                && SharePreferenceUtils.contains(context, ConstantId.REPORTINLIST)
                && SharePreferenceUtils.contains(context, ConstantId.REPORTOUTLIST));
        return controller;
    }

    /** Clicks the view and returns the class name of the screen it started. */
    private static String opens(MainActivity activity, View view) {
        // Drops any Intent queued earlier, so the answer reflects this click alone; null means the
        // click started nothing.
        dropStarted(activity);
        view.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static AlertDialog updateDialog() {
        // The first AlertDialog still showing is treated as the update prompt; null when none
        // shows.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void startAsksPermissionsChecksVersionBindsCachesAndInstallsPlugin() throws Exception {
        // A server version of 7.3 differs from the app's, so the update prompt appears.
        server.data.getAsJsonArray("versions").get(0).getAsJsonObject().addProperty("moveVersion", "7.3");
        loginAs(server, "1");
        MainActivity activity = start().get();

        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Start-up asks for twelve permissions in one request; two of them are spot-checked.
        assertEquals(12, asked.size());
        assertTrue(asked.contains(Manifest.permission.ACCESS_FINE_LOCATION) && asked.contains(Manifest.permission.WRITE_CONTACTS));
        // The prompt and the client id for user 1 come from separate start-up requests, so both
        // are awaited.
        TestSupport.waitFor(() -> updateDialog() != null && server.data.getAsJsonObject("clientIds").has("1"));
        // The id stored on the server must be the one the push SDK reports for this device.
        assertEquals(PushManager.getInstance().getClientid(activity), server.data.getAsJsonObject("clientIds").get("1").getAsString());
        // The cached list is the server reply as text, so finding the line name in it is enough.
        assertTrue(((String) SharePreferenceUtils.get(activity, ConstantId.REPORTINLIST, "")).contains("L1报告线"));
        assertEquals("weather", activity.mPluginInfo.getName());
        // The plugin counts as installed when its name is set and its file on disk is not empty.
        assertTrue(new File(activity.mPluginInfo.getPath()).length() > 0);

        // Update: the package is downloaded from moveUrl and handed to the installer.
        dropStarted(activity);
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The install Intent starts only after the download completes, hence the peek wait before
        // taking it.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is saved as update.apk in the cache directory.
        assertTrue(new File(activity.getCacheDir(), "update.apk").length() > 0);

        // The same version as the app's: no dialog. A debug build logs the replies, where the wait
        // below reads the version reply.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        server.reset();
        ShadowDialog.reset();
        // The reset drops the 7.3 change, and clearing dialogs and logs keeps the earlier prompt
        // and log line from satisfying the checks below.
        ShadowLog.clear();
        start();
        TestSupport.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains("moveVersion")));
        // After the version reply appears, the looper runs a few more turns so any prompt it would
        // raise has time to show before asserting none did.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(updateDialog());
    }

    @Test
    public void fourTabsAndBackTwiceExits() throws Exception {
        MainActivity activity = start().get();
        TabLayout tabs = activity.findViewById(R.id.tab_main);
        ViewPager pager = activity.findViewById(R.id.vp_main);
        // Titles in tab order: each tab's custom label must match, selecting it must move the
        // pager to the same index, and its view must be selected.
        int[] titles = {R.string.tab_main, R.string.tab_moudle, R.string.tab_work, R.string.tab_me};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(activity.getString(titles[i]), ((TextView) tab.findViewById(R.id.textview)).getText().toString());
            tabs.getTabAt(i).select();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tab.isSelected());
        }

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back only warns with a toast; the second one finishes the launcher.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeTabOpensFormsAndLoadsAndFiltersPlans() throws Exception {
        loginAs(server, "1");
        MainActivity activity = start().get();
        View home = fragment(activity, MainFragment.class).getView();
        RecyclerView rvTop = home.findViewById(R.id.rv_top);
        // Row i of rv_top opens forms[i], in this order.
        Class<?>[] forms = {ApplyIntoReportActivity.class, ApplyOutReportActivity.class, ApplyChannelActivity.class,
                ApplyAncActivity.class, ApplyPortShittingActivity.class};
        for (int i = 0; i < forms.length; i++) {
            dropStarted(activity);
            row(rvTop, i).performClick();
            assertEquals(forms[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        RecyclerView rvPlan = home.findViewById(R.id.rv_plan);
        // Each of the three plan tabs lists two rows; the wait repeats because each tab selection
        // reloads the list.
        TestSupport.waitFor(() -> rvPlan.getAdapter().getItemCount() == 2);
        ((TabLayout) home.findViewById(R.id.tab_plan)).getTabAt(1).select();
        TestSupport.waitFor(() -> rvPlan.getAdapter().getItemCount() == 2);
        ((TabLayout) home.findViewById(R.id.tab_plan)).getTabAt(2).select();
        TestSupport.waitFor(() -> rvPlan.getAdapter().getItemCount() == 2);

        // Filter the anchorage plans by the second anchorage.
        home.findViewById(R.id.tv_filter).performClick();
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 2 of the popup narrows the anchorage plans to one and closes the popup.
        row(pop.getContentView().findViewById(R.id.rv_pop), 2).performClick();
        TestSupport.waitFor(() -> rvPlan.getAdapter().getItemCount() == 1);
        // The adapter's data is read directly to see which plan remained.
        PublicAnchBean.DataBean row = (PublicAnchBean.DataBean) ((com.chad.library.adapter.base.BaseQuickAdapter) rvPlan.getAdapter()).getData().get(0);
        assertEquals("七里屿锚地", row.getMdmcValue());
        assertFalse(pop.isShowing());
    }

    @Test
    public void homeTabChannelRowsShowOnlyTheirOwnLimit() throws Exception {
        // Fifteen limited channel plans, then fifteen whose limit flag the list does not know.
        JsonObject plan = server.table("publicChannels").get(0).getAsJsonObject();
        JsonArray plans = new JsonArray();
        for (int i = 0; i < 30; i++) {
            // Thirty copies of the first channel plan with distinct names: whetherLimit "1" for
            // copies 0 to 14 and "3" for 15 to 29.
            JsonObject p = plan.deepCopy();
            p.addProperty("cbmc", "浙海运" + i);
            p.addProperty("whetherLimit", i < 15 ? "1" : "3");
            plans.add(p);
        }
        server.data.add("publicChannels", plans);
        MainActivity activity = start().get();
        View home = fragment(activity, MainFragment.class).getView();
        RecyclerView rvPlan = home.findViewById(R.id.rv_plan);
        ((TabLayout) home.findViewById(R.id.tab_plan)).getTabAt(1).select();
        // Thirty rows exceed one screen, so scrolling to the end rebinds views that first showed
        // limited plans.
        TestSupport.waitFor(() -> rvPlan.getAdapter().getItemCount() == 30);

        // Scrolled to the end, the rows reused from limited plans show no limit.
        TestSupport.scrollToEnd(rvPlan);
        for (int i = 0; i < rvPlan.getChildCount(); i++) {
            View row = rvPlan.getChildAt(i);
            String shown = ((TextView) row.findViewById(R.id.tv_item_sxqk)).getText().toString();
            // A row shows 受限 only when its position is under 15, so a view reused for a "3" plan
            // must clear the label.
            assertEquals(rvPlan.getChildAdapterPosition(row) < 15 ? "受限" : "", shown);
        }
    }

    @Test
    public void workTabOpensItsScreensAndPilotPlansOnlyForPilots() throws Exception {
        MainActivity activity = start().get();
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(2);
        View work = fragment(activity, WorkFragment.class).getView();
        // Without a login the pilot-plan entry is hidden and the report entry leads to login.
        assertEquals(View.GONE, work.findViewById(R.id.fl_pilot_program).getVisibility());
        assertEquals(LoginActivity.class.getName(), opens(activity, work.findViewById(R.id.fl_report)));

        // After logging in as user 3, a fresh launcher shows the pilot-plan entry and opens the
        // report, ship and pilot-plan screens.
        loginAs(server, "3");
        activity = start().get();
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(2);
        work = fragment(activity, WorkFragment.class).getView();
        assertEquals(View.VISIBLE, work.findViewById(R.id.fl_pilot_program).getVisibility());
        assertEquals(ReportManageActivity.class.getName(), opens(activity, work.findViewById(R.id.fl_report)));
        assertEquals(BoardMangerActivity.class.getName(), opens(activity, work.findViewById(R.id.fl_board)));
        assertEquals(PilotProgramActivity.class.getName(), opens(activity, work.findViewById(R.id.fl_pilot_program)));

        // The work tab chosen before the pager lays out its pages is its first page shown.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).create();
        first.get().setViewPagerPos(2);
        first.start().postCreate(null).resume().visible();
        TestSupport.waitFor(() -> fragment(first.get(), WorkFragment.class).getView() != null);
        work = fragment(first.get(), WorkFragment.class).getView();
        // User 3 is still logged in, so the entry shows on this launcher too.
        assertEquals(View.VISIBLE, work.findViewById(R.id.fl_pilot_program).getVisibility());
    }

    @Test
    public void meTabOpensAccountScreensAndLogsOut() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        View me = fragment(activity, MeFragment.class).getView();
        TextView name = me.findViewById(R.id.tv_name);
        // Logged out, the name shows the login hint and the head opens login.
        assertEquals(activity.getString(R.string.me_login_hint), name.getText().toString());
        assertEquals(LoginActivity.class.getName(), opens(activity, me.findViewById(R.id.fl_head)));

        // Back from logging in.
        loginAs(server, "1");
        // Pausing and resuming makes the tab reread the login that loginAs stored, so the name of
        // seeded user 1 appears.
        controller.pause().resume();
        assertEquals("张三", name.getText().toString());
        assertEquals(PersonMsgActivity.class.getName(), opens(activity, me.findViewById(R.id.fl_person)));
        assertEquals(UpdatePwdActivity.class.getName(), opens(activity, me.findViewById(R.id.fl_pwd)));
        assertEquals(SuplyActivity.class.getName(), opens(activity, me.findViewById(R.id.fl_suply)));
        assertEquals(MsgActivity.class.getName(), opens(activity, me.findViewById(R.id.fl_msg)));
        assertEquals(PilotMangeActivity.class.getName(), opens(activity, me.findViewById(R.id.fl_pilot_mange)));

        // Registers this device's id for user 1 so that the logout can be seen removing it.
        server.data.getAsJsonObject("clientIds").addProperty("1", PushManager.getInstance().getClientid(activity));
        me.findViewById(R.id.tv_logout).performClick();
        // Waiting for the id to leave the server also waits for the logout reply.
        TestSupport.waitFor(() -> !server.data.getAsJsonObject("clientIds").has("1"));
        assertEquals(activity.getString(R.string.me_login_hint), name.getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.tv_logout).getVisibility());
        assertNull(SharePreferenceUtils.getUserBean(activity, ConstantId.USER_INFO, ""));
        // After logout the hint returns, the logout button hides, the stored user is gone and the
        // message entry leads to login again.
        assertEquals(LoginActivity.class.getName(), opens(activity, me.findViewById(R.id.fl_msg)));
    }

    @Test
    public void modulesTabOpensOrShowsEachEntry() throws Exception {
        MainActivity activity = start().get();
        View modules = fragment(activity, MoudleFragment.class).getView();
        assertEquals(PilotMapActivity.class.getName(), opens(activity, modules.findViewById(R.id.fl_map)));

        modules.findViewById(R.id.fl_tide).performClick();
        TextView tide = modules.findViewById(R.id.tv_tide);
        TextView tideZh = modules.findViewById(R.id.tv_tide_zh);
        // The tide tap loads both places' tides and shows the tide panel.
        TestSupport.waitFor(() -> tide.getText().toString().contains("虾峙门") && tideZh.getText().toString().contains("镇海"));
        assertEquals(View.VISIBLE, modules.findViewById(R.id.sv_tide).getVisibility());

        modules.findViewById(R.id.fl_advice).performClick();
        RecyclerView advice = modules.findViewById(R.id.rv_advice);
        TestSupport.waitFor(() -> advice.getAdapter().getItemCount() == 3);
        // The advice tap loads three items and hides the tide panel.
        assertEquals(View.GONE, modules.findViewById(R.id.sv_tide).getVisibility());

        modules.findViewById(R.id.fl_weather).performClick();
        // With the plugin installed, the weather tap shows a toast naming it.
        assertEquals(activity.getString(R.string.moudle_weather_installed, "weather"), ShadowToast.getTextOfLatestToast());
    }
}
