/*
 * Presenter for an application screen that fetches lookup lists, details and permissions and
 * submits the filled-in form, then hands each server reply to the view. Every public method runs
 * the same chain: it asks the shared DataManager for an Rx stream, runs the request on the IO
 * scheduler, delivers on the Android main thread, binds the stream to the activity lifecycle until
 * DESTROY, and passes the single result bean to one matching ApplyAncView callback. Failures go to
 * showError with the throwable's message, and both failure and completion hide the progress
 * dialog. Only getSubmit shows that dialog itself; the other methods only hide it. Request
 * parameters travel either as the raw map or as a JSON request body, depending on the method.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.AncSeasonBean;
import com.norvotor.mvp.bean.AnchTimePermission;
import com.norvotor.mvp.bean.ApplyAncDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.MaodiMsgBean;
import com.norvotor.mvp.bean.MdDateBean;
import com.norvotor.mvp.bean.SelectAncDataBean;
import com.norvotor.mvp.bean.SelectArcBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.bean.UploadAncBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.ApplyAncView;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no request state between calls, so several methods may run at once; each result arrives
 * through its own view callback, in whatever order the server replies.
 */
public class ApplyAncPresenter extends BasePresenter {

    /**
     * Target of every callback; all calls on it happen on the main thread because of observeOn in
     * each chain.
     */
    private ApplyAncView view;
    /**
     * Taken from DataManager.getInstance() once, so every request from this presenter goes through
     * the same instance.
     */
    private DataManager dataManager;


    /**
     * The provider is handed to BasePresenter and read back through getProvider() in every chain,
     * so it must belong to the hosting activity for the DESTROY binding to end requests with that
     * activity.
     */
    public ApplyAncPresenter(ApplyAncView view, LifecycleProvider<ActivityEvent> provider) {

        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();

    }

    /**
     * Passes the map and token to DataManager unchanged, with no JSON conversion, and reports the
     * reply through selectCompanyResult.
     */
    public void getSelectCompany(Map<String, Object> map, String token) {

        // subscribeOn puts the network work on the IO pool and observeOn moves the callbacks to
        // the main thread; without observeOn the view would be touched from a background thread.
        dataManager.getSelectCompany(map, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<UploadIntoSelctCompanyBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull UploadIntoSelctCompanyBean uploadIntoSelctCompanyBean) {
                        view.selectCompanyResult(uploadIntoSelctCompanyBean);
                    }

                    // An Rx observer gets either onError or onComplete, never both, so the dialog
                    // is hidden once per request on either path; getMessage() may return null and
                    // is passed on as is.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Calls the same DataManager.getBoardType as getBoardType and getCountryType; the three differ
     * only in which view callback gets the SelectBoardTypeBean, so which list comes back depends
     * on the map the caller builds.
     */
    public void getCJGType(Map<String, Object> map, String token) {
        dataManager.getBoardType(map, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectBoardTypeBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SelectBoardTypeBean selectBoardTypeBean) {
                        view.selectCJGResult(selectBoardTypeBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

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
     * Map and token go to DataManager unchanged; the BoardDetailBean reply is handed to
     * searchBoardDetailResult.
     */
    public void getSearchBoardDetail(Map<String, Object> map, String token) {
        dataManager.getSearchBoardDetail(map, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<BoardDetailBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BoardDetailBean boardDetailBean) {
                        view.searchBoardDetailResult(boardDetailBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Same request as getCJGType, with the reply delivered to selectBoardResult.
     */
    public void getBoardType(Map<String, Object> map, String token) {
        dataManager.getBoardType(map, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectBoardTypeBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SelectBoardTypeBean selectBoardTypeBean) {
                        view.selectBoardResult(selectBoardTypeBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Same request and bean type as getBoardType; only the callback, selectCountryResult, differs.
     */
    public void getCountryType(Map<String, Object> map, String token) {
        dataManager.getBoardType(map, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectBoardTypeBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SelectBoardTypeBean selectCountryTypeBean) {
                        view.selectCountryResult(selectCountryTypeBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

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
     * Takes no parameters besides the token; the SelectArcBean reply goes to selectarcResult.
     */
    public void getArcName(String token) {

        dataManager.getSelectArc(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectArcBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SelectArcBean selectArcBean) {
                        view.selectarcResult(selectArcBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Unlike the map-passing methods above, this one sends the map as a JSON body, so the server
     * receives it as a JSON object whose fields are the map keys, e.g. a map with key "id" and
     * Integer 5 becomes {"id":5}.
     */
    public void getSelectArcDangerous(Map<String, Object> map, String token) {

        // A new Gson is built on each call; the map values must be types Gson can serialize, or
        // toJson throws before any request is made.
        String json = new Gson().toJson(map);
        // The declared charset in the media type is what OkHttp uses to encode the string into
        // bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        dataManager.getSelectArcDangerous(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<MaodiMsgBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull MaodiMsgBean maodiMsgBean) {
                        view.selectarcDangerousResult(maodiMsgBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * The only method that shows the progress dialog itself; the whole UploadAncBean is serialized
     * to JSON and the BaseBean reply is passed to submitResult.
     */
    public void getSubmit(UploadAncBean submitBean, String token) {

        // Shown before serialization and the request start, so it stays up for the whole round
        // trip and is closed by either onError or onComplete.
        view.showProgressDialog();

        String json = new Gson().toJson(submitBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        dataManager.getSubmitAnc(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<BaseBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseBean baseBean) {
                        // The presenter does not inspect the BaseBean; deciding whether the submit
                        // succeeded is left to the view.
                        view.submitResult(baseBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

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
     * Builds the same kind of JSON body as getSelectArcDangerous and hands the ApplyAncDetailBean
     * reply to detailResult.
     */
    public void getDetailAnc(Map<String, Object> map, String token) {

        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        dataManager.getDetailAnc(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<ApplyAncDetailBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ApplyAncDetailBean applyAncDetailBean) {
                        view.detailResult(applyAncDetailBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Gets its body from getRequestBody, inherited from BasePresenter, rather than the inline Gson
     * conversion used by the earlier JSON methods.
     */
    public void getSelectAncData(Map<String, Object> map, String token) {

        RequestBody requestBody = getRequestBody(map);

        dataManager.getSelectAncData(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectAncDataBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SelectAncDataBean selectAncDataBean) {
                        view.selectAncDataBeanResult(selectAncDataBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Token-only request; the permission bean is passed to anchTimePermissionResult without
     * inspection.
     */
    public void getAnchTimePermission(String token) {

        dataManager.getAnchTimePermission(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<AnchTimePermission>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull AnchTimePermission anchTimePermission) {
                        view.anchTimePermissionResult(anchTimePermission);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Body built by the inherited getRequestBody helper, like getSelectAncData; the MdDateBean
     * reply goes to getMdDateResult.
     */
    public void getMdDate(Map<String, Object> map, String token) {
        RequestBody requestBody = getRequestBody(map);

        dataManager.getMdDate(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<MdDateBean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull MdDateBean bean) {
                        view.getMdDateResult(bean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Token-only request whose AncSeasonBean reply goes to getAncSeasonResult.
     */
    public void getAncSeason(String token) {
        dataManager.getAncSeason(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<AncSeasonBean>() {
                    // Its overrides drop the NonNull annotations the other observers carry; the
                    // callbacks do the same work.
                    @Override
                    public void onNext(AncSeasonBean ancSeasonBean) {
                        view.getAncSeasonResult(ancSeasonBean);
                    }

                    // Same error path as the other methods: the message goes to the view, then the
                    // dialog is hidden.
                    @Override
                    public void onError(Throwable e) {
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
