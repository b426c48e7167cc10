/*
 * Handles program lists and the starting and ending of pilots for a fragment-hosted screen through
 * PilotView. getPilotList and getPilotMeList fetch PilotProgramBean data and both report to
 * listResult. getStartPilot and getEndPilot each return a StartPilotBean, to startResult or
 * endResult respectively. Every chain runs on the IO scheduler, delivers on the main thread and is
 * bound to FragmentEvent.DESTROY. Each keeps the progress dialog up until error or completion. The
 * list methods take the token first, while the start and end methods take it last.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.PilotProgramBean;
import com.norvotor.mvp.bean.StartPilotBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.PilotView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PilotFragmentPresenter extends BaseFragmentPresenter {

    /**
     * Target of all four callbacks; results from both list methods land in the same listResult
     * method.
     */
    private PilotView view;
    private DataManager dataManager;

    public PilotFragmentPresenter(PilotView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * The token precedes the map here, the reverse of getStartPilot. Because the types differ, a
     * swapped call fails to compile.
     */
    public void getPilotList(String token, Map<String, Object> param) {
        view.showProgressDialog();
        dataManager.getPilotList(token,param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<PilotProgramBean>() {
                    @Override
                    public void onNext(@NonNull PilotProgramBean pilotProgramBean) {
                        // Same callback as getPilotMeList, with no marker of which request
                        // produced the data. If both requests run at once, the view cannot tell
                        // the results apart.
                        view.listResult(pilotProgramBean);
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

    public void getPilotMeList(String token, Map<String, Object> param) {
        view.showProgressDialog();
        dataManager.getPilotMeList(token,param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<PilotProgramBean>() {
                    @Override
                    public void onNext(@NonNull PilotProgramBean pilotProgramBean) {
                        view.listResult(pilotProgramBean);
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

    public void getStartPilot(Map<String, Object> param,String token) {
        view.showProgressDialog();
        dataManager.getStartPilot(param,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<StartPilotBean>() {
                    @Override
                    public void onNext(@NonNull StartPilotBean startPilotBean) {
                        // Start and end share StartPilotBean but have separate callbacks, so the
                        // view knows which action answered.
                        view.startResult(startPilotBean);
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

    public void getEndPilot(Map<String, Object> param,String token) {
        view.showProgressDialog();
        // Mirrors getStartPilot step for step; only the DataManager call and the endResult
        // callback differ.
        dataManager.getEndPilot(param,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<StartPilotBean>() {
                    @Override
                    public void onNext(@NonNull StartPilotBean startPilotBean) {
                        view.endResult(startPilotBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError(e.getMessage());
                        // As in every method of this class, the dialog is hidden right after the
                        // error is reported.
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }
}
