/*
 * Runs the login flows of a fragment-hosted screen: account login, sending a mobile code, and
 * mobile-code login. Each flow reports to its own LoginView callback. Both login methods turn
 * their parameter map into a JSON request body with Gson before calling DataManager, while the
 * code request passes the map directly. Every chain subscribes on the IO scheduler, observes on
 * the main thread and is bound to FragmentEvent.DESTROY. Each shows the progress dialog on entry
 * and hides it on error or completion. Nothing in the class ties the methods together; they can
 * run in any order and even overlap.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.LoginView;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginFragmentPresenter extends BaseFragmentPresenter {
    private LoginView view;
    private DataManager dataManager;

    public LoginFragmentPresenter(LoginView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    public void getAccountLogin(Map<String, Object> param) {
        view.showProgressDialog();
        // Gson serializes the map into a JSON object. For example, a map holding "a" -> "x" and
        // "b" -> 2 becomes {"a":"x","b":2}, with strings quoted and numbers not. A null map yields
        // the text null rather than an exception.
        String jsons = new Gson().toJson(param);
        // OkHttp encodes the string with the charset named in the media type, so non-ASCII values
        // are sent as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),jsons);
        dataManager.getAccountLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<LoginBean>() {
                    @Override
                    public void onNext(@NonNull LoginBean loginBean) {
                        // Dialog stays visible here; it is closed only when the stream completes
                        // or fails.
                        view.getAccountLoginResult(loginBean);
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

    public void getMobileCode(Map<String, Object> param) {
        view.showProgressDialog();
        // Unlike the two login calls, the raw map goes to DataManager with no JSON conversion.
        dataManager.getMobileCode(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<BaseBean>() {
                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        view.sendCodeResult(baseBean);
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

    public void getMobileLogin(Map<String, Object> param) {
        view.showProgressDialog();
        String jsons = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),jsons);
        dataManager.getMobileLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<LoginBean>() {
                    @Override
                    public void onNext(@NonNull LoginBean loginBean) {
                        // Mobile login has its own callback, so the view can tell it apart from an
                        // account login even though both yield a LoginBean.
                        view.getMobileLoginResult(loginBean);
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
