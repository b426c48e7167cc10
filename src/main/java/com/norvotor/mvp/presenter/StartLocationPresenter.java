/*
 * Sends the pilot start-location request for a StartLocationView. It opens the progress dialog,
 * runs the dataManager call on an IO thread and hands the EmptyBean reply to loactionResult on the
 * main thread. No lifecycle binding is composed into the chain, so the callbacks can still reach
 * the view after the screen has gone away.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.StartLocationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class StartLocationPresenter extends BasePresenter {

    private StartLocationView view;
    private DataManager dataManager;


    // No lifecycle provider: requests from this presenter are not bound to a lifecycle.
    public StartLocationPresenter(StartLocationView view) {
        super(null);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    public void getPilotStartLocation(Map<String, Object> map, String token) {
        view.showProgressDialog();
        // The token is passed first and the map second, which is the reverse of the map-then-token
        // order the other presenters use with dataManager.
        dataManager.getPilotStartLocation(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean message) {
                        view.loactionResult(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Rx never calls onComplete after onError, so the dialog has to be hidden
                        // here as well.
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
