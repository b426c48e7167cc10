/*
 * Sends this screen's network requests through the shared DataManager and hands each decoded reply
 * back to an ApplyChannelView. Every public method builds one request, runs it on the IO
 * scheduler, delivers results on the Android main thread, and ties the subscription to the
 * Activity lifecycle from the constructor's provider so it ends at DESTROY. Some methods pass the
 * caller's map and token straight to DataManager, while others first turn the map, or an
 * UploadApplyChannelBean, into a JSON request body. Each observer forwards a success to its own
 * view callback and hides the progress dialog on error or completion; only getSubmit shows that
 * dialog itself.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.ApplyChannelDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.SelectBwBean;
import com.norvotor.mvp.bean.UploadApplyChannelBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.ApplyChannelView;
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
 * Methods keep no per-request state in fields, so several requests can be in flight together; each
 * reply reaches the view on its own, in whatever order the network finishes.
 */
public class ApplyChannelPresenter extends BasePresenter {
    /**
     * Set once in the constructor from DataManager.getInstance() and shared by every request this
     * presenter makes.
     */
    private DataManager dataManager;
    /**
     * Receives every result, error message and dialog call; all of them arrive on the main thread
     * because each chain uses observeOn before subscribing.
     */
    private ApplyChannelView view;

    /**
     * The provider is handed to BasePresenter so that getProvider() can bind each request to
     * ActivityEvent.DESTROY; it must emit lifecycle events for that binding to end the requests.
     */
    public ApplyChannelPresenter(ApplyChannelView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * Sends the map and token unchanged, without JSON encoding, and reports the
     * UploadIntoSelctCompanyBean through selectCompanyResult.
     */
    public void getSelectCompany(Map<String, Object> map, String token) {
        // Nothing is sent until subscribe at the end of the chain runs; subscribe with an Observer
        // returns nothing to hold, so cancellation is left to the DESTROY binding.
        dataManager.getSelectCompany(map, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<UploadIntoSelctCompanyBean>() {
                               // onNext runs for each item the DataManager stream emits, and the
                               // view gets every one of them.
                               @Override
                               public void onNext(@NonNull UploadIntoSelctCompanyBean bean) {
                                   // Runs on the main thread, so the view can update its widgets
                                   // directly from this callback.
                                   view.selectCompanyResult(bean);
                               }

                               @Override
                               public void onError(@NonNull Throwable e) {
                                   // e.getMessage() can be null for exceptions built without a
                                   // message, and that null is passed to showError as is.
                                   view.showError(e.getMessage());
                                   // After onError no onComplete follows, so the dialog has to be
                                   // hidden here as well as in onComplete.
                                   view.hideProgressDialog();
                               }

                               @Override
                               public void onComplete() {
                                   // Also reached when the DESTROY binding ends the stream, so the
                                   // dialog is hidden even when the request is cut short by the
                                   // Activity going away.
                                   view.hideProgressDialog();
                               }
                           }

                );
    }

    /**
     * Calls the same DataManager.getBoardType endpoint as getBoardType and getCountryType; only
     * the map and token change the request, and the reply goes to selectCJGResult instead.
     */
    public void getCJGType(Map<String, Object> map, String token) {
        dataManager.getBoardType(map, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<SelectBoardTypeBean>() {
                               @Override
                               public void onNext(@NonNull SelectBoardTypeBean bean) {
                                   // Routing to a separate callback is what lets the view tell
                                   // this reply apart from the other two getBoardType replies,
                                   // since all three share the SelectBoardTypeBean type.
                                   view.selectCJGResult(bean);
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
                           }

                );
    }

    /**
     * Same endpoint and bean type as getCJGType and getCountryType, routed to selectBoardResult.
     */
    public void getBoardType(Map<String, Object> map, String token) {
        dataManager.getBoardType(map, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<SelectBoardTypeBean>() {
                               @Override
                               public void onNext(@NonNull SelectBoardTypeBean bean) {
                                   view.selectBoardResult(bean);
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
                           }

                );
    }

    /**
     * Map-and-token request like getSelectCompany, returning a BoardDetailBean to
     * searchBoardDetailResult.
     */
    public void getSearchBoardDetail(Map<String, Object> map, String token) {
        dataManager.getSearchBoardDetail(map, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<BoardDetailBean>() {
                               @Override
                               public void onNext(@NonNull BoardDetailBean bean) {
                                   view.searchBoardDetailResult(bean);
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
                           }

                );
    }

    /**
     * Third caller of DataManager.getBoardType; what comes back depends on the map the caller
     * builds, and the result goes to selectCountryResult.
     */
    public void getCountryType(Map<String, Object> map, String token) {
        dataManager.getBoardType(map, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<SelectBoardTypeBean>() {
                               @Override
                               public void onNext(@NonNull SelectBoardTypeBean bean) {
                                   view.selectCountryResult(bean);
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
                           }

                );
    }

    /**
     * Submits the whole form bean as a JSON body; the server sees exactly what Gson writes for the
     * bean's fields, with the UTF-8 JSON content type.
     */
    public void getSubmit(UploadApplyChannelBean body, String token) {
        // Shown before serialization starts and hidden by onError or onComplete below; this is the
        // only method here that shows the dialog, so the other methods hide a dialog only if the
        // caller showed one.
        view.showProgressDialog();
        // Gson writes the bean's fields reflectively, and with default settings fields that hold
        // null are left out of the JSON entirely.
        String data = new Gson().toJson(body);
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8 bytes when
        // building the body.
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        // Serialization above happens on the calling thread before subscribeOn takes effect; only
        // the network call moves to the IO scheduler.
        dataManager.getSubmitChannel(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<BaseBean>() {
                               @Override
                               public void onNext(@NonNull BaseBean bean) {
                                   // The BaseBean is handed over without any check here; deciding
                                   // whether the server accepted the submission is left to
                                   // submitResult.
                                   view.submitResult(bean);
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
                           }

                );
    }


    public void getSelectBoor(Map<String, Object> map, String token) {
        // The map becomes a JSON object in its iteration order, e.g. entries id=3 and type="a" are
        // written as {"id":3,"type":"a"}; an empty map gives {} and a null map gives the text
        // null.
        String data = new Gson().toJson(map);
        // Same JSON content type as getSubmit, so the server reads the body as UTF-8 JSON.
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getSelectBoor(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<SelectBoorBean>() {
                               @Override
                               public void onNext(@NonNull SelectBoorBean bean) {
                                   // This callback is the only thing separating this reply from
                                   // getSelectBoorTwo's, which posts to the same endpoint.
                                   view.selectPoorResult(bean);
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
                           }

                );
    }


    /**
     * Encodes the map as a JSON body like getSelectBoor and passes the ApplyChannelDetailBean
     * reply to detailResult.
     */
    public void getDetailChannel(Map<String, Object> map, String token) {
        String data = new Gson().toJson(map);
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getDetailChannel(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<ApplyChannelDetailBean>() {
                               @Override
                               public void onNext(@NonNull ApplyChannelDetailBean bean) {
                                   view.detailResult(bean);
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
                           }

                );
    }


    /**
     * Identical request path to getSelectBoor; only the view callback differs, so the caller picks
     * the method by which callback should receive the result.
     */
    public void getSelectBoorTwo(Map<String, Object> map, String token) {
        String data = new Gson().toJson(map);
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getSelectBoor(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<SelectBoorBean>() {
                               @Override
                               public void onNext(@NonNull SelectBoorBean bean) {
                                   view.selectPoorTwoResult(bean);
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
                           }

                );
    }


    /**
     * JSON-body request whose SelectBwBean reply goes to selectBwResult.
     */
    public void getSelectBw(Map<String, Object> map, String token) {
        String data = new Gson().toJson(map);
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getSelectBw(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<SelectBwBean>() {
                               @Override
                               public void onNext(@NonNull SelectBwBean bean) {
                                   view.selectBwResult(bean);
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
                           }

                );
    }

    /**
     * The four channel methods from here on all post the map as JSON and expect an EmptyBean, each
     * with its own DataManager call and view callback.
     */
    public void getChannelWaterDeep(Map<String, Object> map, String token) {
        String data = new Gson().toJson(map);
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getChannelWaterDeep(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<EmptyBean>() {
                               @Override
                               public void onNext(@NonNull EmptyBean bean) {
                                   // Any error raised by the DataManager stream goes to onError
                                   // instead, so this callback sees only successful emissions.
                                   view.channelWaterDeepResult(bean);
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
                           }

                );
    }


    /**
     * Same JSON-body pattern, with DataManager.getChannelCsHeight and channelCsHeightResult.
     */
    public void getChannelCsHeight(Map<String, Object> map, String token) {
        String data = new Gson().toJson(map);
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getChannelCsHeight(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<EmptyBean>() {
                               @Override
                               public void onNext(@NonNull EmptyBean bean) {
                                   view.channelCsHeightResult(bean);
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
                           }

                );
    }


    /**
     * Same JSON-body pattern, with DataManager.getChannelQtFyss and channelQtFyssResult.
     */
    public void getChannelQtFyss(Map<String, Object> map, String token) {
        String data = new Gson().toJson(map);
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getChannelQtFyss(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<EmptyBean>() {
                               @Override
                               public void onNext(@NonNull EmptyBean bean) {
                                   view.channelQtFyssResult(bean);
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
                           }

                );
    }


    /**
     * Last of the four: the getChannelQtHcFyss reply goes to channelQtHcFyssResult; each method
     * keeps its own copy of the error and dialog handling, so a change to it must be repeated in
     * every observer of this class.
     */
    public void getChannelQtHcFyss(Map<String, Object> map, String token) {
        String data = new Gson().toJson(map);
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getChannelQtHcFyss(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<EmptyBean>() {
                               @Override
                               public void onNext(@NonNull EmptyBean bean) {
                                   view.channelQtHcFyssResult(bean);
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
                           }

                );
    }


}
