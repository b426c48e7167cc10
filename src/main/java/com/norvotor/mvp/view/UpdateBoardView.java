/*
 * Declares country and board lookups, both taking SelectBoardTypeBean, and a submit callback
 * carrying only EmptyBean.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;

public interface UpdateBoardView extends BaseView{
    void selectCountryResult(SelectBoardTypeBean bean);
    void submitResult(EmptyBean bean);
    void selectBoardResult(SelectBoardTypeBean bean);

}
