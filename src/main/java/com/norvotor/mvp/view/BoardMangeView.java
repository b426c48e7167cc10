/*
 * A single callback receiving a BoardMangeBean list, plus inherited BaseView methods.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.BoardMangeBean;

public interface BoardMangeView extends BaseView {

    void listResult(BoardMangeBean bean);
}
