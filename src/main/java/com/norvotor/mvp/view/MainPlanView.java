/*
 * Four result methods, each with its own bean type, cover the Maodi selection list and the public
 * channel, anch and entry data, plus BaseView methods. Each is declared with an explicit,
 * redundant public modifier.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.MaodiSelectBean;
import com.norvotor.mvp.bean.PubLicEntryBean;
import com.norvotor.mvp.bean.PublicAnchBean;
import com.norvotor.mvp.bean.PublicChannelBean;

public interface MainPlanView extends BaseView {

    public void MaodiSelectListResult(MaodiSelectBean bean);
    public void pubLicChannelResult(PublicChannelBean bean);
    public void pubLicAnchResult(PublicAnchBean bean);
    public void pubLicEntryResult(PubLicEntryBean bean);
}
