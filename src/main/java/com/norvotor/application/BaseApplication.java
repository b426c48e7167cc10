package com.norvotor.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.norvotor.activity.LoginActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.RequestEvent;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.ToastUtil;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities for AppExit, registers for push, and answers the
 * RequestEvent that RetrofitUtils posts for every reply (type 1: the token is invalid or missing;
 * type 2: the server's errMsg).
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static BaseApplication instance;

    /**
     * Added on create and removed on destroy, so it holds every activity not yet destroyed.
     */
    private final List<Activity> mActivities = new ArrayList<>();
    /** True from starting LoginActivity for an invalid token until it is created. */
    private boolean mLoginStarting;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
                if (activity instanceof LoginActivity) {
                    // Clears the guard once LoginActivity exists. From then on, isLoginOpen blocks
                    // repeats.
                    mLoginStarting = false;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
        });
        PushManager.getInstance().initialize(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /**
     * Finishes every open activity.
     */
    public void AppExit() {
        // Iterates over a copy, since activities leave the list when destroyed.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    /**
     * Posted from OkHttp's thread, delivered on the main thread. Several requests may fail on the
     * same token at once, so LoginActivity is started only when it is neither open nor starting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestEvent(RequestEvent event) {
        if (event.getType() == 1) {
            // The stored token and user info are cleared on every type-1 event, even when no login
            // screen is started.
            SharePreferenceUtils.put(this, ConstantId.TOKEN, "");
            SharePreferenceUtils.put(this, ConstantId.USER_INFO, "");
            if (mLoginStarting || isLoginOpen()) {
                return;
            }
            mLoginStarting = true;
            // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
            startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (event.getType() == 2 && !StringUtils.isEmpty(event.getMsg())) {
            // A type-2 event with an empty message shows nothing.
            ToastUtil.showToast(this, event.getMsg());
        }
    }

    private boolean isLoginOpen() {
        for (Activity activity : mActivities) {
            // A finishing LoginActivity does not count, so a new one can be started.
            if (activity instanceof LoginActivity && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
