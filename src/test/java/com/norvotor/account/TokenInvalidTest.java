/*
 * Stores an invalid token for a logged-in user, then opens a screen that makes a request with it.
 * The stub's reply leads to a logout: the token and the stored user are cleared, and the login
 * screen is started from the application context. Starting from that context needs
 * FLAG_ACTIVITY_NEW_TASK, which the last assert checks.
 */
package com.norvotor.account;

import android.content.Intent;

import com.norvotor.TestSupport;
import com.norvotor.activity.LoginActivity;
import com.norvotor.activity.PersonMsgActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.norvotor.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: a request answered "token无效" drops the stored login and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class TokenInvalidTest {

    @Test
    public void invalidTokenOpensLogin() throws Exception {
        TestSupport.loginAs(TestSupport.server(), "1");
        // Overwrites the token loginAs stored, so the profile screen's request carries one the
        // stub rejects.
        SharePreferenceUtils.put(app(), ConstantId.TOKEN, "expired");
        Robolectric.buildActivity(PersonMsgActivity.class).setup();

        TestSupport.waitFor(() -> AccountTests.token().isEmpty());
        assertNull(SharePreferenceUtils.getUserBean(app(), ConstantId.USER_INFO, ""));
        // The login screen is started from the application, not from the profile activity, so the
        // intent is read from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
