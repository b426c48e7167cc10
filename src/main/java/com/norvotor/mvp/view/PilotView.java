/*
 * startResult and endResult both receive StartPilotBean, and listResult receives PilotProgramBean,
 * plus the BaseView methods.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.PilotProgramBean;
import com.norvotor.mvp.bean.StartPilotBean;

public interface PilotView extends BaseView {
    public void startResult(StartPilotBean bean);
    public void listResult(PilotProgramBean bean);
    public void endResult(StartPilotBean bean);
}
