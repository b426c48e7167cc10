package com.norvotor.account;

import android.app.Activity;
import android.view.View;

import com.norvotor.TestSupport;
import com.norvotor.activity.LoginActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.fragment.AccountLoginFragment;
import com.norvotor.stub.StubServer;
import com.norvotor.utils.SharePreferenceUtils;

import org.robolectric.Robolectric;

import static com.norvotor.TestSupport.app;
import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.fragment;
import static com.norvotor.TestSupport.type;

/** What only the account tests need: the stored token, logging in through the login screen. */
class AccountTests {

    static String token() {
        return (String) SharePreferenceUtils.get(app(), ConstantId.TOKEN, "");
    }

    /**
     * Logs in through the account tab of the login screen, reading the captcha its image request
     * drew; returns the screen (finishing on success).
     */
    static LoginActivity loginByScreen(StubServer server, String idCard, String password) throws Exception {
        // Cleared before the screen starts, so the wait reads this screen's captcha, not one left
        // by an earlier screen.
        server.lastCaptcha = null;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = fragment(activity, AccountLoginFragment.class).getView();
        TestSupport.waitFor(() -> server.lastCaptcha != null);
        type(root, com.norvotor.R.id.et_idcard, idCard);
        type(root, com.norvotor.R.id.et_pwd, password);
        type(root, com.norvotor.R.id.et_pwd_confirm, server.lastCaptcha);
        click(root, com.norvotor.R.id.tv_login);
        // Returns without waiting; the caller waits for the screen finishing on success or for the
        // error toast.
        return activity;
    }

    static void waitFinishing(Activity activity) throws InterruptedException {
        // A successful login shows as the screen finishing.
        TestSupport.waitFor(activity::isFinishing);
    }
}
