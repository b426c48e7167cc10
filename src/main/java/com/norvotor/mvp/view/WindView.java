/*
 * Both tide callbacks receive TideBean, so only the method separates the two replies.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.TideBean;

public interface WindView extends BaseView{

    void tideResult(TideBean bean);

    void tideZhResult(TideBean bean);

}
