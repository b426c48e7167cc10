/*
 * Loads board-type options and submits an edited board for an UpdateBoardView. getBoardType and
 * getCountryType issue the same dataManager.getBoardType request and differ only in which view
 * callback receives the SelectBoardTypeBean. getSubmit serializes one board entry to JSON and
 * posts it. Every request shows the progress dialog first, runs on an IO thread, reports on the
 * main thread, hides the dialog on completion or error, and is dropped when the activity reaches
 * DESTROY.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.BoardMangeBean;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.UpdateBoardView;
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

public class UpdateBoardPresenter extends BasePresenter {

    private UpdateBoardView view;
    private DataManager dataManager;


    public UpdateBoardPresenter(UpdateBoardView view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    public void getBoardType(Map<String, Object> map, String token) {
        view.showProgressDialog();
        // The network call runs on an IO thread and results come back on the main thread so the
        // view can update widgets. bindUntilEvent(DESTROY) cuts the chain when the activity is
        // destroyed, and after that no callback runs.
        dataManager.getBoardType(map, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<SelectBoardTypeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectBoardTypeBean>() {
                    @Override
                    public void onNext(@NonNull SelectBoardTypeBean message) {
                        view.selectBoardResult(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // onError and onComplete are mutually exclusive terminal events, so hiding
                        // the dialog has to happen in both.
                        view.showError(e.getMessage());
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * The whole ListBean is written with Gson. By default Gson leaves out null fields, so a field
     * set to null is omitted from the body rather than sent as null.
     */
    public void getSubmit(BoardMangeBean.DataBean.ListBean dataBean, String token) {
        view.showProgressDialog();
        String data = new Gson().toJson(dataBean);
        // OkHttp encodes the JSON string with the charset named in the media type, here UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getUpdateBoard(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<EmptyBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean message) {
                        view.submitResult(message);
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


    /**
     * Calls the same endpoint as getBoardType, so any difference in what is fetched comes from the
     * map contents. The reply goes to selectCountryResult, which keeps the board-type and country
     * results apart even when both requests are in flight.
     */
    public void getCountryType(Map<String, Object> map, String token) {
        view.showProgressDialog();
        dataManager.getBoardType(map, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<SelectBoardTypeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectBoardTypeBean>() {
                    @Override
                    public void onNext(@NonNull SelectBoardTypeBean message) {
                        view.selectCountryResult(message);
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
