/*
 * Declares a callback delivering UserInfoBean and an update callback taking BaseBean.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.UserInfoBean;

public interface UserInfoView extends BaseView {

    void userInfoResult(UserInfoBean bean);
    void updateUserResult(BaseBean bean);
}
