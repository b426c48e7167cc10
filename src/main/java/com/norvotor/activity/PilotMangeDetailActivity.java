/*
 * Edits one pilot record taken from the "bean" extra, or a blank record when there is none. The
 * text fields and a yes/no on-duty pair are filled from it. Save copies the form back into that
 * same bean and sends it through PilotMangeListPresenter. A code 1 reply shows a toast, sets
 * result 666 and finishes; the list and delete callbacks are not used here.
 */
package com.norvotor.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.PilotMangeListBean;
import com.norvotor.mvp.presenter.PilotMangeListPresenter;
import com.norvotor.mvp.view.PilotMangeListView;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.ToastUtil;

/**
 * Edits one pilot of pilot management (extra "bean"); a saved edit returns result 666.
 */
public class PilotMangeDetailActivity extends BaseActivity implements PilotMangeListView {

    private BaseEditText et_pilot_num, et_pilot_level, et_pilot_name, et_pilot_id_card, et_pilot_mobile;
    private ImageView iv_yes, iv_no;
    private PilotMangeListBean.DataBean.ListBean mIntentBean;
    private PilotMangeListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilot_mange_detail);
        mPresenter = new PilotMangeListPresenter(this, this);
        mIntentBean = (PilotMangeListBean.DataBean.ListBean) getIntent().getSerializableExtra("bean");
        // A new empty bean lets the screen open without the extra, and save then sends only what
        // was typed.
        if (mIntentBean == null) {
            mIntentBean = new PilotMangeListBean.DataBean.ListBean();
        }
        initView();
    }

    private void initView() {
        isShowToolBar(true, true);
        showTitle(getString(R.string.pilot_mange_detail));
        setStatusBar(false);
        et_pilot_num = findViewById(R.id.et_pilot_num);
        et_pilot_level = findViewById(R.id.et_pilot_level);
        et_pilot_name = findViewById(R.id.et_pilot_name);
        et_pilot_id_card = findViewById(R.id.et_pilot_id_card);
        et_pilot_mobile = findViewById(R.id.et_pilot_mobile);
        LinearLayout ll_yes = findViewById(R.id.ll_yes);
        LinearLayout ll_no = findViewById(R.id.ll_no);
        iv_yes = findViewById(R.id.iv_yes);
        iv_no = findViewById(R.id.iv_no);
        TextView tv_save = findViewById(R.id.tv_save);

        et_pilot_num.setText(StringUtils.isEmptyReturnString(mIntentBean.getNum()));
        et_pilot_level.setText(StringUtils.isEmptyReturnString(mIntentBean.getLvlName()));
        et_pilot_name.setText(StringUtils.isEmptyReturnString(mIntentBean.getName()));
        et_pilot_id_card.setText(StringUtils.isEmptyReturnString(mIntentBean.getIdCard()));
        et_pilot_mobile.setText(StringUtils.isEmptyReturnString(mIntentBean.getTelephone()));
        // 是否在岗: "1" yes, anything else no
        setWork("1".equals(mIntentBean.getIsWork()));
        ll_yes.setOnClickListener(v -> setWork(true));
        ll_no.setOnClickListener(v -> setWork(false));

        RxView.clicks(tv_save).subscribe(o -> {
            // Values are written into the received bean itself, untrimmed, and the whole bean is
            // sent, so fields not on this form go along as received.
            mIntentBean.setNum(et_pilot_num.getText().toString());
            mIntentBean.setLvlName(et_pilot_level.getText().toString());
            mIntentBean.setName(et_pilot_name.getText().toString());
            mIntentBean.setIdCard(et_pilot_id_card.getText().toString());
            mIntentBean.setTelephone(et_pilot_mobile.getText().toString());
            // The yes icon's selected state is the only source: "1" when selected, "0" otherwise.
            mIntentBean.setIsWork(iv_yes.isSelected() ? "1" : "0");
            mPresenter.getPilotMangeUpdate(mIntentBean, getStoredToken(this));
        });
    }

    /**
     * Keeps exactly one of the two icons selected.
     */
    private void setWork(boolean isWork) {
        iv_yes.setSelected(isWork);
        iv_no.setSelected(!isWork);
    }

    @Override
    public void updateResult(EmptyBean bean) {
        // Any code other than 1 keeps the screen open, so the user can save again.
        if (bean.getCode() == 1) {
            ToastUtil.showToast(this, getString(R.string.update_success));
            // Result 666 carries no data; the caller has to recognise that code itself.
            setResult(666);
            finish();
        }
    }

    @Override
    public void listResult(PilotMangeListBean bean) {

    }

    @Override
    public void deleteResult(EmptyBean bean) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }
}
