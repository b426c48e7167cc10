/*
 * Activity-side counterpart of BaseFragmentPresenter: holds the activity lifecycle provider that
 * subclasses bind requests to, and builds JSON bodies from maps.
 */
package com.norvotor.mvp.presenter;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BasePresenter {

    private LifecycleProvider<ActivityEvent> provider;

    public BasePresenter(LifecycleProvider<ActivityEvent> provider) {
        this.provider = provider;
    }

    public LifecycleProvider<ActivityEvent> getProvider() {
        return provider;
    }

    /**
     * ApplyOutPresenter builds this same body inline. The map is serialized at once and not kept.
     */
    public RequestBody getRequestBody(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
    }
}
