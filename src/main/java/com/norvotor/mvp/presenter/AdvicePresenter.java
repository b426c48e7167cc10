/*
 * Loads the advice list by serializing the caller's params map to a JSON body, calling
 * DataManager.getAdviceList and delivering the AdviceBean to the view on the main thread. The
 * progress dialog is shown before the call and hidden on completion or error. Delivery stops once
 * the activity reaches DESTROY.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.AdviceBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.AdviceView;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AdvicePresenter extends BasePresenter {
    private AdviceView view;
    private DataManager dataManager;

    public AdvicePresenter(AdviceView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }


    /**
     * No token is passed here, unlike the other presenters; the endpoint is fixed inside
     * DataManager.getAdviceList.
     */
    public void getAdviceList(Map<String , Object> params){
        view.showProgressDialog();
        String json = new Gson().toJson(params);
        // The body is labelled UTF-8 JSON; an empty params map is sent as {}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),json);
        dataManager.getAdviceList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<AdviceBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<AdviceBean>() {
                    @Override
                    public void onNext(@NonNull AdviceBean value) {
                        // Only the list is passed on; closing the dialog is left to onComplete.
                        view.listResult(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The dialog is closed here because an error ends the stream without
                        // onComplete.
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
