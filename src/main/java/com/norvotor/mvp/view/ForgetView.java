/*
 * Separate callbacks for the code-sending reply (BaseBean) and the submit reply (EmptyBean).
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.EmptyBean;

public interface ForgetView extends BaseView {

    void sendCodeResult(BaseBean bean);
    void submitResult(EmptyBean bean);
}
