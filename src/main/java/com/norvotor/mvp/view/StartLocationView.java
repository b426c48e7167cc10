package com.norvotor.mvp.view;

import com.norvotor.mvp.bean.EmptyBean;

/**
 * Completion-only callback for the location request; the method name is kept as spelled.
 */
public interface StartLocationView extends BaseView {
    void loactionResult(EmptyBean bean);
}
