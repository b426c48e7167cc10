/*
 * Lists, deletes and updates entries of a pilot management list for an activity-hosted screen via
 * PilotMangeListView. List and delete send a parameter map together with a token. Update
 * serializes a single ListBean, the item type nested in PilotMangeListBean, into a UTF-8 JSON body
 * with Gson and sends it with the token. Each chain runs on the IO scheduler, delivers on the main
 * thread and is bound to ActivityEvent.DESTROY. The progress dialog is shown on entry and hidden
 * on error or completion. The presenter does not reload the list after a delete or an update.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.PilotMangeListBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.PilotMangeListView;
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

public class PilotMangeListPresenter extends BasePresenter {

    private PilotMangeListView view;
    private DataManager dataManager;

    public PilotMangeListPresenter(PilotMangeListView view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);

        this.view = view;
        // Obtained once here and reused by all three request methods.
        this.dataManager = DataManager.getInstance();
    }

    public void getPilotMangeList(Map<String, Object> param, String token) {

        this.view.showProgressDialog();
        this.dataManager.getPilotMangeList(param, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<PilotMangeListBean>() {
                    @Override
                    public void onNext(@NonNull PilotMangeListBean data) {
                        // The whole bean goes to the view unfiltered.
                        view.listResult(data);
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

    public void getPilotMangeDelete(Map<String, Object> param, String token) {

        this.view.showProgressDialog();
        // Same DataManager field as the other calls; the this. prefix used in the list method
        // makes no difference.
        dataManager.getPilotMangeDelete(param, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean data) {
                        view.deleteResult(data);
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
     * The item object itself, rather than a map, becomes the request body.
     */
    public void getPilotMangeUpdate(PilotMangeListBean.DataBean.ListBean pilot,String token){

        view.showProgressDialog();

        // Gson writes each field of the ListBean as a JSON property. For example, an item whose
        // fields are id = 7 and name = "A" gives {"id":7,"name":"A"}. Fields that are null are
        // left out under Gson's default settings, and a null pilot yields the text null.
        String json = new Gson().toJson(pilot);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),json);
        dataManager.getPilotMangeUpdate(body,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<EmptyBean>() {
                    @Override
                    public void onNext(@NonNull EmptyBean data) {
                        // The updated item is not returned here; only the EmptyBean reaches the
                        // view.
                        view.updateResult(data);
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
