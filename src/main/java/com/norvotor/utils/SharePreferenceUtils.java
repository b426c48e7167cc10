package com.norvotor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.norvotor.mvp.bean.LoginBean;

/**
 * The app's stored settings: token, account, cached dictionaries, search history and the
 * logged-in user. Values are kept by their type; get returns a value of the default's type.
 */
public class SharePreferenceUtils {

    /**
     * Every value lives in this one private file.
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long as such; anything else as its toString().
     */
    public static void put(Context context, String key, Object object) {
        // apply writes to disk in the background. A get right afterwards already sees the new
        // value.
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // putString with null removes the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * The stored value of the default's type, or the default when the key is missing.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // The default must have the stored type. Reading a key stored as another type throws
        // ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Other defaults, including null, read a String and ignore the default.
        return sp.getString(key, null);
    }

    /**
     * Stores the logged-in user as JSON under the key.
     */
    public static void putUserBean(Context context, String key, LoginBean.DataBean.UserBean userBean) {
        sp(context).edit().putString(key, new Gson().toJson(userBean)).apply();
    }

    /**
     * The stored user, or null when none is stored (the default stands for "nothing stored").
     */
    public static LoginBean.DataBean.UserBean getUserBean(Context context, String key, String defValue) {
        String json = sp(context).getString(key, defValue);
        // A missing or empty entry means no user.
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, LoginBean.DataBean.UserBean.class);
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }
}
