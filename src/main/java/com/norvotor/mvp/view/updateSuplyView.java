package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.EmptyBean;

/**
 * The one callback reports add completion.
 */
public interface updateSuplyView extends BaseView {

    public void addResult(EmptyBean bean);
}
