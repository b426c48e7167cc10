/*
 * Declares the same eleven callbacks as ApplyIntoView except that detailResult takes
 * ApplyOutDetailBean, plus BaseView's progress and error methods. A change to one of these two
 * interfaces likely needs matching in the other.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.ApplyOutDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.DwtTypeList;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.SelectBwBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;

public interface ApplyOutView extends BaseView {
    void selectCountryResult(SelectBoardTypeBean bean);
    void selectCJGResult(SelectBoardTypeBean bean);
    void selectBoardResult(SelectBoardTypeBean bean);
    void  searchBoardDetailResult(BoardDetailBean bean);
    void  selectCompanyResult(UploadIntoSelctCompanyBean bean);
    void  selectPoorResult(SelectBoorBean bean);
    void  selectBwResult(SelectBwBean bean);
    void  submitResult(BaseBean bean);
    void  dwtTypeListResult(DwtTypeList bean);
    void  detailResult(ApplyOutDetailBean bean);
    void  InOutDialogResult(EmptyBean bean);
}
