/*
 * Keeps the fragment lifecycle provider that presenters read to bind requests, and turns a
 * parameter map into a JSON request body.
 */
package com.norvotor.mvp.presenter;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseFragmentPresenter {

    private LifecycleProvider<FragmentEvent> provider;

    public BaseFragmentPresenter(LifecycleProvider<FragmentEvent> provider) {
        this.provider = provider;
    }

    public LifecycleProvider<FragmentEvent> getProvider() {
        return provider;
    }

    /**
     * For example, a map with "page" mapped to 1 goes out as {"page":1}, typed
     * application/json;charset=UTF-8. A new Gson is made per call.
     */
    public RequestBody getRequestBody(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
    }
}
