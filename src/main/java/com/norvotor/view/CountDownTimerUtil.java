package com.norvotor.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.norvotor.R;

/**
 * The "get code" countdown: once started, the button is disabled and shows the seconds left; when
 * the time is up it is enabled again with the text it had before.
 */
public class CountDownTimerUtil extends CountDownTimer {

    private Context mContext;
    private TextView mTextView;
    private CharSequence mText;

    public CountDownTimerUtil(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button's own text is saved on the first tick only; later ticks would otherwise save
        // the countdown text.
        if (mText == null) {
            mText = mTextView.getText();
        }
        mTextView.setEnabled(false);
        // Rounds up, so 59,990 ms left reads 60 and 1 ms left reads 1, never 0.
        mTextView.setText(mContext.getString(R.string.count_down_second, (int) ((millisUntilFinished + 999) / 1000)));
    }

    @Override
    public void onFinish() {
        // Restores only if a tick ran and saved the text.
        if (mText != null) {
            mTextView.setText(mText);
            mText = null;
        }
        mTextView.setEnabled(true);
    }
}
