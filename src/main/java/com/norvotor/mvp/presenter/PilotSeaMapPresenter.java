/*
 * Fetches map-board data for a PilotSeaMapView. getMapBoard shows the progress dialog, asks
 * DataManager with the caller's params map and token, and hands the resulting MapBoardBean to
 * boardResult. The request runs on the IO scheduler and the callbacks come back on the Android
 * main thread. The subscription is tied to the host activity's DESTROY event, and the dialog is
 * hidden only when the stream errors or completes.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.MapBoardBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.PilotSeaMapView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PilotSeaMapPresenter extends BasePresenter {

    private PilotSeaMapView view;

    private DataManager dataManager;

    public PilotSeaMapPresenter(PilotSeaMapView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;

        // DataManager is looked up through getInstance() rather than passed in, so the presenter
        // cannot be given a different data source.
        this.dataManager = DataManager.getInstance();
    }


    /**
     * 获取 地图上的 船 的位置
     */
    public void getMapBoard(Map<String, Object> params, String token) {
        // 显示加载框
        view.showProgressDialog();

        // The params map reaches the data layer unchanged and is not turned into a JSON body,
        // unlike the request bodies built by the Register and report presenters.
        dataManager.getMapBoard(params, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<MapBoardBean>() {
                    @Override
                    public void onNext(@NonNull MapBoardBean response) {
                        view.boardResult(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // 显示错误信息
                        view.showError(e.getMessage());
                        // 隐藏加载框
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // 隐藏加载框
                        view.hideProgressDialog();
                    }
                });

    }


}
