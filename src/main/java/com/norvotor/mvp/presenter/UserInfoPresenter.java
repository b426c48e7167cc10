/*
 * Loads and saves the user profile for a UserInfoView. getUserInfo fetches a UserInfoBean using
 * only the token. getUpdateUser serializes a UserInfoBean.DataBean to JSON and posts it, so the
 * view can send back the data object it received after editing it. Each request shows the progress
 * dialog, runs on an IO thread, reports on the main thread, and is dropped at activity DESTROY.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.UserInfoBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.UserInfoView;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoPresenter extends BasePresenter {

    private UserInfoView view;
    private DataManager dataManager;


    public UserInfoPresenter(UserInfoView view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    public void getUserInfo(String token) {
        view.showProgressDialog();
        // The token is the only input. The reply is delivered on the main thread, and delivery
        // stops once the activity is destroyed.
        dataManager.getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<UserInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<UserInfoBean>() {
                    @Override
                    public void onNext(@NonNull UserInfoBean message) {
                        view.userInfoResult(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // onComplete is skipped after an error, so the dialog is closed here.
                        view.showError(e.getMessage());
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    public void getUpdateUser(UserInfoBean.DataBean data, String token) {
        view.showProgressDialog();
        // Gson writes every non-null field of data and by default skips null ones, so fields left
        // null are absent from the body rather than sent as null.
        String json = new Gson().toJson(data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The reply is a BaseBean rather than a UserInfoBean, so no updated profile comes back
        // through updateUserResult.
        dataManager.getUpdateUser(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<BaseBean>() {
                    @Override
                    public void onNext(@NonNull BaseBean message) {
                        view.updateUserResult(message);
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
