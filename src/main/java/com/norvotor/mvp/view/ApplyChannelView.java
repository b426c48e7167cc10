/*
 * Declares fourteen result methods for the channel application screen, each with one bean, plus
 * the BaseView methods. Several replies share a payload type, so the method name is what separates
 * them.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.ApplyChannelDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.SelectBwBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;

public interface ApplyChannelView extends BaseView{
    void selectCountryResult(SelectBoardTypeBean bean);
    void selectCJGResult(SelectBoardTypeBean bean);
    void selectBoardResult(SelectBoardTypeBean bean);
    void  searchBoardDetailResult(BoardDetailBean bean);
    void  selectCompanyResult(UploadIntoSelctCompanyBean bean);
    /**
     * selectPoorResult and selectPoorTwoResult both take SelectBoorBean; keeping two methods is
     * the only way to route the two replies apart.
     */
    void  selectPoorResult(SelectBoorBean bean);
    void  selectPoorTwoResult(SelectBoorBean bean);
    void  selectBwResult(SelectBwBean bean);
    void  submitResult(BaseBean bean);
    void  detailResult(ApplyChannelDetailBean bean);
    /**
     * The four channel checks below all receive EmptyBean, so each needs its own method to stay
     * distinguishable.
     */
    void channelWaterDeepResult(EmptyBean bean);
    void channelQtHcFyssResult(EmptyBean bean);
    void channelQtFyssResult(EmptyBean bean);
    void channelCsHeightResult(EmptyBean bean);
}
