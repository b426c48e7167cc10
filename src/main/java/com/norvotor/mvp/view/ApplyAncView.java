/*
 * Declares thirteen result methods that a screen handling the anc application must implement, each
 * receiving exactly one bean, alongside BaseView's progress and error methods. Lookups, detail
 * loading, submission and permission checks each get their own method. The country, CJG and board
 * lookups share SelectBoardTypeBean, so an implementer can tell those replies apart only by which
 * method is invoked, not by the payload type.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.AncSeasonBean;
import com.norvotor.mvp.bean.AnchTimePermission;
import com.norvotor.mvp.bean.ApplyAncDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.MaodiMsgBean;
import com.norvotor.mvp.bean.MdDateBean;
import com.norvotor.mvp.bean.SelectAncDataBean;
import com.norvotor.mvp.bean.SelectArcBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;

public interface ApplyAncView extends BaseView {

    void selectCountryResult(SelectBoardTypeBean bean);
    void selectCJGResult(SelectBoardTypeBean bean);
    void selectBoardResult(SelectBoardTypeBean bean);
    /**
     * selectarcDangerousResult and selectarcResult share a prefix but take different types,
     * MaodiMsgBean and SelectArcBean, so the two must not be swapped.
     */
    void selectarcDangerousResult(MaodiMsgBean bean);
    void  searchBoardDetailResult(BoardDetailBean bean);
    void  selectCompanyResult(UploadIntoSelctCompanyBean bean);
    void  submitResult(BaseBean bean);
    void  getAncSeasonResult(AncSeasonBean bean);
    void  detailResult(ApplyAncDetailBean bean);
    void  getMdDateResult(MdDateBean bean);
    void  selectAncDataBeanResult(SelectAncDataBean bean);
    void  selectarcResult(SelectArcBean bean);
    void  anchTimePermissionResult(AnchTimePermission bean);
}
