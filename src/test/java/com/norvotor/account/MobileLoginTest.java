/*
 * Logs in through the SMS tab of the login screen: requests a code for a number, types the code
 * the stub server recorded, and expects the screen to finish with a token stored.
 */
package com.norvotor.account;

import android.view.View;

import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.LoginActivity;
import com.norvotor.fragment.MobileLoginFragment;
import com.norvotor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.type;
import static org.junit.Assert.assertFalse;

/** Job 2: login with a code sent by SMS. */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginTest {

    @Test
    public void logsInWithSmsCode() throws Exception {
        StubServer server = TestSupport.server();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = TestSupport.fragment(activity, MobileLoginFragment.class).getView();
        View getCode = root.findViewById(R.id.tv_get_code);

        type(root, R.id.et_mobile, "13800000001");
        click(root, R.id.tv_get_code);
        // The countdown starts once the server has sent the code.
        TestSupport.waitFor(() -> !getCode.isEnabled());

        // The code is read from what the server sent to this number, valid only after the
        // countdown wait above.
        type(root, R.id.et_mobile_ver, server.smsCodes.get("13800000001"));
        click(root, R.id.tv_login);
        AccountTests.waitFinishing(activity);
        assertFalse(AccountTests.token().isEmpty());
    }
}
