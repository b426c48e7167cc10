/*
 * Sends a single add request for an updateSuplyView. getAddAuth shows the progress dialog, calls
 * dataManager.getAddAuth with the map and token on an IO thread, and passes the EmptyBean reply to
 * addResult on the main thread. The call is disposed when the activity reaches DESTROY, and after
 * that no callback reaches the view.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.updateSuplyView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UpdateSuplyPresenter extends BasePresenter {

    private updateSuplyView view;
    private DataManager dataManager;


    public UpdateSuplyPresenter(updateSuplyView view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    public void getAddAuth(Map<String, Object> map, String token) {
        view.showProgressDialog();
        dataManager.getAddAuth(map, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<EmptyBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean message) {
                        view.addResult(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Rx delivers either onError or onComplete, never both, so the dialog is
                        // hidden on this path as well.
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
