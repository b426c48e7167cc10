/*
 * Drives the inbound report screen's network work. Each public method builds one request, runs it
 * on an IO thread and routes the reply back on the main thread to one ApplyIntoView callback.
 * Depending on the endpoint, map arguments go either straight into the query string or through
 * Gson into a JSON body. Only the two submit methods show the progress dialog, but every method
 * hides it when its request ends, with or without error. Every request is tied to the lifecycle
 * provider given to the constructor and is dropped at DESTROY.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.ApplyInDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.DwtTypeList;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.SelectBwBean;
import com.norvotor.mvp.bean.UpLoadIntoBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.ApplyIntoView;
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
 * Presenter for the inbound report screen. Each method starts one request through DataManager
 * and hands the reply to the matching ApplyIntoView callback; errors go to showError.
 */
public class ApplyIntoPresenter extends BasePresenter {
    /**
     * Obtained once in the constructor and used by every request. The presenter keeps no other
     * state, so overlapping calls share nothing but the view.
     */
    private DataManager dataManager;
    /**
     * Receives every result, error and progress-dialog call. Because of observeOn, all of them
     * arrive on the main thread.
     */
    private ApplyIntoView view;

    /**
     * Each request is cancelled at the provider's DESTROY event, so the provider should belong to
     * the activity that owns the view.
     */
    public ApplyIntoPresenter(ApplyIntoView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * Companies the user may apply for; query parameters. Result to selectCompanyResult.
     */
    public void getSelectCompany(Map<String, Object> map, String token) {
        // Query-map request. A null map or a null value in it fails while the request is built and
        // surfaces in onError, not here. A null token just omits the header.
        dataManager.getSelectCompany(map, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<UploadIntoSelctCompanyBean>() {
                               @Override
                               public void onNext(@NonNull UploadIntoSelctCompanyBean bean) {
                                   // The parsed bean is passed on without any check. Only
                                   // transport failures and non-2xx statuses take the onError
                                   // path.
                                   view.selectCompanyResult(bean);
                               }

                               @Override
                               public void onError(@NonNull Throwable e) {
                                   // Throwable.getMessage() can be null and is handed to showError
                                   // unchanged.
                                   view.showError(e.getMessage());
                                   // onError ends the stream without calling onComplete, so the
                                   // dialog must be hidden here as well as there.
                                   view.hideProgressDialog();
                               }

                               // If the activity is destroyed first, the lifecycle binding
                               // disposes the subscription and neither this nor onError runs, so
                               // the dialog is left as it was.
                               @Override
                               public void onComplete() {
                                   // Runs after onNext. It hides the dialog even though this
                                   // lookup never showed it, so a dialog opened by a pending
                                   // submit also closes now.
                                   view.hideProgressDialog();
                               }
                           }

                );
    }

    /**
     * Ship types (code 1001); query parameters. Result to selectBoardResult.
     */
    public void getBoardType(Map<String, Object> map, String token) {
        // Uses the same endpoint as getCJGType and getCountryType. Which dictionary comes back
        // depends only on the caller's map; the three methods differ only in the callback they
        // call.
        dataManager.getBoardType(map, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<SelectBoardTypeBean>() {
                               @Override
                               public void onNext(@NonNull SelectBoardTypeBean bean) {
                                   // All three dictionary lookups can be in flight at once. Each
                                   // result reaches its own callback, in whatever order the
                                   // replies finish.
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
     * Ports of registry (code 1002), same call as getBoardType. Result to selectCJGResult.
     */
    public void getCJGType(Map<String, Object> map, String token) {
        // Nothing here adds the dictionary code. A map carrying 1001 would deliver ship types to
        // selectCJGResult.
        dataManager.getBoardType(map, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<SelectBoardTypeBean>() {
                               @Override
                               public void onNext(@NonNull SelectBoardTypeBean bean) {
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
     * Countries (code 1003), same call as getBoardType. Result to selectCountryResult.
     */
    public void getCountryType(Map<String, Object> map, String token) {
        // As with getCJGType, the caller's map picks the dictionary and this method only chooses
        // the callback.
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
     * Wharves; the map goes as a JSON body. Result to selectPoorResult.
     */
    public void getSelectBoor(Map<String, Object> map, String token) {
        // Gson writes the map as a JSON object. Entries with null values are left out because
        // serializeNulls is off by default, and a null map becomes the literal body null.
        String data = new Gson().toJson(map);
        // The charset in the media type makes OkHttp encode the string as UTF-8, so non-ASCII
        // names arrive intact.
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getSelectBoor(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<SelectBoorBean>() {
                               @Override
                               public void onNext(@NonNull SelectBoorBean bean) {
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
     * Berths of one wharf; JSON body. Result to selectBwResult.
     */
    public void getSelectBw(Map<String, Object> map, String token) {
        String data = new Gson().toJson(map);
        // Same JSON-body construction as getSelectBoor, posted to the berth endpoint.
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getSelectBw(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<SelectBwBean>() {
                               @Override
                               public void onNext(@NonNull SelectBwBean bean) {
                                   // A new berth request does not cancel an earlier one, so
                                   // replies reach this callback in the order they finish, not the
                                   // order they were sent.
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
     * Registered ship detail; query parameters. Result to searchBoardDetailResult.
     */
    public void getSearchBoardDetail(Map<String, Object> map, String token) {
        // Query-map GET like getSelectCompany; no JSON conversion is involved.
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
     * Deadweight classes; JSON body. Result to dwtTypeListResult.
     */
    public void getDwtTypeList(Map<String, Object> map, String token) {
        String data = new Gson().toJson(map);
        // Same JSON-body construction as getSelectBoor.
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getDwtTypeList(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<DwtTypeList>() {
                               @Override
                               public void onNext(@NonNull DwtTypeList bean) {
                                   view.dwtTypeListResult(bean);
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
     * Asks whether the confirm dialog is needed before an added submit; query parameters.
     * Result to InOutDialogResult.
     */
    public void getInOutDialog(Map<String, Object> map, String token) {
        dataManager.getInOutDialog(map, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<EmptyBean>() {
                               @Override
                               public void onNext(@NonNull EmptyBean bean) {
                                   // The EmptyBean reply is handed over whole; InOutDialogResult
                                   // decides from it whether the dialog is needed.
                                   view.InOutDialogResult(bean);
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
     * Submits (or saves as draft, by isSubmit) the whole inbound report as JSON. Shows the progress
     * dialog; the result goes to submitResult.
     */
    public void getSubmit(UpLoadIntoBean body, String token) {
        // The dialog is shown first, on the caller's thread, before the body is built. onComplete
        // or onError hides it, but if the activity is destroyed first, neither runs.
        view.showProgressDialog();
        // Gson serializes UpLoadIntoBean by reflection over its fields. Renaming a field changes
        // the JSON key the server sees unless the field carries @SerializedName, and null fields
        // are omitted.
        String data = new Gson().toJson(body);
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        // Posts to getSubmitInto. getAddSubmit builds the same kind of body but posts to
        // getSubmitAddInto.
        dataManager.getSubmitInto(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<BaseBean>() {
                               @Override
                               public void onNext(@NonNull BaseBean bean) {
                                   // Both submit methods deliver here, so this callback alone
                                   // cannot tell the view which one finished.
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

    /**
     * Submits a new inbound report for several report-line times as JSON. Shows the progress dialog;
     * the result goes to submitResult.
     */
    public void getAddSubmit(UpLoadIntoBean body, String token) {
        // Same sequence as getSubmit (dialog, JSON body, post); only the endpoint differs.
        view.showProgressDialog();
        String data = new Gson().toJson(body);
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getSubmitAddInto(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<BaseBean>() {
                               @Override
                               public void onNext(@NonNull BaseBean bean) {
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

    /**
     * Loads a saved inbound report by id; JSON body. Result to detailResult.
     */
    public void getDetailIn(Map<String, Object> map, String token) {
        String data = new Gson().toJson(map);
        // Body built the same way as in getSelectBoor.
        RequestBody params = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        dataManager.getDetailIn(params, token)
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY)) //在Activity的Destory阶段取消请求
                .subscribe(new DefaultObserver<ApplyInDetailBean>() {
                               @Override
                               public void onNext(@NonNull ApplyInDetailBean bean) {
                                   // Nothing here orders this reply against the dictionary
                                   // lookups, so it may arrive before or after their callbacks.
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
}
