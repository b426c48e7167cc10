/*
 * Progress-dialog and error-message methods that each extending view must implement.
 */
package com.norvotor.mvp.view;

public interface BaseView {
    void showProgressDialog();
    void hideProgressDialog();
    void showError(String errorMsg);
}
