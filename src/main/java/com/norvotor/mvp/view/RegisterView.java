/*
 * A single registration callback taking EmptyBean, plus the inherited BaseView methods.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.EmptyBean;

public interface RegisterView extends BaseView {


    void registerResult(EmptyBean bean);
}
