/*
 * Uploads an image file for a fragment's UploadFilelView as a multipart request. The file at
 * picPath becomes a part named "file", and the id and type strings go along as separate bodies.
 * The two public methods build the same request and differ only in whether uploadFileResult or
 * uploadFileTwoResult receives the UploadFileBean. Because the class extends
 * BaseFragmentPresenter, the call is bound to FragmentEvent.DESTROY and so ends with the fragment.
 */
package com.norvotor.mvp.presenter;

import com.norvotor.mvp.bean.UploadFileBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.view.UploadFilelView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFilePresenter extends BaseFragmentPresenter {


    private UploadFilelView view;
    private DataManager dataManager;


    public UploadFilePresenter(UploadFilelView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        super(lifecycleProvider);
        this.view = view;
        dataManager = DataManager.getInstance();
    }

    public void getUploadFile(String id, String type, String token, String picPath) {
        view.showProgressDialog();
        // new File does not touch the disk. OkHttp reads the file only when the body is written
        // during the request, so a missing path surfaces through onError. A null picPath, however,
        // throws here before any request is sent.
        File file = new File(picPath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The form filename is the last path segment: picPath /a/b/c.jpg sends the filename c.jpg.
        // The part is labelled image/jpg whatever the file's real format.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // id and type are sent as their raw characters under a JSON media type and are not
        // JSON-encoded. For example, id 42 travels as the characters 4 and 2, not as a quoted
        // string.
        RequestBody idBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), id);
        RequestBody typeBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), type);
        dataManager.getUplodFile(idBody, typeBody, token, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<UploadFileBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<UploadFileBean>() {
                    @Override
                    public void onNext(@NonNull UploadFileBean message) {
                        view.uploadFileResult(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only one terminal event arrives, so the dialog is hidden on the error
                        // path too.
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
     * Builds exactly the same request as getUploadFile, and only the callback differs, which lets
     * the view tell two uploads apart. Each call has its own observer, so both can be in flight at
     * once.
     */
    public void getUploadFileTwo(String id, String type, String token, String picPath) {
        view.showProgressDialog();
        File file = new File(picPath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        RequestBody idBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), id);
        RequestBody typeBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), type);
        dataManager.getUplodFile(idBody, typeBody, token, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<UploadFileBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DefaultObserver<UploadFileBean>() {
                    @Override
                    public void onNext(@NonNull UploadFileBean message) {
                        view.uploadFileTwoResult(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // As in getUploadFile, onComplete does not follow an error, so the dialog
                        // is hidden here.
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
