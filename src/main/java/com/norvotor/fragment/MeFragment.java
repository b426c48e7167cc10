/*
 * Shows the account tab. Its header displays the stored user name, or a login hint when no user is
 * stored. Six entries open the profile, password, supply, message and pilot-management screens.
 * The stored login in SharePreferenceUtils is the shared state. onResume and logout both redraw
 * the header from it through showUser. logout first asks CheckVersionPresenter to unbind the push
 * client id, then clears the stored token, user, name and password.
 */
package com.norvotor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.activity.MainActivity;
import com.norvotor.activity.MsgActivity;
import com.norvotor.activity.PersonMsgActivity;
import com.norvotor.activity.PilotMangeActivity;
import com.norvotor.activity.SuplyActivity;
import com.norvotor.activity.UpdatePwdActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.VersionBean;
import com.norvotor.mvp.presenter.CheckVersionPresenter;
import com.norvotor.mvp.view.CheckVersionView;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StartActivityUtil;
import com.norvotor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的: the logged-in user's name (tapping it opens the profile, or login when nobody is logged
 * in), the account screens, and logout.
 */
public class MeFragment extends BaseFragment implements CheckVersionView {

    private TextView tv_title, tv_name, tv_logout;
    private FrameLayout fl_head, fl_person, fl_pwd, fl_suply, fl_msg, fl_pilot_mange;

    private CheckVersionPresenter mPresenter;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // The cast ties the presenter to the host activity, so this fragment can only be hosted by
        // MainActivity; any other host throws ClassCastException here.
        mPresenter = new CheckVersionPresenter(this, (MainActivity) getActivity());
        initView(view);
        return view;
    }

    /** Login, logout and profile changes happen in other screens, so the header is redrawn on return. */
    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_logout = (TextView) view.findViewById(R.id.tv_logout);
        fl_head = (FrameLayout) view.findViewById(R.id.fl_head);
        fl_person = (FrameLayout) view.findViewById(R.id.fl_person);
        fl_pwd = (FrameLayout) view.findViewById(R.id.fl_pwd);
        fl_suply = (FrameLayout) view.findViewById(R.id.fl_suply);
        fl_msg = (FrameLayout) view.findViewById(R.id.fl_msg);
        fl_pilot_mange = (FrameLayout) view.findViewById(R.id.fl_pilot_mange);
        tv_title.setText(getString(R.string.tab_me));
        // Every entry needs a logged-in user; without one the login screen opens instead.
        RxView.clicks(fl_head).subscribe(o -> {
            StartActivityUtil.startActivity(getActivity(), PersonMsgActivity.class, true);
        });
        RxView.clicks(fl_person).subscribe(o -> {
            StartActivityUtil.startActivity(getActivity(), PersonMsgActivity.class, true);
        });
        RxView.clicks(fl_pwd).subscribe(o -> {
            StartActivityUtil.startActivity(getActivity(), UpdatePwdActivity.class, true);
        });
        RxView.clicks(fl_suply).subscribe(o -> {
            StartActivityUtil.startActivity(getActivity(), SuplyActivity.class, true);
        });
        RxView.clicks(fl_msg).subscribe(o -> {
            StartActivityUtil.startActivity(getActivity(), MsgActivity.class, true);
        });
        RxView.clicks(fl_pilot_mange).subscribe(o -> {
            StartActivityUtil.startActivity(getActivity(), PilotMangeActivity.class, true);
        });
        RxView.clicks(tv_logout).subscribe(o -> logout());
    }

    /**
     * Chooses its text from the stored user bean but shows the separately stored USER_NAME. The
     * logout button is visible only while a user bean is stored.
     */
    private void showUser() {
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(getActivity(), ConstantId.USER_INFO, "");
        // When getUserBean yields null, the header shows the login hint and logout is hidden,
        // since there is nothing to log out.
        if (userBean == null) {
            tv_name.setText(getString(R.string.me_login_hint));
            tv_logout.setVisibility(View.GONE);
        } else {
            tv_name.setText((String) SharePreferenceUtils.get(getActivity(), ConstantId.USER_NAME, ""));
            tv_logout.setVisibility(View.VISIBLE);
        }
    }

    /** Unbinds this device's push client id from the user, then drops the stored login. */
    private void logout() {
        // The stored user is read before anything is cleared, because the unbind request needs its
        // user id. Without a stored user, no unbind request is sent, but the local values are
        // still cleared.
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(getActivity(), ConstantId.USER_INFO, "");
        if (userBean != null) {
            Map<String, Object> map = new HashMap<>();
            // Pairs this device's push client id from PushManager with the user id, so the server
            // can drop the link between them.
            map.put("clientId", PushManager.getInstance().getClientid(getActivity()));
            map.put("userId", StringUtils.isEmptyReturnString(userBean.getUserId()));
            mPresenter.getUnBindClientId(map);
        }
        // Each stored value is overwritten with "" rather than removed. The unbind request was
        // already built from the old values, so clearing them now does not change what it sends.
        SharePreferenceUtils.put(getActivity(), ConstantId.TOKEN, "");
        SharePreferenceUtils.put(getActivity(), ConstantId.USER_INFO, "");
        SharePreferenceUtils.put(getActivity(), ConstantId.USER_NAME, "");
        SharePreferenceUtils.put(getActivity(), ConstantId.LOGIN_PWD, "");
        // Redraws the header at once, so the login hint replaces the name without waiting for the
        // next onResume.
        showUser();
    }

    /**
     * Only the unbind call is made through this presenter here, so the version result is left
     * unused.
     */
    @Override
    public void versionResult(VersionBean bean) {

    }

    @Override
    public void showProgressDialog() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showError(String errorMsg) {

    }
}
