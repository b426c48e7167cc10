/*
 * Logs a user in by phone number and SMS code. The "get code" and "login" buttons each pass
 * through submit, which checks the fields before the presenter is called. A successful code
 * request starts a 60-second countdown on the code button. A successful login stores the token, ID
 * card number, user name and user bean in SharePreferenceUtils, then finishes the hosting
 * activity.
 */
package com.norvotor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.constant.ConstantId;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.presenter.LoginFragmentPresenter;
import com.norvotor.mvp.view.LoginView;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.ToastUtil;
import com.norvotor.view.CountDownTimerUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机登陆
 */

public class MobileLoginFragment extends BaseFragment implements LoginView {

    public static MobileLoginFragment newInstance() {
        MobileLoginFragment fragment = new MobileLoginFragment();
        return fragment;
    }

    private BaseEditText et_mobile, et_mobile_ver;
    private BaseTextView tv_get_code, tv_login;
    private LoginFragmentPresenter mPresenter;
    private CountDownTimerUtil mCountDownTimerUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_mobile, container, false);
        mPresenter = new LoginFragmentPresenter(this, this);

        initView(view);
        return view;
    }

    private void initView(View view) {
        et_mobile = (BaseEditText) view.findViewById(R.id.et_mobile);
        et_mobile_ver = (BaseEditText) view.findViewById(R.id.et_mobile_ver);
        tv_get_code = (BaseTextView) view.findViewById(R.id.tv_get_code);
        tv_login = (BaseTextView) view.findViewById(R.id.tv_login);

        // Counts 60000 ms in 1000 ms steps, which is 60 ticks, on tv_get_code; it starts only
        // after the server accepts a code request.
        mCountDownTimerUtil = new CountDownTimerUtil(getActivity(), tv_get_code, 60000L, 1000L);
        // filter drops the click when submit fails, so no request is made. Requesting a code needs
        // only the phone number.
        RxView.clicks(tv_get_code).filter(view1 -> submit(false)).subscribe(view1 -> {
            Map<String, Object> params = new HashMap<>();
            params.put("phone", et_mobile.getText().toString());
            mPresenter.getMobileCode(params);
        });
        // Logging in runs submit(true), which also demands the verification code.
        RxView.clicks(tv_login).filter(view1 -> submit(true)).subscribe(view1 -> {
            Map<String, Object> params = new HashMap<>();
            params.put("phone", et_mobile.getText().toString());
            params.put("code", et_mobile_ver.getText().toString());
            mPresenter.getMobileLogin(params);
        });
    }

    /**
     * Blank checks use the trimmed text, so "   " counts as empty. The request itself sends the
     * untrimmed text.
     */
    private boolean submit(boolean login) {
        if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
            Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (login && TextUtils.isEmpty(et_mobile_ver.getText().toString().trim())) {
            Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void sendCodeResult(BaseBean responseModel) {
        // A code of 1 means the SMS was sent, and the countdown starts. Any other code shows the
        // server's message, if there is one.
        if (responseModel.getCode() == 1) {
            mCountDownTimerUtil.start();
        } else if (!StringUtils.isEmpty(responseModel.getErrMsg())) {
            ToastUtil.showToast(getActivity(), responseModel.getErrMsg());
        }
    }

    @Override
    public void getMobileLoginResult(LoginBean responseModel) {
        // The response is checked on two levels: the outer code must be 1, then data.code must be
        // 0. A non-1 outer code with a message is shown and stops here, and a missing data block
        // ends quietly.
        if (responseModel == null) {
            return;
        } else if (responseModel.getCode() != 1 && !StringUtils.isEmpty(responseModel.getErrMsg())) {
            ToastUtil.showToast(getActivity(), responseModel.getErrMsg());
            return;
        } else if (responseModel.getData() == null) {
            return;
        }
        // Each value is stored only when present, so a missing token or field never overwrites a
        // stored value with "".
        if (responseModel.getData().getCode() == 0) {//成功
            if (!StringUtils.isEmpty(responseModel.getData().getToken())) {
                SharePreferenceUtils.put(getActivity(), ConstantId.TOKEN, responseModel.getData().getToken());
            }
            LoginBean.DataBean.UserBean user = responseModel.getData().getUser();
            if (user != null && !StringUtils.isEmpty(user.getIdCard())) {
                SharePreferenceUtils.put(getActivity(), ConstantId.ID_CARD, user.getIdCard());
            }
            if (user != null && !StringUtils.isEmpty(user.getUsername())) {
                SharePreferenceUtils.put(getActivity(), ConstantId.USER_NAME, user.getUsername());
            }
            if (user != null) {
                // The whole user bean is stored under USER_INFO; other screens, such as the
                // account tab, treat its presence as being logged in.
                SharePreferenceUtils.putUserBean(getActivity(), ConstantId.USER_INFO, user);
            }
            // Finishing the activity returns to the screen that opened the login.
            getActivity().finish();
        } else if (!StringUtils.isEmpty(responseModel.getData().getMsg())) {
            ToastUtil.showToast(getActivity(), responseModel.getData().getMsg());
        }
    }

    @Override
    public void getAccountLoginResult(LoginBean responseModel) {

    }

    @Override
    public void showProgressDialog() {
        mProgressDialog.show();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void hideProgressDialog() {
        mProgressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks against a destroyed view.
        mCountDownTimerUtil.cancel();
    }
}
