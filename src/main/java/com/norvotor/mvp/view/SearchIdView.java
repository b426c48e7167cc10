/*
 * A single callback delivering a SearchBean list, plus the inherited BaseView methods.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.SearchBean;

public interface SearchIdView extends BaseView {


    void listResult(SearchBean bean);
}
