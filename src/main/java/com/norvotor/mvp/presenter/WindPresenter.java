/*
 * Fetches tide data for a WindView through two requests that take no parameters and both return a
 * TideBean. getMapTide reports to tideResult and getMapTideZh reports to tideZhResult. Each runs
 * on an IO thread, delivers on the main thread, and is disposed when the activity reaches DESTROY.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.TideBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.WindView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class WindPresenter extends BasePresenter {


    private WindView view;
    private DataManager dataManager;

    public WindPresenter(WindView view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * No map or token is passed, so what is fetched depends only on dataManager.getMapTide.
     */
    public void getMapTide() {
        view.showProgressDialog();
        dataManager.getMapTide()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<TideBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<TideBean>() {
                    @Override
                    public void onNext(@NonNull TideBean message) {
                        view.tideResult(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Rx ends with either onError or onComplete, so both paths close the
                        // dialog.
                        view.showError(e.getMessage());
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * This runs independently of getMapTide. If both are started together, each shows and hides
     * the dialog on its own, so the first to finish calls hideProgressDialog while the other is
     * still pending.
     */
    public void getMapTideZh() {
        view.showProgressDialog();
        dataManager.getMapTideZh()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<TideBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<TideBean>() {
                    @Override
                    public void onNext(@NonNull TideBean message) {
                        view.tideZhResult(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error path closes the dialog because onComplete will not follow.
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
