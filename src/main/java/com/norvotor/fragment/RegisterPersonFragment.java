/*
 * Collects a person's registration input, checks it, and passes it to the host RegisterActivity
 * for sending. A man/woman image pair records sex. SendMsgPresenter asks for an SMS code and
 * replies through sendCodeResult, which starts the code-button countdown. On a valid register
 * click the fields go into the host's person bean, and requestRegister(0) is called.
 */
package com.norvotor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.activity.RegisterActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.RegisterUploadBean;
import com.norvotor.mvp.presenter.SendMsgPresenter;
import com.norvotor.mvp.view.SendMsgView;
import com.norvotor.utils.Md5Utils;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.ToastUtil;
import com.norvotor.view.CountDownTimerUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人注册
 */

public class RegisterPersonFragment extends BaseFragment implements SendMsgView {

    /**
     * Takes no arguments; all input comes from the layout, and the result is written to the host's
     * bean.
     */
    public static RegisterPersonFragment newInstance() {
        RegisterPersonFragment fragment = new RegisterPersonFragment();
        return fragment;
    }

    /**
     * Assigned in initView, so these are null until onCreateView has run.
     */
    private BaseEditText et_name, et_id_card, et_mobile, et_mobile_ver, et_pwd, et_confirm_pwd, et_email;
    /**
     * The two sex rows only take clicks; the selected state of the images below is what gets
     * saved.
     */
    private LinearLayout ll_man, ll_woman;
    private ImageView iv_man, iv_woman;
    private BaseTextView tv_get_code, tv_register;
    private SendMsgPresenter mPresenter;
    private CountDownTimerUtil mCountDownTimerUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_person, container, false);
        // Created before initView because the code-button subscriber calls it.
        mPresenter = new SendMsgPresenter(this, this);

        initView(view);
        return view;
    }

    private void initView(View view) {
        et_name = (BaseEditText) view.findViewById(R.id.et_name);
        et_id_card = (BaseEditText) view.findViewById(R.id.et_id_card);
        ll_man = (LinearLayout) view.findViewById(R.id.ll_man);
        iv_man = (ImageView) view.findViewById(R.id.iv_man);
        ll_woman = (LinearLayout) view.findViewById(R.id.ll_woman);
        iv_woman = (ImageView) view.findViewById(R.id.iv_woman);
        et_mobile = (BaseEditText) view.findViewById(R.id.et_mobile);
        et_mobile_ver = (BaseEditText) view.findViewById(R.id.et_mobile_ver);
        tv_get_code = (BaseTextView) view.findViewById(R.id.tv_get_code);
        et_pwd = (BaseEditText) view.findViewById(R.id.et_pwd);
        et_confirm_pwd = (BaseEditText) view.findViewById(R.id.et_confirm_pwd);
        et_email = (BaseEditText) view.findViewById(R.id.et_email);
        tv_register = (BaseTextView) view.findViewById(R.id.tv_register);

        // Man is selected at start. Each row's click selects its own image and clears the other,
        // so exactly one of the pair is always selected.
        iv_man.setSelected(true);
        ll_man.setOnClickListener(view1 -> {
            iv_man.setSelected(true);
            iv_woman.setSelected(false);
        });
        ll_woman.setOnClickListener(view1 -> {
            iv_man.setSelected(false);
            iv_woman.setSelected(true);
        });

        // The 60000 ms span with 1000 ms steps gives sixty one-second ticks on the code button.
        // Created here, which onDestroy's cancel relies on.
        mCountDownTimerUtil = new CountDownTimerUtil(getActivity(), tv_get_code, 60000L, 1000L);
        // filter calls checkMobile on each click; an empty phone number shows a toast and the
        // click never reaches the presenter.
        RxView.clicks(tv_get_code).filter(view1 -> checkMobile()).subscribe(view1 -> {
            Map<String, Object> params = new HashMap<>();
            params.put("phone", et_mobile.getText().toString());
            mPresenter.getMobileCode(params);
        });
        // Only clicks that pass submit() reach this subscriber. The cast assumes the host is
        // RegisterActivity, and the bean is the host's own instance that requestRegister(0) then
        // uses.
        RxView.clicks(tv_register).filter(view1 -> submit()).subscribe(view1 -> {
            RegisterActivity activity = (RegisterActivity) getActivity();
            RegisterUploadBean bean = activity.getPersonBean();
            bean.setUsername(et_name.getText().toString().trim());
            bean.setIdCard(et_id_card.getText().toString().trim());
            // The man image selected gives "1"; anything else gives "2". Because the pair is
            // exclusive, "2" means woman.
            bean.setSex(iv_man.isSelected() ? "1" : "2");
            bean.setMobile(et_mobile.getText().toString().trim());
            bean.setCode(et_mobile_ver.getText().toString().trim());
            // Stores the encrypt32 result of the trimmed password rather than the typed text. The
            // confirmation is only used for the match check.
            bean.setPassword(Md5Utils.encrypt32(et_pwd.getText().toString().trim()));
            bean.setEmail(et_email.getText().toString().trim());
            activity.requestRegister(0);
        });
    }

    /**
     * Used both by the code button and inside submit(), so the empty-phone toast is the same in
     * both.
     */
    private boolean checkMobile() {
        if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
            Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Stops at the first failure and shows its toast, in this order: name, ID number, phone, SMS
     * code, password, confirmation. Sex always has a value and email is optional, so neither is
     * checked.
     */
    private boolean submit() {
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            Toast.makeText(getContext(), "姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(et_id_card.getText().toString().trim())) {
            Toast.makeText(getContext(), "身份证号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!checkMobile()) {
            return false;
        } else if (TextUtils.isEmpty(et_mobile_ver.getText().toString().trim())) {
            Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        String password = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!password.equals(et_confirm_pwd.getText().toString().trim())) {
            Toast.makeText(getContext(), "密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void sendCodeResult(BaseBean bean) {
        // Code 1 starts the countdown. Otherwise errMsg is shown only when it has text, so a
        // failed reply with no message stays silent.
        if (bean.getCode() == 1) {
            mCountDownTimerUtil.start();
        } else if (!StringUtils.isEmpty(bean.getErrMsg())) {
            ToastUtil.showToast(getActivity(), bean.getErrMsg());
        }
    }

    @Override
    public void showProgressDialog() {
        // mProgressDialog is inherited from BaseFragment; the presenter calls these around its
        // request.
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
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer built in initView, so the countdown ends with the fragment.
        mCountDownTimerUtil.cancel();
    }
}
