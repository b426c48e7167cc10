/*
 * Declares eight result methods for the port application screen, each receiving one bean, plus the
 * BaseView methods. Unlike the other apply views it has no country, CJG or board-type lookups.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.ApplyPortDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.MaodiMsgBean;
import com.norvotor.mvp.bean.SelectArcBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.SelectBwBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;

public interface ApplyPortlView extends BaseView {
    void selectCompanyResult(UploadIntoSelctCompanyBean bean);
    void  searchBoardDetailResult(BoardDetailBean bean);
    void  selectBwResult(SelectBwBean bean);
    void  selectarcResult(SelectArcBean bean);
    void  selectPoorResult(SelectBoorBean bean);
    /**
     * This takes MaodiMsgBean, not SelectArcBean like selectarcResult above.
     */
    void  selectarcDangerousResult(MaodiMsgBean bean);
    void  submitResult(BaseBean bean);
    void  detailResult(ApplyPortDetailBean bean);
}
