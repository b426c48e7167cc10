/*
 * Changes the user's bound mobile number. It shows the old number from the "mobile" intent extra,
 * requests a verification code for the new number, then submits the code and the new number with
 * the stored token. When the server accepts the code request, a 60-second countdown starts on the
 * get-code button. A successful update writes the new number into the cached user and closes the
 * screen. submit(boolean) guards both buttons and checks the code field only for the final update.
 */
package com.norvotor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.constant.ConstantId;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.presenter.UpdateMobilePresenter;
import com.norvotor.mvp.view.UpdateMobileView;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.ToastUtil;
import com.norvotor.view.CountDownTimerUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdateMobileActivity extends BaseActivity implements UpdateMobileView {

    private View v_status;
    private BaseTextView tv_old_mobile;
    private BaseEditText et_new_mobile;
    private BaseEditText et_mobile_ver;
    private BaseTextView tv_get_code;
    private TextView tv_update;

    private UpdateMobilePresenter mPresenter;
    /**
     * Drives tv_get_code for 60000 ms in 1000 ms ticks; it is started only after a code request
     * succeeds and is cancelled in onDestroy.
     */
    private CountDownTimerUtil mCountDownTimerUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_mobile);
        mPresenter = new UpdateMobilePresenter(this,this);
        initView();
    }

    private void requestSendCode(){
        Map<String,Object> map = new HashMap<>();
        // The phone is sent as typed, without trimming, even though validation looks at the
        // trimmed text.
        map.put("phone",et_new_mobile.getText().toString());
        mPresenter.getMobileCode(map);
    }

    private void initView(){
        isShowToolBar(true,true);
        showTitle(getString(R.string.update_bind_mobile));
        setStatusBar(false);
        v_status = findViewById(R.id.v_status);
        tv_old_mobile = findViewById(R.id.tv_old_mobile);
        et_new_mobile = findViewById(R.id.et_new_mobile);
        et_mobile_ver = findViewById(R.id.et_mobile_ver);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_update = findViewById(R.id.tv_update);

        mCountDownTimerUtil = new CountDownTimerUtil(UpdateMobileActivity.this,
                tv_get_code, 60000L, 1000L );

        String mobile = getIntent().getStringExtra("mobile");
        tv_old_mobile.setText(StringUtils.isEmptyReturnString(mobile));
        // The filter drops the click when the new number is blank, so no code is requested for an
        // empty phone.
        RxView.clicks(tv_get_code)
                .filter(view -> submit(false))
                        .subscribe(view -> requestSendCode());
        RxView.clicks(tv_update)
                .filter(view -> submit(true))
                .subscribe(view -> {
                    Map<String,String> map = new HashMap<>();
                    map.put("code",et_mobile_ver.getText().toString());
                    map.put("phone",et_new_mobile.getText().toString());
                    mPresenter.getUpdateUser(map,getStoredToken(this));
                });
    }

    /**
     * Stops at the first failed check, shows its toast and returns false. Trimming makes a
     * whitespace-only field count as empty. Pass false to skip the code check when only requesting
     * a code.
     */
    private boolean submit(boolean checkCode){
        if (TextUtils.isEmpty(et_new_mobile.getText().toString().trim())){
            Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (checkCode && TextUtils.isEmpty(et_mobile_ver.getText().toString().trim())){
            Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void sendCodeResult(BaseBean bean) {
        if (bean.getCode() == 1){
            // A failed code request leaves the button usable without a countdown.
            mCountDownTimerUtil.start();
        }
    }

    @Override
    public void updateUserResult(BaseBean bean) {
        if (bean.getCode() == 1){
            // Updating the cached profile lets screens that read USER_INFO show the new number
            // without a fresh login. With no cached user, the screen only shows the toast and
            // closes.
            LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(this, ConstantId.USER_INFO, "");
            if (userBean != null) {
                userBean.setMobile(et_new_mobile.getText().toString());
                SharePreferenceUtils.putUserBean(this, ConstantId.USER_INFO, userBean);
            }
            ToastUtil.showToast(this,"更新成功");
            finish();
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown from ticking against a view that is no longer shown.
        mCountDownTimerUtil.cancel();
    }
}
