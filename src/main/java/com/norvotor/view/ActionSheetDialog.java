/*
 * Builds a bottom sheet dialog entirely in code: a column of choice rows above a separate cancel
 * row, on a full-width window pinned to the screen bottom. The constructor only keeps the context.
 * builder() creates the dialog and the row container, so it must be called before setCancelable,
 * setCanceledOnTouchOutside, addSheetItem or show, which all use them. Each added row closes the
 * dialog and then reports its index to its own listener.
 */
package com.norvotor.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotor.R;

/**
 * A sheet of choices at the bottom of the screen with a cancel row under them:
 * {@code new ActionSheetDialog(context).builder().addSheetItem(..).show()}. Choosing an item closes
 * the sheet and calls its listener.
 */
public class ActionSheetDialog {

    private Context mContext;
    private Dialog mDialog;
    private LinearLayout mItems;

    public ActionSheetDialog(Context context) {
        this.mContext = context;
    }

    public ActionSheetDialog builder() {
        // Density turns dp sizes into pixels, e.g. 50 dp rows are 150 px high at density 3.
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mContext.getResources().getColor(R.color.f6_color));

        mItems = new LinearLayout(mContext);
        mItems.setOrientation(LinearLayout.VERTICAL);
        root.addView(mItems, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel row is added after the item container, so items added later still appear
        // above it. It closes the dialog without calling any listener.
        TextView cancel = newRow(mContext.getString(R.string.dialog_cancel), Color.parseColor(SheetItemColor.Black.getName()));
        cancel.setOnClickListener(v -> mDialog.dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * density));
        // An 8 dp gap separates cancel from the items, showing the root's background colour.
        lp.topMargin = (int) (8 * density);
        root.addView(cancel, lp);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(root);
        // getWindow can return null, so gravity and full-width layout are applied only when a
        // window exists.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Adds a row; its listener gets the row's index, counted from 0 in the order added.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // The index is read before this row is added, so the first row gets 0, the second 1, and
        // so on.
        final int which = mItems.getChildCount();
        // A null colour falls back to Black, whose hex string Color.parseColor reads.
        TextView item = newRow(strItem, Color.parseColor((color == null ? SheetItemColor.Black : color).getName()));
        item.setOnClickListener(v -> {
            // The sheet is dismissed before the listener runs; a null listener just closes it.
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * mContext.getResources().getDisplayMetrics().density));
        // Rows after the first get a 1-pixel top margin, in raw pixels rather than dp, which shows
        // the background as a thin divider.
        if (which > 0) {
            lp.topMargin = 1;
        }
        mItems.addView(item, lp);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Used by both choice rows and the cancel row: 16 sp centred text on the selector background.
     */
    private TextView newRow(String text, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.selector_sheet_item);
        return tv;
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Black("#333333");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
