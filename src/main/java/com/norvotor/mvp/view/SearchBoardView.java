/*
 * Declares two search callbacks with distinct bean types, SearchBoardBean and
 * BoardWithoutChinaBean, plus the inherited BaseView methods.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.SearchBoardBean;

public interface SearchBoardView extends BaseView {
    void searchBoardResult(SearchBoardBean bean);
    void searchBoardWithoutChinaResult(BoardWithoutChinaBean bean);
}
