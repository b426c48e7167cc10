package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.PilotMangeListBean;

/**
 * Declares a list callback with PilotMangeListBean plus delete and update callbacks that both
 * receive only EmptyBean.
 */
public interface PilotMangeListView extends BaseView {

    public void listResult(PilotMangeListBean bean);
    public void deleteResult(EmptyBean bean);
    public void updateResult(EmptyBean bean);
}
