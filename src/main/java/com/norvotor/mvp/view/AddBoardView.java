/*
 * Declares the result methods a screen must implement for adding a board, each taking one bean, on
 * top of the progress and error methods inherited from BaseView.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.AuthCompanyBean;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;

public interface AddBoardView extends BaseView {
    /**
     * The country, CJG and board lookups all receive SelectBoardTypeBean, so only the method
     * called tells the implementer which list arrived.
     */
    void selectCountryResult(SelectBoardTypeBean bean);
    void selectCJGResult(SelectBoardTypeBean bean);
    void addBoardResult(EmptyBean bean);
    void selectBoardResult(SelectBoardTypeBean bean);
    void authCompanyResult(AuthCompanyBean bean);
}
