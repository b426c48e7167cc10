/*
 * Drives the ship ledger list, its add form, its update dialog and a ship's detail screen against
 * the stub server's boardLedger table. The list loads ten rows as its first page, reloads on
 * pull-down and when the add form returns, and fetches more on scrolling to the end. A new ship is
 * stored as row 0 of the table, so the list's first row and the table's first row are checked
 * together. Started screens are recorded rather than launched, so each is built from its recorded
 * intent.
 */
package com.norvotor.boards;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.AddBoardActivity;
import com.norvotor.activity.BoardDetailActivity;
import com.norvotor.activity.BoardMangerActivity;
import com.norvotor.fragment.BoradDetailFragment;
import com.norvotor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.root;
import static com.norvotor.TestSupport.row;
import static com.norvotor.TestSupport.rows;
import static com.norvotor.TestSupport.str;
import static com.norvotor.TestSupport.text;
import static com.norvotor.TestSupport.type;
import static com.norvotor.TestSupport.waitToast;
import static com.norvotor.boards.BoardsTests.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the ship ledger in pages; a ship added (a missing field refused) shows first; a ship
 * updated; a ship's detail tabs list its records.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardLedgerTest {

    @Test
    public void listsAddsUpdatesAndShowsShips() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "1");
        BoardMangerActivity ledger = Robolectric.buildActivity(BoardMangerActivity.class).setup().get();
        RecyclerView list = ledger.findViewById(R.id.rv_board);
        // The first page holds ten ships.
        TestSupport.waitFor(() -> rows(list) == 10);

        // Pulling the list down shows what changed on the server.
        server.table("boardLedger").get(0).getAsJsonObject().addProperty("shipNameEn", "ZHE HAI YUN EIGHTEEN");
        TestSupport.pullDown(ledger.findViewById(R.id.refresh_board));
        TestSupport.waitFor(() -> "ZHE HAI YUN EIGHTEEN".equals(text(row(list, 0), R.id.tv_item_name_en)));

        // Add: the lookups fill the pickers; an empty form is refused.
        click(root(ledger), R.id.tv_title_right);
        Intent add = shadowOf(ledger).getNextStartedActivityForResult().intent;
        AddBoardActivity form = Robolectric.buildActivity(AddBoardActivity.class, add).setup().get();
        View f = root(form);
        // Next on an empty form is refused, naming the Chinese ship name first.
        click(f, R.id.tv_next);
        waitToast("中文船名不能为空");
        type(f, R.id.et_board_cn, "海港新1");
        type(f, R.id.et_board_en, "HAI GANG XIN 1");
        type(f, R.id.et_board_sb, "CN20240601001");
        // A four-digit MMSI passes the empty checks but is refused by the nine-digit rule.
        type(f, R.id.et_mmsi, "4139");
        click(f, R.id.tv_next);
        waitToast("mmsi只能为9位");
        type(f, R.id.et_mmsi, "413900001");
        type(f, R.id.et_zdw, "3000");
        type(f, R.id.et_jdw, "1600");
        type(f, R.id.et_zgl, "1800");
        type(f, R.id.et_mobile, "13905800001");
        // Each picker is tapped until its lookup has filled it with the item, then turned to it.
        pick(f, R.id.fl_cjg, "宁波");
        pick(f, R.id.fl_board_type, "杂货船");
        pick(f, R.id.fl_board_country, "中国");
        pick(f, R.id.et_user, "青岛海运代理有限公司");
        click(f, R.id.fl_build_date);
        // The date picker's confirm button is found by its submit tag and takes the wheel's
        // current date.
        dialog().findViewWithTag("submit").performClick();
        click(f, R.id.tv_next);
        waitToast("提交成功");
        TestSupport.waitFor(form::isFinishing);
        // The port picked by name is stored with its code CNNGB.
        JsonObject added = server.table("boardLedger").get(0).getAsJsonObject();
        assertEquals("CNNGB", str(added, "homePortCode"));
        assertEquals("宁波", str(added, "homePortName"));
        assertEquals("杂货船", str(added, "shipTypeName"));

        // Back in the ledger: the new ship first, the eleventh on the next page.
        shadowOf(ledger).receiveResult(add, Activity.RESULT_CANCELED, null);
        TestSupport.waitFor(() -> "海港新1".equals(text(row(list, 0), R.id.tv_item_name_cn)));
        assertEquals("用户添加", text(row(list, 0), R.id.tv_item_data_source));
        // Scrolling to the end fetches the next page; with the added ship the list then holds
        // eleven rows.
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> rows(list) == 11);

        // Update the new ship's English name and nationality.
        row(list, 0).findViewById(R.id.tv_item_update).performClick();
        View edit = dialog();
        type(edit, R.id.et_board_en, "HAI GANG XIN ONE");
        pick(edit, R.id.fl_board_country, "巴拿马");
        click(edit, R.id.tv_confirm);
        waitToast("修改成功");
        TestSupport.waitFor(() -> "HAI GANG XIN ONE".equals(text(row(list, 0), R.id.tv_item_name_en)));
        assertEquals("巴拿马", str(server.table("boardLedger").get(0).getAsJsonObject(), "shipNationality"));

        // A seeded ship's detail: each tab lists that ship's records; the last shows the ship.
        row(list, 1).performClick();
        Intent detailIntent = shadowOf(ledger).getNextStartedActivity();
        BoardDetailActivity detail = Robolectric.buildActivity(BoardDetailActivity.class, detailIntent).setup().get();
        int[] expected = {2, 1, 1, 1, 1};
        TestSupport.waitFor(() -> TestSupport.fragments(detail, BoradDetailFragment.class).size() == 6);
        List<BoradDetailFragment> tabs = TestSupport.fragments(detail, BoradDetailFragment.class);
        for (int i = 0; i < 5; i++) {
            RecyclerView records = tabs.get(i).getView().findViewById(R.id.rv_board_detail);
            int n = expected[i];
            // n copies expected[i] into an effectively final local for the lambda.
            TestSupport.waitFor(() -> rows(records) == n);
        }
        RecyclerView reports = tabs.get(0).getView().findViewById(R.id.rv_board_detail);
        assertEquals("2024-05-10 08:00", text(row(reports, 0), R.id.tv_item_in_date));
        assertEquals("412345678", text(tabs.get(5).getView(), R.id.tv_info_mmsi));
    }
}
