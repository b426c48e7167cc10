/*
 * Sends the network requests for an ApplyPortlView and hands each result back to it. Every public
 * method takes the same path. It builds the request from a JSON body made from a map or bean, the
 * raw map, or the token alone, and asks DataManager for an Observable. It runs that on the IO
 * scheduler, delivers on the Android main thread, binds it to the activity lifecycle and forwards
 * the response bean to one view callback. The view and DataManager are the only state, both set
 * once in the constructor. The methods do not read each other's results, so they can be called in
 * any order.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.ApplyPortDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.MaodiMsgBean;
import com.norvotor.mvp.bean.SelectArcBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.SelectBwBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;
import com.norvotor.mvp.bean.UploadPortShittingBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.ApplyPortlView;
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
 * @describe 报锚地
 */

public class ApplyPortPresenter extends BasePresenter {
    /**
     * Receives every result, error message and dialog call; the observer callbacks reach it only
     * on the main thread because of observeOn.
     */
    private ApplyPortlView view;
    /**
     * Supplies the Observable for each request; each method here only picks the matching
     * DataManager call.
     */
    private DataManager dataManager;

    /**
     * The provider goes to the base class and comes back through getProvider(), which every call
     * uses to tie its subscription to ActivityEvent.DESTROY.
     */
    public ApplyPortPresenter(ApplyPortlView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * desc 获取船公司搜索结果
     *
     * @param data
     * @param token
     */
    public void getSelectCompany(Map<String, Object> data, String token) {
        // The map is passed to DataManager as it is instead of being turned into a JSON body as in
        // getSelectBoor. subscribeOn(io) runs the request off the main thread, and
        // observeOn(mainThread) moves the callbacks back so they can touch the view.
        dataManager.getSelectCompany(data, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<UploadIntoSelctCompanyBean>() {
                    @Override
                    public void onNext(@NonNull UploadIntoSelctCompanyBean selectCompanyBean) {
                        // The whole bean is forwarded unexamined; checking its contents is left to
                        // the view.
                        view.selectCompanyResult(selectCompanyBean);
                    }

                    // Rx never calls onComplete after onError, so the dialog has to be hidden here
                    // as well or it would stay up after a failed request.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // getMessage() can be null for exceptions built without a message, and
                        // that null is passed on to the view as it is.
                        view.showError(e.getMessage());
                        view.hideProgressDialog();
                    }

                    // Runs after a successful response and closes the request's dialog.
                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * desc 获取搜索泊位结果
     *
     * @param map
     * @param token
     */
    public void getSelectBoor(Map<String, Object> map, String token) {
        // Gson turns the map into a JSON object. For example, a map holding "a"→1 and "b"→"x"
        // becomes {"a":1,"b":"x"}, and an empty map becomes {}.
        String json = new Gson().toJson(map);
        // The body is labelled as UTF-8 JSON, the same media type every JSON body in this class
        // uses.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        dataManager.getSelectBoor(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectBoorBean>() {
                    @Override
                    public void onNext(@NonNull SelectBoorBean selectBoorBean) {
                        view.selectPoorResult(selectBoorBean);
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
     * desc 锚位详情
     *
     * @param data
     * @param token
     */
    public void getSearchBoardDetail(Map<String, Object> data, String token) {
        // Like getSelectCompany, this sends the map without JSON conversion, and the
        // BoardDetailBean goes to searchBoardDetailResult.
        dataManager.getSearchBoardDetail(data, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<BoardDetailBean>() {
                    @Override
                    public void onNext(@NonNull BoardDetailBean boardDetailBean) {
                        view.searchBoardDetailResult(boardDetailBean);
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
     * desc   过驳点
     *
     * @param map
     * @param token
     */
    public void getSelectBw(Map<String, Object> map, String token) {
        // Same JSON-body path as getSelectBoor, with the SelectBwBean delivered to selectBwResult.
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        dataManager.getSelectBw(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectBwBean>() {
                    @Override
                    public void onNext(@NonNull SelectBwBean selectBwBean) {
                        view.selectBwResult(selectBwBean);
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
     * desc 报停泊地锚地
     *
     * @param uploadPortShittingBean
     * @param token
     */
    public void getSubmit(UploadPortShittingBean uploadPortShittingBean, String token) {
        // This is the only method in the class that shows the progress dialog before its request;
        // the others only hide it in their observers. The call runs on the caller's thread, before
        // subscribeOn moves the work to IO.
        view.showProgressDialog();
        // The whole bean is serialized, so every field Gson can reach goes into the body; fields
        // that hold null are left out under Gson's default settings.
        String json = new Gson().toJson(uploadPortShittingBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        dataManager.getSubmitPort(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<BaseBean>() {
                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        // The BaseBean is passed on without inspection, so judging whether the
                        // submission succeeded is up to the view.
                        view.submitResult(baseBean);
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
     * desc 报停泊地锚地详情
     *
     * @param map
     * @param token
     */
    public void getDetailPort(Map<String, Object> map, String token) {
        // Builds the JSON body the same way as getSelectBoor and delivers an ApplyPortDetailBean
        // to detailResult.
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        dataManager.getDetailPort(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<ApplyPortDetailBean>() {
                    @Override
                    public void onNext(@NonNull ApplyPortDetailBean applyPortDetailBean) {
                        view.detailResult(applyPortDetailBean);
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
     * desc 泊地联动
     *
     * @param token
     */
    public void getArcName(String token) {
        // Only the token is sent, with no map or body, so nothing the caller passes can shape this
        // request.
        dataManager.getSelectArc(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectArcBean>() {
                    @Override
                    public void onNext(@NonNull SelectArcBean selectArcBean) {
                        view.selectarcResult(selectArcBean);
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
     * desc 泊地联动锚地危险品
     *
     * @param map
     * @param token
     */
    public void getSelectArcDangerous(Map<String, Object> map, String token) {
        // The map becomes the JSON body and the token is passed alongside it, in the same shape as the
        // other body-based calls.
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The MaodiMsgBean goes to selectarcDangerousResult, and error or completion ends the
        // dialog as in the other calls.
        dataManager.getSelectArcDangerous(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<MaodiMsgBean>() {
                    @Override
                    public void onNext(@NonNull MaodiMsgBean maodiMsgBean) {
                        view.selectarcDangerousResult(maodiMsgBean);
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
