/*
 * Both upload callbacks receive UploadFileBean; the method called is what separates the two
 * uploads.
 */
package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.UploadFileBean;

public interface UploadFilelView extends BaseView {

    void uploadFileResult(UploadFileBean bean);
    void uploadFileTwoResult(UploadFileBean bean);

}
