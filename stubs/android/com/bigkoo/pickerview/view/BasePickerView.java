/*
 * Stand-in for Android-PickerView's picker base (not served): the Dialog both pickers show in.
 * Its content is a vertical LinearLayout; a picker fills it with its bar and wheels. Tests find
 * the wheels through the dialog's view, e.g.
 * ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("options1").
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

public abstract class BasePickerView {

    protected final Context mContext;
    protected final LinearLayout mContentView;
    private final Dialog mDialog;

    /**
     * @param outSideCancelable a touch outside the picker closes it
     * @param isDialog          centred dialog; otherwise the picker sits at the bottom, full width
     */
    protected BasePickerView(Context context, boolean outSideCancelable, boolean isDialog) {
        mContext = context;
        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setBackgroundColor(Color.WHITE);
        // Always a Dialog here; the library adds a picker that is not a dialog to the activity's
        // decor view.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContentView);
        mDialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = mDialog.getWindow();
        if (!isDialog && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** Hands the current choice to the select listener. */
    public abstract void returnData();

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
