/*
 * Three list callbacks all receive ChannelListBean, so implementers tell them apart only by
 * method.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.ChannelListBean;

public interface ChannelListView extends BaseView {

    void channelListResult(ChannelListBean bean);
    void reportInListResult(ChannelListBean bean);
    void reportOutListResult(ChannelListBean bean);
}
