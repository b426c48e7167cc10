/*
 * Walks ApplyIntoReportActivity, a two-step inbound report form, under Robolectric with user 1
 * logged in and lookup lists cached. Step one takes a ship from the search screen's answer. Step
 * two fills channel, times, wharf, berth, draughts, pilots, tugs and two attachments, and each
 * refused submit is checked by its toast before the missing part is filled. Results are read from
 * the test server's reportsIn and uploads tables, and the stored id is reopened for editing and
 * read-only. The smaller tests replay picker and attachment cases, some by setting the activity's
 * list fields to null around a tap.
 */
package com.norvotor.reports;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.ApplyIntoReportActivity;
import com.norvotor.activity.PILotActivity;
import com.norvotor.activity.SearchBoardNameActivity;
import com.norvotor.activity.SubmitResultActivity;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.DwtTypeList;
import com.norvotor.mvp.bean.PILotBean;
import com.norvotor.mvp.bean.TowBean;
import com.norvotor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.norvotor.TestSupport.answer;
import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.pick;
import static com.norvotor.TestSupport.rows;
import static com.norvotor.TestSupport.shown;
import static com.norvotor.TestSupport.str;
import static com.norvotor.TestSupport.text;
import static com.norvotor.TestSupport.toast;
import static com.norvotor.TestSupport.type;
import static com.norvotor.TestSupport.waitFor;
import static com.norvotor.TestSupport.waitToast;
import static com.norvotor.reports.ReportTests.pickYearsOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: an inbound report for a foreign ship through both steps (lookups, refused gaps, channel,
 * times, wharf and berth, pilots and tugs, the captain's attachments) is submitted and stored; a
 * draft is saved; the stored report reopens for editing and read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class InboundReportTest {

    /**
     * Parsed with Gson into the bean the search screen returns. After submit the stored shipInfo
     * carries isChinaShip 0 for this ship.
     */
    private static final String SHIP = "{\"shipNameCn\":\"海星\",\"shipNameEn\":\"OCEAN STAR\",\"shipId\":\"PA2011000777\","
            + "\"shipCallsign\":\"3FOS7\",\"shipImo\":\"9512345\",\"mmsi\":\"636012345\",\"homePortName\":\"巴拿马城\","
            + "\"shipTypeName\":\"散货船\",\"shipNationality\":\"巴拿马\",\"shipGrosston\":\"40000\",\"shipNetton\":\"25000\","
            + "\"shipEnginePower\":\"11000\",\"shipLength\":\"225\",\"shipBreadth\":\"32.3\",\"shipDwt\":\"76000\","
            + "\"shipBuiltDate\":\"2011-05-20\",\"shipOwner\":\"Star Shipping SA\",\"shipManagerPerson\":\"Star Ship Mgmt\","
            + "\"satellitePhone\":\"870776000111\",\"shipRegionType\":\"1\"}";

    /**
     * An empty intent starts a new report; an id extra loads a stored one, and watch opens it
     * read-only.
     */
    private ApplyIntoReportActivity open(Intent intent) {
        return ReportTests.open(ApplyIntoReportActivity.class, intent);
    }

    /** Picks the foreign ship on the search screen the ship step opens. */
    private void pickShip(ApplyIntoReportActivity a) throws Exception {
        // The ship tap is made only once these three lists have loaded.
        waitFor(() -> a.mSelectCompanyList != null && a.mSelectPoorList != null && a.mBoardTypeList != null);
        click(a, R.id.et_board_cn);
        // answer delivers the search result for request code 123 and returns the intent the tap
        // started, so its target can be checked.
        Intent search = answer(a, 123, new Intent().putExtra("ouside", true)
                .putExtra("beana", new Gson().fromJson(SHIP, BoardWithoutChinaBean.DataBean.ListBean.class)));
        assertEquals(SearchBoardNameActivity.class.getName(), search.getComponent().getClassName());
        // The English name appearing marks the picked ship as applied to the form.
        waitFor(() -> "OCEAN STAR".equals(text(a, R.id.et_board_en)));
    }

    @Test
    public void inboundReport() throws Exception {
        StubServer server = TestSupport.server();
        ReportTests.loginAsWithCachedLists(server, "1");
        ApplyIntoReportActivity a = open(new Intent());
        // Step one refuses to move on while the Chinese ship name is empty.
        click(a, R.id.tv_next);
        assertEquals("船舶中文名不能为空", toast());
        pickShip(a);
        assertEquals("巴拿马", text(a, R.id.tv_board_country));
        // A picked ship of this kind locks the IMO field.
        assertFalse(a.findViewById(R.id.et_imo).isEnabled());
        click(a, R.id.tv_next);
        // The first refused check on step two is the applicant unit.
        click(a, R.id.tv_submit);
        assertEquals("请选择申请单位", toast());

        click(a, R.id.fl_select_company_type);
        pick("青岛海运代理有限公司");
        click(a, R.id.fl_hd);
        pick("金塘大桥");
        // Picking this channel fills the route line text, and the report stores seaRoute 5 for it.
        assertEquals("金塘大桥通航孔", text(a, R.id.tv_report_line));
        click(a, R.id.tv_line_time);
        pickYearsOn(1);
        click(a, R.id.tv_gang_type);
        pick("靠离码头");
        click(a, R.id.fl_kaobo_time);
        pickYearsOn(2);
        click(a, R.id.tv_yd_mt);
        // The wharf is stored as arriveWharf MT003. Picking it loads its berth list and fills the
        // authority field.
        pick("老塘山", "舟山老塘山码头");
        // The berth row is tapped only once the berth list has arrived and the row shows.
        waitFor(() -> a.mSelectPwList != null && shown(a, R.id.fl_yd_bw));
        assertEquals("舟山海事局", text(a, R.id.tv_sljg));
        click(a, R.id.tv_bw);
        pick("老塘山4号泊位");
        type(a, R.id.et_cs_font, "8.5");
        type(a, R.id.et_cs_back, "9.1");
        type(a, R.id.et_sky_height, "42");
        type(a, R.id.et_most_water, "9.3");
        type(a, R.id.et_hc, "V2401");
        type(a, R.id.et_cz_name, "李海");
        // The attachment block shows once a captain name is typed for this route.
        waitFor(() -> shown(a, R.id.ll_upload_file));

        click(a, R.id.tv_watch_plot);
        PILotBean pilot = new PILotBean();
        pilot.setNo("P001");
        pilot.setContact("13800000003");
        pilot.setIsStop("0");
        ArrayList<PILotBean> pilots = new ArrayList<>();
        pilots.add(pilot);
        // The pilot list comes back as the result for request code 111 with the pilot bean in
        // listresult.
        assertEquals(PILotActivity.class.getName(), answer(a, 111, new Intent().putExtra("listresult", pilots)).getComponent().getClassName());
        click(a, R.id.ll_td_yes);
        // After the tug alert is confirmed, the tug list uses request code 111 too. The started
        // intent carries type 1 for tugs.
        TestSupport.confirmAlert();
        TowBean tow = new Gson().fromJson("{\"shipName\":\"甬港拖1\",\"shipNum\":\"T01\",\"shipPower\":\"3200\",\"stopPlace\":\"金塘\",\"contact\":\"13900000001\"}", TowBean.class);
        ArrayList<TowBean> tows = new ArrayList<>();
        tows.add(tow);
        assertEquals(1, answer(a, 111, new Intent().putExtra("listresult", tows)).getIntExtra("type", 0));
        click(a, R.id.tv_submit);
        // With everything else filled, the missing captain's attachments are the last refusal.
        assertEquals(a.getString(R.string.hhrz_upload), toast());
        TestSupport.upload(a, R.id.tv_upload_file, "certificate.pdf");
        waitFor(() -> shown(a, R.id.fl_upload));
        TestSupport.upload(a, R.id.tv_upload_file_two, "bridge.jpg");
        waitFor(() -> shown(a, R.id.fl_upload_two));
        assertEquals("bridge.jpg", text(a, R.id.tv_upload_name_two));

        click(a, R.id.tv_submit);
        waitToast("提交成功");
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(SubmitResultActivity.class.getName(), result.getComponent().getClassName());
        // type 0 on the result screen, and the form finishes itself.
        assertEquals(0, result.getIntExtra("type", -1));
        assertTrue(a.isFinishing());
        JsonObject report = ReportTests.only(server, "reportsIn");
        // A submitted report is stored with spjd 2; the draft below gets 1.
        assertEquals("2", str(report, "spjd"));
        assertEquals("青岛海运代理有限公司", str(report, "applyObject"));
        assertEquals("5", str(report, "seaRoute"));
        assertEquals("MT003", str(report, "arriveWharf"));
        assertEquals("老塘山4号泊位", str(report, "arriveBerth"));
        assertEquals("李海", str(report, "captainer"));
        assertEquals("0", str(report.getAsJsonObject("shipInfo"), "isChinaShip"));
        assertEquals("P001", str(report.getAsJsonArray("pilotInfoJsons").get(0).getAsJsonObject(), "no"));
        assertEquals("甬港拖1", str(report.getAsJsonArray("towBoatInfoJsons").get(0).getAsJsonObject(), "shipName"));
        // Each attachment is listed on the report and stored once in uploads, two of each.
        assertEquals(2, report.getAsJsonArray("fileList").size());
        assertEquals(2, server.table("uploads").size());
        String id = str(report, "id");

        // a draft from the toolbar's save
        ApplyIntoReportActivity draft = open(new Intent());
        pickShip(draft);
        click(draft, R.id.tv_save);
        waitToast("提交成功");
        assertEquals(2, server.table("reportsIn").size());
        JsonObject saved = server.table("reportsIn").get(1).getAsJsonObject();
        assertEquals("1", str(saved, "spjd"));
        assertEquals("OCEAN STAR", str(saved.getAsJsonObject("shipInfo"), "shipNameEn"));

        // the stored report reopened for editing
        ApplyIntoReportActivity edit = open(new Intent().putExtra("id", id));
        // The applicant text filled in marks the stored report as loaded into the form.
        waitFor(() -> "青岛海运代理有限公司".equals(text(edit, R.id.tv_select_company_type)));
        assertEquals("OCEAN STAR", text(edit, R.id.et_board_en));
        assertEquals("金塘大桥", text(edit, R.id.tv_hd));
        assertEquals("老塘山4号泊位", text(edit, R.id.tv_bw));
        assertTrue(shown(edit, R.id.fl_upload_two));
        type(edit, R.id.et_cs_font, "8.8");
        click(edit, R.id.tv_next);
        click(edit, R.id.tv_submit);
        waitToast("提交成功");
        JsonObject edited = server.find("reportsIn", "id", id);
        assertEquals("8.8", str(edited, "foreDraft"));
        // An edited resubmit keeps the apply number and the table at two rows, so it updates the
        // record in place.
        assertEquals(str(report, "applyNumber"), str(edited, "applyNumber"));
        assertEquals(2, server.table("reportsIn").size());

        // and read-only
        ApplyIntoReportActivity watch = open(new Intent().putExtra("id", id).putExtra("watch", true));
        waitFor(() -> "8.8".equals(text(watch, R.id.et_cs_font)));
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
        ApplyIntoReportActivity a = open(new Intent());
        // All three lists the ship pickers use must be loaded before the search-and-pick.
        waitFor(() -> a.mCjgList != null && a.mCountryTypeList != null && a.mBoardTypeList != null);
        ReportTests.pickAfterSearch(a);

        String type = text(a, R.id.tv_board_type);
        // Clearing the type list before the tap makes the dialog's confirm leave the shown type
        // unchanged.
        a.mBoardTypeList = null;
        click(a, R.id.fl_board_type);
        click(dialog(), R.id.tv_finish);
        assertEquals(type, text(a, R.id.tv_board_type));
    }

    /** A domestic ship with a registration number but no first-registration number loads its record. */
    @Test
    public void domesticShipWithoutFirstRegistrationNumber() throws Exception {
        ReportTests.loginAsWithCachedLists(TestSupport.server(), "1");
        ApplyIntoReportActivity a = open(new Intent());
        // The ship is chosen by registration number alone, with no first-registration number.
        TestSupport.pickShipByRegNoOnly(a, R.id.et_board_sb);
        assertEquals("浙海运18", text(a, R.id.et_board_cn));
    }

    /**
     * On the report step the wharf picker, opened again after a search, takes a pick from the
     * full list; the tonnage row tapped before its types arrive still works once they have.
     */
    @Test
    public void reportStepPickers() throws Exception {
        ReportTests.loginAsWithCachedLists(TestSupport.server(), "1");
        ApplyIntoReportActivity a = open(new Intent());
        pickShip(a);
        click(a, R.id.tv_next);
        click(a, R.id.tv_yd_mt);
        pick("老塘山", "舟山老塘山码头");
        // Opening the wharf picker again after a search still offers the full list.
        click(a, R.id.tv_yd_mt);
        pick("北仑港区一期码头");
        assertEquals("北仑港区一期码头", text(a, R.id.tv_yd_mt));

        click(a, R.id.fl_hd);
        pick("灌门");
        // This channel brings up the tonnage row, whose types load separately.
        waitFor(() -> a.mDwtTypeList != null && shown(a, R.id.fl_zz_type));
        List<DwtTypeList.DataBean> types = a.mDwtTypeList;
        // The first tap comes with no types and the second with the types restored. The later pick
        // must still land in the row.
        a.mDwtTypeList = null;
        click(a, R.id.tt_zz_type);
        a.mDwtTypeList = types;
        click(a, R.id.tt_zz_type);
        pick("1万吨以下");
        assertEquals("1万吨以下", text(a, R.id.tt_zz_type));
    }

    /**
     * The first attachment slot takes its file after the second slot's choice was closed, and the
     * added report times are still there after a step back.
     */
    @Test
    public void attachmentSlotsAndAddedTimes() throws Exception {
        ReportTests.loginAsWithCachedLists(TestSupport.server(), "1");
        ApplyIntoReportActivity a = open(new Intent());
        pickShip(a);
        click(a, R.id.tv_next);
        click(a, R.id.fl_hd);
        pick("金塘大桥");
        type(a, R.id.et_cz_name, "李海");
        waitFor(() -> shown(a, R.id.ll_upload_file));
        click(a, R.id.tv_upload_file_two);
        // The second slot's chooser is closed without a file, so the next upload goes to the first
        // slot and the second stays hidden.
        ShadowDialog.getLatestDialog().cancel();
        TestSupport.upload(a, R.id.tv_upload_file, "certificate.pdf");
        waitFor(() -> shown(a, R.id.fl_upload));
        assertFalse(shown(a, R.id.fl_upload_two));

        click(a, R.id.tv_line_add);
        assertEquals(1, rows(a.findViewById(R.id.rv_report_time)));
        // The back key returns from step two to step one, and moving on again must keep the added
        // time row.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(a, R.id.tv_next);
        assertEquals(1, rows(a.findViewById(R.id.rv_report_time)));
    }
}
