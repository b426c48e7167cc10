/*
 * Checks the profile screen of user 1 against the stub server. The stored fields are shown, an
 * edited e-mail is saved to the server's users table, and the mobile is changed through a second
 * screen that needs an SMS code. That second screen is built from the intent the profile screen
 * fires. The last checks read both the server row and the user kept in shared preferences, so the
 * new mobile has to reach both.
 */
package com.norvotor.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.PersonMsgActivity;
import com.norvotor.activity.UpdateMobileActivity;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the profile shows the user, saves an edited e-mail, and changes the mobile with a code. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Reads a TextView's text under the given root. The cast fails if the id names another kind of
     * view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAndEditsProfile() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "1");
        PersonMsgActivity activity = Robolectric.buildActivity(PersonMsgActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The fields fill from a server reply, so the test waits on the name first and then checks
        // the other fields without waiting.
        TestSupport.waitFor(() -> "张三".equals(text(root, R.id.tv_name)));
        assertEquals("370200199001011234", text(root, R.id.tv_id_card));
        assertEquals("13800000001", text(root, R.id.tv_mobile));
        assertTrue(root.findViewById(R.id.iv_man).isSelected());

        type(root, R.id.et_email, "zhangsan@example.org");
        click(root, R.id.tv_save);
        // Saving closes the screen, so the toast and the server row are checked only after it is
        // finishing.
        AccountTests.waitFinishing(activity);
        TestSupport.waitToast("保存成功");
        assertEquals("zhangsan@example.org", server.find("users", "userId", "1").get("email").getAsString());

        click(root, R.id.fl_mobile);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The current mobile is passed to the update screen as the mobile extra, and that screen
        // shows it as the old number.
        assertEquals("13800000001", intent.getStringExtra("mobile"));
        UpdateMobileActivity update = Robolectric.buildActivity(UpdateMobileActivity.class, intent).setup().get();
        View form = update.getWindow().getDecorView();
        assertEquals("13800000001", text(form, R.id.tv_old_mobile));
        View getCode = form.findViewById(R.id.tv_get_code);
        type(form, R.id.et_new_mobile, "13900000021");
        click(form, R.id.tv_get_code);
        // The code button turns disabled once the code request has been handled, and the test then
        // reads the stub's code for the new number.
        TestSupport.waitFor(() -> !getCode.isEnabled());
        // The stub keeps sent codes in smsCodes, keyed by mobile, so the test can type the right
        // code without a real SMS.
        type(form, R.id.et_mobile_ver, server.smsCodes.get("13900000021"));
        click(form, R.id.tv_update);
        AccountTests.waitFinishing(update);
        assertEquals("13900000021", server.find("users", "userId", "1").get("mobile").getAsString());
        // The new mobile must also be stored in the user bean kept in shared preferences, not only
        // on the server.
        assertEquals("13900000021", SharePreferenceUtils.getUserBean(app(), ConstantId.USER_INFO, "").getMobile());
    }
}
