/*
 * Tests sign-in and sign-out through LoginManager, with AccountApp supplying the account and the
 * local ApiServer answering the HTTP calls. startLogin starts the server, points every
 * HttpGlobalConfig domain at it and only then runs LoginManager.init; other test classes reuse it.
 * await pumps the main looper while requests finish on other threads. The observer records the
 * login state at each notification.
 */
package com.letv.mobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.letv.android.account.AccountApp;
import com.letv.android.letvlive.http.LoginHttpPaths;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.login.devicebind.LoginModel;
import com.letv.mobile.login.devicebind.LoginState;
import com.letv.mobile.login.devicebind.MemberState;
import com.letv.stub.api.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;

/**
 * Signing in and out through the account app stand-in, with tokenLogin and the member account on
 * the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    /**
     * Loopback base address with a trailing slash, passed for every domain so all requests reach
     * ApiServer.PORT.
     */
    static final String LIVE = "http://127.0.0.1:" + ApiServer.PORT + "/";

    final Context context = RuntimeEnvironment.getApplication();
    final List<LoginState> heard = new ArrayList<LoginState>();
    /**
     * Reads getLoginState when each update runs and ignores the data argument, so heard lists the
     * states in the order they were announced.
     */
    final Observer observer = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            heard.add(LoginManager.getLoginState());
        }
    };

    /** Runs the main looper until done says so, while the requests run on their threads. */
    public static void await(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds of about 10 ms, roughly 5 s. The condition is checked once more after
        // the loop, so a timeout fails with the message.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.call());
    }

    /** The app's start of login: the API stand-in, its domains, LoginManager.init. */
    public static void startLogin(Context context) throws Exception {
        ApiServer.start();
        AppContext.setContext(context);
        HttpGlobalConfig.init(LIVE, LIVE, LIVE, new String[] {LIVE}, new String[] {LIVE}, false, true, false);
        LoginManager.init(new LoginHttpPaths(), "letv_leading_app", "letv");
    }

    @Before
    public void setUp() throws Exception {
        startLogin(context);
        LoginManager.addObserver(observer);
        // Drains whatever init and addObserver queued on the main looper, then clears heard so
        // each test sees only the notifications it causes.
        shadowOf(Looper.getMainLooper()).idle();
        heard.clear();
    }

    @Test
    public void signInThenSignOut() throws Exception {
        assertEquals(LoginState.LOGIN_STATE_LOGOUT, LoginManager.getLoginState());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // login is started from a live activity before AccountApp.signIn delivers the account and
        // its token.
        LoginManager.login(activity, null);
        AccountApp.signIn(context, "zhangsan", "tok-zhang");
        await(() -> LoginManager.isLogin() && LoginManager.getUserInfo() != null);
        // The uid and the nickname are not among the signIn arguments; they come back from the
        // server for this token.
        assertEquals("10001", LoginManager.getUid());
        assertEquals("tok-zhang", LoginManager.getToken());
        assertEquals("Zhang San", LoginManager.getUserInfo().getNickName());
        assertTrue(heard.contains(LoginState.LOGIN_STATE_LOGIN));
        // The member account and the device bind offer follow the login.
        await(() -> LoginModel.getInstance().getMemberState() == MemberState.MEMBER_STATE_NO_VIP);
        await(() -> LoginManager.getDeviceBindModel().getBindText() != null);

        AccountApp.signOut(context, false);
        await(() -> !LoginManager.isLoggedIn());
        assertEquals(LoginState.LOGIN_STATE_LOGOUT, LoginManager.getLoginState());
        assertNull(LoginManager.getToken());
        assertFalse(LoginManager.isVip());
    }

    @Test
    public void invalidTokenLogsOut() throws Exception {
        // A token the server does not accept: the attempt must end in a LOGOUT notification and
        // leave no uid.
        AccountApp.signIn(context, "ghost", "tok-unknown");
        await(() -> heard.contains(LoginState.LOGIN_STATE_LOGOUT));
        assertFalse(LoginManager.isLogin());
        assertNull(LoginManager.getUid());
    }
}
