/*
 * Fetches one list for a BoardMangeView. The map is serialized to a JSON body and sent with the
 * token through DataManager on the IO scheduler. The resulting BoardMangeBean is handed to
 * listResult on the main thread. The progress dialog is shown before the request and hidden on
 * error or completion, and delivery stops when the activity emits DESTROY.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.BoardMangeBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.BoardMangeView;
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

/**
 * @describe 泊位管理子页面
 */

public class BoardMangePresenter extends BasePresenter {
    private BoardMangeView view;
    private DataManager dataManager;

    public BoardMangePresenter(BoardMangeView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * desc 获取泊位列表
     *
     * @param data
     */
    public void getBoardMangeList(Map<String, Object> data, String token) {
        view.showProgressDialog();
        // An empty map still yields the body {}, so a request always carries a JSON object.
        String json = new Gson().toJson(data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        dataManager.getBoardMangeList(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<BoardMangeBean>() {
                    @Override
                    public void onNext(@NonNull BoardMangeBean mangeBean) {
                        view.listResult(mangeBean);
                    }

                    // Hides the dialog here because onComplete is never called after an error; the
                    // message may be null.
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
