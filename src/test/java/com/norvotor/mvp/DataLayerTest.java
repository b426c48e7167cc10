/*
 * Exercises the app's network stack against the local test server without any screen. Account
 * login goes through a LoginFragmentPresenter that reports to this class as its LoginView, and
 * other requests go through blocking DataManager calls. The class also subscribes to the default
 * EventBus, so each RequestEvent posted during a test lands in the events list. Login goes captcha
 * first: the image is fetched for a key, the server keeps the code it drew, and that code is sent
 * with the same key.
 */
package com.norvotor.mvp;

import com.norvotor.TestSupport;
import com.norvotor.event.RequestEvent;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.manager.DataManager;
import com.norvotor.mvp.net.RetrofitHelper;
import com.norvotor.mvp.presenter.LoginFragmentPresenter;
import com.norvotor.mvp.view.LoginView;
import com.norvotor.stub.StubServer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The data layer against the stand-in server: presenter -> DataManager -> RetrofitService. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest implements LoginView {

    private StubServer server;
    /**
     * Written by getAccountLoginResult and polled by login, which clears it first.
     */
    private LoginBean loginResult;
    /**
     * Filled by the subscriber on whatever thread posts the event and read by the test thread, so
     * every access locks on the list.
     */
    private final List<RequestEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Registered per test and unregistered in tearDown, so events from one test never reach
        // the next.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRequestEvent(RequestEvent event) {
        synchronized (events) {
            events.add(event);
        }
    }

    /** Fetches the captcha image for the key, as the login screen does, and returns its code. */
    private String captcha(int key) throws Exception {
        // The key in the URL matches the key 42000 that login sends. Reading one byte is enough to
        // make the server draw a code.
        try (InputStream in = new URL(RetrofitHelper.BASE_URL + "user/getCode?timestamp=1&key=" + key).openStream()) {
            in.read();
        }
        // lastCaptcha holds the code of the most recent fetch, so each login needs its own fetch
        // just before it.
        return server.lastCaptcha;
    }

    private LoginBean login(String password, String code) throws Exception {
        // Clearing the field makes the wait below end on this call's result, not the previous one.
        loginResult = null;
        Map<String, Object> params = new HashMap<>();
        params.put("key", 42000);
        params.put("loginName", "370200199001011234");
        params.put("password", password);
        params.put("validateCode", code);
        // An empty RxFragment gives the presenter a lifecycle source without attaching any
        // fragment.
        new LoginFragmentPresenter(this, new RxFragment() {
        }).getAccountLogin(params);
        TestSupport.waitFor(() -> loginResult != null);
        return loginResult;
    }

    @Test
    public void accountLoginChecksPasswordAndCaptcha() throws Exception {
        String md5 = "e10adc3949ba59abbe56e057f20f883e";
        LoginBean ok = login(md5, captcha(42000));
        // The outer code 1 marks a delivered reply; the inner code decides the login, 0 here and 1
        // for the refused password below.
        assertEquals(1, ok.getCode());
        assertEquals(0, ok.getData().getCode());
        assertNotNull(ok.getData().getToken());
        assertEquals("1", ok.getData().getUser().getUserId());

        // A fresh, correct captcha with a different password, so only the password is wrong.
        LoginBean wrongPassword = login("0123456789abcdef0123456789abcdef", captcha(42000));
        assertEquals(1, wrongPassword.getData().getCode());
        assertEquals("账号或密码错误", wrongPassword.getData().getMsg());

        // Prefixing x spoils the captcha while the password stays right.
        LoginBean wrongCaptcha = login(md5, "x" + captcha(42000));
        assertEquals("验证码错误", wrongCaptcha.getData().getMsg());
    }

    @Test
    public void clientPostsTokenAndErrorEvents() throws Exception {
        // blockingFirst finishes each call before the next starts. The assertions expect type 1
        // for the unknown token, then type 2 with the empty-phone message.
        DataManager.getInstance().getUserInfo("no-such-token").blockingFirst();
        Map<String, Object> noPhone = new HashMap<>();
        DataManager.getInstance().getMobileCode(noPhone).blockingFirst();
        synchronized (events) {
            assertEquals(2, events.size());
            assertEquals(1, events.get(0).getType());
            assertEquals(2, events.get(1).getType());
            assertEquals("手机号不能为空", events.get(1).getMsg());
        }
    }

    @Test
    public void releaseBuildLogsNoRequestOrReply() throws Exception {
        // The app under test is not debuggable, as a release build.
        ShadowLog.clear();
        String md5 = "e10adc3949ba59abbe56e057f20f883e";
        String token = login(md5, captcha(42000)).getData().getToken();
        // Neither the sent password string nor the returned token may appear in any log message.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && (l.msg.contains(md5) || l.msg.contains(token))));
    }

    @Test
    public void searchTextNamingErrMsgIsNoFailure() throws Exception {
        // The text reaches the logger in the request's URL line, which is no failure body.
        Map<String, Object> query = new HashMap<>();
        query.put("shipNameEn", "errMsg");
        // Code 1 means the reply counts as a success even though the query text reads errMsg.
        assertEquals(1, DataManager.getInstance().getSearchBoard(query, "").blockingFirst().getCode());
    }

    @Override
    public void getAccountLoginResult(LoginBean bean) {
        // Only this callback records anything; the other LoginView methods are unused by these
        // tests.
        loginResult = bean;
    }

    @Override
    public void sendCodeResult(BaseBean bean) {
    }

    @Override
    public void getMobileLoginResult(LoginBean bean) {
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void showError(String errorMsg) {
    }
}
