/*
 * Walks the three-page anchorage application form against the stub server for user 1. start builds
 * a form, destroying the previous one first, and waits until the lists and dialog that setup loads
 * are all present. The fill helpers then type each page and move on with that page's own next
 * button. The main test runs the form with the server's time-window rule on, then off, then
 * reopens the stored record read-only and for editing, and checks the stored fields each time. A
 * second test covers the pickers of page one.
 */
package com.norvotor.apply;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.AgencyActivity;
import com.norvotor.activity.ApplyAncActivity;
import com.norvotor.activity.SubmitResultActivity;
import com.norvotor.adapter.ApplyAncAdapter;
import com.norvotor.mvp.bean.PILotBean;
import com.norvotor.mvp.bean.TowBean;
import com.norvotor.mvp.bean.UploadAncBean;
import com.norvotor.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import static com.norvotor.TestSupport.answer;
import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.find;
import static com.norvotor.TestSupport.pick;
import static com.norvotor.TestSupport.pickTime;
import static com.norvotor.TestSupport.row;
import static com.norvotor.TestSupport.shown;
import static com.norvotor.TestSupport.str;
import static com.norvotor.TestSupport.text;
import static com.norvotor.TestSupport.toast;
import static com.norvotor.TestSupport.type;
import static com.norvotor.TestSupport.waitFor;
import static com.norvotor.apply.ApplyTests.deliver;
import static com.norvotor.apply.ApplyTests.last;
import static com.norvotor.apply.ApplyTests.open;
import static com.norvotor.apply.ApplyTests.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: an anchorage application through its three steps (ship; anchorage, reasons and stay;
 * the positions of the dangerous or non-dangerous list, pilots, tugs and agency). With the
 * server's time-window rule on, outside the allowed hours the anchorage pick and the submit are
 * refused; with it off the application is submitted and stored, and reopens read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class AncApplyTest {

    /**
     * The controller of the form that start built last. start replaces it and close destroys it,
     * but a form built directly, like behind below, is not tracked here.
     */
    private ActivityController<ApplyAncActivity> last;

    /** Closes the form opened last, so that its steps take no events of the next test. */
    @After
    public void close() {
        if (last != null) {
            // Taken through pause, stop and destroy in lifecycle order.
            last.pause().stop().destroy();
        }
    }

    private ApplyAncActivity start(Intent intent) throws InterruptedException {
        if (last != null) {
            last.pause().stop().destroy();
        }
        last = Robolectric.buildActivity(ApplyAncActivity.class, intent).setup();
        ApplyAncActivity a = last.get();
        // Each of these six fields is filled while the form sets up. The helpers read the lists
        // and the time dialog, so the form is handed out only once all six are set.
        TestSupport.waitLong(() -> a.mBoardTypeList != null && a.mArcNameList != null && a.mTimePermissionData != null
                && a.mAncReasonData != null && a.mSelectAncData != null && a.mTimeDialog != null);
        return a;
    }

    /** Step one, and step two up to the anchorage pick. */
    private void fillShipAndAnchorage(ApplyAncActivity a) throws InterruptedException {
        type(a, R.id.et_board_cn, "浙海运18");
        type(a, R.id.et_board_en, "ZHE HAI YUN 18");
        type(a, R.id.et_mmsi, "412345678");
        type(a, R.id.et_hu, "BQRS");
        type(a, R.id.et_zdw, "32000");
        type(a, R.id.et_jdw, "18000");
        type(a, R.id.et_zzd, "56000");
        type(a, R.id.et_zgl, "9800");
        type(a, R.id.et_board_length, "189.9");
        type(a, R.id.et_board_width, "32.2");
        type(a, R.id.et_mobile, "870773112233");
        open(a, R.id.fl_board_type);
        pick("散货船");
        open(a, R.id.fl_build_date);
        pickTime(-3000, 0, 0);
        // Every page has its own next button, so it is looked up under the page holding one of
        // that page's fields.
        click(page(a, R.id.et_board_cn), R.id.tv_next);
        // The anchorage picker is on page two, so it only shows after next.
        assertTrue(shown(a, R.id.fl_select_name));
        open(a, R.id.fl_select_name);
        // With the rule on and no window open, this pick is where the time dialog appears; the
        // caller checks for it right after.
        pick("虾峙门锚地");
    }

    /** The rest of step two: a reason, the stay (its end follows from the reason), drafts. Returns the start. */
    private String fillStay(ApplyAncActivity a) throws Exception {
        assertTrue(shown(a, R.id.fl_select_season));
        click(a, R.id.fl_select_season);
        // Row 1 of the reason list is chosen. The field shows each chosen reason followed by a
        // comma, here just one.
        row((RecyclerView) find(a, R.id.rv_reason), 1).performClick();
        click(a, R.id.tv_confirm);
        assertEquals("等泊位,", text(a, R.id.tv_select_season));
        open(a, R.id.fl_maobo_start_date);
        // begin is the chosen stay start as text, in the yyyy-MM-dd HH:mm form parsed below.
        String begin = pickTime(1, 9, 0);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The stay end follows from the reason: begin plus 48 × 3 600 000 ms. For example, a start
        // of 09:00 on one day gives 09:00 two days later, and the total-hours field shows 48.
        assertEquals(f.format(f.parse(begin).getTime() + 48 * 3600000L), text(a, R.id.tv_maobo_end_date));
        assertEquals("48", text(a, R.id.tv_paomao_all_time));
        type(a, R.id.et_shijichishui, "9");
        type(a, R.id.et_water_max, "10");
        type(a, R.id.et_zaihuo, "钢材");
        // The dangerous-goods position list comes from a request, and page three needs it before
        // next is pressed.
        waitFor(() -> a.mArcDangerousList != null);
        click(page(a, R.id.fl_select_name), R.id.tv_next);
        return begin;
    }

    /** Step three: the position lists, a position, pilots, tugs and the agency. */
    private void fillPositionAndPeople(ApplyAncActivity a) throws Exception {
        RecyclerView grid = (RecyclerView) find(a, R.id.rv_apply);
        // The anchorage has three positions. The grid shows three by default and still three after
        // switching to the dangerous list; the test then picks from the non-dangerous list.
        assertEquals(3, grid.getAdapter().getItemCount());
        click(a, R.id.ll_dagerous);
        assertEquals(3, grid.getAdapter().getItemCount());
        click(a, R.id.ll_undagerous);
        row(grid, 0).performClick();
        // Position 0 is refused: tapping it shows a toast instead of selecting it.
        assertEquals(str(R.string.anc_mw_select_msg), toast());
        row(grid, 1).performClick();
        // Position 1 is selected; the stored record later shows it as A01-2.
        assertTrue(row(grid, 1).findViewById(R.id.iv_item_maodi).isSelected());

        click(a, R.id.fl_plot);
        PILotBean pilot = new PILotBean();
        pilot.setNo("P001");
        pilot.setContact("13800000003");
        pilot.setIsStop("1");
        ArrayList<PILotBean> pilots = new ArrayList<>();
        pilots.add(pilot);
        // The pilot screen is never built. Its result, code 111 with the list under listresult, is
        // given to the form by answer.
        answer(a, 111, new Intent().putExtra("listresult", pilots));
        click(a, R.id.fl_tow);
        TowBean tug = new TowBean();
        tug.setShipName("甬港拖8");
        tug.setShipPower("3200");
        ArrayList<TowBean> tugs = new ArrayList<>();
        tugs.add(tug);
        answer(a, 111, new Intent().putExtra("listresult", tugs));

        click(a, R.id.fl_daili);
        // The agency screen is started for a result, so it is built from that intent, and its
        // result is passed back to the form by deliver.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        AgencyActivity agency = Robolectric.buildActivity(AgencyActivity.class, started).setup().get();
        click(agency, R.id.ll_yes);
        type(agency, R.id.et_stop_contact, "王代理 13900000000");
        type(agency, R.id.et_proxy_fax, "0574-88880000");
        click(agency, R.id.tv_confirm);
        // 111 is the result code the form gets from every picker here, as with pilots and tugs.
        assertEquals(111, shadowOf(agency).getResultCode());
        deliver(a, started, agency);
    }

    @Test
    public void anchorageApplication() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "1");

        // the rule on, and no apply window open now: refused at the pick and at the submit
        server.data.addProperty("anchTimeLimit", "1");
        JsonObject permission = server.data.getAsJsonObject("anchTimePermission");
        for (String key : new String[]{"zhoushanApplyAmS", "zhoushanApplyAmE", "zhoushanApplyPmS", "zhoushanApplyPmE"}) {
            permission.addProperty(key, "00:00");
        }
        ApplyAncActivity a = start(new Intent());
        fillShipAndAnchorage(a);
        assertTrue(a.mTimeDialog.isShowing());
        // The dialog is dismissed with its confirm button, and the form can still be filled after
        // it.
        a.mTimeDialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(a.mTimeDialog.isShowing());
        fillStay(a);
        fillPositionAndPeople(a);
        click(page(a, R.id.rv_apply), R.id.tv_next);
        assertTrue(a.mTimeDialog.isShowing());
        // Lets pending work run before checking that no application reached the server.
        TestSupport.idle();
        assertEquals(0, server.table("ancApplies").size());

        // the rule off: submitted
        server.data.addProperty("anchTimeLimit", "0");
        a = start(new Intent());
        fillShipAndAnchorage(a);
        assertFalse(a.mTimeDialog.isShowing());
        String begin = fillStay(a);
        fillPositionAndPeople(a);
        click(page(a, R.id.rv_apply), R.id.tv_next);
        ApplyAncActivity submitted = a;
        // Submitting finishes the form and starts the result screen. The stored record is the last
        // row of ancApplies.
        waitFor(submitted::isFinishing);
        assertEquals(SubmitResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonObject record = last(server, "ancApplies");
        // The record holds what the pages set: anchorage A01 and position A01-2 from row 1, 0 for
        // the non-dangerous list, begin as the stay start, and the pilot, tug and agency answers.
        assertEquals("2", str(record, "spjd"));
        assertEquals("A01", str(record, "predictAnchorGround"));
        assertEquals("A01-2", str(record, "predictAnchorPosition"));
        assertEquals("0", str(record, "wetherDangerousGoods"));
        assertEquals(begin, str(record, "predictAnchorTime"));
        assertEquals("P001", str(record.getAsJsonArray("pilotInfoJsons").get(0).getAsJsonObject(), "no"));
        assertEquals("甬港拖8", str(record.getAsJsonArray("towBoatInfoJsons").get(0).getAsJsonObject(), "shipName"));
        assertEquals("1", str(record.getAsJsonObject("proxyInfoJson"), "isStop"));

        // reopened read-only
        ApplyAncActivity view = start(new Intent().putExtra("id", str(record, "id")).putExtra("watch", true));
        waitFor(() -> "9".equals(text(view, R.id.et_shijichishui)));
        assertEquals("浙海运18", text(view, R.id.et_board_cn));
        assertEquals("BQRS", text(view, R.id.et_hu));
        assertEquals(begin, text(view, R.id.tv_maobo_start_date));
        // In read-only mode page three shows no visible next button.
        assertFalse(page(view, R.id.rv_apply).findViewById(R.id.tv_next).getVisibility() == android.view.View.VISIBLE);
        click(view, R.id.fl_daili);
        // The agency screen receives the stored agency as a Serializable bean extra.
        UploadAncBean.ProxyInfoJsonBean agency = (UploadAncBean.ProxyInfoJsonBean)
                shadowOf(view).getNextStartedActivityForResult().intent.getSerializableExtra("bean");
        assertEquals("王代理 13900000000", agency.getStopContact());

        // opened while a new form stays open behind it: the record's detail reaches that form's
        // steps too, which hold no record and take nothing from it
        ActivityController<ApplyAncActivity> behind = Robolectric.buildActivity(ApplyAncActivity.class, new Intent()).setup();
        // Created before the second form starts. Its close() returns what it collected, and the
        // test expects nothing, so the detail reaching behind's steps must not make them fail.
        ApplyTests.Thrown thrown = new ApplyTests.Thrown();
        ApplyAncActivity again = start(new Intent().putExtra("id", str(record, "id")).putExtra("watch", true));
        waitFor(() -> "9".equals(text(again, R.id.et_shijichishui)));
        behind.pause().stop().destroy();
        assertEquals(0, thrown.close().size());

        // edited: a position without tonnage bounds can't be picked; another picked position
        // replaces the stored one, also after leaving the page and coming back
        record.addProperty("predictAnchorPosition", "A01-4");
        // Position 0 of anchorage A01 loses its tonnage bounds; a tap on it must then leave it
        // unselected.
        JsonObject noBounds = server.find("anchorages", "id", "A01").getAsJsonArray("positions").get(0).getAsJsonObject();
        noBounds.remove("tonnageMin");
        noBounds.remove("tonnageMax");
        // An id without watch opens the record for editing.
        ApplyAncActivity edit = start(new Intent().putExtra("id", str(record, "id")));
        waitFor(() -> "9".equals(text(edit, R.id.et_shijichishui)));
        click(page(edit, R.id.et_board_cn), R.id.tv_next);
        waitFor(() -> edit.mArcDangerousList != null);
        click(page(edit, R.id.fl_select_name), R.id.tv_next);
        RecyclerView grid = (RecyclerView) find(edit, R.id.rv_apply);
        assertTrue(selected(grid, 2));
        row(grid, 0).performClick();
        assertFalse(selected(grid, 0));
        row(grid, 1).performClick();
        // Going back a page and forward again must keep the new pick: position 1 selected,
        // position 2 not.
        click(page(edit, R.id.rv_apply), R.id.tv_previous);
        click(page(edit, R.id.fl_select_name), R.id.tv_next);
        assertTrue(selected(grid, 1));
        assertFalse(selected(grid, 2));
        click(page(edit, R.id.rv_apply), R.id.tv_next);
        waitFor(edit::isFinishing);
        // The edit updates the same record rather than adding one, so there is still one
        // application, now at A01-2.
        assertEquals(1, server.table("ancApplies").size());
        assertEquals("A01-2", str(record, "predictAnchorPosition"));

        // a record without a stop reason still fills its step two
        record.remove("stopReason");
        ApplyAncActivity noReason = start(new Intent().putExtra("id", str(record, "id")).putExtra("watch", true));
        waitFor(() -> "9".equals(text(noReason, R.id.et_shijichishui)));
        assertEquals(begin, text(noReason, R.id.tv_maobo_start_date));
    }

    /**
     * Reads the selected flag from the adapter's data, not from a row view.
     */
    private static boolean selected(RecyclerView grid, int position) {
        return ((ApplyAncAdapter) grid.getAdapter()).getData().get(position).isSelect();
    }

    /** Step one's pickers: an empty ship type list, and a search dropped when its picker is cancelled. */
    @Test
    public void shipPickers() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "1");
        // Empties the stub's ship type list, so the type picker has nothing to offer.
        ApplyTests.dropShipTypes(server);
        ApplyAncActivity a = start(new Intent());
        waitFor(() -> a.mCjgList != null && a.mCountryTypeList != null);
        open(a, R.id.fl_board_type);
        dialog().findViewById(R.id.tv_finish).performClick();
        // Finishing the empty picker leaves the field showing its prompt string.
        assertEquals(str(R.string.board_type_select), text(a, R.id.tv_board_type));

        ApplyTests.pickAfterCancelledSearch(a);

        // a domestic ship with its registration number but no first one is still looked up
        TestSupport.pickShipByRegNoOnly(a, R.id.et_board_cn);
    }
}
