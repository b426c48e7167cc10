/*
 * Looks up records for a SearchIdView. getSearchId shows the progress dialog, passes the params
 * map and token to DataManager unchanged, and delivers the SearchBean to listResult. The request
 * runs on the IO scheduler, the callbacks run on the main thread, and the subscription ends at the
 * activity's DESTROY event.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.SearchBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.SearchIdView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SearchIdPresenter extends BasePresenter {

    private SearchIdView view;

    private DataManager dataManager;

    public SearchIdPresenter(SearchIdView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;

        this.dataManager = DataManager.getInstance();
    }


    public void getSearchId(Map<String, Object> params, String token) {
        // 显示加载框
        view.showProgressDialog();

        // Like getSearchBoard and getMapBoard, this sends the map itself rather than a JSON body.
        dataManager.getSearchId(params, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SearchBean>() {
                    @Override
                    public void onNext(@NonNull SearchBean response) {
                        // onNext leaves the dialog open, and it closes in onComplete or onError.
                        view.listResult(response);
                    }

                    // On failure listResult is not called, and the message, which may be null,
                    // goes to showError before the dialog is hidden.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // 显示错误信息
                        view.showError(e.getMessage());
                        // 隐藏加载框
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // 隐藏加载框
                        view.hideProgressDialog();
                    }
                });

    }


}
