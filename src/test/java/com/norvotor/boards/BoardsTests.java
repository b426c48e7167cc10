package com.norvotor.boards;

import android.app.Dialog;
import android.view.View;

import com.norvotor.TestSupport;

import org.robolectric.shadows.ShadowDialog;

import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.index;

/** What only the ship and pilot tests need: the pickers of the forms. */
class BoardsTests {

    /**
     * Taps the field until its option picker shows the item (the picker is built when its lookup
     * answers), turns the wheel to the item and confirms.
     */
    static void pick(View form, int field, String item) throws InterruptedException {
        // The dialog shown last may be left over from an earlier field, so the item must also be
        // in it.
        TestSupport.waitFor(() -> {
            form.findViewById(field).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && index(dialog(), item) >= 0;
        });
        TestSupport.pick(item);
    }
}
