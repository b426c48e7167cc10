/*
 * Drives two requests for an activity-hosted screen: one sends a mobile verification code and one
 * submits a password reset with a token. Each method shows the progress dialog, runs its
 * DataManager call on the IO scheduler and delivers callbacks on the main thread. Each also stops
 * listening once the activity reaches DESTROY. Results go to sendCodeResult or submitResult and
 * failures go to showError. The dialog is hidden on error or completion, never in onNext. The two
 * methods share only the view and DataManager fields and can be called in any order or overlap.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.ForgetView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForgetPresenter extends BasePresenter {

    private ForgetView view;
    private DataManager dataManager;

    /**
     * The lifecycle provider goes to the base class, and each chain later fetches it through
     * getProvider() to bind to ActivityEvent.DESTROY.
     */
    public ForgetPresenter(ForgetView view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    public void getMobileCode(Map<String, Object> param) {
        view.showProgressDialog();
        // The parameter map is handed to DataManager as is; no JSON body is built here, unlike the
        // login and list presenters that use Gson.
        dataManager.getMobileCode(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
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

    public void getResetPwd(Map<String, Object> param, String token) {
        view.showProgressDialog();
        // The token travels as its own argument, separate from the form fields in the map.
        dataManager.getResetPwd(param, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean emptyBean) {
                        view.submitResult(emptyBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error text is reported before the dialog is closed; nothing is
                        // retried.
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
