/*
 * Runs the account tab of the login screen against the stub server. First an empty submit is
 * refused locally, then a wrong password with the correct captcha is refused by the server.
 * Tapping the image draws a new captcha, and the right password then logs in and stores the token
 * and user. Finally a second login screen is opened to check which fields are refilled.
 */
package com.norvotor.account;

import android.view.View;

import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.LoginActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.fragment.AccountLoginFragment;
import com.norvotor.stub.StubServer;
import com.norvotor.utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.norvotor.TestSupport.app;
import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.fragment;
import static com.norvotor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 1: account login with the captcha drawn by the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Test
    public void logsInWithIdPasswordAndCaptcha() throws Exception {
        StubServer server = TestSupport.server();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = fragment(activity, AccountLoginFragment.class).getView();
        // The captcha image comes from the server setting's address.
        TestSupport.waitFor(() -> server.lastCaptcha != null);

        click(root, R.id.tv_login);
        // The toast is asserted without waiting, so the empty-account check happens before any
        // request.
        assertEquals("账号不能为空", TestSupport.toast());

        type(root, R.id.et_idcard, "370200199001011234");
        type(root, R.id.et_pwd, "wrong");
        // The captcha is copied from what the server drew, so only the password can be at fault.
        type(root, R.id.et_pwd_confirm, server.lastCaptcha);
        click(root, R.id.tv_login);
        TestSupport.waitToast("账号或密码错误");
        assertFalse(activity.isFinishing());

        // A tap on the image draws a new captcha for a new key.
        server.lastCaptcha = null;
        // lastCaptcha was cleared before the tap, so the wait below ends only on the newly drawn
        // captcha.
        click(root, R.id.iv_pwd_confirm);
        TestSupport.waitFor(() -> server.lastCaptcha != null);
        type(root, R.id.et_pwd, "123456");
        type(root, R.id.et_pwd_confirm, server.lastCaptcha);
        click(root, R.id.tv_login);
        AccountTests.waitFinishing(activity);
        assertFalse(AccountTests.token().isEmpty());
        // The stored user's name comes from the seeded account behind this ID.
        assertEquals("张三", SharePreferenceUtils.getUserBean(app(), ConstantId.USER_INFO, "").getUsername());

        // The next login screen refills the id but not the password, which is not kept.
        assertEquals("", SharePreferenceUtils.get(app(), ConstantId.LOGIN_PWD, ""));
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View nextRoot = fragment(next, AccountLoginFragment.class).getView();
        assertEquals("370200199001011234", TestSupport.text(nextRoot, R.id.et_idcard));
        assertEquals("", TestSupport.text(nextRoot, R.id.et_pwd));
    }
}
