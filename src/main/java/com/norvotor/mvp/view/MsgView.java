/*
 * Declares a callback delivering a MsgBean and a deletion callback that carries only EmptyBean.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.MsgBean;

public interface MsgView extends BaseView {

    public void msgResult(MsgBean bean);
    public void deleteResult(EmptyBean bean);
}
