/*
 * A single code-sending callback taking BaseBean, plus the inherited BaseView methods.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.BaseBean;

public interface SendMsgView extends BaseView {

    void sendCodeResult(BaseBean bean);
}
