/*
 * Submits a password change for an UpdatePwdView. The map is turned into a JSON body and posted
 * with the token through dataManager.getUpdatePwd on an IO thread. The BaseBean reply goes to
 * submitResult on the main thread, the progress dialog covers the request, and the subscription is
 * dropped at activity DESTROY.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.UpdatePwdView;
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

public class UpdatePwdPresenter extends BasePresenter {

    private UpdatePwdView view;
    private DataManager dataManager;

    public UpdatePwdPresenter(UpdatePwdView view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    public void getUpdatePwd(Map<String, Object> map, String token) {
        view.showProgressDialog();
        // Gson writes the Map<String,Object> as one JSON object and serializes each value by its
        // runtime type. For example, a map with k→1 becomes {"k":1} and k→"1" becomes {"k":"1"}.
        String data = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        // The token goes alongside the body rather than inside it.
        dataManager.getUpdatePwd(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<BaseBean>() {
                    @Override
                    public void onNext(@NonNull BaseBean message) {
                        view.submitResult(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // onError ends the stream without onComplete, so the dialog is closed here
                        // too.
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
