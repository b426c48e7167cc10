/*
 * Builds alert dialogs, either a message with confirm and optional cancel buttons, or an anchorage
 * berth's limits and taken periods laid out as text lines.
 */
package com.norvotor.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.norvotor.R;
import com.norvotor.mvp.bean.MaodiMsgBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Confirm dialogs and the anchorage detail dialog.
 */
public class DialogUtil {

    /**
     * Called after the confirm button has closed its dialog.
     */
    public interface OnButtonClickListener {
        void onClick();
    }

    /**
     * A message with a confirm button that calls the listener; with showCancel also a cancel
     * button that only closes the dialog.
     */
    public static void showDialog(Context context, String msg, boolean showCancel, OnButtonClickListener listener) {
        // Passing a null title makes the full method skip setTitle.
        showDialog(context, null, msg, showCancel, listener);
    }

    public static void showDialog(Context context, String title, String msg, boolean showCancel, OnButtonClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> {
                    // The dialog closes before the listener runs, and a null listener just closes
                    // it.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick();
                    }
                });
        if (title != null) {
            builder.setTitle(title);
        }
        if (showCancel) {
            builder.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }

    /**
     * The details of one anchorage berth: tonnage, draft and length limits, and the periods it is
     * already taken, under the heading timeTitle. Filler cells of the grid show nothing.
     */
    public static void showAncDialog(Context context, MaodiMsgBean.DataBean bean, String timeTitle) {
        // A null bean, or one that reports isEmpty(), shows no dialog at all.
        if (bean == null || bean.isEmpty()) {
            return;
        }
        StringBuilder msg = new StringBuilder();
        // isEmptyReturnString puts "" in place of a null value, so an unset limit leaves its slot
        // blank.
        msg.append(context.getString(R.string.anc_tonnage, StringUtils.isEmptyReturnString(bean.getTonnageMin()),
                StringUtils.isEmptyReturnString(bean.getTonnageMax())));
        msg.append('\n').append(context.getString(R.string.anc_max_draft, StringUtils.isEmptyReturnString(bean.getMaxDraft())));
        msg.append('\n').append(context.getString(R.string.anc_ship_length, StringUtils.isEmptyReturnString(bean.getMinShipLen()),
                StringUtils.isEmptyReturnString(bean.getMaxShipLen())));
        // An empty or null timeTitle falls back to the default heading string.
        msg.append("\n\n").append(StringUtils.isEmpty(timeTitle) ? context.getString(R.string.anc_spend_time) : timeTitle);
        List<MaodiMsgBean.DataBean.SpendTimeBean> spendTime = bean.getSpendTime();
        // A null or empty list still gets a line, the none text.
        if (spendTime == null || spendTime.isEmpty()) {
            msg.append('\n').append(context.getString(R.string.anc_spend_time_none));
        } else {
            // Formats in the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (MaodiMsgBean.DataBean.SpendTimeBean time : spendTime) {
                // getTimeStart and getTimeEnd are passed to Date(long), so they are read as epoch
                // milliseconds; each period becomes one "start ~ end" line.
                msg.append('\n').append(format.format(new Date(time.getTimeStart())))
                        .append(" ~ ").append(format.format(new Date(time.getTimeEnd())));
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(StringUtils.isEmptyReturnString(bean.getName()))
                .setMessage(msg.toString())
                .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
