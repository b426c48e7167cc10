package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.EmptyBean;

/**
 * Named selectBoardResult but receives an EmptyBean, so only completion is reported.
 */
public interface CzExitView extends BaseView {

    void selectBoardResult(EmptyBean bean);
}
