package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.EmptyBean;

/**
 * Completion-only callback for the location request.
 */
public interface StartLocationView extends BaseView {
    void loactionResult(EmptyBean bean);
}
