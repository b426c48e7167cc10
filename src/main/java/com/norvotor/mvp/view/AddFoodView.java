/*
 * A single callback receiving a SelectBoorBean, plus the inherited BaseView methods.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.SelectBoorBean;

public interface AddFoodView extends BaseView {

    void selectPoorResult(SelectBoorBean bean);
}
