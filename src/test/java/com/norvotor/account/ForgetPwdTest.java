/*
 * Resets a password through the forgot screen with an SMS code, then proves the change by logging
 * in twice. The old password must be refused and the new one must finish the login screen.
 */
package com.norvotor.account;

import android.view.View;

import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.ForgetActivity;
import com.norvotor.activity.LoginActivity;
import com.norvotor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.type;
import static org.junit.Assert.assertFalse;

/** Job 4: a forgotten password is reset with an SMS code; the old one no longer logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @Test
    public void resetsPasswordWithCode() throws Exception {
        StubServer server = TestSupport.server();
        ForgetActivity activity = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        View getCode = root.findViewById(R.id.tv_get_code);
        type(root, R.id.et_mobile, "13800000001");
        click(root, R.id.tv_get_code);
        // A disabled button means the countdown has started, which happens only after the server
        // sent the code, so smsCodes now holds it.
        TestSupport.waitFor(() -> !getCode.isEnabled());

        type(root, R.id.et_mobile_ver, server.smsCodes.get("13800000001"));
        // This field takes the account's ID number.
        type(root, R.id.et_gen_code, "370200199001011234");
        type(root, R.id.et_pwd, "654321");
        type(root, R.id.et_confirm_pwd, "654321");
        click(root, R.id.tv_confirm);
        AccountTests.waitFinishing(activity);
        TestSupport.waitToast("重置成功");

        // The old password is refused and that screen stays open.
        LoginActivity old = AccountTests.loginByScreen(server, "370200199001011234", "123456");
        TestSupport.waitToast("账号或密码错误");
        assertFalse(old.isFinishing());
        // The new password finishes the login screen.
        AccountTests.waitFinishing(AccountTests.loginByScreen(server, "370200199001011234", "654321"));
    }
}
