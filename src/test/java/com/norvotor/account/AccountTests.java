package com.norvotor.account;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvotor.TestSupport;
import com.norvotor.activity.LoginActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.fragment.AccountLoginFragment;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.stub.StubServer;
import com.norvotor.utils.SharePreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What the account tests share: logging in, finding views in fragments, typing. */
class AccountTests {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the login of a seeded user as AccountLoginFragment stores it. */
    static void loginAs(StubServer server, String userId) {
        JsonObject user = server.find("users", "userId", userId);
        SharePreferenceUtils.put(app(), ConstantId.TOKEN, server.login(user));
        SharePreferenceUtils.putUserBean(app(), ConstantId.USER_INFO,
                new Gson().fromJson(user, LoginBean.DataBean.UserBean.class));
    }

    static String token() {
        return (String) SharePreferenceUtils.get(app(), ConstantId.TOKEN, "");
    }

    static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    static void waitToast(String text) throws InterruptedException {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Logs in through the account tab of the login screen, reading the captcha its image request
     * drew; returns the screen (finishing on success).
     */
    static LoginActivity loginByScreen(StubServer server, String idCard, String password) throws Exception {
        server.lastCaptcha = null;
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = c.get();
        View root = fragment(activity, AccountLoginFragment.class).getView();
        TestSupport.waitFor(() -> server.lastCaptcha != null);
        type(root, com.norvotor.R.id.et_idcard, idCard);
        type(root, com.norvotor.R.id.et_pwd, password);
        type(root, com.norvotor.R.id.et_pwd_confirm, server.lastCaptcha);
        click(root, com.norvotor.R.id.tv_login);
        return activity;
    }

    /** The list's rows, laid out so that they can be clicked. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        return list.findViewHolderForAdapterPosition(position);
    }

    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    static void waitFinishing(Activity activity) throws InterruptedException {
        TestSupport.waitFor(activity::isFinishing);
    }
}
