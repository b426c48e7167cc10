/*
 * A single callback receiving an AdviceBean, plus the inherited BaseView methods.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.AdviceBean;

public interface AdviceView extends BaseView{

    void listResult(AdviceBean bean);
}
