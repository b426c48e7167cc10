/*
 * Declares a list callback with SuplyListBean and a delete callback that carries only EmptyBean.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SuplyListBean;

public interface SuplyView extends BaseView{

    void listResult(SuplyListBean bean);
    void deleteResult(EmptyBean bean);
}
