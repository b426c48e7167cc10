/*
 * Lists and deletes messages for an activity-hosted screen via MsgView, passing a token with each
 * request. Both methods show the progress dialog, run the DataManager call on the IO scheduler,
 * return callbacks on the main thread and stop at ActivityEvent.DESTROY. Results go to msgResult
 * or deleteResult. Errors go to showError, after which the dialog is hidden, as it also is on
 * normal completion. The presenter keeps no list state and does not reload the list after a
 * delete.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.MsgBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.MsgView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MsgPresenter extends BasePresenter {

    /**
     * Sole receiver of list results, delete results and error messages.
     */
    private MsgView view;
    private DataManager dataManager;

    public MsgPresenter(MsgView view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    public void getMsgList(Map<String, Object> param,String token) {
        view.showProgressDialog();
        // The map and token go to DataManager unchanged; the presenter adds nothing to the
        // request.
        dataManager.getMsgList(param,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<MsgBean>() {
                    @Override
                    public void onNext(@NonNull MsgBean msgBean) {
                        view.msgResult(msgBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError(e.getMessage());
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });

    }

    public void getDeleteMsg(Map<String, Object> param, String token) {
        view.showProgressDialog();
        dataManager.getDeleteMsg(param, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean emptyBean) {
                        // The EmptyBean answer is forwarded as is; the presenter does not inspect
                        // it for success.
                        view.deleteResult(emptyBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure only the message and the dialog are handled; nothing is
                        // retried.
                        view.showError(e.getMessage());
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }
}
