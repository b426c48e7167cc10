/*
 * Builds the Retrofit access to the server as a lazily created holder. Its getRetrofitService
 * combines the base address, the OkHttp client from RetrofitUtils, Gson conversion and RxJava 2
 * call adapting into a RetrofitService proxy.
 */
package com.norvotor.mvp.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /**
     * The server setting: the one base address of the server, for Retrofit and the captcha image.
     */
    public static final String BASE_URL = "http://127.0.0.1:8887/trafficFlow/";

    private static RetrofitHelper instance;

    public static RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public RetrofitService getRetrofitService() {
        // Builds a new Retrofit and proxy on each call. BASE_URL ends in '/', which Retrofit
        // requires, so the relative app/... paths resolve under trafficFlow/.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(RetrofitUtils.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }
}
