/*
 * Base for the app's fragments, built on an Rx lifecycle-aware dialog fragment. Each instance
 * makes a loading ProgressDialog in onCreate and dismisses it in onDestroy. It also reads the
 * stored token and offers helpers that fill a field and set whether it can be used.
 */
package com.norvotor.framwork;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvotor.constant.ConstantId;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

/**
 * Base Fragment
 */

public class BaseFragment extends RxAppCompatDialogFragment {

    public ProgressDialog mProgressDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so subclasses can use mProgressDialog only after super.onCreate,
        // and it is null before that.
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage("正在加载...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Returns the stored token, or "" when none is saved.
     */
    public String getToken(Context context) {
        return (String) SharePreferenceUtils.get(context, ConstantId.TOKEN, "");
    }

    /**
     * Empty text leaves the field enabled and its text unchanged. Otherwise the text is written
     * and the enabled state follows isEnabled, so ("abc", false) shows abc disabled.
     */
    public void setCanClick(EditText edit, boolean isEnabled, String text) {
        if (StringUtils.isEmpty(text)) {
            edit.setEnabled(true);
        } else {
            edit.setEnabled(isEnabled);
            edit.setText(text);
        }
    }

    public void setCanClick(TextView edit, boolean isEnabled, String text) {
        if (StringUtils.isEmpty(text)) {
            edit.setEnabled(true);
        } else {
            edit.setEnabled(isEnabled);
            edit.setText(text);
        }
    }

    /**
     * Same rule, but the enabled state goes on the frame and the text goes on the separate
     * TextView.
     */
    public void setCanClickFramlayout(FrameLayout fl, boolean isEnabled, String text, TextView edit) {
        if (StringUtils.isEmpty(text)) {
            fl.setEnabled(true);
        } else {
            fl.setEnabled(isEnabled);
            edit.setText(text);
        }
    }


}
