package com.norvotor.utils;

import android.content.Context;
import android.content.Intent;

import com.norvotor.activity.LoginActivity;
import com.norvotor.constant.ConstantId;

/**
 * Opens a screen; one that needs a logged-in user opens the login screen instead while no token
 * is stored.
 */
public class StartActivityUtil {

    public static void startActivity(Context context, Class<?> cls, boolean needLogin) {
        // A missing token reads as "".
        String token = (String) SharePreferenceUtils.get(context, ConstantId.TOKEN, "");
        if (needLogin && StringUtils.isEmpty(token)) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is not set here.
            context.startActivity(new Intent(context, cls));
        }
    }
}
