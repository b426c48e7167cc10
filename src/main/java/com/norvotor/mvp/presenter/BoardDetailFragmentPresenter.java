/*
 * Loads five kinds of list data for a BoardDetailView inside a fragment, each through the same
 * pipeline. It shows the progress dialog and turns the map into a RequestBody with the inherited
 * getRequestBody. It then calls the matching DataManager method with the token, runs it on the IO
 * scheduler, delivers on the main thread and passes the bean to its own view callback.
 * Subscriptions are tied to the fragment lifecycle and stop delivering when the fragment emits
 * DESTROY. The view and DataManager, both set in the constructor, are the only state the five
 * methods share.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.BoardCheckBean;
import com.norvotor.mvp.bean.BoardDangerousBean;
import com.norvotor.mvp.bean.BoardNowCheckBean;
import com.norvotor.mvp.bean.BoardReportBean;
import com.norvotor.mvp.bean.BoardWatchReportBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.BoardDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.RequestBody;

public class BoardDetailFragmentPresenter extends BaseFragmentPresenter {

    /**
     * Target of every result, error message and dialog show or hide in this presenter.
     */
    private BoardDetailView view;
    private DataManager dataManager;

    /**
     * The provider emits FragmentEvent rather than ActivityEvent, so binding follows the
     * fragment's own lifecycle, which can end while its activity is still alive.
     */
    public BoardDetailFragmentPresenter(BoardDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * desc 获取调度放行命令
     *
     * @param data
     */
    public void getBoardReportList(Map<String, Object> data, String token) {
        // The dialog is shown on the caller's thread before the request starts, and whichever
        // terminal event arrives (onError or onComplete) hides it.
        view.showProgressDialog();
        // getRequestBody is not declared in this class and comes from the superclass chain; all
        // five methods build their body with it.
        RequestBody body = getRequestBody(data);
        dataManager.getBoardReportList(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<BoardReportBean>() {
                    @Override
                    public void onNext(@NonNull BoardReportBean boardReportBean) {
                        view.BoardReportResult(boardReportBean);
                    }

                    // onComplete does not follow onError, so this is the only place a failed
                    // request closes its dialog; the message may be null if the exception carried
                    // none.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError(e.getMessage());
                        view.hideProgressDialog();
                    }

                    // Closes the dialog after a successful response.
                    @Override
                    public void onComplete() {
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * desc 获取调度泊位危险品切换
     *
     * @param data
     * @param token
     */
    public void getBoardDangerousList(Map<String, Object> data, String token) {
        // Same pipeline as getBoardReportList; only the DataManager call, the bean type and the
        // view callback differ.
        view.showProgressDialog();
        RequestBody body = getRequestBody(data);
        dataManager.getBoardDangerousList(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<BoardDangerousBean>() {
                    @Override
                    public void onNext(@NonNull BoardDangerousBean boardDangerousBean) {
                        view.BoardDangerousResult(boardDangerousBean);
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
     * desc 获取报到灯信息列表
     *
     * @param data
     * @param token
     */
    public void getBoardCheckList(Map<String, Object> data, String token) {
        // Same show-dialog, convert, request, deliver sequence, ending in BoardCheckResult.
        view.showProgressDialog();
        RequestBody body = getRequestBody(data);
        dataManager.getBoardCheckList(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<BoardCheckBean>() {
                    @Override
                    public void onNext(@NonNull BoardCheckBean boardCheckBean) {
                        view.BoardCheckResult(boardCheckBean);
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
     * desc 获取现行会船
     *
     * @param data
     * @param token
     */
    public void getBoardNowCheckList(Map<String, Object> data, String token) {
        // Same sequence again, with a BoardNowCheckBean delivered to BoardNowCheckResult.
        view.showProgressDialog();
        RequestBody body = getRequestBody(data);
        dataManager.getBoardNowCheckList(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<BoardNowCheckBean>() {
                    @Override
                    public void onNext(@NonNull BoardNowCheckBean boardNowCheckBean) {
                        view.BoardNowCheckResult(boardNowCheckBean);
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
     * desc 获取报检信息
     *
     * @param data
     * @param token
     */
    public void getBoardWatchReportList(Map<String, Object> data, String token) {
        // Same sequence, with a BoardWatchReportBean delivered to BoardWatchReportResult. Like the
        // other four methods, it hides the dialog on both terminal events.
        view.showProgressDialog();
        RequestBody body = getRequestBody(data);
        dataManager.getBoardWatchReportList(body, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<BoardWatchReportBean>() {
                    @Override
                    public void onNext(@NonNull BoardWatchReportBean boardWatchReportBean) {
                        view.BoardWatchReportResult(boardWatchReportBean);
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
