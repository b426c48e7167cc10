/*
 * Sends registration requests for a RegisterView. Each of the two methods serializes a
 * RegisterUploadBean to JSON with Gson, wraps it in an OkHttp RequestBody and posts it through
 * DataManager without a token. Both methods report success to the same registerResult callback.
 * They show the progress dialog before the call and hide it on error or completion. The work runs
 * on the IO scheduler, the callbacks run on the main thread, and the subscription ends when the
 * activity reaches DESTROY.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.RegisterUploadBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.RegisterView;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPresenter extends BasePresenter {

    private RegisterView view;

    private DataManager dataManager;

    public RegisterPresenter(RegisterView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;

        this.dataManager = DataManager.getInstance();
    }


    /**
     * Differs from getRegisterCompany only in the DataManager method it calls, so the view cannot
     * tell from registerResult which of the two answered.
     */
    public void getRegister(RegisterUploadBean registerUploadBean) {
        // 显示加载框
        view.showProgressDialog();


        // A new Gson serializes the bean by its field names, or by any Gson name annotations on
        // the bean, and with default settings any field left null is left out of the JSON.
        String json = new Gson().toJson(registerUploadBean);
        //这里上传json格式
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        // The upstream work is subscribed on Schedulers.io(), and observeOn moves onNext, onError
        // and onComplete to the main thread, which they need because every one of them touches the
        // view.
        dataManager.getRegister(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean response) {
                        // onNext leaves the dialog showing, and it is hidden only by the
                        // onComplete or onError that follows.
                        view.registerResult(response);
                    }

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

    public void getRegisterCompany (RegisterUploadBean registerUploadBean) {
        // 显示加载框
        view.showProgressDialog();


        // Same serialization as getRegister, so both endpoints receive the same JSON shape for the
        // same bean.
        String json = new Gson().toJson(registerUploadBean);
        //这里上传json格式
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        dataManager.getRegisterCompany(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean response) {
                        view.registerResult(response);
                    }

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
