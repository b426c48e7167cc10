/*
 * Registers accounts through the register screen's person and company tabs, then proves each one
 * works by logging in with its id number and password. A second test registers with an id card the
 * stub already holds and expects a refusal, with the screen left open and no user stored. The
 * shared register helper fills one tab's form and submits it. It reads the server field, which
 * each test must set before calling it.
 */
package com.norvotor.account;

import android.view.View;

import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.RegisterActivity;
import com.norvotor.fragment.RegisterCompanyFragment;
import com.norvotor.fragment.RegisterPersonFragment;
import com.norvotor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job 3: register a person and a company, each then logs in; a taken id card is refused. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Set at the start of each test. register reads smsCodes from it, so it must not be null when
     * register runs.
     */
    private StubServer server;

    /** Fills the register form of the tab and submits it with the code the server sent. */
    private RegisterActivity register(Class<? extends android.support.v4.app.Fragment> tab, String name,
                                      String idCard, String mobile) throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The form lives in the tab's fragment, so its fields are looked up under that fragment's
        // view.
        View root = TestSupport.fragment(activity, tab).getView();
        type(root, R.id.et_name, name);
        type(root, R.id.et_id_card, idCard);
        type(root, R.id.et_mobile, mobile);
        click(root, R.id.tv_get_code);
        // The code arrives through a request, so the helper waits until the stub holds one for
        // this mobile before typing it.
        TestSupport.waitFor(() -> server.smsCodes.containsKey(mobile));
        type(root, R.id.et_mobile_ver, server.smsCodes.get(mobile));
        type(root, R.id.et_pwd, "abc123");
        type(root, R.id.et_confirm_pwd, "abc123");
        click(root, R.id.tv_register);
        return activity;
    }

    @Test
    public void registersPersonAndCompany() throws Exception {
        server = TestSupport.server();
        RegisterActivity person = register(RegisterPersonFragment.class, "王五", "370200199202022222", "13900000011");
        AccountTests.waitFinishing(person);
        TestSupport.waitToast("注册成功");
        // The new account logs in with its id card as the account name and the password register
        // typed.
        AccountTests.waitFinishing(AccountTests.loginByScreen(server, "370200199202022222", "abc123"));

        RegisterActivity company = register(RegisterCompanyFragment.class, "青岛船务有限公司", "91370200MA3C000099", "13900000012");
        AccountTests.waitFinishing(company);
        AccountTests.waitFinishing(AccountTests.loginByScreen(server, "91370200MA3C000099", "abc123"));
        // After the company login a non-empty token must be stored.
        assertFalse(AccountTests.token().isEmpty());
    }

    @Test
    public void refusesTakenIdCard() throws Exception {
        server = TestSupport.server();
        // This id card already belongs to user 1, as the profile test shows, so this registration
        // must be refused.
        RegisterActivity activity = register(RegisterPersonFragment.class, "张三", "370200199001011234", "13900000013");
        TestSupport.waitToast("该证件号已注册");
        assertFalse(activity.isFinishing());
        // Looking up the new mobile finds no row, which shows that no user was created.
        assertNull(server.find("users", "mobile", "13900000013"));
    }
}
