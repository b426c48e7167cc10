/*
 * A single callback delivering a MapBoardBean, plus the inherited BaseView methods.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.MapBoardBean;

public interface PilotSeaMapView extends BaseView {

    public void boardResult(MapBoardBean bean);
}
