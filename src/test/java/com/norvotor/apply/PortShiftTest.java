/*
 * Drives the berth shift form against the stub server and checks the JSON records it posts to the
 * portApplies table. The main test fills the form, with the ship answered as if from the ship
 * search screen. It picks a wharf berth to leave and an anchorage position to reach, and submits.
 * It then saves a draft to a wharf berth, and reopens the submitted record to save it again. start
 * destroys the form opened before it and, unlike the channel form, waits for no lookups, so
 * pickers whose lists load late are opened by retried taps. Row 0 of the table is the submitted
 * record, row 1 the draft.
 */
package com.norvotor.apply;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.ApplyPortShittingActivity;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.norvotor.TestSupport.answer;
import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.find;
import static com.norvotor.TestSupport.pick;
import static com.norvotor.TestSupport.pickTime;
import static com.norvotor.TestSupport.shown;
import static com.norvotor.TestSupport.str;
import static com.norvotor.TestSupport.text;
import static com.norvotor.TestSupport.toast;
import static com.norvotor.TestSupport.type;
import static com.norvotor.TestSupport.waitFor;
import static com.norvotor.apply.ApplyTests.last;
import static com.norvotor.apply.ApplyTests.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 5: a berth shift from a wharf berth to an anchorage position (the berths and positions
 * looked up), submitted; another saved as a draft; the submitted one reopened and saved again.
 */
@RunWith(RobolectricTestRunner.class)
public class PortShiftTest {

    /**
     * A ship in the shape the search screen returns, parsed by Gson into ListBean for the answer
     * below. Its shipDwt of 76000 shows in the deadweight row and is stored as loadTonnage.
     */
    private static final String SHIP = "{\"shipNameCn\":\"海星\",\"shipNameEn\":\"OCEAN STAR\",\"shipId\":\"PA2011000777\","
            + "\"mmsi\":\"636012345\",\"shipLength\":\"225\",\"shipDwt\":\"76000\",\"shipEnginePower\":\"11000\"}";

    private ActivityController<ApplyPortShittingActivity> last;

    private ApplyPortShittingActivity start(Intent intent) {
        if (last != null) {
            last.pause().stop().destroy();
        }
        last = Robolectric.buildActivity(ApplyPortShittingActivity.class, intent).setup();
        return last.get();
    }

    /** A domestic ship with its registration number but no first one is still looked up. */
    @Test
    public void domesticShipWithoutFirstRegistrationNumber() throws Exception {
        TestSupport.loginAs(TestSupport.server(), "1");
        ApplyPortShittingActivity a = start(new Intent());
        TestSupport.pickShipByRegNoOnly(a, R.id.et_board_cn);
    }

    @Test
    public void berthShift() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "1");
        ApplyPortShittingActivity a = start(new Intent());
        // Submitting the empty form is refused first for the missing company.
        click(a, R.id.tv_submit);
        assertEquals(TestSupport.str(R.string.select_company), toast());
        // The company picker opens only once its list has arrived, so the tap is retried under the
        // longer wait.
        TestSupport.waitLong(() -> {
            click(a, R.id.fl_select_company_type);
            return ApplyTests.dialogShowing();
        });
        pick("青岛海运代理有限公司");

        // the ship from the search screen: its deadweight fills the deadweight row
        click(a, R.id.et_board_cn);
        // answer feeds a result for request code 123 with ouside set true and the ship bean. The
        // form fills the English name and deadweight from it and disables the length field.
        answer(a, 123, new Intent().putExtra("ouside", true)
                .putExtra("beana", new Gson().fromJson(SHIP, BoardWithoutChinaBean.DataBean.ListBean.class)));
        assertEquals("OCEAN STAR", text(a, R.id.et_board_en));
        assertEquals("76000", text(a, R.id.et_board_weight));
        assertFalse(find(a, R.id.et_board_length).isEnabled());
        type(a, R.id.et_mmsi, "636012345");
        type(a, R.id.et_board_foot, "52000");
        type(a, R.id.et_board_water, "11.2");
        type(a, R.id.et_board_hs, "6");
        type(a, R.id.et_mobile, "870776000111");
        open(a, R.id.fl_board_date_start);
        // The start time's text is kept; it is stored as dependBerthTime.
        String berthTime = pickTime(1, 14, 0);
        open(a, R.id.fl_board_date_end);
        pickTime(1, 12, 0);

        // from a wharf berth (the wharf found by its name) ...
        open(a, R.id.fl_board_lb_address);
        pick("从码头离");
        open(a, R.id.fl_board_lbmt);
        pick("北仑", "北仑港区一期码头");
        waitFor(() -> {
            click(a, R.id.fl_board_lbbw);
            return ApplyTests.dialogShowing();
        });
        pick("2号泊位");
        // ... to an anchorage position
        open(a, R.id.fl_board_kb_address);
        pick("到锚地");
        assertTrue(shown(a, R.id.fl_kb_maodi));
        assertFalse(shown(a, R.id.fl_board_kbmt));
        click(a, R.id.tv_submit);
        assertEquals(TestSupport.str(R.string.kb_maodi_select), toast());
        open(a, R.id.fl_kb_maodi);
        pick("七里屿锚地");
        open(a, R.id.fl_kb_maowei);
        pick("Q1锚位");
        // The departure anchorage position row stays hidden because the ship leaves from a wharf.
        assertFalse(shown(a, R.id.fl_lb_maowei));

        click(a, R.id.tv_submit);
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());
        // Leaving a wharf is stored as moveType "1" and arriving at an anchorage as dependType
        // "2". The departure wharf is stored by code and name, its berth by code, and the
        // anchorage and its position by name.
        JsonObject record = last(server, "portApplies");
        assertEquals("2", str(record, "spjd"));
        assertEquals("1", str(record, "moveType"));
        assertEquals("MT001", str(record, "moveBerthWarf"));
        assertEquals("北仑港区一期码头", str(record, "moveBerthWarfName"));
        assertEquals("BW0012", str(record, "moveBerthPosition"));
        assertEquals("2", str(record, "dependType"));
        assertEquals("七里屿锚地", str(record, "dependBerthWarfName"));
        assertEquals("Q1锚位", str(record, "dependBerthPositionName"));
        assertEquals("76000", str(record, "loadTonnage"));
        assertEquals(berthTime, str(record, "dependBerthTime"));

        // a draft, to a wharf berth found by its name
        ApplyPortShittingActivity draft = start(new Intent());
        type(draft, R.id.et_board_cn, "浙海运18");
        open(draft, R.id.fl_board_kb_address);
        pick("到码头");
        open(draft, R.id.fl_board_kbmt);
        pick("老塘", "舟山老塘山码头");
        waitFor(() -> {
            click(draft, R.id.fl_board_kbbw);
            return ApplyTests.dialogShowing();
        });
        pick("4号", "老塘山4号泊位");
        click(draft, R.id.save);
        waitFor(draft::isFinishing);
        assertEquals(2, server.table("portApplies").size());
        assertEquals("1", str(last(server, "portApplies"), "spjd"));
        assertEquals("BW0032", str(last(server, "portApplies"), "dependBerthPosition"));
        assertEquals("老塘山4号泊位", str(last(server, "portApplies"), "dependBerthPositionName"));

        // the submitted one reopened, and saved again under its id
        ApplyPortShittingActivity edit = start(new Intent().putExtra("id", str(record, "id")));
        waitFor(() -> "OCEAN STAR".equals(text(edit, R.id.et_board_en)));
        assertEquals("北仑港区一期码头", text(edit, R.id.tv_board_lbmt));
        assertEquals("2号泊位", text(edit, R.id.tv_board_lbbw));
        assertEquals("到锚地", text(edit, R.id.tv_board_kb_address));
        assertEquals("七里屿锚地", text(edit, R.id.tv_kb_maodi));
        assertTrue(shown(edit, R.id.fl_kb_maodi));
        type(edit, R.id.et_board_hs, "8");
        // Saving after changing et_board_hs keeps two rows and updates row 0: sealSpeed becomes
        // "8" and the departure berth code is kept.
        click(edit, R.id.save);
        waitFor(edit::isFinishing);
        assertEquals(2, server.table("portApplies").size());
        JsonObject saved = server.table("portApplies").get(0).getAsJsonObject();
        assertEquals("8", str(saved, "sealSpeed"));
        assertEquals("BW0012", str(saved, "moveBerthPosition"));
    }
}
