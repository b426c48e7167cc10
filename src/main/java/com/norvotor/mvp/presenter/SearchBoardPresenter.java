/*
 * Runs board searches for a SearchBoardView. getSearchBoard sends the raw params map with the
 * token and returns a SearchBoardBean to searchBoardResult. getBoardWithoutChinaList returns a
 * BoardWithoutChinaBean to searchBoardWithoutChinaResult. Both show the progress dialog before the
 * request, run it on the IO scheduler, deliver callbacks on the main thread and stop at the
 * activity's DESTROY event.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.SearchBoardBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.SearchBoardView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SearchBoardPresenter extends BasePresenter {

    /**
     * Both methods report to this view and share its single progress dialog.
     */
    private SearchBoardView view;

    private DataManager dataManager;

    public SearchBoardPresenter(SearchBoardView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;

        // DataManager comes from getInstance() rather than the constructor arguments.
        this.dataManager = DataManager.getInstance();
    }


    /**
     * 查询船舶
     */
    public void getSearchBoard(Map<String, Object> params, String token) {
        // 显示加载框
        view.showProgressDialog();

        // The params map goes to DataManager unchanged, with the token as a separate argument.
        dataManager.getSearchBoard(params, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SearchBoardBean>() {
                    @Override
                    public void onNext(@NonNull SearchBoardBean response) {
                        view.searchBoardResult(response);
                    }

                    // Throwable.getMessage() may be null, and showError then receives null.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // 显示错误信息
                        view.showError(e.getMessage());
                        // 隐藏加载框
                        view.hideProgressDialog();
                    }

                    // No count of requests in flight is kept, so if both searches run at once the
                    // first to finish hides the dialog while the other is still loading.
                    @Override
                    public void onComplete() {
                        // 隐藏加载框
                        view.hideProgressDialog();
                    }
                });

    }

    /**
     * Wraps params with the base class getRequestBody and returns results through a callback
     * separate from getSearchBoard.
     */
    public void getBoardWithoutChinaList(Map<String, Object> params, String token) {
        // 显示加载框
        view.showProgressDialog();
        // getRequestBody(params) runs on the calling thread before subscription, and only the
        // subscribed work moves to Schedulers.io().
        dataManager.getBoardWithoutChinaList(getRequestBody(params), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<BoardWithoutChinaBean>() {
                    @Override
                    public void onNext(@NonNull BoardWithoutChinaBean response) {
                        view.searchBoardWithoutChinaResult(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // 显示错误信息
                        view.showError(e.getMessage());
                        // 隐藏加载框
                        view.hideProgressDialog();
                    }

                    // onNext does not hide the dialog, so for a single-bean stream the result
                    // arrives first and the dialog closes here afterwards.
                    @Override
                    public void onComplete() {
                        // 隐藏加载框
                        view.hideProgressDialog();
                    }
                });
    }


}
