/*
 * Declares eleven result methods for the entry application screen, each receiving one bean, plus
 * BaseView's progress and error methods. It pairs lookup and detail replies with submitResult for
 * the final send.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.ApplyInDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.DwtTypeList;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.SelectBwBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;

public interface ApplyIntoView extends BaseView {
    void selectCountryResult(SelectBoardTypeBean bean);
    void selectCJGResult(SelectBoardTypeBean bean);
    void selectBoardResult(SelectBoardTypeBean bean);
    void  searchBoardDetailResult(BoardDetailBean bean);
    void  selectCompanyResult(UploadIntoSelctCompanyBean bean);
    void  selectPoorResult(SelectBoorBean bean);
    void  selectBwResult(SelectBwBean bean);
    void  submitResult(BaseBean bean);
    void  dwtTypeListResult(DwtTypeList bean);
    void  detailResult(ApplyInDetailBean bean);
    /**
     * InOutDialogResult receives only EmptyBean, and its capitalised name differs from the other
     * methods.
     */
    void  InOutDialogResult(EmptyBean bean);
}
