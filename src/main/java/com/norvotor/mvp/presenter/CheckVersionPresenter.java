/*
 * Requests version information and binds or unbinds a client id. All three calls share one
 * pattern: show the progress dialog, run the DataManager call on the IO scheduler, and handle the
 * outcome on the main thread until the activity emits DESTROY. Only getVersion passes its response
 * to the view. The bind and unbind calls drop the response, so their only visible effects are the
 * dialog and, on failure, showError. None of the three sends a token.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.VersionBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.CheckVersionView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CheckVersionPresenter extends BasePresenter {
    private CheckVersionView view;
    private DataManager dataManager;

    public CheckVersionPresenter(CheckVersionView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * The VersionBean goes to versionResult unchanged; any comparison with the installed version
     * is left to the view.
     */
    public void getVersion() {
        view.showProgressDialog();
        dataManager.getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<VersionBean>() {
                    @Override
                    public void onNext(@NonNull VersionBean versionBean) {
                        view.versionResult(versionBean);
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
     * The map is handed to DataManager directly rather than serialized to a JSON body here.
     */
    public void getBindClientId(Map<String, Object> data) {
        view.showProgressDialog();
        dataManager.getBindClientId(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    // The response is discarded, and success shows up only as the dialog closing
                    // in onComplete.
                    @Override
                    public void onNext(@NonNull EmptyBean emptyBean) {

                    }

                    // The error path is the only feedback this call gives the view besides the
                    // dialog; the message may be null.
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
     * Mirrors getBindClientId against DataManager.getUnBindClientId, with the same empty onNext.
     */
    public void getUnBindClientId(Map<String, Object> data) {
        view.showProgressDialog();
        dataManager.getUnBindClientId(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean emptyBean) {

                    }

                    // As in the other calls, onComplete will not follow, so the dialog is hidden
                    // here after the error message is shown.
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
