package com.norvotor.framwork;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.norvotor.R;
import com.norvotor.constant.ConstantId;
import com.norvotor.utils.SharePreferenceUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base Activity: the lifecycle provider the presenters bind to, the shared title bar, the status
 * bar and the loading dialog.
 * <p>
 * setContentView puts the screen's layout under the shared title bar (layout_title_bar, inside
 * activity_base). The bar stays hidden until isShowToolBar shows it. The screen's own views come
 * first when looking views up, so a screen whose layout holds its own iv_title_left or
 * tv_title_right gets its own; otherwise it gets the bar's.
 */
public class BaseActivity extends RxAppCompatActivity {

    public ProgressDialog mProgressDialog;
    public ImmersionBar mImmersionBar;

    private View mTitleBar;
    private BaseImageView mTitleLeft;
    private BaseTextView mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, so a subclass that reads mProgressDialog before calling super.onCreate
        // finds it null.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在加载...");
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's own size attributes are dropped;
        // super.setContentView(View) then makes it fill the window.
        View base = getLayoutInflater().inflate(R.layout.activity_base, null);
        ViewGroup content = base.findViewById(R.id.fl_base_content);
        // Attached into fl_base_content, so the screen's root view takes its layout params from
        // that container.
        getLayoutInflater().inflate(layoutResID, content, true);
        mTitleBar = base.findViewById(R.id.rl_title_bar);
        mTitleLeft = base.findViewById(R.id.iv_title_left);
        mTitle = base.findViewById(R.id.tv_title);
        // The back arrow acts as the Back key, so screens that handle Back themselves (a form
        // stepping back a page, a list leaving edit mode) do the same here.
        mTitleLeft.setOnClickListener(v -> {
            // Both events are needed: Activity starts tracking Back on the down event and calls
            // onBackPressed only on the matching up.
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        });
        super.setContentView(base);
    }

    /**
     * Shows or hides the shared title bar and its back arrow. Call after setContentView.
     */
    public void isShowToolBar(boolean isShow, boolean isShowBack) {
        mTitleBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mTitleLeft.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
    }

    /**
     * Like isShowToolBar, this needs setContentView first; until then mTitle is null.
     */
    public void showTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Colours the status bar: with false in the title bar's colour, with true in its darker shade.
     */
    public void setStatusBar(boolean isDark) {
        // Each call builds a new ImmersionBar and replaces the one held in mImmersionBar.
        mImmersionBar = ImmersionBar.with(this).statusBarColor(isDark ? R.color.colorPrimaryDark : R.color.colorPrimary);
        mImmersionBar.init();
    }

    /** Not named getToken: android.content.Context has a hidden static getToken(Context). */
    public String getStoredToken(Context context) {
        // Returns "" when no token has been stored.
        return (String) SharePreferenceUtils.get(context, ConstantId.TOKEN, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed on destroy so a dialog still showing does not outlive the activity.
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
    }
}
