/*
 * Loads three lists for a ChannelListView, and none of the three takes parameters or a token. Each
 * method shows the progress dialog, subscribes to a DataManager Observable on the IO scheduler and
 * delivers a ChannelListBean on the main thread to its own view callback. The dialog is hidden on
 * error or completion, and delivery stops when the activity emits DESTROY. All three responses
 * share one bean type, so only the callback that fires tells the view which list it received.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.ChannelListBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.ChannelListView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class ChannelListPresenter extends BasePresenter {
    /**
     * Receives the three list results and the dialog calls.
     */
    private ChannelListView view;
    private DataManager dataManager;

    public ChannelListPresenter(ChannelListView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    /**
     * desc 获取引航航道列表
     */
    public void getChannelList() {
        // Nothing from the caller is passed to DataManager, so the request is fixed by DataManager
        // alone.
        view.showProgressDialog();
        dataManager.getChannelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<ChannelListBean>() {
                    @Override
                    public void onNext(@NonNull ChannelListBean channelListBean) {
                        view.channelListResult(channelListBean);
                    }

                    // An error ends the stream without onComplete, so the dialog is closed here
                    // too; a null message is passed on unchanged.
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
     * desc 获取港内报告列表
     */
    public void getReportInList() {
        view.showProgressDialog();
        // Delivers the same bean type as getChannelList, but to reportInListResult.
        dataManager.getReportInList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<ChannelListBean>() {
                    @Override
                    public void onNext(@NonNull ChannelListBean channelListBean) {
                        view.reportInListResult(channelListBean);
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
     * desc 获取离港报告列表
     */
    public void getReportOutList() {
        view.showProgressDialog();
        // Same as getReportInList except for the DataManager call and the callback,
        // reportOutListResult.
        dataManager.getReportOutList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<ChannelListBean>() {
                    @Override
                    public void onNext(@NonNull ChannelListBean channelListBean) {
                        view.reportOutListResult(channelListBean);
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
