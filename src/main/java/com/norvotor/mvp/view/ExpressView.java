package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.ExpressInfo;

/**
 * Delivers the express information to the screen.
 */
public interface ExpressView extends BaseView {

    public void updateView(ExpressInfo bean);
}
