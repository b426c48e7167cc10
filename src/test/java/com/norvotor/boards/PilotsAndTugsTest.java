/*
 * Checks PILotActivity in the two modes chosen by the "type" extra. In mode 0 it edits pilots
 * seeded from a serializable "list" extra; in mode 1 it edits tugs, starting with no list. Rows
 * are added through the add button's dialog and edited through a row click's dialog. tv_already
 * sets result code 111 with the current list as "listresult", and pressing it again after later
 * changes replaces that result.
 */
package com.norvotor.boards;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvotor.R;
import com.norvotor.activity.PILotActivity;
import com.norvotor.mvp.bean.PILotBean;
import com.norvotor.mvp.bean.TowBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.root;
import static com.norvotor.TestSupport.row;
import static com.norvotor.TestSupport.rows;
import static com.norvotor.TestSupport.text;
import static com.norvotor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: a form's pilots and tugs: add, edit, delete, and the list goes back. */
@RunWith(RobolectricTestRunner.class)
public class PilotsAndTugsTest {

    @Test
    @SuppressWarnings("unchecked")
    public void editsPilotsAndTugs() {
        // The given pilot has isStop "1", so the returned list can show that editing keeps a field
        // the edit dialog never touches.
        PILotBean given = new PILotBean();
        given.setNo("P009");
        given.setContact("13900000009");
        given.setIsStop("1");
        ArrayList<PILotBean> list = new ArrayList<>();
        list.add(given);
        PILotActivity pilots = Robolectric.buildActivity(PILotActivity.class,
                new Intent().putExtra("type", 0).putExtra("list", list)).setup().get();
        RecyclerView rows = pilots.findViewById(R.id.rv_plot);
        assertEquals(1, rows(rows));

        // Add one, leaving the preselected "no" as it is.
        click(root(pilots), R.id.tv_add);
        // Only number and phone are typed. The new pilot comes back with isStop "0", the value the
        // dialog shows preselected.
        View add = dialog();
        type(add, R.id.et_dialog_num, "P001");
        type(add, R.id.et_dialog_phone, "13800000003");
        click(add, R.id.tv_confirm);
        assertEquals(2, rows(rows));
        assertEquals("P001", text(row(rows, 1), R.id.tv_item_name));

        // Edit the first: new number, staying aboard kept.
        row(rows, 0).performClick();
        View edit = dialog();
        // The edit dialog is prefilled from the row, P009 here, and only the number is replaced.
        assertEquals("P009", text(edit, R.id.et_dialog_num));
        type(edit, R.id.et_dialog_num, "P002");
        click(edit, R.id.tv_confirm);
        assertEquals("P002", text(row(rows, 0), R.id.tv_item_name));

        // The list goes back: the edit kept "stays aboard", the new one saved the shown "no".
        click(root(pilots), R.id.tv_already);
        // The returned list follows row order: the edited pilot first, keeping its contact and
        // isStop, then the added one.
        assertEquals(111, shadowOf(pilots).getResultCode());
        List<PILotBean> back = (List<PILotBean>) shadowOf(pilots).getResultIntent().getSerializableExtra("listresult");
        assertEquals(2, back.size());
        assertEquals("P002", back.get(0).getNo());
        assertEquals("13900000009", back.get(0).getContact());
        assertEquals("1", back.get(0).getIsStop());
        assertEquals("0", back.get(1).getIsStop());

        // Delete the added one.
        row(rows, 1).findViewById(R.id.tv_item_delete).performClick();
        click(root(pilots), R.id.tv_already);
        back = (List<PILotBean>) shadowOf(pilots).getResultIntent().getSerializableExtra("listresult");
        assertEquals(1, back.size());

        // Tugs.
        PILotActivity tugs = Robolectric.buildActivity(PILotActivity.class, new Intent().putExtra("type", 1)).setup().get();
        RecyclerView tugRows = tugs.findViewById(R.id.rv_plot);
        click(root(tugs), R.id.tv_add);
        View tug = dialog();
        type(tug, R.id.et_dialog_name, "甬港拖6");
        type(tug, R.id.et_dialog_num, "T06");
        type(tug, R.id.et_dialog_gl, "2600");
        type(tug, R.id.et_dialog_address, "北仑拖轮基地");
        type(tug, R.id.et_dialog_phone, "13905800066");
        click(tug, R.id.tv_confirm);
        assertEquals("甬港拖6", text(row(tugRows, 0), R.id.tv_item_name));
        row(tugRows, 0).performClick();
        View tugEdit = dialog();
        // Only the power field is retyped. The result shows shipPower 3000 while the number T06
        // from the add is kept.
        type(tugEdit, R.id.et_dialog_gl, "3000");
        click(tugEdit, R.id.tv_confirm);
        click(root(tugs), R.id.tv_already);
        List<TowBean> tugsBack = (List<TowBean>) shadowOf(tugs).getResultIntent().getSerializableExtra("listresult");
        assertEquals(1, tugsBack.size());
        assertEquals("3000", tugsBack.get(0).getShipPower());
        assertEquals("T06", tugsBack.get(0).getShipNum());
    }
}
