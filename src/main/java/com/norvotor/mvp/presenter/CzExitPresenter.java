/*
 * Sends the getCzExit request for a fragment-hosted screen and reports back through CzExitView.
 * The call runs on the IO scheduler and its callbacks return on the Android main thread. The chain
 * is bound to the fragment's DESTROY event, so no callback reaches the view after that event.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.CzExitView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CzExitPresenter extends BaseFragmentPresenter {

    /**
     * Set once in the constructor; every callback in getCzExit reports to it.
     */
    private CzExitView view;
    private DataManager dataManager;

    public CzExitPresenter(CzExitView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    public void getCzExit(Map<String, Object> param, String token) {
        // Shown before subscribing and hidden only in onError or onComplete, so czExitResult is
        // called while the dialog is still up.
        view.showProgressDialog();
        dataManager.getCzExit(param, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean emptyBean) {
                        view.czExitResult(emptyBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // getMessage() can be null for an exception built without a message, and
                        // showError receives that null unchanged.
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
