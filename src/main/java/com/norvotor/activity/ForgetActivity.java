/*
 * Lets a user reset a forgotten password: it asks ForgetPresenter for an SMS code for the typed
 * phone, then sends the phone, that code, the value of et_gen_code and the hashed new password as
 * a reset request. The code button calls requestSendCode(), and sendCodeResult() starts a
 * 60-second countdown on that button when the reply code is 1. The confirm button runs submit()
 * first and calls request() only when every check passes. submitResult() closes the screen when
 * the reply code is 1, and onDestroy() cancels the countdown.
 */
package com.norvotor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.presenter.ForgetPresenter;
import com.norvotor.mvp.view.ForgetView;
import com.norvotor.utils.Md5Utils;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.ToastUtil;
import com.norvotor.view.CountDownTimerUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 忘记密码
 */

public class ForgetActivity extends BaseActivity implements ForgetView {

    private View v_status;
    private BaseEditText et_mobile;
    private BaseEditText et_mobile_ver;
    private BaseEditText et_gen_code;
    private BaseEditText et_pwd;
    private BaseEditText et_confirm_pwd;
    private TextView tv_confirm;
    private int mKey;
    private BaseTextView tv_get_code;
    private ForgetPresenter mPresenter;
    private CountDownTimerUtil mCountDownTimerUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Created before initView() wires the click listeners, because both request paths go
        // through it.
        mPresenter = new ForgetPresenter(this,this);
        initView();
    }

    /**
     * Sends the reset request with the new password as its MD5 hash, never as the typed text. The
     * password read here is untrimmed, as submit() compares it, so surrounding spaces reach the
     * hash.
     */
    private void request() {
        Map<String,Object> map = new HashMap<>();
        map.put("initPassword", Md5Utils.encrypt32(et_pwd.getText().toString()));
        // The ID card key is filled from et_gen_code, the field that submit() reports with the
        // input_company_code_forget message.
        map.put("userIDCard", et_gen_code.getText().toString());
        map.put("phone", et_mobile.getText().toString());
        map.put("code", et_mobile_ver.getText().toString());
        // The reply arrives later in submitResult(), which is the only place success is handled.
        mPresenter.getResetPwd(map, getStoredToken(this));
    }

    /**
     * Sends the phone exactly as typed, because none of submit()'s checks run on this path, so a
     * blank phone is still sent. The reply arrives in sendCodeResult().
     */
    private void requestSendCode(){
        Map<String,Object> map = new HashMap<>();
        map.put("phone", et_mobile.getText().toString());
        mPresenter.getMobileCode(map);
    }

    private void initView() {
        v_status =  findViewById(R.id.v_status);
        et_mobile = (BaseEditText) findViewById(R.id.et_mobile);
        et_mobile_ver = (BaseEditText) findViewById(R.id.et_mobile_ver);
        et_gen_code = (BaseEditText) findViewById(R.id.et_gen_code);
        tv_get_code = (BaseTextView) findViewById(R.id.tv_get_code);
        et_pwd = (BaseEditText) findViewById(R.id.et_pwd);
        et_confirm_pwd = (BaseEditText) findViewById(R.id.et_confirm_pwd);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        isShowToolBar(true, true);
        showTitle(getString(R.string.login_forget_title));
        setStatusBar(false);

        // 初始化短信验证码计时器
        mCountDownTimerUtil = new CountDownTimerUtil(this,tv_get_code,60000L,1000L);
        // Creating the timer above does not start it: it counts 60000 ms in 1000 ms ticks on
        // tv_get_code, and only sendCodeResult() starts it after a successful send.
        tv_get_code.setOnClickListener( view ->requestSendCode());

        // filter() calls submit() on every tap, so its toasts appear and request() runs only when
        // submit() returns true.
        RxView.clicks(tv_confirm)
                .filter(view -> submit())
                .subscribe(view -> request());
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one tap shows at most one
     * toast. Emptiness is tested on trimmed text, so a field holding only spaces counts as empty.
     */
    private boolean submit() {
        if(TextUtils.isEmpty(et_mobile.getText().toString().trim())){
            Toast.makeText(this,"手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(et_gen_code.getText().toString().trim())){
            Toast.makeText(this, getString(R.string.input_company_code_forget), Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(et_mobile_ver.getText().toString().trim())){
            Toast.makeText(this,"动态验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        String password = et_pwd.getText().toString().trim();

        if(TextUtils.isEmpty(password)){
            Toast.makeText(this,"密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        String confirmPwd = et_confirm_pwd.getText().toString().trim();
        if(TextUtils.isEmpty(confirmPwd)){
            Toast.makeText(this,"确认密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Unlike the checks above, this compares untrimmed text, so "abc" against "abc " passes
        // both emptiness checks but fails here.
        if(!et_pwd.getText().toString().equals(et_confirm_pwd.getText().toString())){
            Toast.makeText(this,"密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }

        return  true;
    }

    @Override
    public void sendCodeResult(BaseBean mBaseBean) {
        // Code 1 means the SMS was sent. Any other code shows the server message if there is one
        // and otherwise stays silent, leaving the timer idle.
        if (mBaseBean.getCode() == 1) {//发送成功
            mCountDownTimerUtil.start();
        }else if(!StringUtils.isEmpty(mBaseBean.getErrMsg())){
                ToastUtil.showToast(this, mBaseBean.getErrMsg());
        }
    }

    @Override
    public void submitResult(EmptyBean mBaseBean) {
        // Any code other than 1 keeps the screen open with no message.
        if(mBaseBean.getCode() == 1){
            Toast.makeText(this,"重置成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void showProgressDialog() {
        // mProgressDialog is inherited from BaseActivity.
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates tv_get_code once the activity is gone.
        mCountDownTimerUtil.cancel();
    }
}
