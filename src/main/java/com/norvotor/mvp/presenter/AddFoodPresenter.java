/*
 * Loads data for the add-food screen through a single request. It serializes the caller's params
 * to JSON, sends them with the token to DataManager.getSelectBoor, and returns the parsed
 * SelectBoorBean to the view on the main thread. The progress dialog stays up until the call
 * completes or fails.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.AddFoodView;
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

public class AddFoodPresenter extends BasePresenter {
    private AddFoodView view;
    private DataManager dataManager;

    public AddFoodPresenter(AddFoodView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }


    public void getSelectBoor(Map<String, Object>params, String token) {
        view.showProgressDialog();
        // Gson drops map entries whose value is null by default, so {"page":1,"type":null} is sent
        // as {"page":1}.
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),json);
        dataManager.getSelectBoor(body,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<SelectBoorBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectBoorBean>() {
                    @Override
                    public void onNext(@NonNull SelectBoorBean value) {
                        // The result goes to selectPoorResult; the dialog stays up until
                        // onComplete.
                        view.selectPoorResult(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the view gets the throwable's message, and the dialog is
                        // closed here since no onComplete follows an error.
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
