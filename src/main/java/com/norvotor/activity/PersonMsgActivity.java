/*
 * Shows the signed-in user's profile and lets the email be edited and saved. onResume asks
 * UserInfoPresenter for the user record using the stored token, and userInfoResult fills the views
 * and keeps that record in mDataBean. The save button's requestSubmit writes the email field into
 * the same record and sends it back, and updateUserResult closes the screen on success. Tapping
 * the mobile row opens UpdateMobileActivity with the number currently shown.
 */
package com.norvotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseImageView;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.UserInfoBean;
import com.norvotor.mvp.presenter.UserInfoPresenter;
import com.norvotor.mvp.view.UserInfoView;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.ToastUtil;

public class PersonMsgActivity extends BaseActivity implements UserInfoView {

    private View v_status;
    private BaseTextView tv_save;
    private BaseImageView iv_head;
    private FrameLayout fl_maobo_start_date;
    private BaseTextView tv_name;
    private ImageView iv_man;
    private LinearLayout ll_man;
    private ImageView iv_woman;
    private LinearLayout ll_woman;
    private BaseTextView tv_id_card;
    private BaseEditText et_email;
    private BaseTextView tv_mobile;
    private FrameLayout fl_mobile;

    private UserInfoPresenter mPresenter;
    /**
     * Last user record received with code 1. It stays null until then, which makes save do
     * nothing, and it is edited in place before being sent on save.
     */
    private UserInfoBean.DataBean mDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_msg);
        mPresenter = new UserInfoPresenter(this, this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so coming back from UpdateMobileActivity reloads
        // all fields; this also overwrites any unsaved text in the email box.
        request();
    }

    private void request() {
        mPresenter.getUserInfo(getStoredToken(this));
    }

    private void requestSubmit() {
        // user info not loaded yet, nothing to save
        if (mDataBean == null) {
            return;
        }
        // Only the email comes from the form; every other field is sent exactly as last loaded.
        mDataBean.setEmail(et_email.getText().toString());
        mPresenter.getUpdateUser(mDataBean, getStoredToken(this));
    }

    private void initView() {
        v_status = findViewById(R.id.v_status);
        tv_save = findViewById(R.id.tv_save);
        iv_head = findViewById(R.id.iv_head);
        fl_maobo_start_date = findViewById(R.id.fl_maobo_start_date);
        tv_name = findViewById(R.id.tv_name);
        iv_man = findViewById(R.id.iv_man);
        ll_man = findViewById(R.id.ll_man);
        iv_woman = findViewById(R.id.iv_woman);
        ll_woman = findViewById(R.id.ll_woman);
        tv_id_card = findViewById(R.id.tv_id_card);
        et_email = findViewById(R.id.et_email);
        tv_mobile = findViewById(R.id.tv_mobile);
        fl_mobile = findViewById(R.id.fl_mobile);

        isShowToolBar(true, true);
        showTitle(getString(R.string.person));
        setStatusBar(false);

        RxView.clicks(fl_mobile).subscribe(o -> {
            startActivity(new Intent(PersonMsgActivity.this, UpdateMobileActivity.class).
                    putExtra("mobile", tv_mobile.getText().toString()));
        });

        RxView.clicks(tv_save).subscribe(o -> {
            requestSubmit();
        });
    }


    @Override
    public void userInfoResult(UserInfoBean userInfoBean) {
        // Any other code, or a missing data object, leaves both the views and mDataBean untouched.
        if (userInfoBean.getCode() == 1 && userInfoBean.getData() != null) {
            mDataBean = userInfoBean.getData();
            tv_name.setText(StringUtils.isEmptyReturnString(mDataBean.getUsername()));
            tv_id_card.setText(StringUtils.isEmptyReturnString(mDataBean.getBjUsername()));
            et_email.setText(StringUtils.isEmptyReturnString(mDataBean.getEmail()));
            tv_mobile.setText(StringUtils.isEmptyReturnString(mDataBean.getMobile()));
            // A sex value of "1" selects the man icon and any other non-empty value selects the
            // woman icon; an empty value leaves both selections as they were.
            if (!StringUtils.isEmpty(mDataBean.getSex())) {
                if ("1".equals(mDataBean.getSex())) {
                    iv_man.setSelected(true);
                    iv_woman.setSelected(false);
                } else {
                    iv_man.setSelected(false);
                    iv_woman.setSelected(true);
                }
            }
        }
    }

    @Override
    public void updateUserResult(BaseBean baseBean) {
        // Only code 1 shows the toast and finishes; other codes leave the screen open with no
        // message.
        if (baseBean.getCode() == 1) {
            ToastUtil.showToast(PersonMsgActivity.this, "保存成功");
            finish();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }
}
