package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.BoardCheckBean;
import com.norvotor.mvp.bean.BoardDangerousBean;
import com.norvotor.mvp.bean.BoardNowCheckBean;
import com.norvotor.mvp.bean.BoardReportBean;
import com.norvotor.mvp.bean.BoardWatchReportBean;

/**
 * Five result methods for board detail sections, each with its own bean type, plus the BaseView
 * methods. The names start with a capital letter, so they must be matched exactly when
 * implemented.
 */
public interface BoardDetailView extends BaseView {
    void BoardNowCheckResult(BoardNowCheckBean bean);
    void BoardReportResult(BoardReportBean bean);
    void BoardDangerousResult(BoardDangerousBean bean);
    void BoardCheckResult(BoardCheckBean bean);
    void BoardWatchReportResult(BoardWatchReportBean bean);
}
