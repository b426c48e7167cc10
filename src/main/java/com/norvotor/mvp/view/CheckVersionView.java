/*
 * A single callback delivering a VersionBean, plus the inherited BaseView methods.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.VersionBean;

public interface CheckVersionView extends BaseView {

    void versionResult(VersionBean bean);
}
