/*
 * Builds the shared OkHttp client. An application interceptor stamps every request with fixed
 * isApp and appVersion headers. A network-level HTTP logger prints traffic in debuggable builds
 * and also scans each logged line to post EventBus RequestEvents: token errors post type 1, and
 * other lines carrying "errMsg" post type 2 with the server's message. Each call to
 * getOkHttpClient builds a new client with its own interceptors.
 */
package com.norvotor.mvp.net;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.norvotor.application.BaseApplication;
import com.norvotor.event.RequestEvent;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.utils.EncodeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

public class RetrofitUtils {

    public static OkHttpClient getOkHttpClient() {

        Boolean isShowLog = true;
        // log
        HttpLoggingInterceptor.Level type = HttpLoggingInterceptor.Level.BODY;

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {

                    @Override
                    public void log(String message) {
                        if (isShowLog) {
                            // The lines hold tokens and passwords, so only a debuggable build
                            // writes them to the device log. URL-decoding makes encoded query and
                            // form values readable; if decoding throws, the raw line is logged
                            // instead.
                            if ((BaseApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                                try {
                                    Log.i("http请求参数：", EncodeUtils.urlDecode(message));
                                } catch (Exception e) {
                                    Log.i("http请求参数：", message);
                                }
                            }
                            // The token checks come first and the branches are exclusive, so a
                            // body naming an invalid or missing token posts only event 1, even if
                            // it also contains errMsg.
                            if (message.contains("token无效") || message.contains("token缺失")) {
                                EventBus.getDefault().post(new RequestEvent(1));
                            }else if (message.contains("errMsg")){
                                // Any logged line containing "errMsg" is parsed as a BaseBean, and
                                // its message is posted as event type 2; a line that is no such
                                // JSON (a header, a URL, other text) posts nothing.
                                BaseBean baseBean;
                                try {
                                    baseBean = new Gson().fromJson(message,BaseBean.class);
                                } catch (JsonSyntaxException e) {
                                    baseBean = null;
                                }
                                if (baseBean != null) {
                                    EventBus.getDefault().post(new RequestEvent(2,baseBean.getErrMsg()));
                                }
                            }
                        }
                    }
                });
        httpLoggingInterceptor.setLevel(type);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // 设置通用的的头部信息
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Headers are added, not replaced, so a request that already carries isApp or
                    // appVersion would send both values.
                    Request request = chain.request()
                            .newBuilder()
                            .addHeader("isApp", "1")
                            .addHeader("appVersion", "7.2")
                            .build();
                    return chain.proceed(request);
                }
            });

            // As a network interceptor, the logger runs after the header interceptor, so logged
            // requests show isApp and appVersion.
            builder.addNetworkInterceptor(httpLoggingInterceptor);
            // Connect and read each wait up to one minute; the write timeout is left at OkHttp's
            // default.
            builder.connectTimeout(1, TimeUnit.MINUTES);
            builder.readTimeout(1, TimeUnit.MINUTES);


        return builder.build();

    }
}
