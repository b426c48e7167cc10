/*
 * Drives the outbound report screen under Robolectric against a StubServer, with user 1 logged in
 * and the channel and report-line lists cached in preferences. The main test fills the ship step
 * with a country and a ship returned from the search screen, then fills the route step and
 * submits. It then reads the single stored reportsOut record. Later screens go through
 * ReportTests.open, which destroys the earlier ones, so the draft, edit and read-only checks each
 * start a fresh form on the table the previous steps left. Two smaller tests cover the ship-step
 * pickers and a ship known only by registration number.
 */
package com.norvotor.reports;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.ApplyOutReportActivity;
import com.norvotor.mvp.bean.SearchBoardBean;
import com.norvotor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.norvotor.TestSupport.answer;
import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.pick;
import static com.norvotor.TestSupport.shown;
import static com.norvotor.TestSupport.str;
import static com.norvotor.TestSupport.text;
import static com.norvotor.TestSupport.toast;
import static com.norvotor.TestSupport.type;
import static com.norvotor.TestSupport.waitFor;
import static com.norvotor.TestSupport.waitToast;
import static com.norvotor.reports.ReportTests.pickYearsOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 2: an outbound report for a domestic ship (its record looked up by registration number) through
 * both steps is submitted and stored; a draft is saved; the stored report reopens for editing and
 * read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class OutboundReportTest {

    /**
     * Every screen goes through ReportTests.open, so opening a form tears down the one before it.
     */
    private ApplyOutReportActivity open(Intent intent) {
        return ReportTests.open(ApplyOutReportActivity.class, intent);
    }

    /** Picks the domestic ship on the search screen; the form then loads its record. */
    private void pickShip(ApplyOutReportActivity a) throws InterruptedException {
        // Waits for all three of these lists before opening the search, so the ship is picked on a
        // fully loaded form.
        waitFor(() -> a.mSelectCompanyList != null && a.mSelectPoorList != null && a.mCountryTypeList != null);
        click(a, R.id.et_board_sb);
        // Stands in for the search screen returning request code 123 with a chosen ship that
        // carries both registration numbers; the form looks up the rest of the record from them.
        answer(a, 123, new Intent().putExtra("bean", new Gson().fromJson(
                "{\"shipNameCn\":\"浙海运18\",\"shipFirstregNo\":\"070109000123\",\"shipRegNo\":\"070109000123\"}",
                SearchBoardBean.DataBean.ListBean.class)));
        // The Chinese name is written once the search result is handled, so this wait ends the
        // pick.
        waitFor(() -> "浙海运18".equals(text(a, R.id.et_board_cn)));
    }

    /**
     * Takes one report through both steps and checks each validation toast before filling the
     * field it names. Then it checks the stored record, a second record saved as a draft, an edit
     * that updates in place, and the read-only view.
     */
    @Test
    public void outboundReport() throws Exception {
        StubServer server = TestSupport.server();
        // The form finds user 1 and the cached line lists in preferences, as if the launcher had
        // stored them.
        ReportTests.loginAsWithCachedLists(server, "1");
        ApplyOutReportActivity a = open(new Intent());
        waitFor(() -> a.mCountryTypeList != null);
        click(a, R.id.fl_board_country);
        // With two arguments, pick searches for the first text and takes the second entry from the
        // results.
        pick("中国", "中国");
        assertEquals("中国", text(a, R.id.tv_board_country));
        pickShip(a);
        // MMSI and ship type are not in the search result; they come from the record the form
        // loads for the registration number.
        assertEquals("412345678", text(a, R.id.et_mmsi));
        assertEquals("散货船", text(a, R.id.tv_board_type));
        click(a, R.id.tv_next);
        // Submitting the empty second step reports the first missing field, the applying company.
        click(a, R.id.tv_submit);
        assertEquals("请选择申请单位", toast());

        click(a, R.id.fl_select_company_type);
        pick("青岛海运代理有限公司");
        click(a, R.id.fl_hd);
        pick("虾峙门");
        // Choosing the route fills the report line from the cached outbound lines and shows the
        // fl_hs row.
        assertEquals("L1出港报告线", text(a, R.id.tv_report_line));
        assertTrue(shown(a, R.id.fl_hs));
        click(a, R.id.tv_line_time);
        // Only the year is moved; the day and time keep the picker's initial values.
        pickYearsOn(1);
        click(a, R.id.tv_gang_type);
        pick("离码头");
        click(a, R.id.tv_submit);
        // With company, route, time and departure type set, the next missing field reported is the
        // port.
        assertEquals("请选择港口", toast());
        click(a, R.id.tv_yd_mt);
        pick("北仑", "北仑港区一期码头");
        // The berth row shows only once the berth list for the chosen wharf has loaded, so tapping
        // tv_bw earlier would find nothing.
        waitFor(() -> a.mSelectPwList != null && shown(a, R.id.fl_yd_bw));
        // The area is derived from the chosen wharf, not picked.
        assertEquals("宁波", text(a, R.id.tt_yd));
        click(a, R.id.tv_bw);
        pick("2号泊位");
        type(a, R.id.et_next_port, "上海");
        type(a, R.id.et_cs_font, "10.2");
        type(a, R.id.et_cs_back, "10.8");
        // Typed numbers are stored as strings, for example et_hs 12 comes back as shipSpeed "12".
        type(a, R.id.et_hs, "12");
        type(a, R.id.et_sky_height, "45");
        type(a, R.id.et_most_water, "11");
        click(a, R.id.tv_submit);
        waitToast("上传成功");
        assertTrue(a.isFinishing());
        // only throws unless the table holds exactly one record, so a lost or doubled submit fails
        // here.
        JsonObject report = ReportTests.only(server, "reportsOut");
        // A full submit stores spjd "2"; the draft below stores "1".
        assertEquals("2", str(report, "spjd"));
        assertEquals("1", str(report, "seaRoute"));
        assertEquals("1", str(report, "reportLineName"));
        assertEquals("1", str(report, "outType"));
        // The wharf is stored both as its code MT001 and as its name.
        assertEquals("MT001", str(report, "berthWharf"));
        assertEquals("北仑港区一期码头", str(report, "berthWharfName"));
        assertEquals("2号泊位", str(report, "berthBerth"));
        assertEquals("宁波海事局", str(report, "acceptHsjg"));
        assertEquals("上海", str(report, "nextPort"));
        assertEquals("12", str(report, "shipSpeed"));
        assertEquals("浙海运18", str(report.getAsJsonObject("shipInfo"), "shipNameCh"));
        // The stored id lets the edit and read-only screens reopen this same record.
        String id = str(report, "id");

        // a draft from the toolbar's save
        ApplyOutReportActivity draft = open(new Intent());
        pickShip(draft);
        // The toolbar save succeeds with only the ship filled in.
        click(draft, R.id.tv_save);
        waitToast("上传成功");
        assertEquals(2, server.table("reportsOut").size());
        // The draft is the second record, at index 1.
        assertEquals("1", str(server.table("reportsOut").get(1).getAsJsonObject(), "spjd"));

        // the stored report reopened for editing
        ApplyOutReportActivity edit = open(new Intent().putExtra("id", id));
        // et_next_port is filled from the stored record, so its value marks the load as finished.
        waitFor(() -> "上海".equals(text(edit, R.id.et_next_port)));
        assertEquals("浙海运18", text(edit, R.id.et_board_cn));
        assertEquals("虾峙门", text(edit, R.id.tv_hd));
        assertEquals("北仑港区一期码头", text(edit, R.id.tv_yd_mt));
        assertEquals("2号泊位", text(edit, R.id.tv_bw));
        type(edit, R.id.et_next_port, "青岛");
        click(edit, R.id.tv_next);
        click(edit, R.id.tv_submit);
        waitToast("上传成功");
        // Found by its id: the record was updated in place, keeping the unchanged wharf code, and
        // the count stays at two.
        JsonObject edited = server.find("reportsOut", "id", id);
        assertEquals("青岛", str(edited, "nextPort"));
        assertEquals("MT001", str(edited, "berthWharf"));
        assertEquals(2, server.table("reportsOut").size());

        // and read-only
        ApplyOutReportActivity watch = open(new Intent().putExtra("id", id).putExtra("watch", true));
        waitFor(() -> "青岛".equals(text(watch, R.id.et_next_port)));
        // Read-only mode hides the submit button.
        assertEquals(View.GONE, watch.findViewById(R.id.tv_submit).getVisibility());
    }

    /**
     * On the ship step the port and country pickers, opened again after a search, take a pick
     * from the full list; the type picker confirmed before the types arrive leaves the type.
     */
    @Test
    public void shipStepPickers() throws Exception {
        ReportTests.loginAsWithCachedLists(TestSupport.server(), "1");
        ApplyOutReportActivity a = open(new Intent());
        // The port, country and type lists must all be present before the pickers are used.
        waitFor(() -> a.mCjgList != null && a.mCountryTypeList != null && a.mBoardTypeList != null);
        ReportTests.pickAfterSearch(a);

        String type = text(a, R.id.tv_board_type);
        // Clearing the type list leaves the picker with no types, as if they had not arrived;
        // confirming it must keep the shown type.
        a.mBoardTypeList = null;
        click(a, R.id.fl_board_type);
        click(dialog(), R.id.tv_finish);
        assertEquals(type, text(a, R.id.tv_board_type));
    }

    /** A domestic ship with a registration number but no first-registration number loads its record. */
    @Test
    public void domesticShipWithoutFirstRegistrationNumber() throws Exception {
        ReportTests.loginAsWithCachedLists(TestSupport.server(), "1");
        ApplyOutReportActivity a = open(new Intent());
        // The helper returns a search result with only a registration number; the filled name
        // shows the record still loaded.
        TestSupport.pickShipByRegNoOnly(a, R.id.et_board_sb);
        assertEquals("浙海运18", text(a, R.id.et_board_cn));
    }
}
