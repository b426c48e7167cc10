/*
 * Runs the account login screen. It loads a verification image keyed by a random mKey, checks the
 * three inputs, and sends the account name, the transformed password, the typed code and that key
 * through LoginFragmentPresenter. The presenter answers through the LoginView callbacks. On
 * success, getAccountLoginResult stores the token and user data with SharePreferenceUtils and
 * finishes the host LoginActivity. mKey is shared state: each image reload replaces it, and each
 * request sends its current value. Saved login name and password values are filled in when the
 * view is built.
 */
package com.norvotor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.activity.ForgetActivity;
import com.norvotor.activity.LoginActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseImageView;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.net.RetrofitHelper;
import com.norvotor.mvp.presenter.LoginFragmentPresenter;
import com.norvotor.mvp.view.LoginView;
import com.norvotor.utils.Md5Utils;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 账号登陆
 */

public class AccountLoginFragment extends BaseFragment implements LoginView {

    public static AccountLoginFragment newInstance() {
        AccountLoginFragment fragment = new AccountLoginFragment();
        return fragment;
    }

    private BaseEditText et_idcard,et_pwd, et_pwd_confirm;
    private BaseTextView tv_login, tv_forget;
    private BaseImageView iv_watch_pwd, iv_pwd_confirm;
    private FrameLayout fl_pwd;
    private LoginFragmentPresenter mPresenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_account, container, false);
        mPresenter = new LoginFragmentPresenter(this, this);

        initView(view);
        return view;
    }


    /**
     * Sends the current mKey, the same value used in the latest getCode image URL, so the typed
     * code and the key belong to the image on screen. Values are sent as typed, without the trim
     * that submit uses, and the password goes through Md5Utils.encrypt32 first.
     */
    private void requestAccountLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", mKey);
        params.put("loginName", et_idcard.getText().toString());
        params.put("password", Md5Utils.encrypt32(et_pwd.getText().toString()));
        params.put("validateCode", et_pwd_confirm.getText().toString());
        mPresenter.getAccountLogin(params);
    }


    /**
     * The verification key is nextInt(10000) times 1000, so it is a multiple of 1000 from 0 to
     * 9999000; for example, 42 gives 42000. It is replaced on every image tap.
     */
    private int mKey;
    private void initView(View view) {
        et_idcard = (BaseEditText) view.findViewById(R.id.et_idcard);
        et_pwd = (BaseEditText) view.findViewById(R.id.et_pwd);
        iv_watch_pwd = (BaseImageView) view.findViewById(R.id.iv_watch_pwd);
        et_pwd_confirm = (BaseEditText) view.findViewById(R.id.et_pwd_confirm);
        iv_pwd_confirm = (BaseImageView) view.findViewById(R.id.iv_pwd_confirm);
        tv_login = (BaseTextView) view.findViewById(R.id.tv_login);
        fl_pwd = (FrameLayout) view.findViewById(R.id.fl_pwd);
        tv_forget = (BaseTextView) view.findViewById(R.id.tv_forget);
        mKey = (new Random().nextInt(10000)) * 1000;
        // The timestamp makes every image URL different, so Glide fetches a fresh image instead of
        // reusing a cached one from an earlier key.
        String url = RetrofitHelper.BASE_URL + "user/getCode?timestamp=" + System.currentTimeMillis() + "&key=" + mKey;
        Glide.with(getActivity()).load(url).into(iv_pwd_confirm);
        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // submit runs as a filter, so a click with any empty field only shows a toast and sends
        // nothing.
        RxView.clicks(tv_login).filter(view1 -> submit()).subscribe(view1 -> {
            requestAccountLogin();

        });
        // Tapping the image draws a new key and reloads the image; a code typed for the previous
        // image is then sent with the new key.
        iv_pwd_confirm.setOnClickListener(view1 -> {
            mKey = (new Random().nextInt(10000)) * 1000;
            String url2 = RetrofitHelper.BASE_URL + "user/getCode?timestamp=" + System.currentTimeMillis() + "&key=" + mKey;
            Glide.with(getActivity()).load(url2).into(iv_pwd_confirm);
        });
        // The selected state of iv_watch_pwd tracks whether the password shows as plain text. It
        // starts unselected, which matches the masking set above.
        fl_pwd.setOnClickListener(view1 -> {
            if (iv_watch_pwd.isSelected()) {
                et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                iv_watch_pwd.setSelected(false);
            } else {
                et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                iv_watch_pwd.setSelected(true);
            }
        });
        RxView.clicks(tv_forget).subscribe(view1 -> {
            startActivity(new Intent(getActivity(), ForgetActivity.class));
        });

        // Fills the fields from saved values. After a successful login LOGIN_PWD is stored as an
        // empty string, so the password field then starts empty.
        if (SharePreferenceUtils.contains(getActivity(), ConstantId.LOGIN_NAME)) {
            String loginName = (String) SharePreferenceUtils.get(getActivity(), ConstantId.LOGIN_NAME, "");
            et_idcard.setText(loginName);
        }
        if (SharePreferenceUtils.contains(getActivity(), ConstantId.LOGIN_PWD)) {
            String loginPss = (String) SharePreferenceUtils.get(getActivity(), ConstantId.LOGIN_PWD, "");
            et_pwd.setText(loginPss);
        }
    }

    /**
     * Checks the account, password and code in that order and shows a toast for the first empty
     * one only; input that is only whitespace counts as empty.
     */
    private boolean submit() {
        if (TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
            Toast.makeText(getContext(), "账号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
            Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(et_pwd_confirm.getText().toString().trim())) {
            Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;

        }
    }

    @Override
    public void getMobileLoginResult(LoginBean responseModel) {

    }

    @Override
    public void getAccountLoginResult(LoginBean responseModel) {
        // A code other than 1 that comes with an error message shows the message and stops. A code
        // other than 1 with no message falls through to the data checks, and so does code 1. For
        // example, code 2 with an empty errMsg and data code 0 still counts as success.
        if (responseModel == null) {
            return;
        } else if (responseModel.getCode() != 1 && !StringUtils.isEmpty(responseModel.getErrMsg())) {
            ToastUtil.showToast(getActivity(), responseModel.getErrMsg());
            return;
        } else if (responseModel.getData() == null) {
            return;
        }
        // Each value is saved only when it is present, so a missing token or user leaves the
        // earlier saved one in place.
        if (responseModel.getData().getCode() == 0) {//成功
            if (!StringUtils.isEmpty(responseModel.getData().getToken())) {
                SharePreferenceUtils.put(getActivity(), ConstantId.TOKEN, responseModel.getData().getToken());
            }
            if (responseModel.getData().getUser() != null && !StringUtils.isEmpty(responseModel.getData().getUser().getIdCard())) {
                SharePreferenceUtils.put(getActivity(), ConstantId.ID_CARD, responseModel.getData().getUser().getIdCard());
            }
            if (responseModel.getData().getUser() != null && !StringUtils.isEmpty(responseModel.getData().getUser().getUsername())) {
                SharePreferenceUtils.put(getActivity(), ConstantId.USER_NAME, responseModel.getData().getUser().getUsername());
            }
            if (responseModel.getData().getUser() != null ) {
                SharePreferenceUtils.putUserBean(getActivity(), ConstantId.USER_INFO, responseModel.getData().getUser());
            }
            // Saves the typed account name for the pre-fill in initView. The cast below requires
            // the host activity to be a LoginActivity.
            SharePreferenceUtils.put(getActivity(), ConstantId.LOGIN_NAME, et_idcard.getText().toString());
            // The password is not kept: an earlier stored one is cleared, as logging out does.
            SharePreferenceUtils.put(getActivity(), ConstantId.LOGIN_PWD, "");

            ((LoginActivity) getActivity()).finish();
        } else if (!StringUtils.isEmpty(responseModel.getData().getMsg())) {
            // Any other data code shows the server's message if there is one; otherwise nothing is
            // shown and the screen stays open.
            ToastUtil.showToast(getActivity(), responseModel.getData().getMsg());
        }

    }

    @Override
    public void sendCodeResult(BaseBean responseModel) {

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
}
