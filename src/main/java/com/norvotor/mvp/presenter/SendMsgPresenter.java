/*
 * Requests a mobile code for a SendMsgView hosted in a fragment. getMobileCode shows the progress
 * dialog, passes the params map to DataManager and returns the BaseBean through sendCodeResult.
 * The request runs on the IO scheduler and the callbacks run on the main thread. The dialog is
 * hidden on error or completion.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.SendMsgView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Extends BaseFragmentPresenter, so the provider passed in must emit FragmentEvent values.
 */
public class SendMsgPresenter extends BaseFragmentPresenter {

    private SendMsgView view;

    private DataManager dataManager;

    public SendMsgPresenter(SendMsgView view, LifecycleProvider<FragmentEvent> provider) {
        super(provider);
        this.view = view;

        // DataManager is taken from getInstance() rather than passed in.
        this.dataManager = DataManager.getInstance();
    }


    public void getMobileCode(Map<String, Object> params) {
        // 显示加载框
        view.showProgressDialog();
        // Unlike the other presenters, no token argument is passed, only params; the call is bound
        // to the fragment's DESTROY event.
        dataManager.getMobileCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<BaseBean>() {
                    @Override
                    public void onNext(@NonNull BaseBean response) {
                        // The presenter does not inspect the BaseBean, so any status it carries is
                        // left to the view to interpret.
                        view.sendCodeResult(response);
                    }

                    // Throwable.getMessage() may be null, and showError then receives null.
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
