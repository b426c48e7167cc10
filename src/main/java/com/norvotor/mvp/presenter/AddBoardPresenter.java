/*
 * Turns add-board screen actions into DataManager calls and feeds the results back to
 * AddBoardView. Every method follows one pattern: show the progress dialog, run the request on the
 * io scheduler, deliver on the main thread, and stop delivery once the activity reaches DESTROY.
 * The view gets one typed callback per method or an error message, and the dialog is hidden on
 * complete or error. getBoardType, getCJGType and getCountryType share one DataManager call and
 * differ only in which view callback receives the result.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.AuthCompanyBean;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.AddBoardView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddBoardPresenter extends BasePresenter {
    /**
     * Receives every result, error message and dialog toggle from the observers below.
     */
    private AddBoardView view;
    /**
     * Set from DataManager.getInstance() in the constructor; every request below goes through it.
     */
    private DataManager dataManager;

    /**
     * The provider supplies the activity lifecycle that each request binds to with
     * bindUntilEvent(DESTROY).
     */
    public AddBoardPresenter(AddBoardView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }


    /**
     * Requests the board-type list with the caller's params and token and hands it to
     * selectBoardResult.
     */
    public void getBoardType(Map<String, Object> params, String token){
        view.showProgressDialog();
        dataManager.getBoardType(params,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<SelectBoardTypeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectBoardTypeBean>() {
                    @Override
                    public void onNext(@NonNull SelectBoardTypeBean value) {
                        // The dialog is not hidden here; it stays up until onComplete, which
                        // relies on the source completing after its item.
                        view.selectBoardResult(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable's message is passed on as is and can be null for
                        // exceptions built without one. The dialog is hidden here because
                        // onComplete does not follow an error.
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
     * This uses the same data call as getBoardType; only the view callback differs, so the
     * caller's params decide which list comes back.
     */
    public void getCJGType(Map<String, Object> params, String token){
        view.showProgressDialog();
        dataManager.getBoardType(params,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<SelectBoardTypeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectBoardTypeBean>() {
                    @Override
                    public void onNext(@NonNull SelectBoardTypeBean value) {
                        view.selectCJGResult(value);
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
     * Same request and flow as getBoardType, routed to selectCountryResult instead.
     */
    public void getCountryType(Map<String, Object> params, String token){
        view.showProgressDialog();
        dataManager.getBoardType(params,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<SelectBoardTypeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SelectBoardTypeBean>() {
                    @Override
                    public void onNext(@NonNull SelectBoardTypeBean value) {
                        view.selectCountryResult(value);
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
     * Takes already-serialized JSON and sends it unchanged as a UTF-8 application/json body;
     * unlike the map-based methods here, the caller does the serialization.
     */
    public void getAddBoard(String json,String token) {
        view.showProgressDialog();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),json);
        dataManager.getAddBoard(body,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<EmptyBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean value) {
                        // The response is forwarded as is; the presenter does not inspect it.
                        view.addBoardResult(value);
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
     * Fetches the company authorisation data with a params map and token and passes it to
     * authCompanyResult; dialog handling matches the other methods.
     */
    public void getAuthCompany(Map<String,Object> params,String token){
        view.showProgressDialog();
        dataManager.getAuthCompany(params,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<AuthCompanyBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<AuthCompanyBean>() {
                    @Override
                    public void onNext(@NonNull AuthCompanyBean value) {
                        view.authCompanyResult(value);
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
