package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.EmptyBean;

/**
 * Receives the reply of the captain check; the EmptyBean's data holds the answer.
 */
public interface CzExitView extends BaseView {

    void czExitResult(EmptyBean bean);
}
