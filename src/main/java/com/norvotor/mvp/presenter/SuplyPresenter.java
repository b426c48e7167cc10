/*
 * Drives a SuplyView through three network calls. Two list queries both feed listResult, and a
 * delete call feeds deleteResult. Each method shows the progress dialog, runs its dataManager
 * request on an IO thread, delivers the reply on the main thread, and hides the dialog on
 * completion or error. All three subscriptions are disposed when the activity reaches DESTROY,
 * through the provider given to the constructor.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SuplyListBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.SuplyView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SuplyPresenter extends BasePresenter {


    private SuplyView view;
    private DataManager dataManager;


    /**
     * The provider passed here goes to BasePresenter. Every request below binds itself through
     * getProvider(), so that must yield a provider before any request method runs.
     */
    public SuplyPresenter(SuplyView view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    public void getSuplyList(Map<String, Object> map, String token) {
        view.showProgressDialog();
        // subscribeOn(io) keeps the network work off the main thread, and observeOn(mainThread) is
        // needed because the view callbacks touch the UI. Once bindUntilEvent(DESTROY) disposes
        // the call, none of the three callbacks run, including the one that hides the dialog.
        dataManager.getSuplyList(map, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<SuplyListBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SuplyListBean>() {
                    @Override
                    public void onNext(@NonNull SuplyListBean message) {
                        view.listResult(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // After onError, Rx never calls onComplete, so the dialog is hidden here
                        // too. e.getMessage() can be null for exceptions created without a
                        // message.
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
     * Uses the same flow and result type as getSuplyList but a different dataManager query. Both
     * land in listResult, so the callback alone does not tell the view which of the two lists
     * arrived.
     */
    public void getSuplyCompanyList(Map<String, Object> map, String token) {
        view.showProgressDialog();
        dataManager.getSuplyCompanyList(map, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<SuplyListBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SuplyListBean>() {
                    @Override
                    public void onNext(@NonNull SuplyListBean message) {
                        view.listResult(message);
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

    /**
     * The reply is an EmptyBean passed to deleteResult; no list comes back with it.
     */
    public void getDeleteAuth(Map<String, Object> map, String token) {
        view.showProgressDialog();
        dataManager.getDeleteAuth(map, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<EmptyBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean message) {
                        view.deleteResult(message);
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
}
