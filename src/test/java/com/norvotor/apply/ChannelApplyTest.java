/*
 * Drives the channel application form under Robolectric against a stub server that stores what the
 * form posts, then checks the stored JSON records. The main test walks the form's three pager
 * pages and submits. It then saves a draft and reopens the submitted record, first read-only and
 * then for editing. The second test checks the first page's pickers with an empty ship type list
 * and with cancelled searches. Forms opened through start replace the one opened before, and the
 * After hook destroys the last. Table sizes depend on this order: the submitted record is row 0
 * and the draft is row 1.
 */
package com.norvotor.apply;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.AddFoodActivity;
import com.norvotor.activity.ApplyChannelActivity;
import com.norvotor.activity.SubmitResultActivity;
import com.norvotor.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.find;
import static com.norvotor.TestSupport.pick;
import static com.norvotor.TestSupport.pickTime;
import static com.norvotor.TestSupport.shown;
import static com.norvotor.TestSupport.str;
import static com.norvotor.TestSupport.text;
import static com.norvotor.TestSupport.toast;
import static com.norvotor.TestSupport.type;
import static com.norvotor.TestSupport.upload;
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
 * Job 3: a channel application through its three steps (ship; schedule, water depth and tide,
 * wharf and berth; the two files and goods added on the goods screen) is submitted and stored; a
 * draft is saved from the first step; the stored application reopens read-only and for editing.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelApplyTest {

    /**
     * The controller of the form start opened last; null before the first start, destroyed by the
     * next start or by close.
     */
    private ActivityController<ApplyChannelActivity> last;

    /** Closes the form opened last, so that its steps take no events of the next test. */
    @After
    public void close() {
        if (last != null) {
            last.pause().stop().destroy();
        }
    }

    /** Opens the form, after closing the one opened before (it has finished or is left with Back). */
    private ApplyChannelActivity start(Intent intent) throws InterruptedException {
        if (last != null) {
            last.pause().stop().destroy();
        }
        // setup runs create, start and resume, so the form's lookups begin here. The wait holds
        // until the ship type, country and mSelectPoorList lists have all arrived.
        last = Robolectric.buildActivity(ApplyChannelActivity.class, intent).setup();
        ApplyChannelActivity a = last.get();
        TestSupport.waitLong(() -> a.mBoardTypeList != null && a.mCountryTypeList != null && a.mSelectPoorList != null);
        return a;
    }

    /**
     * Fills every text field of the first page, then the ship type, country and build date
     * pickers; open retries each tap until its picker's list has loaded. The country picker is
     * given a partial text before the full entry.
     */
    private void fillShip(ApplyChannelActivity a) throws InterruptedException {
        type(a, R.id.et_board_cn, "浙海运18");
        type(a, R.id.et_board_en, "ZHE HAI YUN 18");
        type(a, R.id.et_board_sb, "CN20091234567");
        type(a, R.id.et_mmsi, "412345678");
        type(a, R.id.et_hu, "BQRS");
        type(a, R.id.et_zdw, "32000");
        type(a, R.id.et_jdw, "18000");
        type(a, R.id.et_zzd, "56000");
        type(a, R.id.et_zgl, "9800");
        type(a, R.id.et_mobile, "870773112233");
        open(a, R.id.fl_board_type);
        pick("散货船");
        open(a, R.id.fl_board_country);
        pick("巴", "巴拿马");
        open(a, R.id.fl_build_date);
        pickTime(-3000, 0, 0);
    }

    @Test
    public void channelApplication() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "1");
        ApplyChannelActivity a = start(new Intent());

        // step one: checked in order, then the ship
        click(page(a, R.id.et_board_cn), R.id.tv_next);
        assertEquals(str(R.string.board_name_cn) + str(R.string.is_not_null), toast());
        fillShip(a);
        assertEquals("巴拿马", text(a, R.id.tv_board_country));
        click(page(a, R.id.et_board_cn), R.id.tv_next);
        // The channel begin row becoming visible shows the pager moved to the second page.
        assertTrue(shown(a, R.id.fl_channel_begin));

        // step two: times, water depth and tide, wharf and berth
        click(page(a, R.id.fl_wharf), R.id.tv_next);
        // On the second page the begin time is checked before anything else.
        assertEquals(str(R.string.ap_channel_begin_select), toast());
        open(a, R.id.fl_channel_begin);
        // pickTime returns the text it set; it is kept to compare with the stored
        // predictChannelTimeBegin and with the reopened form.
        String begin = pickTime(1, 8, 0);
        open(a, R.id.fl_channel_end);
        pickTime(1, 10, 30);
        type(a, R.id.et_max_draft, "9.5");
        type(a, R.id.et_channel_depth, "12");
        type(a, R.id.et_work_plan, "早潮进港");
        click(a, R.id.tv_calculate);
        waitFor(() -> !text(a, R.id.tv_tidal_height).isEmpty() && !text(a, R.id.tv_channel_water_deep).isEmpty()
                && !text(a, R.id.tv_shoal_water_deep).isEmpty());
        double tide = Double.parseDouble(text(a, R.id.tv_tidal_height));
        double water = Double.parseDouble(text(a, R.id.tv_channel_water_deep));
        // The channel water depth is the typed 12 plus the tide height, and the shoal figure
        // subtracts 1.1 times the 9.5 draft. A tide of 1.20 gives 13.20, and 13.20 - 10.45 = 2.75;
        // the 0.011 tolerance absorbs two-decimal rounding.
        assertEquals(12 + tide, water, 0.011);
        assertEquals(water - 9.5 * 1.1, Double.parseDouble(text(a, R.id.tv_shoal_water_deep)), 0.011);
        // The berth row stays hidden until a wharf is picked, then appears, so the test waits for
        // it before opening it.
        assertFalse(shown(a, R.id.fl_berth));
        open(a, R.id.fl_wharf);
        pick("老塘", "舟山老塘山码头");
        waitFor(() -> shown(a, R.id.fl_berth));
        open(a, R.id.fl_berth);
        pick("老塘山4号泊位");
        click(page(a, R.id.fl_wharf), R.id.tv_next);
        // The third upload button showing marks the third page.
        assertTrue(shown(a, R.id.tv_upload_three));

        // step three: the two files and goods from the goods screen
        upload(a, R.id.tv_upload, "approval.pdf");
        waitFor(() -> shown(a, R.id.ll_upload));
        assertEquals("approval.pdf", text(a, R.id.tv_upload_name));
        upload(a, R.id.tv_upload_two, "captain.jpg");
        waitFor(() -> shown(a, R.id.ll_upload_two));
        // The goods screen is started for a result, which Robolectric records rather than
        // launches. The test therefore builds AddFoodActivity from the recorded intent and waits
        // until its progress dialog closes.
        click(a, R.id.tv_upload_three);
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        AddFoodActivity food = Robolectric.buildActivity(AddFoodActivity.class, started).setup().get();
        waitFor(() -> !food.mProgressDialog.isShowing());
        // Confirming without a goods type is refused before any goods number is checked.
        click(food, R.id.tv_confirm);
        assertEquals(str(R.string.ap_goods_type_select), toast());
        open(food, R.id.fl_goods_type);
        pick("钢材");
        type(food, R.id.et_goods_no, "500");
        click(food, R.id.tv_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(food).getResultCode());
        // deliver hands the OK result back, which adds exactly one goods row to the form's list.
        deliver(a, started, food);
        assertEquals(1, ((RecyclerView) find(a, R.id.rv_foot)).getAdapter().getItemCount());
        // still there after leaving the page and coming back
        click(page(a, R.id.rv_foot), R.id.tv_previous);
        click(page(a, R.id.fl_wharf), R.id.tv_next);
        assertEquals(1, ((RecyclerView) find(a, R.id.rv_foot)).getAdapter().getItemCount());

        // Next on the last page submits; the form finishes and starts SubmitResultActivity.
        click(page(a, R.id.rv_foot), R.id.tv_next);
        waitFor(a::isFinishing);
        assertEquals(SubmitResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // spjd is "2" for a submission, and the wharf and berth are stored as the codes MT003 and
        // BW0032, not the picked names. The callsign comes from et_hu, both uploads are in
        // fileList, and the picked goods type is stored as HW001.
        JsonObject record = last(server, "channelApplies");
        assertEquals("2", str(record, "spjd"));
        assertEquals("1", str(record, "channelType"));
        assertEquals(begin, str(record, "predictChannelTimeBegin"));
        assertEquals("MT003", str(record, "arriveWharf"));
        assertEquals("BW0032", str(record, "arriveBerth"));
        assertEquals("BQRS", str(record.getAsJsonObject("shipInfo"), "callsign"));
        JsonArray files = record.getAsJsonArray("fileList");
        assertEquals(2, files.size());
        JsonObject goods = record.getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals("HW001", str(goods, "goodsTypeCode"));
        assertEquals("500", str(goods, "goodsNo"));

        // a draft saved from the first step
        ApplyChannelActivity draft = start(new Intent());
        type(draft, R.id.et_board_cn, "舟渔运7");
        click(draft, R.id.tv_save);
        waitFor(draft::isFinishing);
        assertEquals(2, server.table("channelApplies").size());
        assertEquals("1", str(last(server, "channelApplies"), "spjd"));

        // the submitted one, read-only
        String id = str(record, "id");
        // With an id and watch set, the form loads the stored record; waiting on the ship name
        // holds until the detail has filled the fields.
        ApplyChannelActivity view = start(new Intent().putExtra("id", id).putExtra("watch", true));
        waitFor(() -> "浙海运18".equals(text(view, R.id.et_board_cn)));
        assertEquals("BQRS", text(view, R.id.et_hu));
        assertEquals(begin, text(view, R.id.tv_channel_begin));
        assertEquals("老塘山4号泊位", text(view, R.id.tv_berth));
        assertEquals("approval.pdf", text(view, R.id.tv_upload_name));
        // Read-only pages still move forward, but the last page hides next, so nothing can be
        // submitted from here.
        click(page(view, R.id.et_board_cn), R.id.tv_next);
        click(page(view, R.id.fl_wharf), R.id.tv_next);
        assertTrue(shown(view, R.id.rv_foot));
        assertFalse(shown(page(view, R.id.rv_foot), R.id.tv_next));
        assertEquals(1, ((RecyclerView) find(view, R.id.rv_foot)).getAdapter().getItemCount());

        // and edited: saved again under the same id (a new form left open behind it takes
        // nothing from the record's detail)
        ActivityController<ApplyChannelActivity> behind = Robolectric.buildActivity(ApplyChannelActivity.class, new Intent()).setup();
        ApplyTests.Thrown thrown = new ApplyTests.Thrown();
        ApplyChannelActivity edit = start(new Intent().putExtra("id", id));
        waitFor(() -> "浙海运18".equals(text(edit, R.id.et_board_cn)));
        behind.pause().stop().destroy();
        assertEquals(0, thrown.close().size());
        type(edit, R.id.et_remark, "改期");
        click(edit, R.id.tv_save);
        waitFor(edit::isFinishing);
        // Saving the edit keeps the table at two rows and updates row 0, the submitted record: the
        // remark is set and its single goods entry survives.
        assertEquals(2, server.table("channelApplies").size());
        assertEquals("改期", str(server.table("channelApplies").get(0).getAsJsonObject(), "remark"));
        assertEquals(1, server.table("channelApplies").get(0).getAsJsonObject().getAsJsonArray("goodsList").size());
    }

    /** Step one's pickers: an empty ship type list, and a search dropped when its picker is cancelled. */
    @Test
    public void shipPickers() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "1");
        // The ship types are removed before the form opens, so its ship type lookup returns none.
        ApplyTests.dropShipTypes(server);
        ApplyChannelActivity a = start(new Intent());
        // mCjgList is not covered by start's wait, but the port picker used below needs it.
        waitFor(() -> a.mCjgList != null);
        open(a, R.id.fl_board_type);
        // Finishing the empty ship type picker leaves the row at its placeholder text.
        dialog().findViewById(R.id.tv_finish).performClick();
        assertEquals(str(R.string.board_type_select), text(a, R.id.tv_board_type));

        ApplyTests.pickAfterCancelledSearch(a);
    }
}
