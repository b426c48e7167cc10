package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.ExpressInfo;

/**
 * Declared public, which is redundant on interface methods.
 */
public interface ExpressView extends BaseView {

    public void updateView(ExpressInfo bean);
}
