/*
 * Tests the authorisation list for a company (user 2) and a person (user 1) against the stub
 * server's auths table. The company test adds, edits and deletes. The add form gets its person by
 * starting the id-card search for a result, and that result is handed back to the form by hand
 * through its shadow. The list loads again on resume, so after the add the controller is paused
 * and resumed before the new row is counted. A second test grows the company's list past one page
 * and makes the next-page request fail, checking that the rows already shown stay in place.
 */
package com.norvotor.account;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.SearchIdCardActivity;
import com.norvotor.activity.SuplyActivity;
import com.norvotor.activity.UpdateSuplyActivity;
import com.norvotor.stub.StubServer;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.row;
import static com.norvotor.TestSupport.rows;
import static com.norvotor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: a company lists, adds (the person picked by id card), edits and deletes the agent
 * authorisations it grants; a person sees those granted to them.
 */
@RunWith(RobolectricTestRunner.class)
public class SuplyTest {

    /**
     * Reads a TextView's text by id under the given view; the cast fails for other view kinds.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks a date in the form's date picker, the given number of years from now. */
    private static void pickDate(View form, int field, int years) {
        click(form, field);
        // The picker is taken as the latest dialog shown, so clicking the field has to open it as
        // a Dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheels = picker.getWindow().getDecorView();
        // The wheels are found by their tags year and submit, so the picker layout has to set
        // those tags.
        NumberPicker year = wheels.findViewWithTag("year");
        // Only the year wheel moves. With years 0 the date stays as the picker opened, and with 1
        // it moves one year later, which gives the end date a year after the start.
        year.setValue(year.getValue() + years);
        wheels.findViewWithTag("submit").performClick();
    }

    @Test
    public void companyAddsEditsAndDeletes() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "2");
        ActivityController<SuplyActivity> controller = Robolectric.buildActivity(SuplyActivity.class).setup();
        SuplyActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_suply);
        // One row at first: user 2 grants one authorisation in the stub.
        TestSupport.waitFor(() -> rows(list) == 1);
        // The add button shows for a company; the person test expects it to be gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.float_add).getVisibility());

        // Add: the person is picked in the id-card search.
        click(activity.getWindow().getDecorView(), R.id.float_add);
        Intent add = shadowOf(activity).getNextStartedActivity();
        UpdateSuplyActivity form = Robolectric.buildActivity(UpdateSuplyActivity.class, add).setup().get();
        View root = form.getWindow().getDecorView();
        click(root, R.id.tv_item_id_card);
        // The id-card search is started for a result, so its intent comes from
        // getNextStartedActivityForResult, not from getNextStartedActivity.
        Intent searchIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        SearchIdCardActivity search = Robolectric.buildActivity(SearchIdCardActivity.class, searchIntent).setup().get();
        RecyclerView found = search.findViewById(R.id.rv_search);
        // This prefix of the person's id card finds exactly one match.
        type(search.getWindow().getDecorView(), R.id.et_search, "3702001985");
        TestSupport.waitFor(() -> rows(found) == 1);
        row(found, 0).performClick();
        // Robolectric does not pass results between activities on its own. The search's result
        // code and intent are delivered to the form here, and without this step the name and
        // id-card fields stay empty.
        shadowOf(form).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("李引航", text(root, R.id.et_item_name));
        assertEquals("370200198505051111", text(root, R.id.tv_item_id_card));
        pickDate(root, R.id.tv_youxiaoqi_start, 0);
        pickDate(root, R.id.tv_youxiaoqi_end, 1);
        click(root, R.id.tv_save);
        AccountTests.waitFinishing(form);
        // The saved authorisation is linked to user 3, the person found by id card.
        assertEquals("3", server.find("auths", "userIdcard", "370200198505051111").get("userId").getAsString());

        // The list reloads on resume, and the wait for two rows depends on that reload.
        controller.pause().resume();
        TestSupport.waitFor(() -> rows(list) == 2);

        // Edit the first one.
        row(list, 0).findViewById(R.id.tv_item_update).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        UpdateSuplyActivity editForm = Robolectric.buildActivity(UpdateSuplyActivity.class, edit).setup().get();
        type(editForm.getWindow().getDecorView(), R.id.et_item_name, "张三丰");
        click(editForm.getWindow().getDecorView(), R.id.tv_save);
        AccountTests.waitFinishing(editForm);
        assertEquals("张三丰", server.find("auths", "authId", "1").get("userName").getAsString());

        // Delete it after confirming.
        row(list, 0).findViewById(R.id.tv_item_delete).performClick();
        // The delete asks for confirmation first, and the positive button of the latest alert
        // dialog confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitToast("删除成功");
        TestSupport.waitFor(() -> rows(list) == 1);
        assertNull(server.find("auths", "authId", "1"));
    }

    @Test
    public void failedNextPageKeepsTheRowsShown() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "2");
        JsonObject auth = server.find("auths", "cmpyId", "2");
        // Eleven copies of the company's one authorisation, each with a new authId, make twelve
        // rows in all. That fills the first page of ten and leaves a second page to load.
        for (int i = 0; i < 11; i++) {
            JsonObject more = auth.deepCopy();
            more.addProperty("authId", "90" + i);
            server.table("auths").add(more);
        }
        SuplyActivity activity = Robolectric.buildActivity(SuplyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_suply);
        TestSupport.waitFor(() -> rows(list) == 10);

        // The next page fails; the first page stays on screen.
        boolean[] asked = {false};
        // From here every list request gets an error reply. asked records that the next-page
        // request was really made, so the wait below cannot pass before it.
        server.handlers.put("getSuplyCompanyList", req -> {
            asked[0] = true;
            return StubServer.fail("系统繁忙");
        });
        ViewGroup refresh = activity.findViewById(R.id.refresh_suply);
        // The loading footer is the refresh layout's last child; the assert fails if the layout
        // puts anything else there.
        View loading = refresh.getChildAt(refresh.getChildCount() - 1);
        assertTrue(loading instanceof ClassicsFooter);
        TestSupport.scrollToEnd(list);
        // The footer shows from the request until its reply is handled.
        TestSupport.waitFor(() -> asked[0] && loading.getVisibility() == View.GONE);
        // The failed page leaves the first ten rows on screen.
        assertEquals(10, rows(list));
    }

    @Test
    public void personSeesGrantedAuthorisations() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "1");
        SuplyActivity activity = Robolectric.buildActivity(SuplyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_suply);
        TestSupport.waitFor(() -> rows(list) == 1);
        // A person cannot add authorisations, so the add button is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.float_add).getVisibility());
        View first = row(list, 0);
        assertNotNull(first);
        assertEquals("青岛海运代理有限公司", text(first, R.id.tv_item_company_name));
        // For a person, the row's edit and delete bar is hidden as well.
        assertEquals(View.GONE, first.findViewById(R.id.ll_item_update).getVisibility());
    }
}
