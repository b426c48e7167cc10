/*
 * Exercises SearchBoardNameActivity, whose "type" extra picks the search: 0 is domestic by Chinese
 * name, 2 is domestic by id, and 1 is foreign, where a spinner chooses the list. A search types
 * into et_search and presses tv_search. Rows arrive from the server, so every check waits on the
 * row count first. Picking a row finishes with result code 123: a domestic ship comes back as
 * "bean", and a foreign one as "beana" with the "ouside" flag set.
 */
package com.norvotor.boards;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.SearchBoardNameActivity;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.SearchBoardBean;
import com.norvotor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.root;
import static com.norvotor.TestSupport.row;
import static com.norvotor.TestSupport.rows;
import static com.norvotor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: a form's ship search by Chinese name, English name or id, in the domestic and the
 * foreign lists with paging; the pick goes back with result 123.
 */
@RunWith(RobolectricTestRunner.class)
public class ShipSearchTest {

    /**
     * Each call builds a fresh, fully set-up activity. The test keeps the references, so earlier
     * screens stay alive while later ones run.
     */
    private static SearchBoardNameActivity open(int type) {
        return Robolectric.buildActivity(SearchBoardNameActivity.class,
                new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void findsAndReturnsShips() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "2");

        // Domestic, by Chinese name.
        SearchBoardNameActivity byName = open(0);
        RecyclerView domestic = byName.findViewById(R.id.rv_search);
        type(root(byName), R.id.et_search, "浙海");
        click(root(byName), R.id.tv_search);
        TestSupport.waitFor(() -> rows(domestic) == 1);
        row(domestic, 0).performClick();
        assertEquals(123, shadowOf(byName).getResultCode());
        SearchBoardBean.DataBean.ListBean ship = (SearchBoardBean.DataBean.ListBean)
                shadowOf(byName).getResultIntent().getSerializableExtra("bean");
        assertEquals("070109000123", ship.getShipRegNo());

        // Domestic, by id.
        SearchBoardNameActivity byId = open(2);
        RecyclerView ids = byId.findViewById(R.id.rv_search);
        type(root(byId), R.id.et_search, "CN2015");
        click(root(byId), R.id.tv_search);
        TestSupport.waitFor(() -> rows(ids) == 1);
        assertEquals("舟渔运7", TestSupport.text(row(ids, 0), R.id.tv_item_name));

        // Domestic ships ten a page too: scrolling down adds the next page to the first.
        for (int i = 1; i <= 10; i++) {
            JsonObject more = server.table("ships").get(0).getAsJsonObject().deepCopy();
            more.addProperty("shipNameCn", "浙海运" + (20 + i));
            server.table("ships").add(more);
        }
        SearchBoardNameActivity paged = open(0);
        RecyclerView pages = paged.findViewById(R.id.rv_search);
        type(root(paged), R.id.et_search, "浙海");
        click(root(paged), R.id.tv_search);
        // Scrolling to the end loads page two and appends it. The count goes from 10 to 11, and
        // row 0 is still the first hit.
        TestSupport.waitFor(() -> rows(pages) == 10);
        TestSupport.scrollToEnd(pages);
        TestSupport.waitFor(() -> rows(pages) == 11);
        assertEquals("浙海运18", TestSupport.text(row(pages, 0), R.id.tv_item_name));

        // Foreign ships by English name: ten a page, the rest on scrolling down.
        SearchBoardNameActivity foreign = open(1);
        RecyclerView abroad = foreign.findViewById(R.id.rv_search_two);
        // Choosing spinner item 1 fills rv_search_two with no typed query. It also pages ten at a
        // time.
        click(root(foreign), R.id.nice_spinner);
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        TestSupport.waitFor(() -> rows(abroad) == 10);
        assertEquals(View.VISIBLE, abroad.getVisibility());
        TestSupport.scrollToEnd(abroad);
        TestSupport.waitFor(() -> rows(abroad) == 11);
        assertEquals("MSC AURORA", TestSupport.text(row(abroad, 0), R.id.tv_item_name_en));

        // Hong Kong / Macau / Taiwan, narrowed by name; the pick goes back as "beana".
        click(root(foreign), R.id.nice_spinner);
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(2);
        TestSupport.waitFor(() -> rows(abroad) == 1);
        type(root(foreign), R.id.et_search, "sitc");
        click(root(foreign), R.id.tv_search);
        TestSupport.waitFor(() -> rows(abroad) == 1);
        row(abroad, 0).performClick();
        assertEquals(123, shadowOf(foreign).getResultCode());
        Intent result = shadowOf(foreign).getResultIntent();
        assertTrue(result.getBooleanExtra("ouside", false));
        BoardWithoutChinaBean.DataBean.ListBean pick = (BoardWithoutChinaBean.DataBean.ListBean) result.getSerializableExtra("beana");
        assertEquals("477000012", pick.getMmsi());
    }
}
