/*
 * A single submit callback taking BaseBean, plus the inherited BaseView methods.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.BaseBean;

public interface UpdatePwdView extends BaseView {

    void submitResult(BaseBean bean);
}
