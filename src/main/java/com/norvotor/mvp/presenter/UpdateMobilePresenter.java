/*
 * Backs an UpdateMobileView with two requests. getMobileCode hands its map to dataManager without
 * a token and reports to sendCodeResult. getUpdateUser turns a string map into a JSON body and
 * reports to updateUserResult. Both show the progress dialog first, run on an IO thread, deliver
 * BaseBean replies on the main thread, and are disposed when the activity reaches DESTROY.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.UpdateMobileView;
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

public class UpdateMobilePresenter extends BasePresenter {


    private UpdateMobileView view;
    private DataManager dataManager;

    public UpdateMobilePresenter(UpdateMobileView view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        this.dataManager = DataManager.getInstance();
    }

    /**
     * The map is passed to dataManager as it is and no token is sent, so this is the one request
     * here that works before a token exists.
     */
    public void getMobileCode(Map<String, Object> map) {
        view.showProgressDialog();
        // The work runs on an IO thread and the reply arrives on the main thread. The binding
        // drops the callbacks once the activity is destroyed.
        dataManager.getMobileCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<BaseBean>() {
                    @Override
                    public void onNext(@NonNull BaseBean message) {
                        view.sendCodeResult(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // No onComplete follows an error, so the dialog is closed here.
                        view.showError(e.getMessage());
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    public void getUpdateUser(Map<String, String> map, String token) {
        view.showProgressDialog();
        // Gson writes the map as a flat JSON object, for example a map holding k→v becomes
        // {"k":"v"}. All values are sent as JSON strings.
        String data = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        // The token is passed separately from the body.
        dataManager.getUpdateUser(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<BaseBean>() {
                    @Override
                    public void onNext(@NonNull BaseBean message) {
                        view.updateUserResult(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // As in getMobileCode, the error path must hide the dialog itself because
                        // onComplete will not run.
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
