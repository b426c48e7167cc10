/*
 * Drives a ReportMangeView hosted in a fragment through three groups of calls. Five list queries
 * convert their params with the base class's getRequestBody and return a ReportMangerBean to
 * listResult. Five delete calls and two further calls build a JSON body with Gson and return an
 * EmptyBean to deleteResult or anchPreResult. Every method shows the progress dialog first and
 * hides it on error or completion. Each runs its request on the IO scheduler, delivers callbacks
 * on the main thread and is cut off when the fragment emits DESTROY.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.ReportMangerBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.ReportMangeView;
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

/**
 * Extends BaseFragmentPresenter, whose getProvider() yields a fragment lifecycle provider, so
 * requests here end at FragmentEvent.DESTROY rather than at an activity event.
 */
public class ReportMangeFragmentPresenter extends BaseFragmentPresenter {

    /**
     * Receives every result and every progress-dialog toggle; it is assigned once in the
     * constructor.
     */
    private ReportMangeView view;

    private DataManager dataManager;

    public ReportMangeFragmentPresenter(ReportMangeView view, LifecycleProvider<FragmentEvent> provider) {
        super(provider);
        this.view = view;

        // Taken from DataManager.getInstance() instead of being injected, so each method depends
        // on whatever that accessor returns.
        this.dataManager = DataManager.getInstance();
    }


    /**
     * getReportListIn, Out, Channel, Mao and Bo differ only in the DataManager method called: all
     * five convert params with getRequestBody and pass the token as a separate argument.
     */
    public void getReportListIn(Map<String, Object> params, String token) {
        // 显示加载框
        view.showProgressDialog();
        // getRequestBody(params) is evaluated on the calling thread before anything subscribes, so
        // only the work started on subscription moves to Schedulers.io().
        dataManager.getReportListIn(getRequestBody(params), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<ReportMangerBean>() {
                    @Override
                    public void onNext(@NonNull ReportMangerBean response) {
                        // All five list methods feed this same listResult, so if two list requests
                        // overlap the view receives both beans, in whichever order they finish,
                        // with nothing here telling them apart.
                        view.listResult(response);
                    }

                    // Throwable.getMessage() can return null for exceptions created without a
                    // message, and showError then receives null.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // 显示错误信息
                        view.showError(e.getMessage());
                        // 隐藏加载框
                        view.hideProgressDialog();
                    }

                    // For a stream that emits one bean and then completes, the view sees
                    // listResult first and hideProgressDialog second.
                    @Override
                    public void onComplete() {
                        // 隐藏加载框
                        view.hideProgressDialog();
                    }
                });

    }

    /**
     * Same flow as getReportListIn, with getReportListOut on the data side and the shared
     * listResult as its only result path.
     */
    public void getReportListOut(Map<String, Object> params, String token) {
        // 显示加载框
        view.showProgressDialog();
        dataManager.getReportListOut(getRequestBody(params), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<ReportMangerBean>() {
                    @Override
                    public void onNext(@NonNull ReportMangerBean response) {
                        // A response here is handled by the same view code as the In, Channel, Mao
                        // and Bo lists.
                        view.listResult(response);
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

    /**
     * The presenter keeps no count of requests in flight, so if this call overlaps another, the
     * first to finish hides the shared progress dialog while the other is still running.
     */
    public void getReportListChannel(Map<String, Object> params, String token) {
        // 显示加载框
        view.showProgressDialog();
        dataManager.getReportListChannel(getRequestBody(params), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<ReportMangerBean>() {
                    @Override
                    public void onNext(@NonNull ReportMangerBean response) {
                        view.listResult(response);
                    }

                    // The error path hides the dialog itself, because no onComplete follows an
                    // onError.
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

    /**
     * Same flow as the other list queries, with getReportListMao as the data call.
     */
    public void getReportListMao(Map<String, Object> params, String token) {
        // 显示加载框
        view.showProgressDialog();
        dataManager.getReportListMao(getRequestBody(params), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<ReportMangerBean>() {
                    @Override
                    public void onNext(@NonNull ReportMangerBean response) {
                        view.listResult(response);
                    }

                    // Any failure shows its message and hides the dialog, and listResult is not
                    // called for this request.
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

    /**
     * Same flow as the other list queries, with getReportListBo as the data call.
     */
    public void getReportListBo(Map<String, Object> params, String token) {
                // 显示加载框
        view.showProgressDialog();
        dataManager.getReportListBo(getRequestBody(params), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<ReportMangerBean>() {
                    @Override
                    public void onNext(@NonNull ReportMangerBean response) {
                        view.listResult(response);
                    }

                    // Same error handling as the other list queries: the message is shown first
                    // and then the dialog is hidden.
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

    /**
     * The delete methods build the body themselves instead of using getRequestBody. Gson writes
     * the params map as a JSON object with keys in the map's iteration order, so {"id": 7} becomes
     * {"id":7}, and the body is sent as application/json;charset=UTF-8.
     */
    public void getDeleteIn(Map<String, Object> params, String token){
        // 显示加载框
        view.showProgressDialog();

        // Gson writes Object values by their runtime type, so an Integer becomes a JSON number and
        // a String becomes a quoted string.
        String json = new Gson().toJson(params);
        //这里上传json格式
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The token is passed beside the body and is not part of the JSON.
        dataManager.getDeleteIn(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean response) {
                        // The five delete methods (In, Out, Channel, Anch, Port) all report
                        // through deleteResult, so the view learns only that some delete returned
                        // a bean, not which one.
                        view.deleteResult(response);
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

    /**
     * Same body-building and flow as getDeleteIn; only the DataManager method differs.
     */
    public void getDeleteOut(Map<String, Object> params, String token){
        // 显示加载框
        view.showProgressDialog();

        String json = new Gson().toJson(params);
        //这里上传json格式
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // A new Gson and RequestBody are created for each call, and nothing is reused between
        // requests.
        dataManager.getDeleteOut(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean response) {
                        view.deleteResult(response);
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


    /**
     * Same pattern as getDeleteIn, with getDeleteChannel as the data call.
     */
    public void getDeleteChannel(Map<String, Object> params, String token){
        // 显示加载框
        view.showProgressDialog();

        String json = new Gson().toJson(params);
        //这里上传json格式
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        dataManager.getDeleteChannel(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean response) {
                        // Shares deleteResult with the other delete methods.
                        view.deleteResult(response);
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


    /**
     * Same pattern as getDeleteIn, with getDeleteAnch as the data call.
     */
    public void getDeleteAnch(Map<String, Object> params, String token){
        // 显示加载框
        view.showProgressDialog();

        String json = new Gson().toJson(params);
        //这里上传json格式
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        dataManager.getDeleteAnch(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean response) {
                        view.deleteResult(response);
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


    /**
     * Same pattern as getDeleteIn, with getDeletePort as the data call.
     */
    public void getDeletePort(Map<String, Object> params, String token){
        // 显示加载框
        view.showProgressDialog();

        String json = new Gson().toJson(params);
        //这里上传json格式
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        dataManager.getDeletePort(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean response) {
                        // Shares deleteResult with the other four delete methods.
                        view.deleteResult(response);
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


    /**
     * Builds its JSON body like the delete methods but reports to anchPreResult instead of
     * deleteResult.
     */
    public void getAnchPre(Map<String, Object> params, String token){
        // 显示加载框
        view.showProgressDialog();

        String json = new Gson().toJson(params);
        //这里上传json格式
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The token is passed separately from the JSON body, as in the delete calls.
        dataManager.getAnchPre(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean response) {
                        view.anchPreResult(response);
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


    /**
     * Uses the same callback as getAnchPre, so the view handles both responses in anchPreResult
     * and cannot tell them apart from the EmptyBean alone.
     */
    public void getYqCancel(Map<String, Object> params, String token){
        // 显示加载框
        view.showProgressDialog();

        String json = new Gson().toJson(params);
        //这里上传json格式
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // Same body-building, threading and DESTROY binding as every other call in this presenter.
        dataManager.getYqCancel(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean response) {
                        // The result goes to anchPreResult, not to a callback of its own.
                        view.anchPreResult(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // 显示错误信息
                        view.showError(e.getMessage());
                        // 隐藏加载框
                        view.hideProgressDialog();
                    }

                    // As in every method here, the dialog is hidden on completion whether or not
                    // onNext ran.
                    @Override
                    public void onComplete() {
                        // 隐藏加载框
                        view.hideProgressDialog();
                    }
                });
    }


}
