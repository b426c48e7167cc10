/*
 * Declares a user-update callback and a code-sending callback, both taking BaseBean.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.BaseBean;

public interface UpdateMobileView extends BaseView {

    void updateUserResult(BaseBean bean);

    void sendCodeResult(BaseBean bean);
}
