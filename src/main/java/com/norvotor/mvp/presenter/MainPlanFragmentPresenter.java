/*
 * Loads four sets of data for a fragment-hosted screen: PubLicEntry, PubLicChannel, PubLicAnch and
 * the Maodi selection list. Each set is delivered to its own MainPlanView callback. The three
 * PubLic lookups serialize their parameter map with Gson into a UTF-8 JSON body, while
 * getMaodiSelectList takes no input. Each chain runs its request on the IO scheduler, hands
 * callbacks to the main thread and is bound to FragmentEvent.DESTROY. All four share the same view
 * and DataManager and can be issued together. Each shows the progress dialog on start and hides it
 * on error or completion.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.MaodiSelectBean;
import com.norvotor.mvp.bean.PubLicEntryBean;
import com.norvotor.mvp.bean.PublicAnchBean;
import com.norvotor.mvp.bean.PublicChannelBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.MainPlanView;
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

public class MainPlanFragmentPresenter extends BaseFragmentPresenter {

    /**
     * Receives every result and error from all four requests; it is set once in the constructor
     * and never replaced.
     */
    private MainPlanView view;
    private DataManager dataManager;

    public MainPlanFragmentPresenter(MainPlanView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    public void getPubLicEntry(Map<String, Object> param) {
        // The dialog stays up through pubLicEntryResult and is hidden only when the stream ends.
        view.showProgressDialog();
        // A map holding "page" -> 1 and "size" -> 10 becomes {"page":1,"size":10}. Key order
        // follows the map's own iteration order.
        String jsons = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsons);
        dataManager.getPubLicEntry(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<PubLicEntryBean>() {
                    @Override
                    public void onNext(@NonNull PubLicEntryBean pubLicEntryBean) {
                        view.pubLicEntryResult(pubLicEntryBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // showError runs before hideProgressDialog, so the message is handed over
                        // while the dialog is still showing.
                        view.showError(e.getMessage());
                        view.hideProgressDialog();

                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    public void getPubLicChannel(Map<String, Object> param) {
        view.showProgressDialog();
        String jsons = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsons);
        // Builds the JSON body the same way as getPubLicEntry, then sends it through
        // getPubLicChannel.
        dataManager.getPubLicChannel(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<PublicChannelBean>() {
                    @Override
                    public void onNext(@NonNull PublicChannelBean publicChannelBean) {
                        view.pubLicChannelResult(publicChannelBean);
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

    public void getPubLicAnch(Map<String, Object> param) {
        view.showProgressDialog();
        String jsons = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsons);
        // Third lookup with the identical flow; only the DataManager call and the view callback
        // differ.
        dataManager.getPubLicAnch(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<PublicAnchBean>() {
                    @Override
                    public void onNext(@NonNull PublicAnchBean publicAnchBean) {
                        view.pubLicAnchResult(publicAnchBean);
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
     * Needs no parameters, so no request body is built and DataManager gets no input.
     */
    public void getMaodiSelectList() {
        view.showProgressDialog();
        dataManager.getMaodiSelectList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<MaodiSelectBean>() {
                    @Override
                    public void onNext(@NonNull MaodiSelectBean maodiSelectBean) {
                        // Runs on the main thread because of the observeOn above, so the view may
                        // update widgets directly.
                        view.MaodiSelectListResult(maodiSelectBean);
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
