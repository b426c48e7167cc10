/*
 * Declares a list callback with ReportMangerBean; the delete and anchPre callbacks both receive
 * only EmptyBean.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.ReportMangerBean;

public interface ReportMangeView extends BaseView {

    void listResult(ReportMangerBean bean);
    void deleteResult(EmptyBean bean);
    void anchPreResult(EmptyBean bean);
}
