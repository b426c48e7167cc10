/*
 * Declares one code-sending callback and two login callbacks; mobile and account login both
 * receive LoginBean.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.LoginBean;

public interface LoginView extends BaseView {

    void sendCodeResult(BaseBean bean);

    void getMobileLoginResult(LoginBean bean);

    void getAccountLoginResult(LoginBean bean);
}
