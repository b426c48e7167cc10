/*
 * Changes user 1's password on the update-password screen. A wrong old password is refused and the
 * screen stays open. The right one closes the screen, drops the stored token and user, and the new
 * password then logs in. A search history is stored first, to show that the logout removes only
 * the login data from shared preferences.
 */
package com.norvotor.account;

import android.view.View;

import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.UpdatePwdActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.stub.StubServer;
import com.norvotor.utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.norvotor.TestSupport.app;
import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 6: change the password; a wrong old one is refused; afterwards the login is dropped. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdTest {

    @Test
    public void changesPasswordAndDropsLogin() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "1");
        SharePreferenceUtils.put(app(), ConstantId.SEARCH, "[\"集装箱\"]");
        UpdatePwdActivity activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        // 111111 is not user 1's password in the stub; the right one, 123456, is typed below.
        type(root, R.id.et_old_pwd, "111111");
        type(root, R.id.et_new_pwd, "abc123");
        type(root, R.id.et_confirm_pwd, "abc123");
        click(root, R.id.tv_confirm);
        TestSupport.waitToast("原密码错误");
        assertFalse(activity.isFinishing());

        // Only the old password is typed again; the new and confirm fields still hold abc123.
        type(root, R.id.et_old_pwd, "123456");
        click(root, R.id.tv_confirm);
        AccountTests.waitFinishing(activity);
        // The screen has already finished, so the last toast is read directly without waiting.
        assertEquals("修改成功", TestSupport.toast());
        assertTrue(AccountTests.token().isEmpty());
        assertNull(SharePreferenceUtils.getUserBean(app(), ConstantId.USER_INFO, ""));
        // Only the login is dropped, not the other stored settings.
        assertEquals("[\"集装箱\"]", SharePreferenceUtils.get(app(), ConstantId.SEARCH, ""));
        AccountTests.waitFinishing(AccountTests.loginByScreen(server, "370200199001011234", "abc123"));
    }
}
